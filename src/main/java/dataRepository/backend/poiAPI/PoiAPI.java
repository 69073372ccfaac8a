/*
 * Wraps IPoiAPI so that each call first logs its inputs, either as Gson JSON or as plain text. It
 * then either enqueues the request on the one Callback given at construction, or runs it on the
 * calling thread with execute. The enqueued methods return at once and report through that shared
 * callback. The execute variants block, return the Retrofit Response and throw IOException on a
 * transport failure.
 */
package dataRepository.backend.poiAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.poiAPI.models.PoiCreateInputs;
import dataRepository.backend.poiAPI.models.PoiDetails;
import dataRepository.backend.poiAPI.models.PoiUpdateInputs;

import java.io.IOException;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public class PoiAPI {
  private static final String                 TAG = "PoiAPI";
  /**
   * Shared by createPoi, updatePoi and getPoiInfoByAsset, so the callback's own code must tell the
   * three responses apart.
   */
  private final        Callback<BackendAPIResponse> mCallback;
  private IPoiAPI mPoiAPI;
  
  public PoiAPI(IPoiAPI poiAPI, Callback callback) {
    this.mPoiAPI = poiAPI;
    this.mCallback    = callback;
  }
  
  /**
   * Create POI
   * */
  public void createPoi(PoiCreateInputs poiCreateInputs) {
    AnalyticsLogger.logVerboseWithTag(TAG, "createPoi : inputs : " + AppConstants.gson.toJson(poiCreateInputs));
    mPoiAPI.createPoi(poiCreateInputs).enqueue(mCallback);
  }

  /**
   * Execute Create POI
   * */
  public Response<BackendAPIResponse> executeCreatePoi(PoiCreateInputs poiCreateInputs) throws IOException {
    AnalyticsLogger.logVerboseWithTag(TAG, "executeCreatePoi : inputs : " + AppConstants.gson.toJson(poiCreateInputs));
    return mPoiAPI.createPoi(poiCreateInputs).execute();
  }

  /**
   * Execute Update POI
   * */
  public Response<BackendAPIResponse> executeupdatePoi(PoiUpdateInputs poiUpdateInputs) throws IOException {
    AnalyticsLogger.logVerboseWithTag(TAG, "executeupdatePoi : inputs : " + AppConstants.gson.toJson(poiUpdateInputs));
    return mPoiAPI.updatePoi(poiUpdateInputs).execute();
  }
  /**
   * Get POI info by assetId
   * */
  public void getPoiInfoByAsset(Long assetId, Long templateId)
  {
    AnalyticsLogger.logVerboseWithTag(TAG, "getPoiInfoByAsset : inputs : assetId : " + assetId + " : templateId : "+ templateId);
    // The cast through the raw Callback type lets the shared callback take this list-typed call as
    // well. Its body arrives as a BackendAPIResponse holding a List of PoiDetails.
    mPoiAPI.getPoiInfoByAsset(assetId, templateId).enqueue((Callback<BackendAPIResponse<List<PoiDetails>>>) (Callback) mCallback);
  }
  
  /**
   * Update POI
   * */
  public void updatePoi(PoiUpdateInputs poiUpdateInputs) {
    AnalyticsLogger.logVerboseWithTag(TAG, "updatePoi : inputs : " + AppConstants.gson.toJson(poiUpdateInputs));
    mPoiAPI.updatePoi(poiUpdateInputs).enqueue(mCallback);
  }
}
