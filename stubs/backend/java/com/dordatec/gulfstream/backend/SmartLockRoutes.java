/*
 * The commit route checks the chosen option against every vendor's options before it stores a
 * request owned by the caller, and it accepts only the caller's own request. It builds the
 * agreement from a JSON template, taking its number from nextId and its object and panel ids from
 * VideoRoutes.nextId, then removes the request, so committing the same id again answers 404.
 */
package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in routes of smart-lock onboarding: the lock contract options, a new lock contract request
 * (doorLockRequests), the check of the lock provider's account (danalockAccount) and the commit of
 * a request, which turns it into the user's new agreement with one panel. The locks themselves,
 * their list and the provider's registration on a panel are in DevicesRoutes.
 */
final class SmartLockRoutes {

    /** The agreement kind of a smart-lock contract. */
    private static final int KIND_SMART_LOCKS = 9;

    private SmartLockRoutes() {
    }

    static void register(StandInBackend backend) {
        JsonObject state = backend.state();
        backend.route("GET", "references/door-lock-options", call -> state.get("doorLockOptions"));
        backend.route("POST", "door-locks/create-new-agreement", call -> {
            int optionId = Integer.parseInt(call.required("doorLockOptionId"));
            boolean offered = false;
            for (JsonElement vendor : state.getAsJsonArray("doorLockOptions")) {
                for (JsonElement option : vendor.getAsJsonObject().getAsJsonArray("options")) {
                    offered |= option.getAsJsonObject().get("id").getAsInt() == optionId;
                }
            }
            if (!offered) {
                throw new ApiError(400, "No such option: " + optionId);
            }
            JsonObject request = new JsonObject();
            request.addProperty("id", backend.nextId("doorLockRequests"));
            request.add("userId", call.user.get("id"));
            request.addProperty("optionId", optionId);
            request.addProperty("objectName", call.required("objectName"));
            request.add("clientInfo", call.body.getAsJsonObject().get("clientInfo"));
            state.getAsJsonArray("doorLockRequests").add(request);
            return request.get("id");
        });
        backend.route("POST", "door-locks/provider/danalock/check", call -> {
            JsonObject account = state.getAsJsonObject("danalockAccount");
            if (!account.get("login").getAsString().equalsIgnoreCase(call.required("login"))
                    || !account.get("password").getAsString().equals(call.required("password"))) {
                throw new ApiError(400, "Danalock: wrong e-mail or password");
            }
            return null;
        });
        backend.route("POST", "door-locks/requests/{id}/commit", call -> {
            JsonObject request = backend.findById("doorLockRequests", call.intArg(0));
            if (request == null || !request.get("userId").equals(call.user.get("id"))) {
                throw new ApiError(404, "No request " + call.args.get(0));
            }
            int agreementId = backend.nextId("agreements");
            JsonObject agreement = JsonParser.parseString("{\"userIds\":[" + call.user.get("id") + "],\"id\":" + agreementId
                    + ",\"number\":\"IT-000" + agreementId + "\",\"isMainUser\":true,\"armingStatus\":0,\"hasDefaultPhoto\":true,"
                    + "\"status\":{\"id\":2,\"name\":\"Attivo\"},\"kind\":{\"id\":" + KIND_SMART_LOCKS + ",\"name\":\"Serrature\"},"
                    + "\"permissions\":[],\"objects\":[{\"id\":" + VideoRoutes.nextId(backend, false) + ",\"Panels\":[{\"id\":" + VideoRoutes.nextId(backend, true)
                    + ",\"caption\":\"Serrature\",\"status\":0,\"isOnline\":true,\"capabilities\":[0,60,61],\"armingStatuses\":[],"
                    + "\"statusUpdatingTime\":60}]}]}").getAsJsonObject();
            agreement.add("shortName", request.get("objectName"));
            state.getAsJsonArray("agreements").add(agreement);
            state.getAsJsonArray("doorLockRequests").remove(request);
            JsonObject answer = new JsonObject();
            answer.addProperty("userAgreementId", agreementId);
            return answer;
        });
    }
}
