/*
 * Retrofit declaration of the directions request: a GET to "json" under the service base URL, with
 * origin, destination and key query parameters.
 */
package dataRepository.backend.directionAPI;

import dataRepository.backend.directionAPI.models.DirectionAPIResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IDirectionAPI {
    @GET("json")
    Call<DirectionAPIResponse> getDirection(@Query("origin") String latLngSource, @Query("destination") String latLngDestination, @Query("key") String apiKey);
}
