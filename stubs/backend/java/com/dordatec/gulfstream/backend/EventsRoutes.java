package com.dordatec.gulfstream.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in routes of a panel's events: the newest first, a page at a time, within a period (epoch
 * seconds) and of the asked types; and the event type groups that the filter offers.
 */
final class EventsRoutes {

    private EventsRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("GET", "events/by-transmitter/{id}", call -> {
            int panelId = call.intArg(0);
            HomeRoutes.panel(backend, panelId);
            int page = Integer.parseInt(call.query.getOrDefault("pageNumber", "1"));
            int size = Integer.parseInt(call.query.getOrDefault("pageSize", "15"));
            long from = Long.parseLong(call.query.getOrDefault("from", "-1"));
            long to = Long.parseLong(call.query.getOrDefault("to", "-1"));
            String types = call.query.get("types[]");
            List<String> wanted = types == null ? null : Arrays.asList(types.split(","));
            List<JsonObject> matching = new ArrayList<>();
            for (JsonElement element : backend.state().getAsJsonArray("events")) {
                JsonObject event = element.getAsJsonObject();
                long date = event.get("date").getAsLong();
                if (event.get("panelId").getAsInt() == panelId && (from <= 0 || date >= from) && (to <= 0 || date <= to)
                        && (wanted == null || wanted.contains(event.get("type").getAsString()))) {
                    matching.add(event);
                }
            }
            matching.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
            JsonArray answer = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
                JsonObject event = matching.get(i).deepCopy();
                event.remove("panelId");
                answer.add(event);
            }
            return answer;
        });
        backend.route("GET", "references/event-type-groups/by-agreement/{id}", call -> backend.state().get("eventTypeGroups"));
    }
}
