// Part of the stand-in for the app's backend server: the reporting API (dashboards and their questions' figures).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the report dashboards and questions from the "reports" seed: each question counts the
 * held jobs of the asset that asks, scheduled within the asked date range (and of the asked
 * statuses), grouped by the question's field, one count per y-axis label (a label the question's
 * "seriesStatus" names counts only the jobs of that status).
 */
final class ReportRoutes implements Routes {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Map<String, JsonObject> dashboards = new LinkedHashMap<>();
    private final Map<String, JsonObject> questions = new LinkedHashMap<>();
    /** The jobs the figures are computed from; "daysAgo" in the seed becomes a scheduled time. */
    private final List<JsonObject> jobs = new ArrayList<>();

    ReportRoutes(BackendState state) {
        JsonObject seed = state.seed.has("reports") ? state.seed.getAsJsonObject("reports") : new JsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement element : array(seed, "dashboards")) {
            dashboards.put(BackendState.string(element.getAsJsonObject(), "id"), element.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : array(seed, "questions")) {
            questions.put(BackendState.string(element.getAsJsonObject(), "id"), element.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : array(seed, "jobs")) {
            JsonObject job = element.getAsJsonObject().deepCopy();
            // At this time that many days ago, early enough to end within that day.
            long at = now - job.get("daysAgo").getAsLong() * DAY;
            java.util.Calendar dayEnd = java.util.Calendar.getInstance();
            dayEnd.setTimeInMillis(at);
            dayEnd.set(java.util.Calendar.HOUR_OF_DAY, 23);
            dayEnd.set(java.util.Calendar.MINUTE, 59);
            job.addProperty("scheduledAt", Math.min(at, dayEnd.getTimeInMillis() - job.get("durationMinutes").getAsLong() * 60000));
            jobs.add(job);
        }
    }

    @Override
    public synchronized BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        switch (path) {
            case "reportingApi/v1/dashboardInfo/id/get":
                return session == null ? unauthorized() : dashboard(BackendState.string(params, "dashboardId"));
            case "reportingApi/v1/question/androidDeviceReport":
                return session == null ? unauthorized() : question(params);
            default:
                return null;
        }
    }

    private BackendState.Answer dashboard(String dashboardId) {
        JsonObject dashboard = dashboards.get(dashboardId);
        if (dashboard == null) {
            return BackendState.failure(200, "dashboardNotFound", null);
        }
        JsonObject data = dashboard.deepCopy();
        // The app reads the layout config as JSON text.
        data.addProperty("appDashboardConfig", dashboard.get("appDashboardConfig").toString());
        return BackendState.success(data);
    }

    private BackendState.Answer question(JsonObject params) {
        JsonObject question = questions.get(BackendState.string(params, "questionId"));
        if (question == null) {
            return BackendState.failure(200, "questionNotFound", null);
        }
        Map<String, String> variables = new LinkedHashMap<>();
        for (JsonElement element : array(params, "variableInfos")) {
            variables.put(BackendState.string(element.getAsJsonObject(), "key"), BackendState.string(element.getAsJsonObject(), "value"));
        }
        long from;
        long to;
        try {
            from = parse(BackendState.string(params, "fromDate"));
            to = parse(BackendState.string(params, "toDate"));
        } catch (ParseException e) {
            return BackendState.failure(400, "invalidDateRange", null);
        }
        String assetId = variables.get("assetId");
        String statuses = variables.get("Status");
        String groupBy = BackendState.string(question, "groupBy");
        if (groupBy == null) {
            return jobRows(question, assetId, from, to);
        }
        JsonObject viewInfo = question.getAsJsonObject("viewInfo");
        JsonArray labels = viewInfo.getAsJsonArray("yAxisFieldLabel");
        JsonObject seriesStatus = question.has("seriesStatus") ? question.getAsJsonObject("seriesStatus") : new JsonObject();
        Map<String, int[]> counts = new LinkedHashMap<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (JsonObject job : jobs) {
            long at = job.get("scheduledAt").getAsLong();
            String status = BackendState.string(job, "status");
            if (at < from || at > to || !String.valueOf(BackendState.string(job, "assetId")).equals(assetId)
                    || (statuses != null && !statuses.contains("'" + status + "'"))) {
                continue;
            }
            String key = "day".equals(groupBy) ? day.format(new Date(at)) : BackendState.string(job, groupBy);
            int[] count = counts.computeIfAbsent(key, k -> new int[labels.size()]);
            for (int i = 0; i < labels.size(); i++) {
                String onlyStatus = BackendState.string(seriesStatus, labels.get(i).getAsString());
                if (onlyStatus == null || onlyStatus.equals(status)) {
                    count[i]++;
                }
            }
        }
        JsonArray columns = new JsonArray();
        columns.add(column(viewInfo.get("xAxisFieldLabel").getAsString(), "STRING"));
        for (JsonElement label : labels) {
            columns.add(column(label.getAsString(), "Integer"));
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, int[]> count : counts.entrySet()) {
            JsonArray row = new JsonArray();
            row.add(count.getKey());
            for (int value : count.getValue()) {
                row.add(String.valueOf(value));
            }
            rows.add(row);
        }
        JsonObject questionOut = new JsonObject();
        questionOut.addProperty("id", question.get("numericId").getAsLong());
        questionOut.addProperty("referenceName", BackendState.string(question, "referenceName"));
        questionOut.add("viewInfo", viewInfo.deepCopy());
        JsonObject data = new JsonObject();
        data.add("question", questionOut);
        data.add("tableColumnsData", columns);
        data.add("tableRowsData", rows);
        return BackendState.success(data);
    }

    /**
     * A question without grouping lists the asker's jobs scheduled in the range, one row each:
     * name, status, start and end (the job's "durationMinutes" later) and the colour of its status.
     */
    private BackendState.Answer jobRows(JsonObject question, String assetId, long from, long to) {
        JsonObject colors = question.getAsJsonObject("statusColors");
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        JsonArray columns = new JsonArray();
        for (String name : new String[] {"jobName", "status", "startTime", "endTime", "color"}) {
            columns.add(column(name, "STRING"));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject job : jobs) {
            long at = job.get("scheduledAt").getAsLong();
            if (at < from || at > to || !String.valueOf(BackendState.string(job, "assetId")).equals(assetId)) {
                continue;
            }
            String status = BackendState.string(job, "status");
            JsonArray row = new JsonArray();
            row.add("Job " + job.get("jobId").getAsLong());
            row.add(status);
            row.add(format.format(new Date(at)));
            row.add(format.format(new Date(at + job.get("durationMinutes").getAsLong() * 60 * 1000)));
            row.add(colors.has(status) ? colors.get(status).getAsString() : "#9E9E9E");
            rows.add(row);
        }
        JsonObject questionOut = new JsonObject();
        questionOut.addProperty("id", question.get("numericId").getAsLong());
        questionOut.addProperty("referenceName", BackendState.string(question, "referenceName"));
        questionOut.add("viewInfo", question.getAsJsonObject("viewInfo").deepCopy());
        JsonObject data = new JsonObject();
        data.add("question", questionOut);
        data.add("tableColumnsData", columns);
        data.add("tableRowsData", rows);
        return BackendState.success(data);
    }

    private static JsonObject column(String name, String type) {
        JsonObject column = new JsonObject();
        column.addProperty("name", name);
        column.addProperty("type", type);
        return column;
    }

    private static long parse(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("no date", 0);
        }
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date).getTime();
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static BackendState.Answer unauthorized() {
        return BackendState.failure(401, "accessUnauthorizedError", null);
    }
}
