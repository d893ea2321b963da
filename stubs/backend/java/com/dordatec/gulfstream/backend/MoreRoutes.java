package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.google.gson.JsonObject;

/**
 * Stand-in backend routes of the More tab: the user's profile (read, rename, change password),
 * the user's photo, one agreement's details (the app reads them as a list of agreements) and their
 * edit, with the phone codes and animals the edit screens offer.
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
            throw new ApiError(2000, "The contract is terminated");
        });
        backend.route("GET", "misc/phones/codes", call -> backend.state().get("phoneCodes"));
        backend.route("GET", "misc/animals", call -> backend.state().get("animals"));
        backend.route("PUT", "agreements/{id}", call -> {
            ConfigRoutes.findAgreement(backend, call.user, call.intArg(0));
            JsonObject agreement = backend.findById("agreements", call.intArg(0));
            JsonObject object = agreement.getAsJsonArray("objects").get(0).getAsJsonObject();
            for (String field : new String[]{"intercomCode", "phone", "hasAnimals", "hasVacuumCleaner"}) {
                object.add(field, call.body.getAsJsonObject().get(field));
            }
            com.google.gson.JsonElement animal = call.body.getAsJsonObject().get("animal");
            object.remove("animal");
            for (com.google.gson.JsonElement known : backend.state().getAsJsonArray("animals")) {
                if (animal != null && animal.isJsonObject() && known.getAsJsonObject().get("id").equals(animal.getAsJsonObject().get("id"))) {
                    object.add("animal", known);
                }
            }
            for (String contact : new String[]{"primaryContact", "financier"}) {
                if (agreement.has(contact) && call.body.getAsJsonObject().has(contact)) {
                    agreement.add(contact, call.body.getAsJsonObject().get(contact));
                }
            }
            return null;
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
