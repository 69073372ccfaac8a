/*
 * Logs a MaterializedEntityInput as JSON, sends it to the push endpoint of IBigQueryAPI, and
 * delivers the list response asynchronously to the callback passed at construction.
 */
package dataRepository.backend.bigQueryAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.bigQueryAPI.model.BigQueryOutput;
import dataRepository.backend.bigQueryAPI.model.MaterializedEntityInput;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public class BigQueryAPI {

    private static final String TAG = "BigQueryAPI";

    private IBigQueryAPI mIBigQueryAPI;
    private final Callback<BackendAPIResponse> mCallback;

    public BigQueryAPI(IBigQueryAPI iBigQueryAPI, Callback callback) {
        this.mIBigQueryAPI = iBigQueryAPI;
        mCallback = callback;
    }

    public void pushDataIntoBQ(MaterializedEntityInput body) {
        AnalyticsLogger.logVerboseWithTag(TAG, "pushDataIntoBQ " + AppConstants.gson.toJson(body));
        Call<BackendAPIResponse<List<BigQueryOutput>>> call = mIBigQueryAPI.pushDataIntoBQ(body);
        // The double cast turns the raw-typed field into the exact generic Callback that enqueue
        // expects. It is unchecked, so the listener must handle a
        // BackendAPIResponse<List<BigQueryOutput>>.
        call.enqueue((Callback<BackendAPIResponse<List<BigQueryOutput>>>) (Callback) mCallback);
    }


}
