package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.dordatec.gulfstream.backend.StandInBackend.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Stand-in backend routes of the payments: the finance summary of an object (from the balance it
 * keeps), its auto-payment, operations (paged), amount to pay, resuming notice and monthly fees.
 */
final class PaymentsRoutes {

    private PaymentsRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("GET", "finance/summary", call -> {
            JsonObject finance = finance(backend, call, call.required("userAgreementId"));
            float balance = finance.get("balance").getAsFloat();
            JsonObject summary = new JsonObject();
            summary.addProperty("agreementNumber", backend.findById("agreements", id(call.required("userAgreementId"))).get("number").getAsString());
            summary.addProperty("fundsAmount", Math.max(balance, 0));
            summary.addProperty("debtAmount", Math.max(-balance, 0));
            summary.addProperty("amountToPay", Math.max(sum(finance.getAsJsonArray("fees"), "cost") - balance, 0));
            summary.addProperty("monthlyFeeAmount", sum(finance.getAsJsonArray("fees"), "cost"));
            summary.add("plannedPaymentDay", finance.get("plannedPaymentDay"));
            summary.addProperty("notify", balance < 0);
            return summary;
        });
        // No auto-payment is answered with none (the app takes any answer for one that is on).
        backend.route("GET", "finance/auto-payment-info", call -> {
            JsonObject autoPayment = finance(backend, call, call.required("userAgreementId")).getAsJsonObject("autoPayment");
            return autoPayment.get("isActivate").getAsBoolean() ? autoPayment : null;
        });
        backend.route("GET", "finance/amount-to-pay-details", call -> {
            JsonObject finance = finance(backend, call, call.required("userAgreementId"));
            JsonArray details = new JsonArray();
            for (JsonElement fee : finance.getAsJsonArray("fees")) {
                JsonObject detail = new JsonObject();
                detail.add("description", fee.getAsJsonObject().get("name"));
                detail.add("amount", fee.getAsJsonObject().get("cost"));
                details.add(detail);
            }
            // The balance is a row of its own (funds count against the fees, a debt adds to them), so the rows add up to amountToPay.
            JsonObject balance = new JsonObject();
            balance.addProperty("description", "Saldo");
            balance.addProperty("amount", -finance.get("balance").getAsFloat());
            details.add(balance);
            return details;
        });
        backend.route("GET", "finance/agreement-operation-history", call -> {
            JsonArray operations = finance(backend, call, call.required("userAgreementId")).getAsJsonArray("operations");
            int size = Integer.parseInt(call.required("pageSize"));
            int from = (Integer.parseInt(call.required("pageNumber")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, operations.size()); i++) {
                page.add(operations.get(i));
            }
            return page;
        });
        // The notice that a stopped service resumes, if the object has one.
        backend.route("POST", "financial-notifications/resuming-announcement",
                call -> finance(backend, call, call.required("agreementId")).get("resuming"));
        backend.route("GET", "agreements/{id}/finance/fee-details", call -> finance(backend, call, call.args.get(0)).get("fees"));
        backend.route("GET", "agreements/{id}/finance/summary", call -> {
            JsonObject finance = finance(backend, call, call.args.get(0));
            JsonObject summary = new JsonObject();
            summary.add("balance", finance.get("balance"));
            summary.addProperty("monthlyFee", sum(finance.getAsJsonArray("fees"), "cost"));
            summary.add("agreementNumber", backend.findById("agreements", id(call.args.get(0))).get("number"));
            summary.addProperty("currentDebt", Math.max(-finance.get("balance").getAsFloat(), 0));
            summary.add("autoPaymentActivated", finance.getAsJsonObject("autoPayment").get("isActivate"));
            return summary;
        });
        // The debt notice of an object (its id is the object's): shown while the balance is below zero, until hidden.
        backend.route("POST", "financial-notifications/pop", call -> {
            JsonObject finance = finance(backend, call, call.required("agreementId"));
            float balance = finance.get("balance").getAsFloat();
            if (balance >= 0 || finance.has("debtNoticeHidden")) {
                return null;
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("id", Integer.parseInt(call.required("agreementId")));
            notice.addProperty("type", 2);
            notice.addProperty("agreementId", Integer.parseInt(call.required("agreementId")));
            notice.addProperty("message", "Il saldo del contratto è negativo.");
            notice.addProperty("amount", -balance);
            notice.addProperty("dateAsString", java.time.LocalDate.now().toString());
            return notice;
        });
        backend.route("POST", "financial-notifications/{id}/hide", call -> {
            finance(backend, call, call.args.get(0)).addProperty("debtNoticeHidden", true);
            return null;
        });
        // Leaving the anti-crisis tariff: a ticket the service desk works on.
        backend.route("POST", "anti-crisis-offer/{id}/return-to-normal-service-package", call -> {
            finance(backend, call, call.args.get(0));
            JsonArray tickets = backend.state().getAsJsonArray("antiCrisisTickets");
            JsonObject ticket = new JsonObject();
            ticket.addProperty("id", tickets.size() + 1);
            ticket.addProperty("ticketCode", 5000 + tickets.size() + 1);
            ticket.addProperty("agreementId", call.intArg(0));
            JsonObject state = new JsonObject();
            state.addProperty("id", 1);
            state.addProperty("name", "Aperta");
            ticket.add("state", state);
            tickets.add(ticket);
            return ticket;
        });
        // The object's suspension that is planned or running, if any (the suspensions ProfileRoutes plans and changes).
        backend.route("GET", "suspension-planning/agreements/{id}/current-status", call -> {
            finance(backend, call, call.args.get(0));
            JsonObject status = new JsonObject();
            for (JsonElement element : backend.state().getAsJsonArray("suspensions")) {
                JsonObject task = element.getAsJsonObject();
                if (task.get("agreementId").getAsInt() == call.intArg(0) && task.get("state").getAsInt() <= 3) {
                    status.add("status", task.get("state"));
                    status.add("suspension", ProfileRoutes.publicTask(backend, task));
                    break;
                }
            }
            return status;
        });
        backend.route("POST", "payments/make-payment", call -> {
            JsonObject order = order(backend, call, "card");
            JsonObject redirect = new JsonObject();
            redirect.add("orderNumber", order.get("orderNumber"));
            redirect.addProperty("shouldRedirect", true);
            redirect.addProperty("redirect", backend.address() + "/bank/orders/" + order.get("orderNumber").getAsString());
            return redirect;
        });
        for (String wallet : new String[]{"payments/pay-google", "payments/pay-samsung"}) {
            backend.route("POST", wallet, call -> {
                call.required("token");
                JsonObject redirect = new JsonObject();
                redirect.add("orderNumber", order(backend, call, "wallet").get("orderNumber"));
                redirect.addProperty("shouldRedirect", false);
                return redirect;
            });
        }
        backend.route("POST", "payments/mail-me-an-invoice", call -> {
            finance(backend, call, call.required("agreementId"));
            JsonObject invoice = new JsonObject();
            invoice.addProperty("agreementId", Integer.parseInt(call.required("agreementId")));
            invoice.addProperty("email", email(call));
            invoice.addProperty("amount", amount(call));
            backend.state().getAsJsonArray("invoices").add(invoice);
            return null;
        });
        // The bank's card page (outside the API): entering the card there pays the order and goes on to the completion address.
        backend.openRoute("POST", "/bank/orders/{number}", call -> {
            JsonObject order = findOrder(backend, call.args.get(0));
            if (order == null || !"created".equals(order.get("status").getAsString())) {
                throw new ApiError(400, "No open order " + call.args.get(0));
            }
            JsonObject page = new JsonObject();
            // An order paid to another payee (an insurance policy) names the page the bank goes on to.
            if (order.has("next")) {
                order.addProperty("status", "paid");
                page.add("next", order.get("next"));
                return page;
            }
            pay(backend, order);
            page.addProperty("next", "https://www.payment-complete.example/");
            return page;
        });
        backend.route("POST", "payments/disable-auto-payment", call -> {
            JsonObject autoPayment = finance(backend, call, call.required("agreementId")).getAsJsonObject("autoPayment");
            for (String field : new String[]{"pan", "activatedAt", "writeOffDay"}) {
                autoPayment.add(field, JsonNull.INSTANCE);
            }
            autoPayment.addProperty("isActivate", false);
            return null;
        });
        backend.route("POST", "payments/enable-auto-payment", call -> {
            finance(backend, call, call.required("agreementId")).addProperty("autoPaymentEmail", email(call));
            JsonObject redirect = new JsonObject();
            redirect.addProperty("shouldRedirect", true);
            redirect.addProperty("redirect", backend.address() + "/bank/auto-payments/" + call.required("agreementId"));
            return redirect;
        });
        // The bank's form for the card that auto-payment charges each month.
        backend.openRoute("POST", "/bank/auto-payments/{agreementId}", call -> {
            JsonObject finance = backend.state().getAsJsonObject("finance").getAsJsonObject(call.args.get(0));
            String card = call.required("card");
            if (finance == null || !finance.has("autoPaymentEmail")) {
                throw new ApiError(400, "No auto-payment asked for " + call.args.get(0));
            }
            JsonObject autoPayment = finance.getAsJsonObject("autoPayment");
            autoPayment.addProperty("pan", card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4));
            autoPayment.addProperty("activatedAt", java.time.LocalDate.now() + "T00:00:00.000Z");
            autoPayment.add("writeOffDay", finance.get("plannedPaymentDay"));
            autoPayment.addProperty("isActivate", true);
            JsonObject page = new JsonObject();
            page.addProperty("next", "https://www.payment-complete.example/");
            return page;
        });
        backend.route("GET", "payments/order-status", call -> {
            JsonObject order = findOrder(backend, call.required("orderNumber"));
            if (order == null) {
                throw new ApiError(400, "Order not found");
            }
            switch (order.get("status").getAsString()) {
                case "paid":
                    return order;
                case "declined":
                    throw new ApiError(3500, "The bank declined the payment");
                case "expired":
                    throw new ApiError(3509, "The payment time is over");
                default:
                    // A wallet payment is charged by the bank while the app polls: in progress now, paid next
                    // time, or declined above the bank's limit.
                    if ("wallet".equals(order.get("kind").getAsString())) {
                        if (order.get("amount").getAsFloat() > backend.state().getAsJsonObject("bank").get("walletLimit").getAsFloat()) {
                            order.addProperty("status", "declined");
                        } else {
                            pay(backend, order);
                        }
                    }
                    throw new ApiError(3501, "The payment is in progress");
            }
        });
    }

    /** A new order of the caller's object for the amount asked, kept until the bank pays it. */
    private static JsonObject order(StandInBackend backend, Call call, String kind) throws ApiError {
        finance(backend, call, call.required("agreementId"));
        email(call);
        JsonArray orders = backend.state().getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderNumber", "ORD-" + (orders.size() + 1));
        order.addProperty("agreementId", call.required("agreementId"));
        order.addProperty("amount", amount(call));
        order.addProperty("kind", kind);
        order.addProperty("status", "created");
        orders.add(order);
        return order;
    }

    private static JsonObject findOrder(StandInBackend backend, String number) {
        for (JsonElement order : backend.state().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderNumber").getAsString().equals(number)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order is paid: its amount goes to the object's balance and history. */
    private static void pay(StandInBackend backend, JsonObject order) {
        order.addProperty("status", "paid");
        JsonObject finance = backend.state().getAsJsonObject("finance").getAsJsonObject(order.get("agreementId").getAsString());
        finance.addProperty("balance", finance.get("balance").getAsFloat() + order.get("amount").getAsFloat());
        JsonArray operations = finance.getAsJsonArray("operations");
        JsonObject operation = new JsonObject();
        operation.addProperty("id", operations.size() + 1);
        operation.addProperty("date", java.time.LocalDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        operation.addProperty("description", "Pagamento " + order.get("orderNumber").getAsString());
        operation.add("amount", order.get("amount"));
        JsonArray updated = new JsonArray();
        updated.add(operation);
        updated.addAll(operations);
        finance.add("operations", updated);
    }

    private static float amount(Call call) throws ApiError {
        float amount = Float.parseFloat(call.required("amount"));
        if (amount <= 0) {
            throw new ApiError(400, "The amount must be above zero");
        }
        return amount;
    }

    private static String email(Call call) throws ApiError {
        String email = call.required("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "Wrong e-mail: " + email);
        }
        return email;
    }

    /** The finance state of the caller's object with this id. */
    static JsonObject finance(StandInBackend backend, Call call, String agreementId) throws ApiError {
        JsonObject agreement = backend.findById("agreements", id(agreementId));
        if (agreement == null || !agreement.getAsJsonArray("userIds").contains(call.user.get("id"))) {
            throw new ApiError(404, "Agreement not found");
        }
        return backend.state().getAsJsonObject("finance").getAsJsonObject(agreementId);
    }

    private static int id(String value) throws ApiError {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Wrong agreement id: " + value);
        }
    }

    private static float sum(JsonArray items, String field) {
        float sum = 0;
        for (JsonElement item : items) {
            sum += item.getAsJsonObject().get(field).getAsFloat();
        }
        return sum;
    }
}
