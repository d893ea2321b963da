package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.dordatec.gulfstream.backend.StandInBackend.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        backend.route("GET", "finance/auto-payment-info", call -> finance(backend, call, call.required("userAgreementId")).get("autoPayment"));
        backend.route("GET", "finance/amount-to-pay-details", call -> {
            JsonObject finance = finance(backend, call, call.required("userAgreementId"));
            JsonArray details = new JsonArray();
            for (JsonElement fee : finance.getAsJsonArray("fees")) {
                JsonObject detail = new JsonObject();
                detail.add("description", fee.getAsJsonObject().get("name"));
                detail.add("amount", fee.getAsJsonObject().get("cost"));
                details.add(detail);
            }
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
        backend.route("POST", "financial-notifications/resuming-announcement",
                call -> finance(backend, call, call.required("agreementId")).get("resuming"));
        backend.route("GET", "agreements/{id}/finance/fee-details", call -> finance(backend, call, call.args.get(0)).get("fees"));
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
