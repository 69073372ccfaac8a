// Part of the stand-in for the app's backend server: the trip (ride) endpoints of a driver's assigned shuttle jobs.
package backend;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The driver's assigned shuttle jobs (seed key "trips": jobs in the app's FirebaseJob shape), their
 * status changes, route point arrivals and the boarding / deboarding of each trip's passenger.
 * Each change is made to the stored job, which later answers (and {@link #job}) return; the job's
 * route points and trips are written, as the server writes them, into its project's Firestore where
 * the assigned driver's app listens (at the start and on each arrival and boarding change).
 */
public final class TripRoutes implements Routes {

    private final BackendState state;
    private final JsonArray jobs;

    TripRoutes(BackendState state) {
        this.state = state;
        JsonObject trips = state.seed.has("trips") ? state.seed.getAsJsonObject("trips") : new JsonObject();
        jobs = trips.has("jobs") ? trips.getAsJsonArray("jobs").deepCopy() : new JsonArray();
        for (JsonElement job : jobs) {
            publish(job.getAsJsonObject());
        }
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        switch (path) {
            case "jobsApi/v1/job/getAssignedJobs":
            case "jobsApi/v1/job/status/update":
            case "routeApi/v1/route/actualShuttleArrivalTime":
            case "routeApi/v1/route/customerOnboarding":
            case "routeApi/v1/route/customerDeboarding":
            case "routeApi/v1/route/cancelManualCustomerOnboarding":
            case "routeApi/v1/route/cancelManualCustomerDeboarding":
                break;
            default:
                return null;
        }
        if (session == null) {
            return BackendState.failure(401, "accessUnauthorizedError", null);
        }
        synchronized (this) {
            if (path.equals("jobsApi/v1/job/status/update") && find(number(params, "jobId")) == null) {
                return null; // not a trip: the job routes answer
            }
            switch (path) {
                case "jobsApi/v1/job/getAssignedJobs":
                    return assignedJobs(params);
                case "jobsApi/v1/job/status/update":
                    return updateStatus(session, params);
                case "routeApi/v1/route/actualShuttleArrivalTime":
                    return arrived(params);
                case "routeApi/v1/route/customerOnboarding":
                    return board(params, "BOOKED", "ONGOING", "actualPickupPointId", true);
                case "routeApi/v1/route/customerDeboarding":
                    return board(params, "ONGOING", "COMPLETED", "actualdropPointId", true);
                case "routeApi/v1/route/cancelManualCustomerOnboarding":
                    return board(params, "ONGOING", "BOOKED", "actualPickupPointId", false);
                default:
                    return board(params, "COMPLETED", "ONGOING", "actualdropPointId", false);
            }
        }
    }

    /** A copy of the stored job, or null. */
    public synchronized JsonObject job(long jobId) {
        JsonObject job = find(jobId);
        return job == null ? null : job.deepCopy();
    }

    /** The asset's jobs that are not finished or cancelled. */
    private BackendState.Answer assignedJobs(JsonObject params) {
        String assetId = BackendState.string(params, "assetId");
        JsonArray assigned = new JsonArray();
        for (JsonElement element : jobs) {
            JsonObject dynamic = element.getAsJsonObject().getAsJsonObject("dynamicData");
            String jobState = BackendState.string(dynamic, "jobState");
            if (String.valueOf(assetId).equals(BackendState.string(dynamic, "assignedToAssetId"))
                    && !"FINISHED".equals(jobState) && !"CANCEL".equals(jobState)) {
                assigned.add(element.deepCopy());
            }
        }
        return BackendState.success(assigned);
    }

    /** Moves the job to the status asked for when the organisation allows it from the current one. */
    private BackendState.Answer updateStatus(BackendState.Session session, JsonObject params) {
        JsonObject job = find(number(params, "jobId"));
        if (job == null) {
            return BackendState.failure(200, "jobNotFound", null);
        }
        JsonObject dynamic = job.getAsJsonObject("dynamicData");
        if (!String.valueOf(session.user.seed.getAsJsonObject("asset").get("assetId"))
                .equals(BackendState.string(dynamic, "assignedToAssetId"))) {
            return BackendState.failure(200, "jobNotAssignedToYou", null);
        }
        long statusId = number(params, "jobStatus");
        JsonObject current = status(session, number(dynamic, "jobStatusId"));
        JsonObject next = status(session, statusId);
        if (next == null || current == null || !current.getAsJsonArray("nextAllowedState").contains(next.get("id"))) {
            return BackendState.failure(200, "jobStatusChangeNotAllowed", null);
        }
        String now = now();
        dynamic.addProperty("jobStatusId", statusId);
        dynamic.add("jobState", next.get("jobState"));
        dynamic.add("jobStatus", next.get("jobState"));
        dynamic.addProperty("statusUpdatedTime", now);
        JsonObject details = new JsonObject();
        details.addProperty("jobId", number(params, "jobId"));
        details.addProperty("jobStatus", statusId);
        details.add("jobState", next.get("jobState"));
        details.addProperty("updatedAt", now);
        details.add("clientId", job.getAsJsonObject("staticData").get("clientId"));
        details.add("level", job.getAsJsonObject("staticData").get("level"));
        if (params.has("location")) {
            details.add("location", params.get("location"));
        }
        return BackendState.success(details);
    }

    /** Records the shuttle's arrival at a route point of a started (or starting) job. */
    private BackendState.Answer arrived(JsonObject params) {
        JsonObject job = find(number(params, "jobId"));
        JsonObject point = job == null ? null : item(job, "routePointData", "routePointId", number(params, "routepointId"));
        if (point == null) {
            return BackendState.failure(200, "routePointNotFound", null);
        }
        point.addProperty("actualArrivalTime", now());
        publish(job);
        return BackendState.success(point.deepCopy());
    }

    /** Moves a trip's booking from one status to the next at the given point; answers the trip master. */
    private BackendState.Answer board(JsonObject params, String from, String to, String pointKey, boolean setPoint) {
        JsonObject job = find(number(params, "jobId"));
        JsonObject trip = job == null ? null : item(job, "tripData", "tripId", number(params, "tripId"));
        if (trip == null) {
            return BackendState.failure(200, "tripNotFound", null);
        }
        if (!"STARTED".equals(BackendState.string(job.getAsJsonObject("dynamicData"), "jobState"))) {
            return BackendState.failure(200, "tripNotStarted", null);
        }
        if (!from.equals(BackendState.string(trip, "bookingStatus"))) {
            return BackendState.failure(200, "passengerIsAlready " + BackendState.string(trip, "bookingStatus"), null);
        }
        boolean boarding = pointKey.equals("actualPickupPointId");
        String tripPointKey = boarding ? "actualBoardPointId" : "actualDeboardPointId";
        String tripTimeKey = boarding ? "actualBoardedAt" : "actualLeftAt";
        if (setPoint) {
            trip.addProperty(tripPointKey, number(params, pointKey));
            trip.addProperty(tripTimeKey, now());
        } else {
            trip.remove(tripPointKey);
            trip.remove(tripTimeKey);
        }
        trip.addProperty("bookingStatus", to);
        trip.addProperty("isManual", "true".equals(BackendState.string(params, "isManual")));
        publish(job);

        JsonObject master = new JsonObject();
        master.add("id", trip.get("tripId"));
        master.add("shuttleId", job.getAsJsonObject("staticData").get("jobId"));
        master.add("referenceNo", trip.get("referenceNo"));
        master.add("bookedPickupPointId", trip.get("bookedBoardPointId"));
        master.add("bookedDropPointId", trip.get("bookedDeboardPointId"));
        master.add("actualPickupPointId", trip.get("actualBoardPointId"));
        master.add("actualDropPointId", trip.get("actualDeboardPointId"));
        master.add("bookingStatus", trip.get("bookingStatus"));
        master.add("isManual", trip.get("isManual"));
        master.add("numberOfSeatBooked", trip.get("numberOfSeatBooked"));
        master.add("paymentMode", trip.get("paymentMode"));
        BackendState.Answer answer = BackendState.success(master);
        answer.body.addProperty("message", (boarding ? "customerOnboarded" : "customerDeboarded") + " " + BackendState.string(trip, "name"));
        return answer;
    }

    /**
     * Writes the job's route points and trips to JOBS/{job}/JOBOTHERDETAILS/{job}/ROUTEPOINTS and TRIPS
     * under the client, level and module of the assigned asset, in the project of the job's client.
     */
    private void publish(JsonObject job) {
        JsonObject staticData = job.getAsJsonObject("staticData");
        String clientId = BackendState.string(staticData, "clientId");
        String projectId = null;
        for (JsonElement org : state.seed.getAsJsonArray("organisations")) {
            if (clientId.equals(BackendState.string(org.getAsJsonObject(), "orgClientId"))) {
                projectId = BackendState.string(org.getAsJsonObject().getAsJsonObject("appConfig")
                        .getAsJsonObject("firestoreFileConfig").getAsJsonObject("project_info"), "project_id");
            }
        }
        String moduleId = null;
        for (JsonElement user : state.seed.getAsJsonArray("users")) {
            JsonObject asset = user.getAsJsonObject().getAsJsonObject("asset");
            if (asset != null && BackendState.string(asset, "assetId").equals(BackendState.string(job.getAsJsonObject("dynamicData"), "assignedToAssetId"))) {
                moduleId = BackendState.string(asset, "moduleId");
            }
        }
        String jobId = BackendState.string(staticData, "jobId");
        String details = "clients/" + clientId + "/levels/" + BackendState.string(staticData, "level") + "/modules/" + moduleId
                + "/JOBS/" + jobId + "/JOBOTHERDETAILS/" + jobId + "/";
        for (String[] list : new String[][]{{"routePointData", "ROUTEPOINTS", "routePointId"}, {"tripData", "TRIPS", "tripId"}}) {
            for (JsonElement element : job.getAsJsonObject("jobOtherDetailsData").getAsJsonArray(list[0])) {
                FirebaseFirestore.project(projectId).collection(details + list[1])
                        .document(BackendState.string(element.getAsJsonObject(), list[2])).set(firestoreData(element.getAsJsonObject()));
            }
        }
    }

    /** A record as Firestore holds it: numbers as numbers, times as timestamps, places as geo points. */
    private static Map<String, Object> firestoreData(JsonObject record) {
        Map<String, Object> data = new HashMap<>();
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonObject() && value.getAsJsonObject().has("latitude")) {
                data.put(field.getKey(), new GeoPoint(value.getAsJsonObject().get("latitude").getAsDouble(),
                        value.getAsJsonObject().get("longitude").getAsDouble()));
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                data.put(field.getKey(), value.getAsLong());
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                data.put(field.getKey(), value.getAsBoolean());
            } else if (field.getKey().endsWith("Time") || field.getKey().endsWith("At")) {
                try {
                    data.put(field.getKey(), new Timestamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(value.getAsString())));
                } catch (ParseException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                data.put(field.getKey(), value.getAsString());
            }
        }
        return data;
    }

    private JsonObject find(long jobId) {
        for (JsonElement element : jobs) {
            JsonObject job = element.getAsJsonObject();
            if (jobId == number(job.getAsJsonObject("staticData"), "jobId")) {
                return job;
            }
        }
        return null;
    }

    private static JsonObject item(JsonObject job, String list, String idKey, long id) {
        for (JsonElement element : job.getAsJsonObject("jobOtherDetailsData").getAsJsonArray(list)) {
            if (id == number(element.getAsJsonObject(), idKey)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject status(BackendState.Session session, long id) {
        for (JsonElement element : session.user.org.getAsJsonArray("jobStatuses")) {
            if (id == number(element.getAsJsonObject(), "id")) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static long number(JsonObject object, String key) {
        String value = BackendState.string(object, key);
        try {
            return value == null ? -1 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
