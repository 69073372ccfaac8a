/*
 * Declares the Retrofit POST of a GeoLocationRequest body to the versioned process endpoint.
 */
package dataRepository.backend.locationAPI;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ILocationAPI {
	String VERSION = "v2/";
	
	@POST(VERSION + "process.php")
  Call<GeoLocationResponse> geoLocationRequests(@Body GeoLocationRequest request);
}
