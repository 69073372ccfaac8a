// Part of the stand-in for the app's backend server: the app's event log uploads.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Keeps, in the seed's "eventLog" part, the logged events the app's logger worker sends. */
public final class EventLogRoutes implements Routes {

    private final JsonObject part;

    EventLogRoutes(BackendState state) {
        if (!state.seed.has("eventLog")) {
            state.seed.add("eventLog", new JsonObject());
        }
        part = state.seed.getAsJsonObject("eventLog");
        if (!part.has("received")) {
            part.add("received", new JsonArray());
        }
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        if (!"loggingApi/v1/event/log".equals(path)) {
            return null;
        }
        if (!"POST".equals(method)) {
            return BackendState.failure(405, "methodNotAllowed", null);
        }
        if (session == null) {
            return BackendState.failure(401, "accessUnauthorizedError", null);
        }
        if (!params.has("appEventsLog") || !params.get("appEventsLog").isJsonArray()) {
            return BackendState.failure(400, "invalidInput", null);
        }
        synchronized (part) {
            JsonArray received = part.getAsJsonArray("received");
            for (JsonElement event : params.getAsJsonArray("appEventsLog")) {
                JsonObject record = event.getAsJsonObject().deepCopy();
                record.addProperty("userId", session.user.userId());
                received.add(record);
            }
            JsonObject output = new JsonObject();
            output.addProperty("stored", params.getAsJsonArray("appEventsLog").size());
            return BackendState.success(output);
        }
    }

    /** The events received so far (as the app sent them, with the sending user's id), oldest first. */
    public List<JsonObject> received() {
        List<JsonObject> events = new ArrayList<>();
        synchronized (part) {
            for (JsonElement event : part.getAsJsonArray("received")) {
                events.add(event.getAsJsonObject().deepCopy());
            }
        }
        return events;
    }
}
