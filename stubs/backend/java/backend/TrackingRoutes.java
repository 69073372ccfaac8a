// Part of the stand-in for the app's backend server: the records the app's background work pushes into BigQuery (the heartbeat).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * bqApi/v1/push/dataIntoBQ: the signed-in user's row (MaterializedEntityInput: dataSetId, tableId,
 * fields of key and value) is appended to the table of one of the seed's "tracking"."bigQueryDataSets";
 * the answer lists the stored row with its status (BigQueryOutput). An unknown data set, a missing
 * table or a row without fields is refused.
 */
final class TrackingRoutes implements Routes {

    /** Data set id -> table id -> rows. */
    private final JsonObject dataSets;

    TrackingRoutes(BackendState state) {
        JsonObject part = state.seed.has("tracking") ? state.seed.getAsJsonObject("tracking") : new JsonObject();
        dataSets = part.has("bigQueryDataSets") ? part.getAsJsonObject("bigQueryDataSets").deepCopy() : new JsonObject();
    }

    @Override
    public BackendState.Answer answer(String method, String path, JsonObject params, BackendState.Session session) {
        if (!"bqApi/v1/push/dataIntoBQ".equals(path)) {
            return null;
        }
        if (!"POST".equals(method)) {
            return BackendState.failure(405, "methodNotAllowed", null);
        }
        if (session == null) {
            return BackendState.failure(401, "accessUnauthorizedError", null);
        }
        String dataSetId = BackendState.string(params, "dataSetId");
        String tableId = BackendState.string(params, "tableId");
        JsonElement fields = params.get("fields");
        if (dataSetId == null || !dataSets.has(dataSetId)) {
            return BackendState.failure(200, "dataSetNotFound", null);
        }
        if (tableId == null) {
            return BackendState.failure(200, "tableIdRequired", null);
        }
        if (fields == null || !fields.isJsonArray() || fields.getAsJsonArray().size() == 0) {
            return BackendState.failure(200, "fieldsRequired", null);
        }
        JsonObject row = new JsonObject();
        for (JsonElement field : fields.getAsJsonArray()) {
            JsonObject entry = field.getAsJsonObject();
            row.addProperty(BackendState.string(entry, "key"), BackendState.string(entry, "value"));
        }
        row.addProperty("pushedBy", session.user.userId());
        synchronized (this) {
            JsonObject tables = dataSets.getAsJsonObject(dataSetId);
            if (!tables.has(tableId)) {
                tables.add(tableId, new JsonArray());
            }
            tables.getAsJsonArray(tableId).add(row);
        }
        JsonObject output = new JsonObject();
        output.addProperty("bqInputData", row.toString());
        output.addProperty("bqResponseStatus", "SUCCESS");
        JsonArray outputs = new JsonArray();
        outputs.add(output);
        return BackendState.success(outputs);
    }

    /** The rows the table holds, oldest first. */
    synchronized List<JsonObject> rows(String dataSetId, String tableId) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject tables = dataSets.has(dataSetId) ? dataSets.getAsJsonObject(dataSetId) : new JsonObject();
        if (tables.has(tableId)) {
            for (JsonElement row : tables.getAsJsonArray(tableId)) {
                rows.add(row.getAsJsonObject().deepCopy());
            }
        }
        return rows;
    }
}
