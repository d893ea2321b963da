package com.dordatec.gulfstream.backend;

import com.dordatec.gulfstream.backend.StandInBackend.ApiError;
import com.dordatec.gulfstream.backend.StandInBackend.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend routes of an object's insurance: the Home banners that offer it
 * ("insuranceBanners"), the products an object may buy ("insuranceProducts", by code), the object's
 * policies ("insurancePolicies": active, pending or issuing ones, and the archive, paged from page 1)
 * and the insurer's phone for an insured event. Buying a product makes a pending policy and answers
 * its order id; paying it by card goes through the bank's card page (PaymentsRoutes' /bank/orders),
 * after which the policy is active and waiting for the payment answers success. The sample of a
 * product's policy and a policy's document are PDFs made from their names.
 */
final class InsuranceRoutes {

    private InsuranceRoutes() {
    }

    static void register(StandInBackend backend) {
        backend.route("GET", "banners", call -> ofAgreement(backend, call, "insuranceBanners"));
        backend.route("GET", "insurance/absolute-sk/products", call -> ofAgreement(backend, call, "insuranceProducts"));
        backend.route("GET", "insurance/policies", call -> {
            JsonArray all = ofAgreement(backend, call, "insurancePolicies");
            // The app asks either for the archive or for the live states (active, pending, issuing).
            boolean archive = "Archieve".equals(call.param("state"));
            JsonArray chosen = new JsonArray();
            for (JsonElement policy : all) {
                if (archive == "Archieve".equals(policy.getAsJsonObject().getAsJsonObject("state").get("name").getAsString())) {
                    chosen.add(policy);
                }
            }
            int size = Integer.parseInt(call.required("pageSize"));
            int from = (Integer.parseInt(call.required("pageNumber")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, chosen.size()); i++) {
                page.add(chosen.get(i));
            }
            return page;
        });
        backend.route("POST", "insurance/absolute-sk/products/happy-neighbors/buy", call ->
                buy(backend, call, "happy_neighbors", Float.parseFloat(call.required("totalCost")), Float.parseFloat(call.required("insuranceAmount"))));
        backend.route("POST", "insurance/absolute-sk//products/non-anxious-day/buy", call ->
                buy(backend, call, "day_without_worries", Float.parseFloat(call.required("totalCost")), null));
        backend.route("POST", "insurance/absolute-sk/products/absolute-shelter/buy", call -> {
            call.required("startDate");
            return buy(backend, call, "absolute_protection", null, null);
        });
        backend.route("POST", "insurance/absolute-sk/orders/{id}/pay-via-card", call -> {
            JsonObject policy = policy(backend, call);
            JsonObject order = new JsonObject();
            order.addProperty("orderNumber", "INS-" + policy.get("id").getAsInt());
            order.add("agreementId", policy.get("agreementId"));
            order.add("amount", policy.get("cost"));
            order.addProperty("kind", "insurance");
            // The insurer's page the bank goes on to once the card is paid.
            order.addProperty("next", "https://web.company.example/insurance/" + policy.get("id").getAsInt());
            order.addProperty("status", "created");
            order.addProperty("email", call.required("email"));
            backend.state().getAsJsonArray("orders").add(order);
            policy.add("orderNumber", order.get("orderNumber"));
            JsonObject redirect = new JsonObject();
            redirect.add("orderNumber", order.get("orderNumber"));
            redirect.addProperty("shouldRedirect", true);
            redirect.addProperty("redirect", backend.address() + "/bank/orders/" + order.get("orderNumber").getAsString());
            return redirect;
        });
        backend.route("POST", "insurance/absolute-sk/orders/{id}/wait-for-payment-to-finish", call -> {
            JsonObject policy = policy(backend, call);
            boolean paid = false;
            for (JsonElement order : backend.state().getAsJsonArray("orders")) {
                if (policy.has("orderNumber") && order.getAsJsonObject().get("orderNumber").equals(policy.get("orderNumber"))) {
                    paid = "paid".equals(order.getAsJsonObject().get("status").getAsString());
                }
            }
            if (paid) {
                policy.getAsJsonObject("state").addProperty("code", "active");
                policy.getAsJsonObject("state").addProperty("name", "Active");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", paid);
            // The app reads "success" from the answer's top level (PaymentFinishResult), so the envelope carries it too.
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 0);
            envelope.add("data", answer);
            envelope.addProperty("success", paid);
            return new StandInBackend.Raw(null, "application/json; charset=utf-8", envelope.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // The insurer's sample of a product's policy and a policy's own document (PDFs, outside the envelope).
        backend.route("GET", "insurance/absolute-sk/products/{type}/sample", call ->
                new StandInBackend.Raw("sample.pdf", "application/pdf", ProfileRoutes.pdf("Sample policy " + call.args.get(0))
                        .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
        backend.route("GET", "insurance/policies/{id}/download", call ->
                new StandInBackend.Raw("policy.pdf", "application/pdf", ProfileRoutes.pdf("Policy " + policy(backend, call).get("number").getAsString())
                        .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
        backend.route("GET", "insurance/policies/{id}/contacts", call -> {
            policy(backend, call);
            JsonObject phone = new JsonObject();
            phone.add("phone", backend.state().getAsJsonObject("insurer").get("phone"));
            return phone;
        });
    }

    /** The items of this collection that belong to the caller's agreement asked for. */
    private static JsonArray ofAgreement(StandInBackend backend, Call call, String collection) throws ApiError {
        int agreement = Integer.parseInt(call.required("userAgreementId"));
        ConfigRoutes.findAgreement(backend, call.user, agreement);
        JsonArray items = new JsonArray();
        for (JsonElement element : backend.state().getAsJsonArray(collection)) {
            if (element.getAsJsonObject().get("agreementId").getAsInt() == agreement) {
                items.add(element);
            }
        }
        return items;
    }

    /** A new pending policy of the product; its id is the order the app pays. */
    private static int buy(StandInBackend backend, Call call, String code, Float cost, Float amount) throws ApiError {
        int agreement = Integer.parseInt(call.required("userAgreementId"));
        ConfigRoutes.findAgreement(backend, call.user, agreement);
        String name = null;
        for (JsonElement product : backend.state().getAsJsonArray("insuranceProducts")) {
            if (product.getAsJsonObject().get("agreementId").getAsInt() == agreement && product.getAsJsonObject().get("code").getAsString().equals(code)) {
                name = product.getAsJsonObject().get("name").getAsString();
            }
        }
        if (name == null) {
            throw new ApiError(400, "The product is not offered to this object");
        }
        int id = backend.nextId("insurancePolicies");
        JsonObject policy = new JsonObject();
        policy.addProperty("id", id);
        policy.addProperty("agreementId", agreement);
        policy.addProperty("productCode", code);
        policy.addProperty("productName", name);
        policy.addProperty("number", "POL-" + id);
        JsonObject period = new JsonObject();
        period.addProperty("from", call.param("startDate"));
        // A yearly policy runs for one year less a day from its start.
        if (call.param("startDate") != null) {
            period.addProperty("to", java.time.LocalDateTime.parse(call.param("startDate")).plusYears(1).minusDays(1).toString());
        }
        policy.add("period", call.body.isJsonObject() && call.body.getAsJsonObject().has("period") ? call.body.getAsJsonObject().get("period") : period);
        policy.addProperty("cost", cost);
        policy.addProperty("insuranceAmount", amount);
        JsonObject state = new JsonObject();
        state.addProperty("code", "pending");
        state.addProperty("name", "Pending");
        policy.add("state", state);
        backend.state().getAsJsonArray("insurancePolicies").add(policy);
        return id;
    }

    private static JsonObject policy(StandInBackend backend, Call call) throws ApiError {
        JsonObject policy = backend.findById("insurancePolicies", call.intArg(0));
        if (policy == null) {
            throw new ApiError(404, "Policy not found");
        }
        ConfigRoutes.findAgreement(backend, call.user, policy.get("agreementId").getAsInt());
        return policy;
    }
}
