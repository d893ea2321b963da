package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend routes of the people and keys of an object: the panel's users (keypad codes),
 * kept under "transmitterUsers" within the panel's "transmitterRestrictions" (code length, name
 * length, how many users); the object's sub-users ("subUsers", each with its own agreement id and
 * permission groups) and the access requests others sent for it ("subUserRequests"): accepting one
 * makes a sub-user, declining closes it. The panel's contactless keys ("contactlessKeys"), renamed
 * and coloured from "contactlessKeyColors"; enabling or disabling one is an operation of the panel
 * (kept with the Home tab's "operations", polled by id) that a busy panel fails with 3104. The
 * object's authorized persons ("authPersons"): changes gather as tasks in an edit request, which
 * completing sends an SMS code for (kept with the request, to the user's phone) and which the right
 * code applies.
 */
final class PeopleRoutes {

    private PeopleRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("GET", "transmitter-users/restrictions", call -> restrictions(backend, call, Integer.parseInt(call.required("transmitterId"))));
        backend.route("POST", "transmitter-users/query", call -> {
            int panel = Integer.parseInt(call.required("transmitterId"));
            ConfigRoutes.findPanel(backend, call.user, panel);
            JsonArray users = new JsonArray();
            for (JsonElement element : backend.state().getAsJsonArray("transmitterUsers")) {
                if (element.getAsJsonObject().get("transmitterId").getAsInt() == panel) {
                    users.add(publicUser(element.getAsJsonObject()));
                }
            }
            return users;
        });
        backend.route("POST", "transmitter-users", call -> {
            int panel = Integer.parseInt(call.required("transmitterId"));
            JsonObject restrictions = restrictions(backend, call, panel);
            boolean[] taken = new boolean[restrictions.get("maxUserCount").getAsInt() + 1];
            int count = 0;
            for (JsonElement element : backend.state().getAsJsonArray("transmitterUsers")) {
                if (element.getAsJsonObject().get("transmitterId").getAsInt() == panel) {
                    taken[Math.min(element.getAsJsonObject().get("index").getAsInt(), taken.length - 1)] = true;
                    count++;
                }
            }
            if (count >= restrictions.get("maxUserCount").getAsInt()) {
                throw new ApiError(400, "The panel has no room for another user");
            }
            int index = 1;
            while (taken[index]) {
                index++;
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", backend.nextId("transmitterUsers"));
            user.addProperty("transmitterId", panel);
            user.addProperty("index", index);
            user.addProperty("name", checkName(restrictions, call.required("name")));
            String code = call.param("code");
            user.addProperty("code", code == null || code.isEmpty() && !restrictions.get("codeIsMandatoryToCreateUser").getAsBoolean()
                    ? "" : checkCode(restrictions, code));
            user.addProperty("hasContactlessKey", false);
            user.addProperty("hasRemotePendant", false);
            backend.state().getAsJsonArray("transmitterUsers").add(user);
            return publicUser(user);
        });
        backend.route("PUT", "transmitter-users/transmitter-users/{id}/name", call -> {
            JsonObject user = transmitterUser(backend, call);
            user.addProperty("name", checkName(restrictions(backend, call, user.get("transmitterId").getAsInt()), call.required("newName")));
            return publicUser(user);
        });
        backend.route("PUT", "transmitter-users/transmitter-users/{id}/code", call -> {
            JsonObject user = transmitterUser(backend, call);
            user.addProperty("code", checkCode(restrictions(backend, call, user.get("transmitterId").getAsInt()), call.required("newCode")));
            return publicUser(user);
        });
        backend.route("DELETE", "transmitter-users/{id}", call -> {
            backend.state().getAsJsonArray("transmitterUsers").remove(transmitterUser(backend, call));
            return null;
        });
        registerSubUsers(backend);
        registerKeys(backend);
        registerAuthPersons(backend);
    }

    /** A request's status as the app's enum adapter reads it: the constant's ordinal. */
    private static final int AWAITING_CONFIRM = 0;
    private static final int ACCESS_CONFIRMED = 1;
    private static final int ACCESS_DENIED = 2;

    private static void registerSubUsers(StandInBackend backend) {
        backend.route("GET", "agreements/{id}/subusers", call -> {
            ConfigRoutes.findAgreement(backend, call.user, call.intArg(0));
            JsonArray users = new JsonArray();
            for (JsonElement element : backend.state().getAsJsonArray("subUsers")) {
                if (element.getAsJsonObject().get("agreementId").getAsInt() == call.intArg(0)) {
                    JsonObject user = new JsonObject();
                    user.add("id", element.getAsJsonObject().get("id"));
                    user.add("user", element.getAsJsonObject().get("user"));
                    users.add(user);
                }
            }
            JsonObject data = new JsonObject();
            data.add("users", users);
            return data;
        });
        backend.route("GET", "contracts/accessrequests/sub-user/for-me", call -> {
            int agreement = Integer.parseInt(call.required("userAgreementId"));
            ConfigRoutes.findAgreement(backend, call.user, agreement);
            JsonArray requests = new JsonArray();
            for (JsonElement element : backend.state().getAsJsonArray("subUserRequests")) {
                if (element.getAsJsonObject().get("agreementId").getAsInt() == agreement) {
                    JsonObject request = element.getAsJsonObject().deepCopy();
                    request.remove("agreementId");
                    requests.add(request);
                }
            }
            return requests;
        });
        backend.route("GET", "contracts/accessrequests/sub-user/{id}/possible-permissions", call -> {
            accessRequest(backend, call);
            JsonArray permissions = new JsonArray();
            for (JsonElement element : backend.state().getAsJsonArray("permissionGroups")) {
                JsonObject permission = new JsonObject();
                permission.add("OperationTypeGroupId", element.getAsJsonObject().get("id"));
                permission.add("Name", element.getAsJsonObject().get("name"));
                permission.add("IsAllowedByDefault", element.getAsJsonObject().get("allowedByDefault"));
                permissions.add(permission);
            }
            return permissions;
        });
        backend.route("POST", "contracts/accessrequests/sub-user/{id}/accept", call -> {
            JsonObject request = accessRequest(backend, call);
            request.addProperty("status", ACCESS_CONFIRMED);
            JsonObject subUser = new JsonObject();
            subUser.addProperty("id", backend.nextId("subUsers"));
            subUser.add("agreementId", request.get("agreementId"));
            subUser.add("user", request.get("requestor"));
            JsonArray groups = new JsonArray();
            for (JsonElement element : backend.state().getAsJsonArray("permissionGroups")) {
                if (element.getAsJsonObject().get("allowedByDefault").getAsBoolean()) {
                    groups.add(element.getAsJsonObject().get("id"));
                }
            }
            subUser.add("groups", groups);
            backend.state().getAsJsonArray("subUsers").add(subUser);
            JsonObject result = new JsonObject();
            result.add("id", subUser.get("id"));
            return result;
        });
        backend.route("POST", "contracts/accessrequests/sub-user/{id}/decline", call -> {
            accessRequest(backend, call).addProperty("status", ACCESS_DENIED);
            return null;
        });
        backend.route("GET", "agreements/{id}/permissionsgroups", call -> {
            JsonObject subUser = subUser(backend, call);
            JsonArray groups = new JsonArray();
            for (JsonElement element : backend.state().getAsJsonArray("permissionGroups")) {
                JsonObject group = new JsonObject();
                group.add("id", element.getAsJsonObject().get("id"));
                group.add("name", element.getAsJsonObject().get("name"));
                group.addProperty("active", subUser.getAsJsonArray("groups").contains(element.getAsJsonObject().get("id")));
                groups.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("groups", groups);
            return data;
        });
        backend.route("POST", "agreements/{id}/permissionsgroups", call -> {
            JsonObject subUser = subUser(backend, call);
            JsonArray groups = new JsonArray();
            for (JsonElement id : call.body.getAsJsonObject().getAsJsonArray("groups")) {
                if (backend.findById("permissionGroups", id.getAsInt()) == null) {
                    throw new ApiError(400, "No such permission group");
                }
                groups.add(id.getAsInt());
            }
            subUser.add("groups", groups);
            return null;
        });
        backend.route("DELETE", "agreements/{id}", call -> {
            JsonObject subUser = backend.findById("subUsers", call.intArg(0));
            if (subUser != null) {
                ConfigRoutes.findAgreement(backend, call.user, subUser.get("agreementId").getAsInt());
                backend.state().getAsJsonArray("subUsers").remove(subUser);
                return null;
            }
            // Not a sub-user: the user's own object, as ObjectsRoutes answers it (2: access dropped for everyone).
            ConfigRoutes.findAgreement(backend, call.user, call.intArg(0));
            JsonObject agreement = backend.findById("agreements", call.intArg(0));
            if ("2".equals(call.param("action"))) {
                agreement.add("userIds", new JsonArray());
            } else {
                agreement.getAsJsonArray("userIds").remove(call.user.get("id"));
            }
            return null;
        });
    }

    private static final int OPERATION_SUCCESS = 4;
    private static final int OPERATION_ERROR = 8;

    private static void registerKeys(StandInBackend backend) {
        backend.route("GET", "transmitters/{id}/contactless-keys", call -> {
            ConfigRoutes.findPanel(backend, call.user, call.intArg(0));
            JsonArray keys = new JsonArray();
            for (JsonElement element : backend.state().getAsJsonArray("contactlessKeys")) {
                if (element.getAsJsonObject().get("transmitterId").getAsInt() == call.intArg(0)) {
                    keys.add(publicKey(backend, element.getAsJsonObject()));
                }
            }
            return keys;
        });
        backend.route("GET", "references/contactlesskeycolors", call -> backend.state().get("contactlessKeyColors"));
        backend.route("PUT", "transmitters/contactless-keys/{id}", call -> {
            JsonObject key = key(backend, call);
            String name = call.required("name").trim();
            if (name.isEmpty() || backend.findById("contactlessKeyColors", Integer.parseInt(call.required("colorId"))) == null) {
                throw new ApiError(400, "Wrong name or colour");
            }
            key.addProperty("name", name);
            key.addProperty("colorId", Integer.parseInt(call.required("colorId")));
            return null;
        });
        backend.route("POST", "transmitters/contactless-keys/{id}/call/change-state", call -> {
            JsonObject key = key(backend, call);
            JsonObject panel = HomeRoutes.panel(backend, key.get("transmitterId").getAsInt());
            boolean enabled = Boolean.parseBoolean(call.required("enabled"));
            JsonObject op = new JsonObject();
            op.addProperty("id", backend.nextId("operations"));
            op.add("panelId", key.get("transmitterId"));
            if (panel.has("busy") && panel.get("busy").getAsBoolean()) {
                op.addProperty("status", OPERATION_ERROR);
                op.addProperty("errorCode", 3104);
                op.addProperty("description", "The panel is busy");
            } else {
                key.addProperty("enabled", enabled);
                op.addProperty("status", OPERATION_SUCCESS);
                op.addProperty("errorCode", 0);
                op.addProperty("result", enabled);
            }
            backend.state().getAsJsonArray("operations").add(op);
            JsonObject answer = new JsonObject();
            answer.add("id", op.get("id"));
            answer.addProperty("status", 2);
            return answer;
        });
    }

    private static JsonObject key(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        JsonObject key = backend.findById("contactlessKeys", call.intArg(0));
        if (key == null) {
            throw new ApiError(404, "Key not found");
        }
        ConfigRoutes.findPanel(backend, call.user, key.get("transmitterId").getAsInt());
        return key;
    }

    private static JsonObject publicKey(StandInBackend backend, JsonObject key) {
        JsonObject result = new JsonObject();
        result.add("id", key.get("id"));
        result.add("name", key.get("name"));
        result.add("color", backend.findById("contactlessKeyColors", key.get("colorId").getAsInt()));
        result.add("enabled", key.get("enabled"));
        return result;
    }

    private static final String[] PERSON_TASKS = {"add-person-task", "delete-person-task", "update-person-task",
            "add-phone-task", "update-phone-task", "delete-phone-task", "add-mail-task", "update-mail-task", "delete-mail-task"};

    private static void registerAuthPersons(StandInBackend backend) {
        backend.route("GET", "authorized-person", call -> {
            int agreement = Integer.parseInt(call.required("userAgreementId"));
            ConfigRoutes.findAgreement(backend, call.user, agreement);
            JsonArray persons = new JsonArray();
            for (JsonElement element : backend.state().getAsJsonArray("authPersons")) {
                if (element.getAsJsonObject().get("agreementId").getAsInt() == agreement) {
                    JsonObject person = element.getAsJsonObject().deepCopy();
                    person.remove("agreementId");
                    person.addProperty("secretCode", "");
                    persons.add(person);
                }
            }
            return persons;
        });
        backend.route("PUT", "authorized-person", call -> {
            ConfigRoutes.findAgreement(backend, call.user, Integer.parseInt(call.required("userAgreementId")));
            for (JsonElement element : call.body.getAsJsonObject().getAsJsonArray("positions")) {
                JsonObject person = backend.findById("authPersons", element.getAsJsonObject().get("id").getAsInt());
                if (person != null && person.get("agreementId").getAsInt() == Integer.parseInt(call.required("userAgreementId"))) {
                    person.add("position", element.getAsJsonObject().get("position"));
                }
            }
            return null;
        });
        backend.route("POST", "authorized-person/edit-request", call -> {
            int agreement = Integer.parseInt(call.required("userAgreementId"));
            ConfigRoutes.findAgreement(backend, call.user, agreement);
            JsonObject request = new JsonObject();
            request.addProperty("id", backend.nextId("authPersonEditRequests"));
            request.addProperty("agreementId", agreement);
            request.add("tasks", new JsonArray());
            backend.state().getAsJsonArray("authPersonEditRequests").add(request);
            JsonObject answer = new JsonObject();
            answer.add("id", request.get("id"));
            return answer;
        });
        for (String kind : PERSON_TASKS) {
            backend.route("POST", "authorized-person/edit-request/{id}/" + kind, call -> {
                JsonObject request = editRequest(backend, call);
                if (request.has("code")) {
                    throw new ApiError(400, "The request is already completed");
                }
                JsonObject task = new JsonObject();
                task.addProperty("kind", kind);
                task.add("body", call.body);
                request.getAsJsonArray("tasks").add(task);
                return null;
            });
        }
        backend.route("POST", "authorized-person/edit-request/{id}/complete", call -> {
            JsonObject request = editRequest(backend, call);
            if (request.getAsJsonArray("tasks").size() == 0) {
                throw new ApiError(400, "Nothing to change");
            }
            request.addProperty("code", String.format("%04d", new java.util.Random().nextInt(10000)));
            JsonObject phone = new JsonObject();
            phone.add("number", call.user.get("phone"));
            return phone;
        });
        backend.route("POST", "authorized-person/edit-request/{id}/send-sms-code", call -> {
            JsonObject request = editRequest(backend, call);
            if (!request.has("code")) {
                throw new ApiError(400, "The request is not completed");
            }
            request.addProperty("code", String.format("%04d", new java.util.Random().nextInt(10000)));
            return null;
        });
        backend.route("POST", "authorized-person/edit-request/{id}/verify", call -> {
            JsonObject request = editRequest(backend, call);
            if (!request.has("code") || !request.get("code").getAsString().equals(call.param("code"))) {
                throw new ApiError(400, "Wrong confirmation code");
            }
            for (JsonElement task : request.getAsJsonArray("tasks")) {
                apply(backend, request.get("agreementId").getAsInt(), task.getAsJsonObject().get("kind").getAsString(),
                        task.getAsJsonObject().get("body"));
            }
            backend.state().getAsJsonArray("authPersonEditRequests").remove(request);
            return null;
        });
    }

    private static JsonObject editRequest(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        JsonObject request = backend.findById("authPersonEditRequests", call.intArg(0));
        if (request == null) {
            throw new ApiError(404, "Edit request not found");
        }
        ConfigRoutes.findAgreement(backend, call.user, request.get("agreementId").getAsInt());
        return request;
    }

    /** Carries out one task of a confirmed edit request on the object's persons. */
    private static void apply(StandInBackend backend, int agreement, String kind, JsonElement body) throws ApiError {
        JsonArray persons = backend.state().getAsJsonArray("authPersons");
        switch (kind) {
            case "add-person-task": {
                JsonObject person = body.getAsJsonObject().deepCopy();
                int id = backend.nextId("authPersons");
                person.addProperty("id", id);
                person.addProperty("agreementId", agreement);
                if (!person.has("mails") && person.has("emails")) {
                    person.add("mails", person.remove("emails"));
                }
                for (String list : new String[]{"phones", "mails"}) {
                    JsonArray items = person.has(list) ? person.getAsJsonArray(list) : new JsonArray();
                    int next = nextItemId(backend, list);
                    for (JsonElement item : items) {
                        item.getAsJsonObject().addProperty("id", next++);
                        item.getAsJsonObject().addProperty("personId", id);
                    }
                    person.add(list, items);
                }
                persons.add(person);
                break;
            }
            case "delete-person-task":
                persons.remove(person(backend, agreement, body.getAsInt()));
                break;
            case "update-person-task":
                person(backend, agreement, body.getAsJsonObject().get("id").getAsInt()).add("secretCode", body.getAsJsonObject().get("secretCode"));
                break;
            case "add-phone-task":
            case "add-mail-task": {
                String list = kind.equals("add-phone-task") ? "phones" : "mails";
                JsonObject item = body.getAsJsonObject().deepCopy();
                item.addProperty("id", nextItemId(backend, list));
                person(backend, agreement, item.get("personId").getAsInt()).getAsJsonArray(list).add(item);
                break;
            }
            default: {
                String list = kind.contains("phone") ? "phones" : "mails";
                int id = kind.startsWith("delete") ? body.getAsInt() : body.getAsJsonObject().get("id").getAsInt();
                for (JsonElement element : persons) {
                    JsonObject person = element.getAsJsonObject();
                    for (JsonElement item : person.getAsJsonArray(list)) {
                        if (person.get("agreementId").getAsInt() == agreement && item.getAsJsonObject().get("id").getAsInt() == id) {
                            if (kind.startsWith("delete")) {
                                person.getAsJsonArray(list).remove(item);
                            } else {
                                String field = list.equals("phones") ? "number" : "email";
                                item.getAsJsonObject().add(field, body.getAsJsonObject().get(field));
                            }
                            return;
                        }
                    }
                }
                throw new ApiError(404, "No such phone or e-mail");
            }
        }
    }

    private static JsonObject person(StandInBackend backend, int agreement, int id) throws ApiError {
        JsonObject person = backend.findById("authPersons", id);
        if (person == null || person.get("agreementId").getAsInt() != agreement) {
            throw new ApiError(404, "Person not found");
        }
        return person;
    }

    private static int nextItemId(StandInBackend backend, String list) {
        int max = 0;
        for (JsonElement person : backend.state().getAsJsonArray("authPersons")) {
            for (JsonElement item : person.getAsJsonObject().getAsJsonArray(list)) {
                max = Math.max(max, item.getAsJsonObject().get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** An access request awaiting the answer of this user, who holds its object. */
    private static JsonObject accessRequest(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        JsonObject request = backend.findById("subUserRequests", call.intArg(0));
        if (request == null || request.get("status").getAsInt() != AWAITING_CONFIRM) {
            throw new ApiError(404, "Access request not found");
        }
        ConfigRoutes.findAgreement(backend, call.user, request.get("agreementId").getAsInt());
        return request;
    }

    private static JsonObject subUser(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        JsonObject subUser = backend.findById("subUsers", call.intArg(0));
        if (subUser == null) {
            throw new ApiError(404, "Sub-user not found");
        }
        ConfigRoutes.findAgreement(backend, call.user, subUser.get("agreementId").getAsInt());
        return subUser;
    }

    private static JsonObject restrictions(StandInBackend backend, StandInBackend.Call call, int panel) throws ApiError {
        ConfigRoutes.findPanel(backend, call.user, panel);
        JsonObject restrictions = backend.state().getAsJsonObject("transmitterRestrictions").getAsJsonObject(String.valueOf(panel));
        if (restrictions == null) {
            throw new ApiError(400, "The panel has no users");
        }
        return restrictions;
    }

    private static JsonObject transmitterUser(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        JsonObject user = backend.findById("transmitterUsers", call.intArg(0));
        if (user == null) {
            throw new ApiError(404, "User not found");
        }
        ConfigRoutes.findPanel(backend, call.user, user.get("transmitterId").getAsInt());
        return user;
    }

    private static String checkName(JsonObject restrictions, String name) throws ApiError {
        if (name.trim().isEmpty() || name.length() > restrictions.get("maxNameLength").getAsInt()) {
            throw new ApiError(400, "Wrong name length");
        }
        return name.trim();
    }

    private static String checkCode(JsonObject restrictions, String code) throws ApiError {
        if (!code.matches("[0-9]{" + restrictions.get("codeLength").getAsInt() + "}")) {
            throw new ApiError(400, "The code must have " + restrictions.get("codeLength").getAsInt() + " digits");
        }
        return code;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject result = new JsonObject();
        result.add("id", user.get("id"));
        result.add("index", user.get("index"));
        result.add("name", user.get("name"));
        result.addProperty("hasCode", !user.get("code").getAsString().isEmpty());
        result.addProperty("codeLength", user.get("code").getAsString().length());
        result.add("hasContactlessKey", user.get("hasContactlessKey"));
        result.add("hasRemotePendant", user.get("hasRemotePendant"));
        return result;
    }
}
