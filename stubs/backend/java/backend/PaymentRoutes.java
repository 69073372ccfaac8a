// Part of the stand-in for the app's backend server: the payment API that hands out payment QR strings.
package backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * paymentApi generate/qr: a payment of a signed-in user (the app's PaymentInputs, amount in
 * hundredths) becomes a transaction with a UPI-style QR string naming the organisation's payee,
 * the amount and the transaction; the answer is the app's PaymentOutputs. A missing or non-positive
 * amount is answered with the code FAILED and its message.
 */
public final class PaymentRoutes implements Routes {

    private final JsonObject payee;
    private final List<JsonObject> transactions = new ArrayList<>();
    private long nextTransactionId;

    PaymentRoutes(BackendState state) {
        payee = state.seed.getAsJsonObject("payments");
        nextTransactionId = payee.get("firstTransactionId").getAsLong();
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        if (!"paymentApi/v1/payment/generate/qr".equals(path) || !"POST".equals(method)) return null;
        if (session == null) return BackendState.failure(401, "accessUnauthorizedError", null);
        JsonObject output = new JsonObject();
        for (String key : new String[] {"paymentProvider", "paymentEvent", "entityId", "entityName", "amount"}) {
            if (params.has(key)) output.add(key, params.get(key));
        }
        long amount = params.has("amount") && !params.get("amount").isJsonNull() ? params.get("amount").getAsLong() : 0;
        if (amount <= 0) {
            output.addProperty("code", "FAILED");
            output.addProperty("message", "invalidPaymentAmount");
            return BackendState.success(output);
        }
        synchronized (this) {
            long transactionId = nextTransactionId++;
            String qrString = "upi://pay?pa=" + encode(BackendState.string(payee, "payeeAddress"))
                    + "&pn=" + encode(BackendState.string(payee, "payeeName"))
                    + "&am=" + amount / 100 + "." + String.format("%02d", amount % 100)
                    + "&tr=" + transactionId
                    + "&tn=" + encode(BackendState.string(params, "entityName") + " " + BackendState.string(params, "entityId"));
            output.addProperty("transactionId", transactionId);
            output.addProperty("code", "SUCCESS");
            output.addProperty("message", "qrGenerated");
            output.addProperty("qrString", qrString);
            JsonObject transaction = output.deepCopy();
            transaction.addProperty("requestedBy", session.user.userId());
            transaction.addProperty("state", "PENDING");
            transactions.add(transaction);
        }
        return BackendState.success(output);
    }

    private static String encode(String value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    /** The transactions handed out, oldest first (each with its qrString and requesting user). */
    public synchronized List<JsonObject> transactions() {
        return new ArrayList<>(transactions);
    }
}
