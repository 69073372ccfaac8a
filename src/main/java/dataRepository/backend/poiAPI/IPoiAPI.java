/*
 * Declares the Retrofit calls for points of interest: a GET by asset and template, a POST to
 * create and a PUT to update.
 */
package dataRepository.backend.poiAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.poiAPI.models.PoiCreateInputs;
import dataRepository.backend.poiAPI.models.PoiDetails;
import dataRepository.backend.poiAPI.models.PoiUpdateInputs;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IPoiAPI {
  /**
   * Prefixed to every path below, so each call resolves against the base URL as poiApi/v1/ plus
   * its own path.
   */
  String VERSION = "poiApi/v1/";
  
  // get POI info by assetId
  @GET(VERSION+"asset/{assetId}/info")
  Call<BackendAPIResponse<List<PoiDetails>>> getPoiInfoByAsset(@Path("assetId") Long assetId, @Query("templateId") Long templateId);
  
  // Create POI
  @POST(VERSION+"poi/create")
  Call<BackendAPIResponse> createPoi(@Body PoiCreateInputs poiCreateInputs);
  // Update POI
  @PUT(VERSION+"poi/update")
  Call<BackendAPIResponse> updatePoi(@Body PoiUpdateInputs poiUpdateInputs);
}
