package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.dordatec.gulfstream.backend.StandInBackend.Call;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend routes of a panel's devices: temperature and smart-plug readings, switching a
 * plug and its scenarios, the panel operations they start, smart locks (whose provider account can
 * lose its link: code 1000 until the user logs in to it again), and ordering more devices. The panel carries out an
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
        backend.route("GET", "references/scenario-types", call -> backend.state().get("scenarioTypes"));
        backend.route("GET", "transmitters/{pid}/smart-plug-scenarios", call -> devices(backend, call).get("scenarios"));
        backend.route("POST", "transmitters/{pid}/call/change-smart-plug-scenarios", call -> {
            int plugId = Integer.parseInt(call.required("plugId"));
            for (JsonElement scenario : devices(backend, call).getAsJsonArray("scenarios")) {
                if (scenario.getAsJsonObject().get("plugId").getAsInt() == plugId) {
                    for (JsonElement change : call.body.getAsJsonObject().getAsJsonArray("changes")) {
                        for (JsonElement state : scenario.getAsJsonObject().getAsJsonArray("scenarios")) {
                            if (state.getAsJsonObject().get("code").equals(change.getAsJsonObject().get("scenario"))) {
                                state.getAsJsonObject().add("enabled", change.getAsJsonObject().get("enable"));
                            }
                        }
                    }
                    return operation(backend, call, null);
                }
            }
            throw new ApiError(404, "No such plug: " + plugId);
        });
        backend.route("GET", "door-locks", call -> {
            JsonObject devices = backend.state().getAsJsonObject("devices").getAsJsonObject(call.required("panelId"));
            if (devices == null || !devices.has("locks")) {
                return new com.google.gson.JsonArray();
            }
            if (!devices.get("danalockLinked").getAsBoolean()) {
                throw new ApiError(1000, "The lock provider's credentials are no longer valid");
            }
            return devices.get("locks");
        });
        backend.route("POST", "door-locks/{id}/{action}", call -> {
            int id = call.intArg(0);
            int state = "lock".equals(call.args.get(1)) ? 1 : 0;
            for (java.util.Map.Entry<String, JsonElement> panel : backend.state().getAsJsonObject("devices").entrySet()) {
                JsonObject devices = panel.getValue().getAsJsonObject();
                for (JsonElement lock : devices.has("locks") ? devices.getAsJsonArray("locks") : new com.google.gson.JsonArray()) {
                    if (lock.getAsJsonObject().get("id").getAsInt() == id) {
                        if (!devices.get("danalockLinked").getAsBoolean()) {
                            throw new ApiError(1000, "The lock provider's credentials are no longer valid");
                        }
                        if (lock.getAsJsonObject().get("state").getAsInt() == state) {
                            throw new ApiError(1002, "The lock is already in this state");
                        }
                        lock.getAsJsonObject().addProperty("state", state);
                        return null;
                    }
                }
            }
            throw new ApiError(404, "No such lock: " + id);
        });
        backend.route("POST", "door-locks/provider/danalock/register", call -> {
            JsonObject devices = backend.state().getAsJsonObject("devices").getAsJsonObject(call.required("panelId"));
            JsonObject account = backend.state().getAsJsonObject("danalockAccount");
            if (devices == null || !account.get("login").getAsString().equals(call.required("login"))
                    || !account.get("password").getAsString().equals(call.required("password"))) {
                throw new ApiError(400, "Wrong login or password");
            }
            devices.addProperty("danalockLinked", true);
            return null;
        });
        backend.route("GET", "references/peripheral-types", call -> backend.state().get("peripheralTypes"));
        backend.route("POST", "shop/order-peripherals", call -> {
            for (JsonElement item : call.body.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("quantity").getAsInt() < 1) {
                    throw new ApiError(400, "The quantity must be at least 1");
                }
            }
            JsonObject order = call.body.getAsJsonObject().deepCopy();
            order.addProperty("id", backend.nextId("peripheralOrders"));
            order.add("userId", call.user.get("id"));
            backend.state().getAsJsonArray("peripheralOrders").add(order);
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
