// Part of the stand-in for the app's backend server: a job's details, its status changes (reschedule too) and their history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and changes the seed's "jobs" (the records the job lists answer from): the job detail in
 * the app's JobDetails shape (the job's fields as one section of text fields), the status update
 * (allowed only to a next state of the job's current status in the organisation's status master;
 * a RESCHEDULE status also moves the job's expected time) and the status history of each job.
 */
final class JobDetailRoutes implements Routes {

    /** The app reads dates as yyyy-MM-dd'T'HH:mm:ss.SSSZ. */
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);

    private final BackendState state;
    /** The status changes made to each job, oldest first. */
    private final Map<Long, List<JsonObject>> history = new HashMap<>();

    JobDetailRoutes(BackendState state) {
        this.state = state;
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        String[] parts = path.split("/");
        boolean detail = path.equals("jobsApi/v1/job/job-detail") || parts.length == 5 && path.startsWith("jobsApi/v1/job/") && parts[4].equals("jobDetail");
        boolean historyPath = path.equals("jobsApi/v1/job/status-history/related-data") || path.startsWith("jobsApi/v1/job/") && path.endsWith("/jobStatusHistory/relatedData");
        boolean update = path.equals("jobsApi/v1/job/status/update");
        if (!detail && !historyPath && !update) {
            return null;
        }
        if (session == null) {
            return BackendState.failure(401, "accessUnauthorizedError", null);
        }
        synchronized (state) {
            if (update) {
                return "PUT".equals(method) ? updateStatus(params, session) : BackendState.failure(405, "methodNotAllowed", null);
            }
            if (!"GET".equals(method)) {
                return BackendState.failure(405, "methodNotAllowed", null);
            }
            // The detail names the job in ?id=; the history in the path (…/job/{jobId}/…) or ?jobId=.
            Long jobId = historyPath && parts.length == 6 ? number(parts[3]) : number(BackendState.string(params, detail ? "id" : "jobId"));
            JsonObject job = job(jobId);
            if (job == null || !ownJob(job, session)) {
                return BackendState.failure(200, "jobNotFound", null);
            }
            if (detail) {
                return BackendState.success(details(job, session));
            }
            JsonArray changes = new JsonArray();
            for (JsonObject change : history.getOrDefault(jobId, List.of())) {
                changes.add(change.deepCopy());
            }
            return BackendState.success(changes);
        }
    }

    /** JobDetails: the job's id, its status as {id, name = job state} and its fields as text fields. */
    private JsonObject details(JsonObject job, BackendState.Session session) {
        JsonArray fields = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : job.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                JsonObject field = new JsonObject();
                field.addProperty("fieldType", "TEXT");
                field.addProperty("name", entry.getKey());
                field.addProperty("label", entry.getKey());
                field.addProperty("inputValue", entry.getValue().getAsString());
                fields.add(field);
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("id", 1);
        section.addProperty("name", "jobDetails");
        section.addProperty("label", "Job details");
        section.addProperty("position", 1);
        section.add("fields", fields);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject status = new JsonObject();
        status.add("id", job.get("jobStatusId"));
        status.add("name", job.get("jobState"));
        JsonObject details = new JsonObject();
        details.add("jobId", job.get("jobId"));
        details.add("jobStatus", status);
        details.add("customerJobType", job.get("customerJobType"));
        details.add("jobCode", job.get("jobCode"));
        details.add("sectionList", sections);
        return details;
    }

    /**
     * UpdateJobStatusInputs: jobId, jobStatus (the status id), assetId, statusChangeDescription,
     * jobExpectedDateTime, statusUpdatedTime, subject (the reason). Answers JobStatusDetails.
     */
    private BackendState.Answer updateStatus(JsonObject params, BackendState.Session session) {
        Long jobId = number(BackendState.string(params, "jobId"));
        JsonObject job = job(jobId);
        if (job == null || !ownJob(job, session)) {
            return BackendState.failure(200, "jobNotFound", null);
        }
        JsonObject current = status(session, number(BackendState.string(job, "jobStatusId")));
        JsonObject next = status(session, number(BackendState.string(params, "jobStatus")));
        if (next == null) {
            return BackendState.failure(200, "invalidJobStatus", null);
        }
        if (current == null || !allows(current, next.get("id").getAsLong())) {
            return BackendState.failure(200, "jobStatusChangeNotAllowed", null);
        }
        String nextState = BackendState.string(next, "jobState");
        String description = BackendState.string(params, "statusChangeDescription");
        String expected = BackendState.string(params, "jobExpectedDateTime");
        if ("RESCHEDULE".equals(nextState)) {
            if (expected == null || expected.isEmpty()) {
                return BackendState.failure(200, "rescheduleTimeRequired", null);
            }
            job.addProperty("expectedTime", expected);
        }
        Instant now = Instant.now();
        job.addProperty("jobStatusId", next.get("id").getAsLong());
        job.addProperty("jobStatus", BackendState.string(next, "name"));
        job.addProperty("jobState", nextState);
        job.addProperty("statusUpdatedTime", now.toString());
        if (description != null) {
            job.addProperty("lastStatusSwitchDescription", description);
        }
        // A reason (from the reason dialog) comes as the update's subject, with the OTP check failed.
        String reason = BackendState.string(params, "subject");
        if (reason != null) {
            job.addProperty("statusReason", reason);
        }

        List<JsonObject> changes = history.computeIfAbsent(jobId, id -> new ArrayList<>());
        JsonObject change = new JsonObject();
        change.addProperty("id", changes.size() + 1);
        change.addProperty("jobId", jobId);
        change.addProperty("fromStatus", BackendState.string(current, "name"));
        change.addProperty("jobStatus", BackendState.string(next, "name"));
        change.addProperty("jobState", nextState);
        change.addProperty("statusChangeDescription", description);
        change.addProperty("reason", reason);
        change.addProperty("jobExpectedDateTime", expected);
        change.addProperty("updatedBy", BackendState.string(session.user.seed.getAsJsonObject("asset"), "name"));
        change.addProperty("updatedAt", APP_DATE.format(now));
        changes.add(change);

        JsonObject details = new JsonObject();
        details.addProperty("id", change.get("id").getAsLong());
        details.addProperty("jobId", jobId);
        details.addProperty("jobStatus", next.get("id").getAsLong());
        details.addProperty("jobState", nextState);
        details.addProperty("lastStatusSwitchDescription", description);
        details.addProperty("updatedAt", APP_DATE.format(now));
        return BackendState.success(details);
    }

    private static boolean allows(JsonObject current, long nextId) {
        if (current.has("nextAllowedState")) {
            for (JsonElement id : current.getAsJsonArray("nextAllowedState")) {
                if (id.getAsLong() == nextId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject status(BackendState.Session session, Long id) {
        if (id == null || !session.user.org.has("jobStatuses")) {
            return null;
        }
        for (JsonElement status : session.user.org.getAsJsonArray("jobStatuses")) {
            if (id.equals(number(BackendState.string(status.getAsJsonObject(), "id")))) {
                return status.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seed's job record itself (not a copy), or null. */
    private JsonObject job(Long jobId) {
        if (jobId == null || !state.seed.has("jobs")) {
            return null;
        }
        for (JsonElement job : state.seed.getAsJsonArray("jobs")) {
            if (jobId.equals(number(BackendState.string(job.getAsJsonObject(), "jobId")))) {
                return job.getAsJsonObject();
            }
        }
        return null;
    }

    /** A job assigned to the signed-in user's asset. */
    private static boolean ownJob(JsonObject job, BackendState.Session session) {
        JsonObject asset = session.user.seed.getAsJsonObject("asset");
        String assetId = asset == null ? null : BackendState.string(asset, "assetId");
        return assetId != null && assetId.equals(BackendState.string(job, "assignedToId"));
    }

    private static Long number(String value) {
        try {
            return value == null || value.isEmpty() ? null : Long.valueOf(value);
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }
}
