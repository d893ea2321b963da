/*
 * Every user's contacts share one emergencyContacts array, and each contact belongs to the users
 * in its userIds. contact() answers 404 for a contact the caller doesn't own, so change and delete
 * only ever reach the caller's own contacts. fill links avatar or originalPhoto only when the id
 * names a stored image, and it answers with a copy that has no userIds. A guard call is recorded
 * only when both the agreement id and the panel id match one of the caller's agreements.
 */
package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in routes of SOS: the user's emergency contacts (list, add, change, remove), notifying them
 * with the user's location, and calling the guards to an object's panel. Notifications and calls
 * are kept in the state (sosNotifications, armedForcesCalls), as the dispatcher would receive them.
 */
final class SosRoutes {

    private SosRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("GET", "users/emergency-contacts", call -> AccountRoutes.ofUser(backend, "emergencyContacts", call.user));
        backend.route("POST", "users/emergency-contacts/notify", call -> {
            JsonArray contacts = AccountRoutes.ofUser(backend, "emergencyContacts", call.user);
            if (contacts.isEmpty()) {
                throw new ApiError(400, "No emergency contacts");
            }
            JsonObject notification = new JsonObject();
            notification.add("userId", call.user.get("id"));
            notification.addProperty("latitude", Double.parseDouble(call.required("latitude")));
            notification.addProperty("longitude", Double.parseDouble(call.required("longitude")));
            JsonArray phones = new JsonArray();
            for (JsonElement contact : contacts) {
                phones.add(contact.getAsJsonObject().get("phone"));
            }
            notification.add("phones", phones);
            backend.state().getAsJsonArray("sosNotifications").add(notification);
            return null;
        });
        backend.route("POST", "users/emergency-contacts", call -> {
            JsonObject contact = new JsonObject();
            contact.addProperty("id", backend.nextId("emergencyContacts"));
            JsonArray users = new JsonArray();
            users.add(call.user.get("id"));
            contact.add("userIds", users);
            backend.state().getAsJsonArray("emergencyContacts").add(contact);
            return fill(backend, contact, call);
        });
        backend.route("PUT", "users/emergency-contacts", call -> fill(backend, contact(backend, call, Integer.parseInt(call.required("id"))), call));
        backend.route("DELETE", "users/emergency-contacts/{id}", call -> {
            backend.state().getAsJsonArray("emergencyContacts").remove(contact(backend, call, call.intArg(0)));
            return null;
        });
        backend.route("POST", "agreements/{id}/call-armed-forces/{panelId}", call -> {
            for (JsonElement element : AccountRoutes.ofUser(backend, "agreements", call.user)) {
                JsonObject agreement = element.getAsJsonObject();
                for (JsonElement object : agreement.getAsJsonArray("objects")) {
                    for (JsonElement panel : object.getAsJsonObject().getAsJsonArray("Panels")) {
                        if (agreement.get("id").getAsInt() == call.intArg(0) && panel.getAsJsonObject().get("id").getAsInt() == call.intArg(1)) {
                            JsonObject alarm = new JsonObject();
                            alarm.addProperty("agreementId", call.intArg(0));
                            alarm.addProperty("panelId", call.intArg(1));
                            backend.state().getAsJsonArray("armedForcesCalls").add(alarm);
                            return null;
                        }
                    }
                }
            }
            throw new ApiError(404, "Panel not found");
        });
    }

    private static JsonObject contact(StandInBackend backend, StandInBackend.Call call, int id) throws ApiError {
        JsonObject contact = backend.findById("emergencyContacts", id);
        if (contact == null || !contact.getAsJsonArray("userIds").contains(call.user.get("id"))) {
            throw new ApiError(404, "Contact not found");
        }
        return contact;
    }

    /** Sets the contact's name, phone and photos from the call; answers it as the app reads it. */
    private static JsonObject fill(StandInBackend backend, JsonObject contact, StandInBackend.Call call) throws ApiError {
        contact.addProperty("name", call.required("name"));
        contact.addProperty("phone", call.param("phone"));
        for (String photo : new String[] {"avatar", "originalPhoto"}) {
            JsonObject image = call.param(photo) == null ? null : backend.findById("images", Integer.parseInt(call.param(photo)));
            if (image != null) {
                JsonObject icon = new JsonObject();
                icon.add("id", image.get("id"));
                contact.add(photo, icon);
            }
        }
        JsonObject answer = contact.deepCopy();
        answer.remove("userIds");
        return answer;
    }
}
