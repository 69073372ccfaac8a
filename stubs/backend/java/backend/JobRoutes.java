// Part of the stand-in for the app's backend server: the job lists of an asset (open, open alerts, completed, nearby), and the team reporting to it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Answers the job-list endpoints from the seed's "jobs": each a JsonObject in the app's JobInfo
 * shape, kept in place in state.seed so the routes that change a job (status updates) change the
 * record these lists read.
 */
final class JobRoutes implements Routes {

    /** The states after which a job is no longer open. */
    private static final Set<String> CLOSED = Set.of("FINISHED", "UNSUCCESSFULFINISH", "CANCEL", "PSEUDOCOMPLETE");
    /** The closed states that count as completed work. */
    private static final Set<String> COMPLETED = Set.of("FINISHED", "UNSUCCESSFULFINISH", "PSEUDOCOMPLETE");

    private final BackendState state;

    JobRoutes(BackendState state) {
        this.state = state;
        if (!state.seed.has("jobs")) {
            state.seed.add("jobs", new JsonArray());
        }
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        switch (path) {
            case "jobsApi/v1/assetOpenJobs/list":
            case "jobsApi/v1/asset/open-jobs/list":
            case "jobsApi/v1/assetOpenAlerts/list":
            case "jobsApi/v1/asset/open-alerts/list":
            case "jobsApi/v1/assetCompletedJobs/list":
            case "jobsApi/v1/asset/completed-jobs/list":
            case "jobsApi/v1/nearByJobsAndAssetOpenJobs/list":
            case "jobsApi/v1/nearByJobs/list":
            case "jobsApi/v1/nearby-jobs/list":
                break;
            case "jobsApi/v1/job/assetallocatejobcount":
                if (session == null) {
                    return BackendState.failure(401, "accessUnauthorizedError", null);
                }
                synchronized (state) {
                    return jobCounts(params);
                }
            case "clientDesignationHierarchyApi/v1/client/getReportingToUsersByLevelIdMap":
                if (session == null) {
                    return BackendState.failure(401, "accessUnauthorizedError", null);
                }
                synchronized (state) {
                    return reporteesByLevel(BackendState.string(params, "emailId"));
                }
            default:
                return null;
        }
        if (!"GET".equals(method)) {
            return BackendState.failure(405, "methodNotAllowed", null);
        }
        if (session == null) {
            return BackendState.failure(401, "accessUnauthorizedError", null);
        }
        synchronized (state) {
            return answerList(path, params, session);
        }
    }

    private BackendState.Answer answerList(String path, JsonObject params, BackendState.Session session) {
        Long ownAsset = assetId(session);
        Long assetId = number(params, "assetId");
        boolean nearbyOnly = path.equals("jobsApi/v1/nearByJobs/list") || path.equals("jobsApi/v1/nearby-jobs/list");
        if (!nearbyOnly && (assetId == null || !assetId.equals(ownAsset))) {
            return BackendState.failure(200, "invalidAssetId", null);
        }
        JsonArray list = new JsonArray();
        switch (path) {
            case "jobsApi/v1/assetOpenJobs/list":
            case "jobsApi/v1/asset/open-jobs/list":
                for (JsonObject job : jobs()) {
                    if (assignedTo(job, assetId) && !CLOSED.contains(BackendState.string(job, "jobState"))) {
                        list.add(job.deepCopy());
                    }
                }
                break;
            case "jobsApi/v1/assetOpenAlerts/list":
            case "jobsApi/v1/asset/open-alerts/list":
                // Her open jobs that are alerts (a JobInfo's alertKind, e.g. JOB).
                for (JsonObject job : jobs()) {
                    if (assignedTo(job, assetId) && !CLOSED.contains(BackendState.string(job, "jobState"))
                            && BackendState.string(job, "alertKind") != null) {
                        list.add(job.deepCopy());
                    }
                }
                break;
            case "jobsApi/v1/assetCompletedJobs/list":
            case "jobsApi/v1/asset/completed-jobs/list":
                for (JsonObject job : jobs()) {
                    if (assignedTo(job, assetId) && COMPLETED.contains(BackendState.string(job, "jobState"))
                            && updatedWithin(job, BackendState.string(params, "startDate"), BackendState.string(params, "endDate"))) {
                        list.add(job.deepCopy());
                    }
                }
                break;
            case "jobsApi/v1/nearByJobsAndAssetOpenJobs/list":
                for (JsonObject job : jobs()) {
                    boolean open = !CLOSED.contains(BackendState.string(job, "jobState"));
                    if (open && (assignedTo(job, assetId) || unassignedNearby(job, params))) {
                        list.add(job.deepCopy());
                    }
                }
                break;
            default:
                for (JsonObject job : jobs()) {
                    if ("CREATED".equals(BackendState.string(job, "jobState")) && unassignedNearby(job, params)) {
                        list.add(job.deepCopy());
                    }
                }
                break;
        }
        return BackendState.success(list);
    }

    /**
     * The users reporting to the asker (seed "team.reportees", by user id), grouped under their
     * asset's level: each an entry the app reads as a ClientDesignationHierarchyBQOutput.
     */
    private BackendState.Answer reporteesByLevel(String uniqueId) {
        JsonObject levelMap = new JsonObject();
        JsonObject reportees = state.seed.has("team") ? state.seed.getAsJsonObject("team").getAsJsonObject("reportees") : null;
        if (uniqueId != null && reportees != null && reportees.has(uniqueId)) {
            for (JsonElement reportee : reportees.getAsJsonArray(uniqueId)) {
                for (JsonElement element : state.seed.getAsJsonArray("users")) {
                    JsonObject user = element.getAsJsonObject();
                    JsonObject asset = user.getAsJsonObject("asset");
                    if (!reportee.getAsString().equals(BackendState.string(user, "userId")) || asset == null) continue;
                    String level = BackendState.string(asset, "level");
                    if (!levelMap.has(level)) levelMap.add(level, new JsonArray());
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", BackendState.string(asset, "assetId"));
                    entry.addProperty("name", BackendState.string(asset, "name"));
                    entry.addProperty("uniqueId", BackendState.string(asset, "uniqueId"));
                    entry.addProperty("designationLevel", level);
                    levelMap.getAsJsonArray(level).add(entry);
                }
            }
        }
        JsonObject output = new JsonObject();
        output.add("clientDesignationHierarchyOutputLevelMap", levelMap);
        return BackendState.success(output);
    }

    /**
     * The asset's (entityId) jobs counted by state, of the asked states (stringList) whose last
     * status change falls between startDate and endDate (AssetJobCountOutput).
     */
    private BackendState.Answer jobCounts(JsonObject params) {
        Long assetId = number(params, "entityId");
        JsonArray states = params.has("stringList") ? params.getAsJsonArray("stringList") : new JsonArray();
        JsonObject counts = new JsonObject();
        for (JsonObject job : jobs()) {
            String jobState = BackendState.string(job, "jobState");
            if (assignedTo(job, assetId) && states.contains(job.get("jobState"))
                    && updatedWithin(job, BackendState.string(params, "startDate"), BackendState.string(params, "endDate"))) {
                counts.addProperty(jobState, String.valueOf((counts.has(jobState) ? counts.get(jobState).getAsLong() : 0) + 1));
            }
        }
        JsonObject output = new JsonObject();
        output.addProperty("assetId", assetId);
        output.add("jobStateWiseJobCount", counts);
        return BackendState.success(output);
    }

    /** The seed's job records themselves (not copies). */
    private List<JsonObject> jobs() {
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonElement job : state.seed.getAsJsonArray("jobs")) {
            jobs.add(job.getAsJsonObject());
        }
        return jobs;
    }

    private static Long assetId(BackendState.Session session) {
        JsonObject asset = session.user.seed.getAsJsonObject("asset");
        return asset == null ? null : number(asset, "assetId");
    }

    private static boolean assignedTo(JsonObject job, Long assetId) {
        return assetId != null && assetId.equals(number(job, "assignedToId"));
    }

    /**
     * An unassigned job of the given level (when the request names one) whose pickup point lies
     * within distanceInKm of the given latitude/longitude, and of the given job type.
     */
    private static boolean unassignedNearby(JsonObject job, JsonObject params) {
        if (number(job, "assignedToId") != null) {
            return false;
        }
        Long level = number(params, "levelId");
        if (level != null && number(job, "relatedLevelId") != null && !level.equals(number(job, "relatedLevelId"))) {
            return false;
        }
        String jobType = BackendState.string(params, "jobType");
        if (jobType != null && !jobType.equals(BackendState.string(job, "jobType"))) {
            return false;
        }
        String lat = BackendState.string(params, "latitude");
        String lng = BackendState.string(params, "longitude");
        String distance = BackendState.string(params, "distanceInKm");
        JsonObject point = job.has("pickupLocation") && job.get("pickupLocation").isJsonObject()
                ? job.getAsJsonObject("pickupLocation") : null;
        if (lat == null || lng == null || distance == null || point == null) {
            return false;
        }
        return kilometres(Double.parseDouble(lat), Double.parseDouble(lng),
                point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble())
                <= Double.parseDouble(distance);
    }

    /** A job's last status change, when it has one, must fall on a day between the two dates. */
    private static boolean updatedWithin(JsonObject job, String startDate, String endDate) {
        String updated = BackendState.string(job, "statusUpdatedTime");
        if (updated == null) {
            return true;
        }
        LocalDate day = Instant.parse(updated).atOffset(ZoneOffset.UTC).toLocalDate();
        return (startDate == null || !day.isBefore(LocalDate.parse(startDate)))
                && (endDate == null || !day.isAfter(LocalDate.parse(endDate)));
    }

    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Long number(JsonObject object, String key) {
        String value = BackendState.string(object, key);
        try {
            return value == null || value.isEmpty() ? null : Long.valueOf(value);
        } catch (NumberFormatException notANumber) {
            return null;
        }
    }
}
