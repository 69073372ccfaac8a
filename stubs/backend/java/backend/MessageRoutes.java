// Part of the stand-in for the app's backend server: group chat notifications.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Keeps, in the seed's "messaging" part, the group chat notifications the app asks the server to send. */
final class MessageRoutes implements Routes {

    private final JsonObject part;

    MessageRoutes(BackendState state) {
        if (!state.seed.has("messaging")) {
            state.seed.add("messaging", new JsonObject());
        }
        part = state.seed.getAsJsonObject("messaging");
        if (!part.has("chatNotifications")) {
            part.add("chatNotifications", new JsonArray());
        }
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        if (!"chatApi/v1/triggerNotificationV2".equals(path)) {
            return null;
        }
        if (!"POST".equals(method)) {
            return BackendState.failure(405, "methodNotAllowed", null);
        }
        if (session == null) {
            return BackendState.failure(401, "accessUnauthorizedError", null);
        }
        long assetId = session.user.seed.getAsJsonObject("asset").get("assetId").getAsLong();
        synchronized (part) {
            return notifyGroup(params, assetId);
        }
    }

    /** A group chat message: kept for the group's other members; the answer is the stored notification. */
    private BackendState.Answer notifyGroup(JsonObject params, long assetId) {
        if (BackendState.string(params, "groupId") == null || BackendState.string(params, "messageId") == null) {
            return BackendState.failure(400, "invalidInput", null);
        }
        JsonObject record = params.deepCopy();
        record.addProperty("senderAssetId", assetId);
        part.getAsJsonArray("chatNotifications").add(record);
        return BackendState.success(record.deepCopy());
    }
}
