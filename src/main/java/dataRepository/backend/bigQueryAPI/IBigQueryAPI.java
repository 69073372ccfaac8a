/*
 * Retrofit service with one POST endpoint, resolving to bqApi/v1/push/dataIntoBQ, that sends a
 * MaterializedEntityInput as JSON and expects a list of BigQueryOutput results.
 */
package dataRepository.backend.bigQueryAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.bigQueryAPI.model.BigQueryOutput;
import dataRepository.backend.bigQueryAPI.model.MaterializedEntityInput;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IBigQueryAPI {

    String VERSION = "bqApi/v1/";

    @POST(VERSION + "push/dataIntoBQ")
    Call<BackendAPIResponse<List<BigQueryOutput>>> pushDataIntoBQ(@Body MaterializedEntityInput msg);


}
