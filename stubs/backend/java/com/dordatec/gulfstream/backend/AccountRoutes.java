/*
 * Registers account handlers on StandInBackend; handlers registered with openRoute never read
 * call.user, while the handlers registered with route do. Handlers read and edit backend.state()
 * and fail by throwing ApiError. ofUser, which ConfigRoutes also calls, returns deep copies
 * without userIds.
 */
package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;

/**
 * Stand-in backend routes of the account: log in, register, forgotten password, log out, push
 * token, ping, the user's objects (agreements) with their access requests, and the app's
 * parameters.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.openRoute("POST", "auth/login", call -> {
            String login = call.param("login");
            String password = call.param("password");
            JsonObject user = findUser(backend, login);
            if (user == null) {
                throw new ApiError(401, "Wrong login or password", Collections.singletonMap("login", "User not found"));
            }
            if (!user.get("password").getAsString().equals(password)) {
                throw new ApiError(401, "Wrong login or password", Collections.singletonMap("password", "Wrong password"));
            }
            return loginResult(backend, user);
        });
        backend.openRoute("POST", "auth/register", call -> {
            String login = call.required("login");
            if (findUser(backend, login) != null) {
                throw new ApiError(400, "This login is already registered", Collections.singletonMap("login", "Already registered"));
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", backend.nextId("users"));
            user.addProperty("userName", call.param("username"));
            user.addProperty("login", login);
            user.addProperty("password", call.required("password"));
            backend.state().getAsJsonArray("users").add(user);
            return loginResult(backend, user);
        });
        backend.openRoute("POST", "auth/forgotPassword", call -> {
            if (findUser(backend, call.required("login")) == null) {
                throw new ApiError(400, "User not found", Collections.singletonMap("login", "User not found"));
            }
            return null;
        });
        backend.openRoute("POST", "misc/ping", call -> null);
        backend.route("POST", "users/logout", call -> {
            backend.revokeToken(call.headers.get("access-token"));
            return null;
        });
        backend.route("PUT", "users/pushtoken", call -> {
            call.user.addProperty("pushToken", call.param("pushToken"));
            return null;
        });
        backend.route("GET", "agreements", call -> {
            JsonObject agreements = new JsonObject();
            agreements.add("agreements", ofUser(backend, "agreements", call.user));
            return agreements;
        });
        backend.route("GET", "contracts/accessrequests/sub-user/created-by-me", call -> ofUser(backend, "accessRequests", call.user));
        backend.route("GET", "references/parameters", call -> backend.state().get("parameters"));
    }

    static JsonObject findUser(StandInBackend backend, String login) {
        for (JsonElement element : backend.state().getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("login").getAsString().equalsIgnoreCase(String.valueOf(login))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The entries of this collection whose userIds hold the user, without that bookkeeping field. */
    static JsonArray ofUser(StandInBackend backend, String collection, JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonElement element : backend.state().getAsJsonArray(collection)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("userIds") && entry.getAsJsonArray("userIds").contains(user.get("id"))) {
                JsonObject copy = entry.deepCopy();
                copy.remove("userIds");
                result.add(copy);
            }
        }
        return result;
    }

    private static JsonObject loginResult(StandInBackend backend, JsonObject user) {
        JsonObject publicUser = new JsonObject();
        publicUser.add("id", user.get("id"));
        publicUser.add("userName", user.get("userName"));
        publicUser.add("login", user.get("login"));
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", backend.issueToken(user));
        result.add("user", publicUser);
        return result;
    }
}
