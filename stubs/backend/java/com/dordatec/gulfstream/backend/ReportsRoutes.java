/*
 * Registers handlers on the shared backend that read and change the state's tickets and
 * ticketAttachments arrays, and every ticket lookup first checks the caller's own agreements, so a
 * ticket of someone else's agreement answers 404 just as a missing one does. Each ticket keeps its
 * replies inline, and each reply refers to its files only by id. replyView turns those ids into a
 * name and a size in whole kilobytes (1500 bytes gives 1), while view drops the replies and keeps
 * only a count of replies whose read flag is false and the last reply's text. Ticket codes and
 * reply ids are the highest value over all tickets plus one, so they stay unique across
 * agreements. The list sorts newest first and slices by page and size, so page 1 with size 10
 * gives items 10 to 19. New replies are refused unless the ticket's state id is 1.
 */
package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.dordatec.gulfstream.backend.StandInBackend.Raw;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes of the reports (tickets): the lists of a contract's open or closed tickets, one
 * ticket and its replies (reading them marks the support's replies read), the themes, a new ticket
 * (a themed one opens with its theme as the user's first reply), a reply with files (multipart),
 * and the attachments' content.
 */
final class ReportsRoutes {

    private ReportsRoutes() {
    }

    static void register(StandInBackend backend) {
        StandInBackend.Handler list = call -> {
            int agreementId = agreement(backend, call, Integer.parseInt(call.required("userAgreement"))).get("id").getAsInt();
            int stateId = Integer.parseInt(call.required("stateId"));
            int page = Integer.parseInt(call.required("page"));
            int size = Integer.parseInt(call.required("size"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : backend.state().getAsJsonArray("tickets")) {
                JsonObject ticket = element.getAsJsonObject();
                if (ticket.get("agreementId").getAsInt() == agreementId && ticket.getAsJsonObject("state").get("id").getAsInt() == stateId) {
                    found.add(ticket);
                }
            }
            found.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
            JsonArray result = new JsonArray();
            for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
                result.add(view(found.get(i)));
            }
            return result;
        };
        backend.route("GET", "tickets", list);
        backend.route("GET", "tickets/", list);
        backend.route("GET", "references/ticket-themes", call -> backend.state().get("ticketThemes"));
        backend.route("POST", "tickets/themed", call -> {
            JsonObject agreement = agreement(backend, call, Integer.parseInt(call.required("agreementId")));
            String text = call.required("text");
            JsonObject ticket = new JsonObject();
            ticket.addProperty("id", backend.nextId("tickets"));
            ticket.addProperty("agreementId", agreement.get("id").getAsInt());
            int code = 0;
            for (JsonElement element : backend.state().getAsJsonArray("tickets")) {
                code = Math.max(code, element.getAsJsonObject().get("ticketCode").getAsInt());
            }
            ticket.addProperty("ticketCode", code + 1);
            ticket.addProperty("date", System.currentTimeMillis() / 1000);
            JsonObject state = new JsonObject();
            state.addProperty("id", 1);
            state.addProperty("name", "Aperta");
            ticket.add("state", state);
            ticket.addProperty("title", text);
            ticket.add("objectName", agreement.get("shortName"));
            ticket.add("replies", new JsonArray());
            if (call.param("themeId") != null) {
                List<JsonObject> files = new ArrayList<>();
                if (call.body.getAsJsonObject().get("attachments") instanceof JsonArray) {
                    for (JsonElement attachment : call.body.getAsJsonObject().getAsJsonArray("attachments")) {
                        JsonObject given = attachment.getAsJsonObject();
                        files.add(store(backend, given.get("fileName").getAsString(), "application/octet-stream",
                                Base64.getMimeDecoder().decode(given.get("base64Body").getAsString())));
                    }
                }
                addReply(backend, ticket, text, files);
            }
            backend.state().getAsJsonArray("tickets").add(ticket);
            return view(ticket);
        });
        backend.route("GET", "tickets/attachments/{id}", call -> {
            JsonObject attachment = backend.findById("ticketAttachments", call.intArg(0));
            if (attachment == null) {
                throw new ApiError(404, "No attachment " + call.args.get(0));
            }
            return new Raw(attachment.get("fileName").getAsString(), attachment.get("type").getAsString(),
                    Base64.getDecoder().decode(attachment.get("base64").getAsString()));
        });
        backend.route("GET", "tickets/{id}", call -> view(ticket(backend, call)));
        backend.route("POST", "tickets/{id}/query-replies", call -> {
            JsonArray result = new JsonArray();
            for (JsonElement element : ticket(backend, call).getAsJsonArray("replies")) {
                element.getAsJsonObject().addProperty("read", true);
                result.add(replyView(backend, element.getAsJsonObject()));
            }
            return result;
        });
        backend.route("POST", "tickets/{id}/replies", call -> {
            JsonObject ticket = ticket(backend, call);
            if (ticket.getAsJsonObject("state").get("id").getAsInt() != 1) {
                throw new ApiError(400, "The report is closed");
            }
            String text = call.param("text");
            if ((text == null || text.trim().isEmpty()) && call.files.isEmpty()) {
                throw new ApiError(400, "Missing parameter: text");
            }
            List<JsonObject> files = new ArrayList<>();
            for (Map.Entry<String, Raw> file : call.files.entrySet()) {
                files.add(store(backend, file.getValue().fileName, file.getValue().type, file.getValue().bytes));
            }
            return replyView(backend, addReply(backend, ticket, text, files));
        });
    }

    private static JsonObject agreement(StandInBackend backend, StandInBackend.Call call, int id) throws ApiError {
        for (JsonElement agreement : AccountRoutes.ofUser(backend, "agreements", call.user)) {
            if (agreement.getAsJsonObject().get("id").getAsInt() == id) {
                return agreement.getAsJsonObject();
            }
        }
        throw new ApiError(404, "Agreement not found");
    }

    private static JsonObject ticket(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        JsonObject ticket = backend.findById("tickets", call.intArg(0));
        if (ticket == null) {
            throw new ApiError(404, "No report " + call.args.get(0));
        }
        agreement(backend, call, ticket.get("agreementId").getAsInt());
        return ticket;
    }

    private static JsonObject store(StandInBackend backend, String fileName, String type, byte[] bytes) {
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", backend.nextId("ticketAttachments"));
        attachment.addProperty("fileName", fileName);
        attachment.addProperty("type", type);
        attachment.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
        backend.state().getAsJsonArray("ticketAttachments").add(attachment);
        return attachment;
    }

    private static JsonObject addReply(StandInBackend backend, JsonObject ticket, String text, List<JsonObject> files) {
        int id = 0;
        for (JsonElement element : backend.state().getAsJsonArray("tickets")) {
            for (JsonElement reply : element.getAsJsonObject().getAsJsonArray("replies")) {
                id = Math.max(id, reply.getAsJsonObject().get("id").getAsInt());
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id + 1);
        reply.addProperty("date", System.currentTimeMillis() / 1000);
        reply.addProperty("isClientReply", true);
        reply.addProperty("text", text == null ? "" : text);
        JsonArray attachments = new JsonArray();
        for (JsonObject file : files) {
            JsonObject ref = new JsonObject();
            ref.add("id", file.get("id"));
            attachments.add(ref);
        }
        reply.add("attachments", attachments);
        ticket.getAsJsonArray("replies").add(reply);
        return reply;
    }

    private static JsonObject view(JsonObject ticket) {
        JsonObject view = ticket.deepCopy();
        view.remove("replies");
        view.remove("agreementId");
        int unread = 0;
        String preview = null;
        for (JsonElement element : ticket.getAsJsonArray("replies")) {
            JsonObject reply = element.getAsJsonObject();
            if (reply.has("read") && !reply.get("read").getAsBoolean()) {
                unread++;
            }
            preview = reply.get("text").getAsString();
        }
        view.addProperty("unreadMessagesCount", unread);
        view.addProperty("preview", preview);
        return view;
    }

    private static JsonObject replyView(StandInBackend backend, JsonObject reply) {
        JsonObject view = reply.deepCopy();
        view.remove("read");
        JsonArray attachments = new JsonArray();
        for (JsonElement ref : reply.getAsJsonArray("attachments")) {
            JsonObject attachment = backend.findById("ticketAttachments", ref.getAsJsonObject().get("id").getAsInt());
            JsonObject shown = new JsonObject();
            shown.add("id", attachment.get("id"));
            shown.add("fileName", attachment.get("fileName"));
            shown.addProperty("fileSize", Base64.getDecoder().decode(attachment.get("base64").getAsString()).length / 1024);
            attachments.add(shown);
        }
        view.add("attachments", attachments);
        return view;
    }
}
