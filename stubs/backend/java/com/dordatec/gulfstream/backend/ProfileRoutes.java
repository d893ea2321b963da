package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Stand-in backend routes of the More tab's account screens. The profile's photo: the cropped
 * photo and its original are uploaded as Base64 images, kept under "images", and read back by id
 * (the original as the picture's bytes, for cropping it again); deleting the photo leaves none. Suspensions of an object's service: each takes days from the
 * object's allowance ("suspensionAllowance"); a period must start after today (a running one keeps
 * its start, so a change to today..today ends it today), end on or after its start, overlap no
 * other planned or running one, and fit in the days left. The switch to the basic tariff. The object's marketing campaigns and
 * the IP-camera order one of them offers ("cameraOrders", priced from the campaign). A contract's
 * owner, whose contacts the user edits, and its electronic copy: a one-page PDF made from the
 * contract's number and owner.
 */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("POST", "users/photo", call -> {
            JsonObject icon = new JsonObject();
            icon.addProperty("id", storeImage(backend, call));
            icon.addProperty("ts", (int) (System.currentTimeMillis() / 1000));
            icon.addProperty("isDefault", false);
            call.user.add("photo", icon);
            return icon;
        });
        backend.route("POST", "users/photo/original", call -> {
            call.user.addProperty("photoOriginal", storeImage(backend, call));
            return null;
        });
        backend.route("GET", "users/photo/original", call -> {
            JsonObject image = call.user.has("photoOriginal") ? backend.findById("images", call.user.get("photoOriginal").getAsInt()) : null;
            if (image == null) {
                throw new ApiError(404, "No original photo");
            }
            return new StandInBackend.Raw("original", image.get("type").getAsString(),
                    java.util.Base64.getMimeDecoder().decode(image.get("binaries").getAsString()));
        });
        backend.route("DELETE", "users/photo", call -> {
            call.user.remove("photo");
            return null;
        });
        backend.route("DELETE", "users/photo/original", call -> {
            call.user.remove("photoOriginal");
            return null;
        });
        backend.route("GET", "images/{id}", call -> {
            JsonObject image = backend.findById("images", call.intArg(0));
            if (image == null) {
                throw new ApiError(404, "Image not found");
            }
            return image;
        });
        registerSuspensions(backend);
        backend.route("GET", "agreements/{id}/electronic-copy", call -> {
            JsonObject agreement = ConfigRoutes.findAgreement(backend, call.user, call.intArg(0));
            String owner = agreement.has("owner") ? agreement.getAsJsonObject("owner").get("name").getAsString() : "";
            return new StandInBackend.Raw("contract.pdf", "application/pdf",
                    pdf("Contract " + agreement.get("number").getAsString() + " " + owner).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        });
        backend.route("PUT", "agreements/{id}/owner", call -> {
            ConfigRoutes.findAgreement(backend, call.user, call.intArg(0));
            JsonObject owner = backend.findById("agreements", call.intArg(0)).getAsJsonObject("owner");
            String email = call.param("email");
            if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, "Wrong e-mail");
            }
            for (String field : new String[]{"email", "mobilePhone", "homePhone", "workPhone"}) {
                owner.addProperty(field, call.param(field));
            }
            return null;
        });
        backend.route("GET", "marketing-campaigns/available", call -> {
            int agreement = Integer.parseInt(call.required("userAgreementId"));
            ConfigRoutes.findAgreement(backend, call.user, agreement);
            JsonArray campaigns = new JsonArray();
            for (JsonElement element : backend.state().getAsJsonArray("marketingCampaigns")) {
                if (element.getAsJsonObject().getAsJsonArray("agreementIds").contains(new com.google.gson.JsonPrimitive(agreement))) {
                    JsonObject campaign = element.getAsJsonObject().deepCopy();
                    campaign.remove("agreementIds");
                    campaigns.add(campaign);
                }
            }
            return campaigns;
        });
        backend.route("POST", "marketing-campaigns/purchase-video-camera/orders/create", call -> {
            int agreement = Integer.parseInt(call.required("userAgreementId"));
            JsonObject stored = ConfigRoutes.findAgreement(backend, call.user, agreement);
            JsonObject campaign = backend.findById("marketingCampaigns", 1);
            if (campaign == null || !campaign.getAsJsonArray("agreementIds").contains(new com.google.gson.JsonPrimitive(agreement))) {
                throw new ApiError(400, "The offer is not available for this object");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", backend.nextId("cameraOrders"));
            for (JsonElement attribute : campaign.getAsJsonArray("attributes")) {
                if ("price".equals(attribute.getAsJsonObject().get("key").getAsString())) {
                    order.addProperty("price", Float.parseFloat(attribute.getAsJsonObject().get("value").getAsString()));
                }
            }
            order.add("installationAgreementNumber", stored.get("number"));
            backend.state().getAsJsonArray("cameraOrders").add(order);
            return order;
        });
    }

    private static final int PLANNED = 1;
    private static final int SUSPENSION = 3;
    private static final int CANCELED = 6;
    private static final String[] STATES = {"", "Planned", "Starting", "Suspended", "Resuming", "Resumed", "Canceled"};

    private static void registerSuspensions(StandInBackend backend) {
        String tasks = "suspension-planning/suspension-tasks";
        backend.route("GET", tasks, call -> {
            int agreement = ConfigRoutes.findAgreement(backend, call.user, Integer.parseInt(call.required("userAgreementId"))).get("id").getAsInt();
            java.util.List<String> states = java.util.Arrays.asList(String.valueOf(call.query.getOrDefault("state[]", call.query.get("state"))).split(","));
            int size = Integer.parseInt(call.required("pageSize"));
            int skip = (Integer.parseInt(call.required("pageNumber")) - 1) * size;
            JsonArray page = new JsonArray();
            for (JsonElement element : backend.state().getAsJsonArray("suspensions")) {
                JsonObject task = element.getAsJsonObject();
                if (task.get("agreementId").getAsInt() == agreement && states.contains(task.get("state").getAsString())
                        && skip-- <= 0 && page.size() < size) {
                    page.add(publicTask(backend, task));
                }
            }
            return page;
        });
        backend.route("GET", tasks + "/days-available", call -> {
            int agreement = ConfigRoutes.findAgreement(backend, call.user, Integer.parseInt(call.required("userAgreementId"))).get("id").getAsInt();
            JsonObject days = new JsonObject();
            days.addProperty("from", LocalDate.now().withDayOfYear(1) + "T00:00:00");
            days.addProperty("to", LocalDate.now().withMonth(12).withDayOfMonth(31) + "T00:00:00");
            days.addProperty("daysLeft", daysLeft(backend, agreement, -1));
            return days;
        });
        backend.route("GET", "suspension-planning/reasons", call -> backend.state().get("suspensionReasons"));
        backend.route("POST", tasks + "/validate-period", call -> {
            int agreement = ConfigRoutes.findAgreement(backend, call.user, Integer.parseInt(call.required("agreementId"))).get("id").getAsInt();
            validate(backend, agreement, period(call, "period"), null);
            return null;
        });
        backend.route("POST", tasks, call -> {
            int agreement = ConfigRoutes.findAgreement(backend, call.user, Integer.parseInt(call.required("agreementId"))).get("id").getAsInt();
            LocalDate[] period = period(call, "period");
            validate(backend, agreement, period, null);
            JsonObject task = new JsonObject();
            task.addProperty("id", backend.nextId("suspensions"));
            task.addProperty("agreementId", agreement);
            task.addProperty("createdAt", java.time.LocalDateTime.now().withNano(0).toString());
            task.addProperty("from", period[0].toString());
            task.addProperty("to", period[1].toString());
            String reason = call.param("reasonId");
            task.addProperty("reasonId", reason == null ? -1 : Integer.parseInt(reason));
            task.addProperty("state", PLANNED);
            backend.state().getAsJsonArray("suspensions").add(task);
            return publicTask(backend, task);
        });
        backend.route("POST", tasks + "/{id}/change-dates", call -> {
            JsonObject task = task(backend, call);
            LocalDate[] period = period(call, "newPeriod");
            if (task.get("state").getAsInt() != PLANNED) {
                // A running suspension keeps its start: a change to today..today ends it today.
                period[0] = LocalDate.parse(task.get("from").getAsString());
            }
            validate(backend, task.get("agreementId").getAsInt(), period, task);
            task.addProperty("from", period[0].toString());
            task.addProperty("to", period[1].toString());
            return publicTask(backend, task);
        });
        backend.route("POST", tasks + "/{id}/cancel", call -> {
            JsonObject task = task(backend, call);
            if (task.get("state").getAsInt() != PLANNED) {
                throw new ApiError(400, "Only a planned suspension can be cancelled");
            }
            task.addProperty("state", CANCELED);
            return null;
        });
        backend.route("GET", "anti-crisis-offer/{id}", call -> {
            ConfigRoutes.findAgreement(backend, call.user, call.intArg(0));
            return backend.state().get("basicTariff");
        });
        backend.route("POST", "anti-crisis-offer/{id}/move-to-basic-service-package", call -> {
            JsonObject agreement = findStoredAgreement(backend, call);
            if (!backend.state().getAsJsonObject("basicTariff").get("id").getAsString().equals(call.required("packageId"))) {
                throw new ApiError(400, "No such service package");
            }
            if (agreement.has("tariffTicket")) {
                throw new ApiError(400, "The object is already moving to the basic service package");
            }
            JsonObject ticket = new JsonObject();
            ticket.addProperty("id", call.intArg(0));
            ticket.addProperty("ticketCode", 7000 + call.intArg(0));
            ticket.addProperty("date", (int) (System.currentTimeMillis() / 1000));
            agreement.add("tariffTicket", ticket);
            return ticket;
        });
    }

    private static JsonObject findStoredAgreement(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        ConfigRoutes.findAgreement(backend, call.user, call.intArg(0));
        return backend.findById("agreements", call.intArg(0));
    }

    private static JsonObject task(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        JsonObject task = backend.findById("suspensions", call.intArg(0));
        if (task == null) {
            throw new ApiError(404, "Suspension not found");
        }
        ConfigRoutes.findAgreement(backend, call.user, task.get("agreementId").getAsInt());
        return task;
    }

    /** The period's dates, from a {from, to} object of the body. */
    private static LocalDate[] period(StandInBackend.Call call, String name) throws ApiError {
        if (!call.body.isJsonObject() || !call.body.getAsJsonObject().has(name)) {
            throw new ApiError(400, "Missing parameter: " + name);
        }
        JsonObject period = call.body.getAsJsonObject().getAsJsonObject(name);
        return new LocalDate[]{date(period.get("from")), date(period.get("to"))};
    }

    private static LocalDate date(JsonElement value) throws ApiError {
        if (value == null || value.isJsonNull() || value.getAsString().length() < 10) {
            throw new ApiError(400, "Wrong period");
        }
        return LocalDate.parse(value.getAsString().substring(0, 10));
    }

    private static boolean active(JsonObject task) {
        int state = task.get("state").getAsInt();
        return state >= PLANNED && state <= SUSPENSION;
    }

    private static long days(JsonObject task) {
        return ChronoUnit.DAYS.between(LocalDate.parse(task.get("from").getAsString()), LocalDate.parse(task.get("to").getAsString())) + 1;
    }

    /** The allowance less the days of the object's suspensions that are not cancelled, but this one. */
    private static long daysLeft(StandInBackend backend, int agreement, int except) {
        long left = backend.state().get("suspensionAllowance").getAsInt();
        for (JsonElement element : backend.state().getAsJsonArray("suspensions")) {
            JsonObject task = element.getAsJsonObject();
            if (task.get("agreementId").getAsInt() == agreement && task.get("id").getAsInt() != except
                    && task.get("state").getAsInt() != CANCELED) {
                left -= days(task);
            }
        }
        return left;
    }

    private static void validate(StandInBackend backend, int agreement, LocalDate[] period, JsonObject changed) throws ApiError {
        boolean keptStart = changed != null && changed.get("state").getAsInt() != PLANNED
                && changed.get("from").getAsString().equals(period[0].toString());
        if (!keptStart && !period[0].isAfter(LocalDate.now())) {
            throw new ApiError(400, "A suspension can start tomorrow at the earliest");
        }
        if (period[1].isBefore(period[0])) {
            throw new ApiError(400, "The period ends before it starts");
        }
        for (JsonElement element : backend.state().getAsJsonArray("suspensions")) {
            JsonObject task = element.getAsJsonObject();
            if (task != changed && task.get("agreementId").getAsInt() == agreement && active(task)
                    && !period[1].isBefore(LocalDate.parse(task.get("from").getAsString()))
                    && !period[0].isAfter(LocalDate.parse(task.get("to").getAsString()))) {
                throw new ApiError(400, "The period overlaps another suspension");
            }
        }
        long days = ChronoUnit.DAYS.between(period[0], period[1]) + 1;
        if (days > daysLeft(backend, agreement, changed == null ? -1 : changed.get("id").getAsInt())) {
            throw new ApiError(400, "Not enough suspension days left");
        }
    }

    static JsonObject publicTask(StandInBackend backend, JsonObject task) {
        JsonObject period = new JsonObject();
        period.addProperty("from", task.get("from").getAsString() + "T00:00:00");
        period.addProperty("to", task.get("to").getAsString() + "T00:00:00");
        period.addProperty("totalDays", days(task));
        JsonObject state = new JsonObject();
        state.addProperty("id", task.get("state").getAsInt());
        state.addProperty("name", STATES[task.get("state").getAsInt()]);
        JsonObject result = new JsonObject();
        result.add("id", task.get("id"));
        result.add("createdAt", task.get("createdAt"));
        result.add("period", period);
        JsonObject reason = backend.findById("suspensionReasons", task.get("reasonId").getAsInt());
        result.addProperty("reason", reason == null ? null : reason.get("name").getAsString());
        result.add("state", state);
        return result;
    }

    /** A one-page PDF showing this line of text. */
    static String pdf(String text) {
        String content = "BT /F1 14 Tf 50 780 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString();
    }

    private static int storeImage(StandInBackend backend, StandInBackend.Call call) throws ApiError {
        if (!backend.state().has("images")) {
            backend.state().add("images", new JsonArray());
        }
        JsonObject image = new JsonObject();
        int id = backend.nextId("images");
        image.addProperty("id", id);
        image.addProperty("binaries", call.required("binaries"));
        image.addProperty("type", call.param("type"));
        backend.state().getAsJsonArray("images").add(image);
        return id;
    }
}
