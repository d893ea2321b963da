/*
 * Both lookups go through AccountRoutes.ofUser, so an id outside the caller's agreements gives
 * ApiError 404, and what they return are copies.
 */
package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend routes of the capability sync that runs on PIN unlock: the panels' operation
 * types, a panel's (transmitter's) parameters and capabilities, and the user's permissions on one
 * of their objects (agreements).
 */
final class ConfigRoutes {

    private ConfigRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("GET", "references/operation-types-panel", call -> backend.state().get("operationTypesPanel"));
        backend.route("GET", "transmitters/{id}/info", call -> {
            JsonObject panel = findPanel(backend, call.user, call.intArg(0));
            JsonObject params = new JsonObject();
            params.add("ТиповоеВремяОбновленияСтатуса", panel.get("statusUpdatingTime"));
            JsonObject info = new JsonObject();
            info.add("params", params);
            info.add("capabilities", panel.get("capabilities"));
            return info;
        });
        backend.route("GET", "agreements/{id}/permissions", call -> {
            JsonObject agreement = findAgreement(backend, call.user, call.intArg(0));
            JsonObject data = new JsonObject();
            data.add("permissions", agreement.get("permissions"));
            return data;
        });
    }

    /** The user's agreement of this id, or the error the server gives for another's. */
    static JsonObject findAgreement(StandInBackend backend, JsonObject user, int id) throws ApiError {
        for (JsonElement element : AccountRoutes.ofUser(backend, "agreements", user)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(404, "Agreement not found");
    }

    static JsonObject findPanel(StandInBackend backend, JsonObject user, int id) throws ApiError {
        for (JsonElement agreement : AccountRoutes.ofUser(backend, "agreements", user)) {
            for (JsonElement object : agreement.getAsJsonObject().getAsJsonArray("objects")) {
                for (JsonElement panel : object.getAsJsonObject().getAsJsonArray("Panels")) {
                    if (panel.getAsJsonObject().get("id").getAsInt() == id) {
                        return panel.getAsJsonObject();
                    }
                }
            }
        }
        throw new ApiError(404, "Transmitter not found");
    }
}
