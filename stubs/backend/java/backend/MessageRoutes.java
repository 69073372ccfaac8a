// Part of the stand-in for the app's backend server: group chat notifications and the open jobs a job-assigned push names.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Answers from the seed's "messaging" part: "jobs" (JobInfo-shaped records, each assigned to an
 * asset by assignedToId) and the group chat notifications the app asks the server to send, which
 * are kept in that part as they arrive.
 */
final class MessageRoutes implements Routes {

    private final JsonObject part;

    MessageRoutes(BackendState state) {
        if (!state.seed.has("messaging")) {
            state.seed.add("messaging", new JsonObject());
        }
        part = state.seed.getAsJsonObject("messaging");
        for (String list : new String[]{"jobs", "chatNotifications"}) {
            if (!part.has(list)) {
                part.add(list, new JsonArray());
            }
        }
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        switch (path) {
            case "jobsApi/v1/assetOpenJobs/list":
            case "jobsApi/v1/asset/open-jobs/list":
                if (!"GET".equals(method)) return BackendState.failure(405, "methodNotAllowed", null);
                break;
            case "chatApi/v1/triggerNotificationV2":
                if (!"POST".equals(method)) return BackendState.failure(405, "methodNotAllowed", null);
                break;
            default:
                return null;
        }
        if (session == null) {
            return BackendState.failure(401, "accessUnauthorizedError", null);
        }
        long assetId = session.user.seed.getAsJsonObject("asset").get("assetId").getAsLong();
        synchronized (part) {
            return "chatApi/v1/triggerNotificationV2".equals(path) ? notifyGroup(params, assetId) : openJobs(params, assetId);
        }
    }

    /** The asset's own jobs that are not closed yet. */
    private BackendState.Answer openJobs(JsonObject params, long assetId) {
        String asked = BackendState.string(params, "assetId");
        if (asked == null || !asked.equals(String.valueOf(assetId))) {
            return BackendState.failure(403, "accessUnauthorizedError", null);
        }
        JsonArray open = new JsonArray();
        for (JsonElement element : part.getAsJsonArray("jobs")) {
            JsonObject job = element.getAsJsonObject();
            String jobState = BackendState.string(job, "jobState");
            boolean closed = "FINISHED".equals(jobState) || "UNSUCCESSFULFINISH".equals(jobState) || "CANCEL".equals(jobState);
            if (job.has("assignedToId") && job.get("assignedToId").getAsLong() == assetId && !closed) {
                open.add(job.deepCopy());
            }
        }
        return BackendState.success(open);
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
