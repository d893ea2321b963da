/*
 * Handlers find the panel's devices under state().devices, keyed by the first path argument as a
 * string, so an unknown panel throws 404 before anything changes. Panel calls go through
 * operation(). It logs a finished entry with a deep copy of the result and answers only the id and
 * status 1. Lock routes check danalockPanels through linkedPanel. Register adds the panel and
 * creates each missing named lock with state 1. Air history groups readings into hourly or daily
 * means, keyed by the start of their step in seconds. videos/shoot copies the camera's view into
 * frames, which videos/{id} later serves.
 */
package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.dordatec.gulfstream.backend.StandInBackend.Call;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend routes of a panel's devices: temperature and smart-plug readings, switching a
 * plug and its scenarios, the panel operations they start, air-quality sensors and their
 * history, photo-sensor cameras and their
 * videos, smart locks (whose provider account can
 * lose its link: code 1000 until the user logs in to it again), and ordering more devices. The panel carries out an
 * operation as soon as it is asked, so its info (HomeRoutes' transmitters/call/{op}/info) reports
 * it done, with its result.
 */
final class DevicesRoutes {

    private static final int SUCCESS = 4;

    private DevicesRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("POST", "transmitters/{pid}/call/temperature", call -> {
            JsonObject result = new JsonObject();
            result.add("TemperaturesInfo", devices(backend, call).get("temperatures"));
            return operation(backend, call, result);
        });
        backend.route("GET", "transmitters/{pid}/smart-plugs", call -> devices(backend, call).get("smartPlugs"));
        backend.route("POST", "transmitters/{pid}/call/smart-plug-details", call -> {
            JsonObject result = new JsonObject();
            result.add("plugs", devices(backend, call).get("smartPlugs"));
            return operation(backend, call, result);
        });
        backend.route("POST", "transmitters/{pid}/call/change-smart-plug-status", call -> {
            int id = Integer.parseInt(call.required("id"));
            for (JsonElement plug : devices(backend, call).getAsJsonArray("smartPlugs")) {
                if (plug.getAsJsonObject().get("id").getAsInt() == id) {
                    plug.getAsJsonObject().addProperty("status", Integer.parseInt(call.required("status")));
                    return operation(backend, call, null);
                }
            }
            throw new ApiError(404, "No such plug: " + id);
        });
        backend.route("GET", "references/scenario-types", call -> backend.state().get("scenarioTypes"));
        backend.route("GET", "transmitters/{pid}/smart-plug-scenarios", call -> devices(backend, call).get("scenarios"));
        backend.route("POST", "transmitters/{pid}/call/change-smart-plug-scenarios", call -> {
            int plugId = Integer.parseInt(call.required("plugId"));
            for (JsonElement scenario : devices(backend, call).getAsJsonArray("scenarios")) {
                if (scenario.getAsJsonObject().get("plugId").getAsInt() == plugId) {
                    for (JsonElement change : call.body.getAsJsonObject().getAsJsonArray("changes")) {
                        for (JsonElement state : scenario.getAsJsonObject().getAsJsonArray("scenarios")) {
                            if (state.getAsJsonObject().get("code").equals(change.getAsJsonObject().get("scenario"))) {
                                state.getAsJsonObject().add("enabled", change.getAsJsonObject().get("enable"));
                            }
                        }
                    }
                    return operation(backend, call, null);
                }
            }
            throw new ApiError(404, "No such plug: " + plugId);
        });
        backend.route("GET", "door-locks", call -> {
            int panelId = Integer.parseInt(call.required("panelId"));
            linkedPanel(backend, panelId);
            com.google.gson.JsonArray locks = new com.google.gson.JsonArray();
            for (JsonElement lock : backend.state().getAsJsonArray("doorLocks")) {
                if (lock.getAsJsonObject().get("panelId").getAsInt() == panelId) {
                    locks.add(lock);
                }
            }
            return locks;
        });
        backend.route("POST", "door-locks/{id}/{action}", call -> {
            JsonObject lock = backend.findById("doorLocks", call.intArg(0));
            if (lock == null) {
                throw new ApiError(404, "No such lock: " + call.args.get(0));
            }
            linkedPanel(backend, lock.get("panelId").getAsInt());
            int state = "lock".equals(call.args.get(1)) ? 1 : 0;
            if (lock.get("state").getAsInt() == state) {
                throw new ApiError(1002, "The lock is already in this state");
            }
            lock.addProperty("state", state);
            return null;
        });
        backend.route("POST", "door-locks/provider/danalock/register", call -> {
            JsonObject account = backend.state().getAsJsonObject("danalockAccount");
            if (!account.get("login").getAsString().equals(call.required("login"))
                    || !account.get("password").getAsString().equals(call.required("password"))) {
                throw new ApiError(400, "Wrong login or password");
            }
            int panelId = Integer.parseInt(call.required("panelId"));
            backend.state().getAsJsonArray("danalockPanels").add(panelId);
            // The account's locks that the panel doesn't list yet join it (as the provider finds them).
            for (JsonElement name : account.getAsJsonArray("locks")) {
                boolean listed = false;
                for (JsonElement lock : backend.state().getAsJsonArray("doorLocks")) {
                    listed |= lock.getAsJsonObject().get("panelId").getAsInt() == panelId && lock.getAsJsonObject().get("name").equals(name);
                }
                if (!listed) {
                    JsonObject lock = new JsonObject();
                    lock.addProperty("id", backend.nextId("doorLocks"));
                    lock.addProperty("panelId", panelId);
                    lock.add("name", name);
                    lock.addProperty("state", 1);
                    lock.addProperty("stateChangedAt", java.time.LocalDateTime.now().withNano(0).toString());
                    backend.state().getAsJsonArray("doorLocks").add(lock);
                }
            }
            return null;
        });
        backend.route("POST", "transmitters/{pid}/call/air-quality/ask", call -> {
            // Each reading the sensors give is kept in their history.
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement sensor : devices(backend, call).getAsJsonArray("airSensors")) {
                JsonObject reading = sensor.getAsJsonObject().deepCopy();
                reading.remove("name");
                reading.addProperty("time", now);
                backend.state().getAsJsonArray("airHistory").add(reading);
            }
            return devices(backend, call).get("airSensors");
        });
        backend.route("POST", "transmitters/{pid}/call/air-quality/history", call -> {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
            format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
            long from;
            long to;
            try {
                from = format.parse(call.required("fromDate")).getTime() / 1000;
                to = format.parse(call.required("toDate")).getTime() / 1000;
            } catch (java.text.ParseException e) {
                throw new ApiError(400, "Bad date: " + e.getMessage());
            }
            // Period 1 gives hourly means, any other daily ones, each keyed by its step's start.
            long step = "1".equals(call.required("period")) ? 3600 : 86400;
            java.util.Map<Long, java.util.List<JsonObject>> steps = new java.util.TreeMap<>();
            for (JsonElement element : backend.state().getAsJsonArray("airHistory")) {
                JsonObject reading = element.getAsJsonObject();
                // The seed's readings are dated by their age, the ones asked for since by their time.
                long time = reading.has("time") ? reading.get("time").getAsLong()
                        : System.currentTimeMillis() / 1000 - reading.get("hoursAgo").getAsLong() * 3600;
                if (reading.get("id").getAsString().equals(call.required("sensorId")) && time >= from && time <= to) {
                    steps.computeIfAbsent(time / step * step, key -> new java.util.ArrayList<>()).add(reading);
                }
            }
            JsonObject history = new JsonObject();
            for (java.util.Map.Entry<Long, java.util.List<JsonObject>> entry : steps.entrySet()) {
                JsonObject mean = new JsonObject();
                for (String field : new String[] {"airQuality", "humidity", "temperature", "airPressure"}) {
                    double sum = 0;
                    for (JsonObject reading : entry.getValue()) {
                        sum += reading.get(field).getAsDouble();
                    }
                    mean.addProperty(field, sum / entry.getValue().size());
                }
                history.add(String.valueOf(entry.getKey()), mean);
            }
            return history;
        });
        backend.route("GET", "transmitters/{pid}/cameras", call -> {
            JsonObject data = new JsonObject();
            data.add("cameras", devices(backend, call).get("cameras"));
            return data;
        });
        backend.route("GET", "videos", call -> {
            com.google.gson.JsonArray videos = new com.google.gson.JsonArray();
            for (JsonElement video : backend.state().getAsJsonArray("videos")) {
                if (video.getAsJsonObject().get("cameraId").getAsString().equals(call.required("id"))) {
                    JsonObject listed = video.getAsJsonObject().deepCopy();
                    listed.remove("frames");
                    videos.add(listed);
                }
            }
            JsonObject data = new JsonObject();
            data.add("videos", videos);
            return data;
        });
        backend.route("POST", "videos/shoot", call -> {
            JsonObject camera = null;
            for (JsonElement element : devices(backend, call.required("transmitterId")).getAsJsonArray("cameras")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(call.required("cameraId"))) {
                    camera = element.getAsJsonObject();
                }
            }
            if (camera == null) {
                throw new ApiError(404, "No such camera: " + call.param("cameraId"));
            }
            // The camera takes its shot at once: a short clip of its current view.
            JsonObject video = new JsonObject();
            video.addProperty("id", backend.nextId("videos"));
            video.add("cameraId", camera.get("id"));
            video.addProperty("date", System.currentTimeMillis() / 1000);
            video.addProperty("alarm", false);
            video.add("frames", camera.get("view").deepCopy());
            backend.state().getAsJsonArray("videos").add(video);
            return null;
        });
        backend.route("DELETE", "videos/{id}", call -> {
            JsonObject video = backend.findById("videos", call.intArg(0));
            if (video == null) {
                throw new ApiError(404, "No such video: " + call.args.get(0));
            }
            backend.state().getAsJsonArray("videos").remove(video);
            return null;
        });
        backend.route("GET", "videos/{id}", call -> {
            JsonObject video = backend.findById("videos", call.intArg(0));
            if (video == null) {
                throw new ApiError(404, "No such video: " + call.args.get(0));
            }
            com.google.gson.JsonArray frames = new com.google.gson.JsonArray();
            for (JsonElement image : video.getAsJsonArray("frames")) {
                JsonObject frame = new JsonObject();
                frame.add("binaries", image);
                frame.addProperty("type", "png");
                frames.add(frame);
            }
            JsonObject data = new JsonObject();
            data.add("frames", frames);
            return data;
        });
        backend.route("GET", "references/peripheral-types", call -> backend.state().get("peripheralTypes"));
        backend.route("POST", "shop/order-peripherals", call -> {
            for (JsonElement item : call.body.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("quantity").getAsInt() < 1) {
                    throw new ApiError(400, "The quantity must be at least 1");
                }
            }
            JsonObject order = call.body.getAsJsonObject().deepCopy();
            order.addProperty("id", backend.nextId("peripheralOrders"));
            order.add("userId", call.user.get("id"));
            backend.state().getAsJsonArray("peripheralOrders").add(order);
            return null;
        });
    }

    /** The devices of the call's panel. */
    private static JsonObject devices(StandInBackend backend, Call call) throws ApiError {
        return devices(backend, call.args.get(0));
    }

    private static JsonObject devices(StandInBackend backend, String panelId) throws ApiError {
        JsonElement devices = backend.state().getAsJsonObject("devices").get(panelId);
        if (devices == null) {
            throw new ApiError(404, "No panel " + panelId);
        }
        return devices.getAsJsonObject();
    }

    /** Refuses with 1000 a panel whose lock provider account is not linked (any more). */
    private static void linkedPanel(StandInBackend backend, int panelId) throws ApiError {
        if (!backend.state().getAsJsonArray("danalockPanels").contains(new com.google.gson.JsonPrimitive(panelId))) {
            throw new ApiError(1000, "The lock provider's credentials are no longer valid");
        }
    }

    /** Records an operation the panel has carried out, with its result, and returns it as started. */
    private static JsonObject operation(StandInBackend backend, Call call, JsonObject result) {
        JsonObject operation = new JsonObject();
        operation.addProperty("id", backend.nextId("operations"));
        operation.addProperty("panelId", call.intArg(0));
        operation.addProperty("status", SUCCESS);
        operation.addProperty("errorCode", 0);
        operation.add("result", result == null ? null : result.deepCopy());
        backend.state().getAsJsonArray("operations").add(operation);
        JsonObject started = new JsonObject();
        started.addProperty("id", operation.get("id").getAsInt());
        started.addProperty("status", 1);
        return started;
    }
}
