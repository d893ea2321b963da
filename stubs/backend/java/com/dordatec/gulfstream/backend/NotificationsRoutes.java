package com.dordatec.gulfstream.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in routes of the notification settings: an agreement's notification switches per event
 * type group (saved as the app sends them), the devices that each group needs, and the positions
 * that the leaving-home alerts log.
 */
final class NotificationsRoutes {

    private NotificationsRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("GET", "agreements/{id}/notifications", call -> switches(backend, call));
        backend.route("POST", "agreements/{id}/notifications", call -> {
            JsonArray switches = switches(backend, call);
            for (JsonElement change : call.body.getAsJsonObject().getAsJsonArray("list")) {
                for (JsonElement item : switches) {
                    if (item.getAsJsonObject().get("id").equals(change.getAsJsonObject().get("id"))) {
                        item.getAsJsonObject().add("enabled", change.getAsJsonObject().get("enabled"));
                    }
                }
            }
            return null;
        });
        backend.route("GET", "references/event-type-peripherals", call -> backend.state().get("eventTypePeripherals"));
        backend.route("POST", "geoposition/logging", call -> {
            JsonObject position = new JsonObject();
            position.addProperty("userId", call.user.get("id").getAsInt());
            position.addProperty("userAgreementId", Integer.parseInt(call.required("userAgreementId")));
            position.addProperty("latitude", Double.parseDouble(call.required("latitude")));
            position.addProperty("longitude", Double.parseDouble(call.required("longitude")));
            backend.state().getAsJsonArray("positions").add(position);
            return null;
        });
    }

    private static JsonArray switches(StandInBackend backend, StandInBackend.Call call) throws StandInBackend.ApiError {
        ConfigRoutes.findAgreement(backend, call.user, call.intArg(0));
        JsonObject all = backend.state().getAsJsonObject("notifications");
        if (!all.has(call.args.get(0))) {
            all.add(call.args.get(0), all.get("default").deepCopy());
        }
        return all.getAsJsonArray(call.args.get(0));
    }
}
