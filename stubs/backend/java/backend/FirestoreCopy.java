// Part of the stand-in for the app's backend server: the documents it keeps in its organisations' Firebase projects.
package backend;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the server writes into each organisation's Firebase project (the Firestore stand-in; the
 * project its "firestoreFileConfig" names), computed from the state, at the paths the app reads:
 * - under each asset level, every user's asset (ASSETS/{assetId}) and every assigned job
 *   (JOBS/{jobId}, its assignee and state), which the leaderboard ranks;
 * - each user's notifications (USERS/{assetId}/NOTIFICATIONS): one for each job assigned to them,
 *   and the seed's "messaging"."notifications" sent to them;
 * - the organisation's chat groups (GROUPS/{id}), the seed's "messaging"."groups".
 * Written at start and after every request, each document only when it changed, and merged, so
 * that what the app writes there itself (a tracked place, a notification's seen mark) stays.
 */
final class FirestoreCopy {

    /** The login answer lists no user modules: the app's module id is null, its module document "null". */
    private static final String MODULE = "null";

    private final BackendState state;
    /** Document path (with its project) -> the data last written there. */
    private final Map<String, JsonObject> written = new HashMap<>();

    FirestoreCopy(BackendState state) {
        this.state = state;
    }

    synchronized void sync() {
        Map<String, JsonObject> documents = new LinkedHashMap<>();
        synchronized (state) {
            for (JsonElement element : state.seed.getAsJsonArray("users")) {
                addUser(documents, element.getAsJsonObject());
            }
            addGroups(documents);
        }
        for (Map.Entry<String, JsonObject> document : documents.entrySet()) {
            if (document.getValue().equals(written.put(document.getKey(), document.getValue()))) {
                continue;
            }
            String[] projectAndPath = document.getKey().split(":", 2);
            FirebaseFirestore.project(projectAndPath[0]).collection(parent(projectAndPath[1]))
                    .document(projectAndPath[1].substring(projectAndPath[1].lastIndexOf('/') + 1))
                    .set(new Gson().fromJson(document.getValue(), Map.class), SetOptions.merge());
        }
    }

    /** The user's asset, the jobs assigned to it and its notifications. */
    private void addUser(Map<String, JsonObject> documents, JsonObject user) {
        JsonObject asset = user.getAsJsonObject("asset");
        JsonObject org = organisation(BackendState.string(user, "orgId"));
        if (asset == null || org == null) {
            return;
        }
        String client = project(org) + ":clients/" + BackendState.string(org, "orgClientId");
        String assetId = BackendState.string(asset, "assetId");
        String level = client + "/levels/" + BackendState.string(asset, "level") + "/modules/" + MODULE;

        JsonObject staticData = new JsonObject();
        staticData.add("assetId", asset.get("assetId"));
        staticData.addProperty("assetName", BackendState.string(asset, "name"));
        staticData.addProperty("uniqueId", BackendState.string(asset, "uniqueId"));
        documents.put(level + "/ASSETS/" + assetId, wrap("staticData", staticData));

        String notifications = client + "/USERS/" + assetId + "/NOTIFICATIONS/";
        for (JsonElement element : state.seed.getAsJsonArray("jobs")) {
            JsonObject job = element.getAsJsonObject();
            if (!assetId.equals(BackendState.string(job, "assignedToId"))) {
                continue;
            }
            JsonObject dynamicData = new JsonObject();
            dynamicData.add("assignedToAssetId", asset.get("assetId"));
            dynamicData.addProperty("assignedToAssetName", BackendState.string(asset, "name"));
            dynamicData.addProperty("jobState", BackendState.string(job, "jobState"));
            dynamicData.addProperty("jobStatus", BackendState.string(job, "jobStatus"));
            JsonObject jobDocument = wrap("dynamicData", dynamicData);
            jobDocument.add("jobId", job.get("jobId"));
            documents.put(client + "/levels/" + BackendState.string(job, "relatedLevelId") + "/modules/" + MODULE
                    + "/JOBS/" + BackendState.string(job, "jobId"), jobDocument);

            JsonObject notification = new JsonObject();
            notification.addProperty("id", "job-" + BackendState.string(job, "jobId"));
            notification.addProperty("title", "New job: " + BackendState.string(job, "subject"));
            notification.addProperty("description", "Job " + BackendState.string(job, "jobId") + " was assigned to you");
            notification.addProperty("notificationEvent", "JOB_DETAIL_SCREEN");
            notification.add("jobId", job.get("jobId"));
            notification.add("assetId", asset.get("assetId"));
            documents.put(notifications + "job-" + BackendState.string(job, "jobId"), notification);
        }
        JsonObject messaging = state.seed.has("messaging") ? state.seed.getAsJsonObject("messaging") : new JsonObject();
        if (messaging.has("notifications")) {
            for (JsonElement element : messaging.getAsJsonArray("notifications")) {
                JsonObject sent = element.getAsJsonObject();
                if (BackendState.string(user, "userId").equals(BackendState.string(sent, "userId"))) {
                    JsonObject notification = sent.deepCopy();
                    notification.remove("userId");
                    notification.add("assetId", asset.get("assetId"));
                    documents.put(notifications + BackendState.string(sent, "id"), notification);
                }
            }
        }
    }

    /** Each chat group under its organisation's client; the app adds its recent message. */
    private void addGroups(Map<String, JsonObject> documents) {
        JsonObject messaging = state.seed.has("messaging") ? state.seed.getAsJsonObject("messaging") : new JsonObject();
        if (!messaging.has("groups")) {
            return;
        }
        for (JsonElement element : messaging.getAsJsonArray("groups")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            JsonObject org = organisation(BackendState.string(group, "orgId"));
            String id = BackendState.string(group, "id");
            group.remove("orgId");
            group.remove("id");
            documents.put(project(org) + ":clients/" + BackendState.string(org, "orgClientId") + "/GROUPS/" + id, group);
        }
    }

    private static String project(JsonObject org) {
        return org.getAsJsonObject("appConfig").getAsJsonObject("firestoreFileConfig")
                .getAsJsonObject("project_info").get("project_id").getAsString();
    }

    private JsonObject organisation(String orgId) {
        for (JsonElement element : state.seed.getAsJsonArray("organisations")) {
            if (element.getAsJsonObject().get("orgId").getAsString().equalsIgnoreCase(orgId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject wrap(String key, JsonObject value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static String parent(String path) {
        return path.substring(0, path.lastIndexOf('/'));
    }
}
