/*
 * Declares the Retrofit GET request to the `json` path, relative to the client's base URL, with
 * the five query parameters sent as origins, destinations, mode, language and sensor.
 */
package dataRepository.backend.distanceAPI;

import dataRepository.backend.distanceAPI.models.DistanceAPIResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IDistanceAPI {
    @GET("json")
    Call<DistanceAPIResponse> calculateDistance(@Query("origins") String origins, @Query("destinations") String destinations, @Query("mode") String mode, @Query("language") String language, @Query("sensor") boolean isSensor);
}
