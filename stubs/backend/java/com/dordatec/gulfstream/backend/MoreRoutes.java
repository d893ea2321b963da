package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.google.gson.JsonObject;

/**
 * Stand-in backend routes of the More tab: the user's profile (read, rename, change password),
 * the user's photo and one agreement's details (the app reads them as a list of agreements).
 */
final class MoreRoutes {

    private MoreRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("GET", "users", call -> publicUser(call.user));
        backend.route("PUT", "users", call -> {
            call.user.addProperty("userName", call.param("userName"));
            return publicUser(call.user);
        });
        backend.route("POST", "users/changePassword", call -> {
            if (!call.user.get("password").getAsString().equals(call.param("oldPassword"))) {
                throw new ApiError(400, "Wrong old password");
            }
            call.user.addProperty("password", call.required("newPassword"));
            return null;
        });
        backend.route("GET", "users/photo/object", call -> call.user.get("photo"));
        backend.route("GET", "agreements/{id}", call -> {
            for (com.google.gson.JsonElement agreement : AccountRoutes.ofUser(backend, "agreements", call.user)) {
                if (agreement.getAsJsonObject().get("id").getAsInt() == call.intArg(0)) {
                    JsonObject agreements = new JsonObject();
                    agreements.add("agreements", new com.google.gson.JsonArray());
                    agreements.getAsJsonArray("agreements").add(agreement);
                    return agreements;
                }
            }
            throw new ApiError(404, "Agreement not found");
        });
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject result = new JsonObject();
        result.add("id", user.get("id"));
        result.add("userName", user.get("userName"));
        result.add("login", user.get("login"));
        return result;
    }
}
