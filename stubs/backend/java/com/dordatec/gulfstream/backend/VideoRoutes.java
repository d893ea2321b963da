package com.dordatec.gulfstream.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stand-in routes of the Video tab: a panel's IP cameras with the settings, notifications and
 * lamp each keeps, live sessions (started, kept alive, stopped; a camera offline answers 4001),
 * event clips, camera-lock bundles (their locks are DevicesRoutes'), and installing a camera: a
 * new video-monitoring contract, the checks of a new camera (4000 bound, 4001 offline, 4003 no
 * object) and its commit. The camera cloud's own calls (the vendor SDK's /openapi/...: a clip's
 * download, binding a device) answer from the same state.
 */
final class VideoRoutes {

    private static final String CAMERA = "transmitters/{tid}/ip-cameras/{cid}";

    private VideoRoutes() {
    }

    static void register(StandInBackend backend) {
        JsonObject state = backend.state();
        backend.route("POST", "transmitters/{tid}/ip-cameras/query", call -> {
            JsonArray cameras = new JsonArray();
            for (JsonObject camera : cameras(backend, call.intArg(0))) {
                JsonObject answer = new JsonObject();
                for (String key : new String[]{"id", "name", "icon", "lastStreamFrame", "online", "motionDetectionIsOn",
                        "vendor", "model", "serialNumber"}) {
                    answer.add(key, camera.get(key));
                }
                cameras.add(answer);
            }
            return cameras;
        });
        backend.route("GET", "transmitters/{tid}/ip-cameras/settings", call -> {
            JsonArray settings = new JsonArray();
            for (JsonObject camera : cameras(backend, call.intArg(0))) {
                settings.add(settings(camera));
            }
            return settings;
        });
        backend.route("GET", CAMERA + "/settings", call -> settings(camera(backend, call)));
        backend.route("PUT", CAMERA + "/settings/{name}", call -> {
            JsonObject settings = camera(backend, call).getAsJsonObject("settings");
            switch (call.args.get(2)) {
                case "flip-picture": settings.addProperty("flipPicture", bool(call, "value")); break;
                case "sound": settings.addProperty("soundOn", bool(call, "value")); break;
                case "motion-detection-on-arming": settings.addProperty("enableMotionDetectionOnArming", bool(call, "value")); break;
                case "enable-siren-on-motion-detected": settings.addProperty("enableSirenOnMotionDetected", bool(call, "value")); break;
                case "timezone": settings.addProperty("timeZone", call.required("NewTimeZone")); break;
                case "motion-detection-sensitivity": settings.addProperty("motionDetectionSensitivity", Integer.parseInt(call.required("newLevel"))); break;
                default: throw new StandInBackend.ApiError(404, "No setting " + call.args.get(2));
            }
            return null;
        });
        backend.route("GET", CAMERA + "/notifications", call -> camera(backend, call).get("notifications"));
        backend.route("PUT", CAMERA + "/notifications/{name}", call -> {
            JsonObject notifications = camera(backend, call).getAsJsonObject("notifications");
            String name = call.args.get(2);
            if (!name.equals("on-motion-detected") && !name.equals("on-camera-offline")) {
                throw new StandInBackend.ApiError(404, "No notification " + name);
            }
            notifications.addProperty(name.equals("on-motion-detected") ? "notifyOnMotionDetected" : "notifyOnCameraOffline", bool(call, "value"));
            return null;
        });
        backend.route("GET", CAMERA + "/details", call -> {
            JsonObject camera = camera(backend, call);
            JsonObject details = new JsonObject();
            for (String key : new String[]{"name", "model", "serialNumber", "firmwareVersion", "newVersionAvailable", "wifiSsid", "password"}) {
                details.add(key, camera.get(key));
            }
            return details;
        });
        backend.route("PUT", CAMERA + "/rename", call -> {
            camera(backend, call).addProperty("name", call.required("newName"));
            return null;
        });
        backend.route("POST", CAMERA + "/remove", call -> {
            state.getAsJsonArray("ipCameras").remove(camera(backend, call));
            return null;
        });
        backend.route("POST", CAMERA + "/switch-to-other-wifi", call -> {
            JsonObject camera = camera(backend, call);
            String ssid = call.required("ssid");
            call.required("password");
            // A camera that can't be reached over its cloud must be moved through the SDK (4100).
            if (!camera.get("online").getAsBoolean()) {
                throw new StandInBackend.ApiError(4100, "The camera is offline: move it to the new Wi-Fi from the phone");
            }
            camera.addProperty("wifiSsid", ssid);
            return null;
        });
        backend.route("POST", CAMERA + "/reset-parameters", call -> {
            camera(backend, call).addProperty("online", true);
            return null;
        });
        backend.route("POST", CAMERA + "/call-armed-forces", call -> {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("cameraId", camera(backend, call).get("id").getAsInt());
            list(state, "armedForcesCalls").add(alarm);
            return null;
        });
        backend.route("GET", CAMERA + "/lamp", call -> camera(backend, call).get("lamp"));
        backend.route("POST", CAMERA + "/lamp/{action}", call -> {
            JsonObject camera = camera(backend, call);
            if (!camera.get("online").getAsBoolean()) {
                throw new StandInBackend.ApiError(4001, "The camera is offline");
            }
            camera.addProperty("lamp", call.args.get(2).equals("turn-on"));
            return null;
        });

        backend.route("POST", CAMERA + "/start-video-session", call -> {
            JsonObject camera = camera(backend, call);
            if (!camera.get("online").getAsBoolean()) {
                throw new StandInBackend.ApiError(4001, "The camera is offline");
            }
            JsonObject session = new JsonObject();
            session.addProperty("id", backend.nextId("videoSessions"));
            session.addProperty("cameraId", camera.get("id").getAsInt());
            session.addProperty("createdAt", java.time.Instant.now().toString());
            session.addProperty("supportsKeepAlive", true);
            session.addProperty("state", "active");
            session.addProperty("keptAlive", 0);
            JsonObject params = new JsonObject();
            params.addProperty("accessToken", vendorToken(state));
            JsonArray channels = new JsonArray();
            channels.add(0);
            params.add("channels", channels);
            params.addProperty("playToken", UUID.randomUUID().toString());
            session.add("vendorDependentParams", params);
            state.getAsJsonArray("videoSessions").add(session);
            JsonObject answer = session.deepCopy();
            answer.remove("cameraId");
            answer.remove("state");
            answer.remove("keptAlive");
            return answer;
        });
        backend.route("POST", CAMERA + "/keep-session/{sid}", call -> {
            JsonObject session = activeSession(backend, call);
            session.addProperty("keptAlive", session.get("keptAlive").getAsInt() + 1);
            return null;
        });
        backend.route("POST", CAMERA + "/sessions/{sid}/stop", call -> {
            activeSession(backend, call).addProperty("state", "stopped");
            return null;
        });

        backend.route("GET", "video-clips/{id}/info", call -> {
            JsonObject clip = clip(backend, call.intArg(0));
            JsonObject camera = backend.findById("ipCameras", clip.get("cameraId").getAsInt());
            JsonObject info = new JsonObject();
            for (String key : new String[]{"id", "shotAt", "cameraId", "isAlarm", "codec", "thumbnail", "duration"}) {
                info.add(key, clip.get(key));
            }
            info.add("cameraName", camera == null ? null : camera.get("name"));
            info.add("transmitterId", camera == null ? null : camera.get("panelId"));
            return info;
        });
        backend.route("GET", "video-clips/{id}/client-side-downloading", call -> {
            JsonObject clip = clip(backend, call.intArg(0));
            JsonObject camera = backend.findById("ipCameras", clip.get("cameraId").getAsInt());
            if (camera == null) {
                throw new StandInBackend.ApiError(404, "The clip's camera was removed");
            }
            JsonObject info = new JsonObject();
            info.add("externalId", clip.get("externalId"));
            info.addProperty("accessToken", vendorToken(state));
            info.addProperty("channelId", 0);
            info.add("deviceId", camera.get("serialNumber"));
            info.addProperty("playToken", UUID.randomUUID().toString());
            return info;
        });
        backend.route("POST", "video-clips/{id}/confirm-alarm", call -> {
            clip(backend, call.intArg(0)).addProperty("confirmed", true);
            return null;
        });
        backend.route("POST", "events/mark-viewed", call -> {
            JsonArray viewed = list(state, "viewedEvents");
            viewed.add(Integer.parseInt(call.required("eventId")));
            return null;
        });

        backend.route("GET", "paired-devices/{pid}", call -> {
            JsonArray bundles = new JsonArray();
            for (JsonElement bundle : state.getAsJsonArray("pairedDevices")) {
                if (bundle.getAsJsonObject().get("panelId").getAsInt() == call.intArg(0)) {
                    JsonObject answer = bundle.getAsJsonObject().deepCopy();
                    answer.remove("panelId");
                    bundles.add(answer);
                }
            }
            return bundles;
        });
        // Installing a camera: options and a new video-monitoring contract, the camera's checks, its commit.
        backend.route("GET", "references/video-monitoring-options", call -> state.get("videoMonitoringOptions"));
        backend.route("POST", "video-monitoring/create-new-agreement", call -> {
            JsonObject request = new JsonObject();
            request.addProperty("id", backend.nextId("videoRequests"));
            request.add("userId", call.user.get("id"));
            request.addProperty("optionId", Integer.parseInt(call.required("videoMonitoringOptionId")));
            request.addProperty("objectName", call.required("objectName"));
            JsonObject client = call.body.getAsJsonObject().getAsJsonObject("clientInfo");
            if (client == null || !client.has("phoneNumber") || client.get("phoneNumber").getAsString().trim().isEmpty()) {
                throw new StandInBackend.ApiError(400, "Missing parameter: phoneNumber");
            }
            request.add("clientInfo", client);
            state.getAsJsonArray("videoRequests").add(request);
            return request.get("id");
        });
        backend.route("POST", "video-monitoring/installation/dahua/check-already-bound-or-not", call -> {
            String serial = call.required("uniqueManufacturersId");
            for (JsonElement camera : state.getAsJsonArray("ipCameras")) {
                if (camera.getAsJsonObject().get("serialNumber").getAsString().equalsIgnoreCase(serial)) {
                    throw new StandInBackend.ApiError(4000, "The camera is already bound");
                }
            }
            if (AccountRoutes.ofUser(backend, "agreements", call.user).size() == 0 && !hasRequest(state, call.user)) {
                throw new StandInBackend.ApiError(4003, "Add an object first");
            }
            return vendorToken(state);
        });
        backend.route("POST", "video-monitoring/installation/dahua/check-online-or-not", call -> {
            JsonObject device = reachable(state, "serial", call.required("uniqueManufacturersId"));
            if (device == null || !device.get("online").getAsBoolean()) {
                throw new StandInBackend.ApiError(4001, "The camera is not online: check its power and Wi-Fi");
            }
            return null;
        });
        backend.route("POST", "video-monitoring/add-new-camera-to-existing-panel", call ->
                install(backend, Integer.parseInt(call.required("transmitterId")), call.required("uniqueManufacturersIdOfCamera")));
        backend.route("POST", "video-monitoring/requests/{id}/commit", call -> {
            JsonObject request = backend.findById("videoRequests", call.intArg(0));
            if (request == null || request.get("userId").getAsInt() != call.user.get("id").getAsInt()) {
                throw new StandInBackend.ApiError(404, "No request " + call.args.get(0));
            }
            int agreementId = backend.nextId("agreements");
            int panelId = nextId(backend, true);
            JsonObject agreement = com.google.gson.JsonParser.parseString("{\"userIds\":[" + call.user.get("id") + "],\"id\":" + agreementId
                    + ",\"number\":\"IT-000" + agreementId + "\",\"isMainUser\":true,\"armingStatus\":0,\"hasDefaultPhoto\":true,"
                    + "\"status\":{\"id\":2,\"name\":\"Attivo\"},\"kind\":{\"id\":8,\"name\":\"Video\"},\"permissions\":[],"
                    + "\"objects\":[{\"id\":" + nextId(backend, false) + ",\"Panels\":[{\"id\":" + panelId
                    + ",\"caption\":\"Video\",\"status\":0,\"isOnline\":true,\"capabilities\":[30,46,403],\"armingStatuses\":[],"
                    + "\"statusUpdatingTime\":60}]}]}").getAsJsonObject();
            agreement.addProperty("shortName", request.get("objectName").getAsString());
            agreement.getAsJsonArray("objects").get(0).getAsJsonObject().add("address", request.getAsJsonObject("clientInfo").get("address"));
            state.getAsJsonArray("agreements").add(agreement);
            state.getAsJsonArray("videoRequests").remove(request);
            install(backend, panelId, call.required("uniqueManufacturersIdOfCamera"));
            JsonObject answer = agreement.deepCopy();
            answer.remove("userIds");
            return answer;
        });

        // The camera cloud (vendor SDK): a request carries a token that the server handed out.
        backend.openRoute("POST", "/openapi/{method}", call -> {
            JsonObject params = call.body.getAsJsonObject().getAsJsonObject("params");
            String token = params.has("token") ? params.get("token").getAsString() : call.param("token");
            if (!contains(list(state, "vendorTokens"), token)) {
                throw new StandInBackend.ApiError(401, "Invalid token");
            }
            switch (call.args.get(0)) {
                case "bindDevice": {
                    JsonObject device = device(state, params.get("deviceId").getAsString());
                    if (device == null || !device.get("online").getAsBoolean()) {
                        throw new StandInBackend.ApiError(404, "The device is not online");
                    }
                    if (!device.get("password").isJsonNull() && !device.get("password").getAsString().equals(params.get("code").getAsString())) {
                        throw new StandInBackend.ApiError(403, "Wrong device password");
                    }
                    device.addProperty("boundWith", token);
                    return new JsonObject();
                }
                case "downloadRecord": {
                    for (JsonElement clip : state.getAsJsonArray("videoClips")) {
                        if (clip.getAsJsonObject().get("externalId").getAsString().equals(params.get("recordId").getAsString())) {
                            JsonObject data = new JsonObject();
                            data.add("content", clip.getAsJsonObject().get("content"));
                            return data;
                        }
                    }
                    throw new StandInBackend.ApiError(404, "No record " + params.get("recordId"));
                }
                default:
                    throw new StandInBackend.ApiError(404, "No method " + call.args.get(0));
            }
        });
        // The new camera itself, as the vendor SDK reaches it on the phone's network (by serial or MAC): its search
        // (status 1 new, 2 initialised), its initialisation and password check, its set-up over its own access point
        // (it joins a home Wi-Fi of the state's homeWifi when given that network's password); an installed camera
        // with a MAC answers the same way, to be moved to another Wi-Fi.
        backend.openRoute("POST", "/device/{method}", call -> {
            String key = call.param("serial") != null ? "serial" : "mac";
            JsonObject device = reachable(state, key, call.required(key));
            if (device == null) {
                throw new StandInBackend.ApiError(404, "No device answers");
            }
            boolean initialized = device.get("initialized").getAsBoolean();
            if (call.args.get(0).equals("search")) {
                JsonObject answer = new JsonObject();
                answer.add("mac", device.get("mac"));
                answer.addProperty("status", initialized ? 2 : 1);
                return answer;
            }
            String method = call.args.get(0);
            String password = call.required("password");
            if (!method.equals("init") && !method.equals("check-password") && !method.equals("softap")) {
                throw new StandInBackend.ApiError(404, "No method " + method);
            } else if (method.equals("init") == initialized && !method.equals("softap")) {
                throw new StandInBackend.ApiError(409, initialized ? "The device is initialised already" : "The device is not initialised");
            } else if (initialized && !device.get("password").getAsString().equals(password)) {
                throw new StandInBackend.ApiError(403, "Wrong device password");
            }
            if (method.equals("softap")) {
                // The camera comes online when the home Wi-Fi takes the password it was given.
                device.addProperty("wifiSsid", call.required("ssid"));
                for (JsonElement wifi : state.getAsJsonArray("homeWifi")) {
                    device.addProperty("online", device.get("online").getAsBoolean() || wifi.getAsJsonObject().get("ssid").getAsString().equals(call.param("ssid"))
                            && wifi.getAsJsonObject().get("password").getAsString().equals(call.param("wifiPassword")));
                }
            }
            device.addProperty("password", password);
            device.addProperty("initialized", true);
            return null;
        });
    }

    private static boolean hasRequest(JsonObject state, JsonObject user) {
        for (JsonElement request : state.getAsJsonArray("videoRequests")) {
            if (request.getAsJsonObject().get("userId").equals(user.get("id"))) {
                return true;
            }
        }
        return false;
    }

    /** The camera of this serial that is not installed yet (it answers on the camera cloud), or null. */
    static JsonObject device(JsonObject state, String serial) {
        for (JsonElement device : state.getAsJsonArray("newCameras")) {
            if (device.getAsJsonObject().get("serial").getAsString().equalsIgnoreCase(serial)) {
                return device.getAsJsonObject();
            }
        }
        return null;
    }

    /** The camera that the SDK reaches on the phone's network by serial or MAC: a new one, else an installed one. */
    private static JsonObject reachable(JsonObject state, String key, String value) {
        for (String list : new String[]{"newCameras", "ipCameras"}) {
            for (JsonElement element : state.getAsJsonArray(list)) {
                JsonElement field = element.getAsJsonObject().get(key.equals("serial") && list.equals("ipCameras") ? "serialNumber" : key);
                if (field != null && !field.isJsonNull() && field.getAsString().equalsIgnoreCase(value)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Installs the new camera of this serial, bound to the user's cloud, on the panel. */
    private static Object install(StandInBackend backend, int panelId, String serial) throws StandInBackend.ApiError {
        JsonObject device = device(backend.state(), serial);
        if (device == null || !device.has("boundWith")) {
            throw new StandInBackend.ApiError(4001, "The camera is not bound to the cloud");
        }
        JsonObject camera = com.google.gson.JsonParser.parseString("{\"vendor\":\"Dahua\",\"motionDetectionIsOn\":false,\"icon\":null,"
                + "\"lastStreamFrame\":null,\"firmwareVersion\":\"2.800.0000000.5.R\",\"newVersionAvailable\":false,\"lamp\":false,"
                + "\"settings\":{\"enableMotionDetectionOnArming\":false,\"soundOn\":true,\"flipPicture\":false,\"timeZone\":\"Europe/Rome\","
                + "\"motionDetectionSensitivity\":3,\"enableSirenOnMotionDetected\":false},"
                + "\"notifications\":{\"notifyOnMotionDetected\":true,\"notifyOnCameraOffline\":false}}").getAsJsonObject();
        camera.addProperty("id", backend.nextId("ipCameras"));
        camera.addProperty("panelId", panelId);
        camera.addProperty("name", device.get("model").getAsString());
        camera.add("serialNumber", device.get("serial"));
        camera.add("model", device.get("model"));
        camera.add("wifiSsid", device.get("wifiSsid"));
        camera.add("password", device.get("password"));
        camera.addProperty("online", true);
        backend.state().getAsJsonArray("ipCameras").add(camera);
        backend.state().getAsJsonArray("newCameras").remove(device);
        return null;
    }

    /** One above the largest id of the agreements' objects, or with panels of their panels, so that a new one clashes with none. */
    static int nextId(StandInBackend backend, boolean panels) {
        int max = 0;
        for (JsonElement agreement : backend.state().getAsJsonArray("agreements")) {
            for (JsonElement object : agreement.getAsJsonObject().getAsJsonArray("objects")) {
                for (JsonElement item : panels ? object.getAsJsonObject().getAsJsonArray("Panels") : java.util.List.of(object)) {
                    max = Math.max(max, item.getAsJsonObject().get("id").getAsInt());
                }
            }
        }
        return max + 1;
    }

    /** A new token of the camera cloud, valid for its /openapi/ calls. */
    private static String vendorToken(JsonObject state) {
        String token = "lc-" + UUID.randomUUID();
        list(state, "vendorTokens").add(token);
        return token;
    }

    private static boolean bool(StandInBackend.Call call, String name) throws StandInBackend.ApiError {
        return Boolean.parseBoolean(call.required(name));
    }

    private static boolean contains(JsonArray array, Object value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    static JsonArray list(JsonObject state, String key) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    static java.util.List<JsonObject> cameras(StandInBackend backend, int panelId) throws StandInBackend.ApiError {
        HomeRoutes.panel(backend, panelId);
        java.util.List<JsonObject> cameras = new java.util.ArrayList<>();
        for (JsonElement camera : backend.state().getAsJsonArray("ipCameras")) {
            if (camera.getAsJsonObject().get("panelId").getAsInt() == panelId) {
                cameras.add(camera.getAsJsonObject());
            }
        }
        return cameras;
    }

    private static JsonObject camera(StandInBackend backend, StandInBackend.Call call) throws StandInBackend.ApiError {
        for (JsonObject camera : cameras(backend, call.intArg(0))) {
            if (camera.get("id").getAsInt() == call.intArg(1)) {
                return camera;
            }
        }
        throw new StandInBackend.ApiError(404, "No camera " + call.args.get(1));
    }

    private static JsonObject settings(JsonObject camera) {
        JsonObject settings = camera.getAsJsonObject("settings").deepCopy();
        settings.add("cameraId", camera.get("id"));
        settings.add("caption", camera.get("name"));
        return settings;
    }

    private static JsonObject activeSession(StandInBackend backend, StandInBackend.Call call) throws StandInBackend.ApiError {
        JsonObject camera = camera(backend, call);
        JsonObject session = backend.findById("videoSessions", call.intArg(2));
        if (session == null || session.get("cameraId").getAsInt() != camera.get("id").getAsInt()
                || !session.get("state").getAsString().equals("active")) {
            throw new StandInBackend.ApiError(404, "No live session " + call.args.get(2));
        }
        return session;
    }

    private static JsonObject clip(StandInBackend backend, int id) throws StandInBackend.ApiError {
        JsonObject clip = backend.findById("videoClips", id);
        if (clip == null) {
            throw new StandInBackend.ApiError(404, "No clip " + id);
        }
        return clip;
    }
}
