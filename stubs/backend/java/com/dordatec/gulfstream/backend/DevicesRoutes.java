package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.dordatec.gulfstream.backend.StandInBackend.Call;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend routes of a panel's devices: temperature and smart-plug readings, switching a
 * plug, the panel operations they start, and ordering more devices. The panel carries out an
 * operation as soon as it is asked, so its info (HomeRoutes' transmitters/call/{op}/info) reports
 * it done, with its result.
 */
final class DevicesRoutes {

    private static final int SUCCESS = 4;

    private DevicesRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("POST", "transmitters/{pid}/call/temperature", call -> {
            JsonObject result = new JsonObject();
            result.add("TemperaturesInfo", devices(backend, call).get("temperatures"));
            return operation(backend, call, result);
        });
        backend.route("GET", "transmitters/{pid}/smart-plugs", call -> devices(backend, call).get("smartPlugs"));
        backend.route("POST", "transmitters/{pid}/call/smart-plug-details", call -> {
            JsonObject result = new JsonObject();
            result.add("plugs", devices(backend, call).get("smartPlugs"));
            return operation(backend, call, result);
        });
        backend.route("POST", "transmitters/{pid}/call/change-smart-plug-status", call -> {
            int id = Integer.parseInt(call.required("id"));
            for (JsonElement plug : devices(backend, call).getAsJsonArray("smartPlugs")) {
                if (plug.getAsJsonObject().get("id").getAsInt() == id) {
                    plug.getAsJsonObject().addProperty("status", Integer.parseInt(call.required("status")));
                    return operation(backend, call, null);
                }
            }
            throw new ApiError(404, "No such plug: " + id);
        });
        backend.route("GET", "references/peripheral-types", call -> backend.state().get("peripheralTypes"));
        backend.route("POST", "shop/order-peripherals", call -> {
            JsonObject order = call.body.getAsJsonObject().deepCopy();
            order.addProperty("id", backend.nextId("orders"));
            order.add("userId", call.user.get("id"));
            backend.state().getAsJsonArray("orders").add(order);
            return null;
        });
    }

    /** The devices of the call's panel. */
    private static JsonObject devices(StandInBackend backend, Call call) throws ApiError {
        JsonElement devices = backend.state().getAsJsonObject("devices").get(call.args.get(0));
        if (devices == null) {
            throw new ApiError(404, "No panel " + call.args.get(0));
        }
        return devices.getAsJsonObject();
    }

    /** Records an operation the panel has carried out, with its result, and returns it as started. */
    private static JsonObject operation(StandInBackend backend, Call call, JsonObject result) {
        JsonObject operation = new JsonObject();
        operation.addProperty("id", backend.nextId("operations"));
        operation.addProperty("panelId", call.intArg(0));
        operation.addProperty("status", SUCCESS);
        operation.addProperty("errorCode", 0);
        operation.add("result", result == null ? null : result.deepCopy());
        backend.state().getAsJsonArray("operations").add(operation);
        JsonObject started = new JsonObject();
        started.addProperty("id", operation.get("id").getAsInt());
        started.addProperty("status", 1);
        return started;
    }
}
