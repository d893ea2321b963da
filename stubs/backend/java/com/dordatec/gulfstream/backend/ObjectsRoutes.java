package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in backend routes of the objects list: adding an object by its contract number with the
 * SMS code check (the seed's "contracts": a contract whose agreement has no user yet makes the
 * caller its main user after the code; one that has users gets a pending access request to its
 * owner), naming and renaming objects and panels, and an object's photo (its avatar, uploaded
 * through images); removing or leaving an object is PeopleRoutes' DELETE agreements/{id}.
 * A call on an object the user no longer has answers 2000, as for a terminated contract.
 */
final class ObjectsRoutes {

    private ObjectsRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("POST", "contracts/accessrequests/add", call -> {
            JsonObject contract = contract(backend, call.required("contractNumber"));
            JsonObject agreement = contract.getAsJsonObject("agreement");
            boolean mainUser = !agreement.has("userIds") || agreement.getAsJsonArray("userIds").isEmpty();
            // The main user's request waits for the SMS code; a sub-user's waits for the owner.
            String collection = mainUser ? "verifications" : "accessRequests";
            JsonObject request = new JsonObject();
            request.addProperty("id", backend.nextId("accessRequests") + backend.nextId("verifications"));
            request.addProperty("agreement", agreement.get("number").getAsString());
            JsonArray userIds = new JsonArray();
            userIds.add(call.user.get("id"));
            request.add("userIds", userIds);
            JsonObject result = new JsonObject();
            result.add("id", request.get("id"));
            result.addProperty("registeredAsMainUser", mainUser);
            JsonObject userData = new JsonObject();
            if (mainUser) {
                request.addProperty("contractNumber", contract.get("number").getAsString());
                userData.add("phone", contract.get("phone"));
                result.add("mainUserData", userData);
            } else {
                request.addProperty("status", 0); // the app reads RequestStatus by its order: AWAITING_CONFIRM
                JsonObject acceptor = new JsonObject();
                acceptor.add("name", contract.get("owner"));
                request.add("acceptor", acceptor);
                userData.add("owner", contract.get("owner"));
                result.add("subUserData", userData);
            }
            backend.state().getAsJsonArray(collection).add(request);
            return result;
        });
        backend.route("POST", "contracts/accessrequests/{id}/verify", call -> {
            JsonObject request = ownRequest(backend, call);
            JsonObject contract = contract(backend, request.get("contractNumber").getAsString());
            if (!contract.get("code").getAsString().equals(call.param("code"))) {
                throw new ApiError(1001, "Wrong code from the SMS");
            }
            JsonObject agreement = contract.getAsJsonObject("agreement");
            JsonArray userIds = new JsonArray();
            userIds.add(call.user.get("id"));
            agreement.add("userIds", userIds);
            if (backend.findById("agreements", agreement.get("id").getAsInt()) == null) {
                backend.state().getAsJsonArray("agreements").add(agreement);
            }
            backend.state().getAsJsonArray("verifications").remove(request);
            return withoutUsers(agreement);
        });
        backend.route("POST", "contracts/accessrequests/{id}/resend", call -> {
            JsonObject contract = contract(backend, ownRequest(backend, call).get("contractNumber").getAsString());
            return withoutUsers(contract.getAsJsonObject("agreement"));
        });
        backend.route("PUT", "agreements/{id}/name", call -> {
            ownAgreement(backend, call).addProperty("shortName", call.required("name"));
            return null;
        });
        backend.route("POST", "transmitters/{id}/rename", call -> {
            ownPanel(backend, call).addProperty("caption", call.required("newName"));
            return null;
        });
        backend.route("PUT", "agreements/{id}/photo", call -> {
            JsonObject agreement = ownAgreement(backend, call);
            agreement.add("avatar", iconOf(call.required("id")));
            agreement.addProperty("hasDefaultPhoto", false);
            return null;
        });
        backend.route("DELETE", "agreements/{id}/photo", call -> {
            JsonObject agreement = ownAgreement(backend, call);
            agreement.remove("avatar");
            agreement.addProperty("hasDefaultPhoto", true);
            return null;
        });
        backend.route("POST", "images", call -> {
            if (!backend.state().has("images")) {
                backend.state().add("images", new JsonArray());
            }
            JsonObject image = new JsonObject();
            image.addProperty("id", backend.nextId("images"));
            image.addProperty("binaries", call.required("binaries"));
            image.addProperty("type", call.param("type"));
            backend.state().getAsJsonArray("images").add(image);
            return iconOf(image.get("id").getAsString());
        });
    }

    private static JsonObject iconOf(String id) {
        JsonObject icon = new JsonObject();
        icon.add("id", new JsonPrimitive(Integer.parseInt(id)));
        return icon;
    }

    private static JsonObject contract(StandInBackend backend, String number) throws ApiError {
        for (JsonElement element : backend.state().getAsJsonArray("contracts")) {
            if (element.getAsJsonObject().get("number").getAsString().equalsIgnoreCase(number.trim())) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(404, "No contract with this number");
    }

    private static JsonObject ownRequest(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        JsonObject request = backend.findById("verifications", call.intArg(0));
        if (request == null || !request.getAsJsonArray("userIds").contains(call.user.get("id"))) {
            throw new ApiError(404, "No such access request");
        }
        return request;
    }

    /** The user's agreement named in the path; one the user no longer has is a terminated contract. */
    static JsonObject ownAgreement(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        JsonObject agreement = backend.findById("agreements", call.intArg(0));
        if (agreement == null || !agreement.getAsJsonArray("userIds").contains(call.user.get("id"))) {
            throw new ApiError(2000, "The contract is terminated");
        }
        return agreement;
    }

    private static JsonObject ownPanel(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        for (JsonElement agreement : AccountRoutes.ofUser(backend, "agreements", call.user)) {
            JsonObject own = backend.findById("agreements", agreement.getAsJsonObject().get("id").getAsInt());
            for (JsonElement object : own.getAsJsonArray("objects")) {
                for (JsonElement panel : object.getAsJsonObject().getAsJsonArray("Panels")) {
                    if (panel.getAsJsonObject().get("id").getAsInt() == call.intArg(0)) {
                        return panel.getAsJsonObject();
                    }
                }
            }
        }
        throw new ApiError(405, "No permission for this panel");
    }

    private static JsonObject withoutUsers(JsonObject agreement) {
        JsonObject copy = agreement.deepCopy();
        copy.remove("userIds");
        return copy;
    }
}
