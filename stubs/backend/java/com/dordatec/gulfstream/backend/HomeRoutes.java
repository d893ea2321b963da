package com.dordatec.gulfstream.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in routes of the Home tab: a panel's capabilities and the user's permissions on it, its
 * arm status, the operations that read or change it (done when polled: a panel marked "busy"
 * answers 3104), and its events.
 */
final class HomeRoutes {

    private static final int IN_PROGRESS = 2;
    private static final int SUCCESS = 4;
    private static final int ERROR = 8;

    private HomeRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("GET", "references/operation-types-panel", call -> backend.state().get("operationTypes"));
        backend.route("GET", "agreements/{id}/permissions", call -> {
            JsonObject data = new JsonObject();
            JsonArray permissions = backend.state().getAsJsonArray("operationTypes").deepCopy();
            // Rights that are no panel operation (such as 200, the finance view) come from the object.
            JsonObject agreement = backend.findById("agreements", call.intArg(0));
            for (JsonElement right : agreement == null ? new JsonArray() : agreement.getAsJsonArray("permissions")) {
                if (!permissions.contains(right)) {
                    permissions.add(right);
                }
            }
            data.add("permissions", permissions);
            return data;
        });
        backend.route("GET", "transmitters/{id}/info", call -> {
            JsonObject info = new JsonObject();
            info.add("capabilities", panel(backend, call.intArg(0)).get("capabilities"));
            return info;
        });
        backend.route("GET", "transmitters/{id}/quickStatus", call -> quickStatus(panel(backend, call.intArg(0))));
        backend.route("GET", "transmitters/{id}/arming-statuses-available", call -> {
            JsonObject model = new JsonObject();
            model.add("available", panel(backend, call.intArg(0)).get("armingStatuses"));
            model.add("transitions", backend.state().get("armTransitions"));
            return model;
        });
        backend.route("POST", "transmitters/{id}/call/actualStatus", call -> operation(backend, call.intArg(0), null));
        backend.route("POST", "transmitters/{id}/call/changeStatus", call ->
                operation(backend, call.intArg(0), Integer.parseInt(call.required("status"))));
        backend.route("GET", "transmitters/call/{op}/info", call -> {
            JsonObject op = backend.findById("operations", call.intArg(0));
            if (op == null) {
                throw new StandInBackend.ApiError(404, "No operation " + call.args.get(0));
            }
            JsonObject panel = panel(backend, op.get("panelId").getAsInt());
            if (op.get("status").getAsInt() == IN_PROGRESS) {
                if (panel.has("busy") && panel.get("busy").getAsBoolean()) {
                    op.addProperty("status", ERROR);
                    op.addProperty("errorCode", 3104);
                    op.addProperty("description", "The panel is busy");
                } else {
                    if (op.has("requested")) {
                        panel.add("status", op.get("requested"));
                        panel.addProperty("changedAt", System.currentTimeMillis() / 1000);
                    }
                    op.addProperty("status", SUCCESS);
                    op.add("result", quickStatus(panel));
                }
            }
            JsonObject answer = op.deepCopy();
            answer.remove("panelId");
            answer.remove("requested");
            return answer;
        });
    }

    private static JsonObject operation(StandInBackend backend, int panelId, Integer requested) throws StandInBackend.ApiError {
        panel(backend, panelId);
        JsonObject op = new JsonObject();
        op.addProperty("id", backend.nextId("operations"));
        op.addProperty("status", IN_PROGRESS);
        op.addProperty("errorCode", 0);
        op.addProperty("panelId", panelId);
        if (requested != null) {
            op.addProperty("requested", requested);
        }
        backend.state().getAsJsonArray("operations").add(op);
        JsonObject answer = new JsonObject();
        answer.add("id", op.get("id"));
        answer.add("status", op.get("status"));
        return answer;
    }

    private static JsonObject quickStatus(JsonObject panel) {
        JsonObject status = new JsonObject();
        status.add("status", panel.get("status"));
        status.addProperty("info", "");
        status.addProperty("updated", panel.has("changedAt") ? panel.get("changedAt").getAsLong() : 0);
        return status;
    }

    /** The panel with this id in any agreement. */
    static JsonObject panel(StandInBackend backend, int id) throws StandInBackend.ApiError {
        for (JsonElement agreement : backend.state().getAsJsonArray("agreements")) {
            for (JsonElement object : agreement.getAsJsonObject().getAsJsonArray("objects")) {
                for (JsonElement panel : object.getAsJsonObject().getAsJsonArray("Panels")) {
                    if (panel.getAsJsonObject().get("id").getAsInt() == id) {
                        return panel.getAsJsonObject();
                    }
                }
            }
        }
        throw new StandInBackend.ApiError(404, "No panel " + id);
    }
}
