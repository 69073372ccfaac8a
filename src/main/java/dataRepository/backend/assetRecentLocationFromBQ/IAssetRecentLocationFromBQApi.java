/*
 * Declares the Retrofit endpoint that posts a list of asset unique ids and receives their recent
 * locations wrapped in BackendAPIResponse.
 */
package dataRepository.backend.assetRecentLocationFromBQ;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetRecentLocationFromBQ.model.AssetRecentLOcationFromBQOutput;
import dataRepository.backend.assetRecentLocationFromBQ.model.AssetRecentLocationFromBQInput;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IAssetRecentLocationFromBQApi {

    /**
     * Relative path prefix, so the final URL is the Retrofit base URL followed by
     * assetApi/v1/getAssetsRecentLocationFromBQ.
     */
    String VERSION = "assetApi/v1/";

    @POST(VERSION + "getAssetsRecentLocationFromBQ")
    Call<BackendAPIResponse<List<AssetRecentLOcationFromBQOutput>>> getAssetRecentLocation(@Body AssetRecentLocationFromBQInput assetRecentLocationFromBQInput);
}
