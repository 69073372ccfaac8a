/*
 * Wraps the Retrofit interface for fetching assets' recent locations, offering a blocking call and
 * an asynchronous one. Both build a fresh Call from the same interface method with the caller's
 * input.
 */
package dataRepository.backend.assetRecentLocationFromBQ;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetRecentLocationFromBQ.model.AssetRecentLOcationFromBQOutput;
import dataRepository.backend.assetRecentLocationFromBQ.model.AssetRecentLocationFromBQInput;

import java.io.IOException;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class AssetRecentLocationFromBQApi {

    private IAssetRecentLocationFromBQApi mIAssetRecentLocationFromBQApi;
    /**
     * Raw Callback shared by every asynchronous request, so all responses and failures from
     * getAssetRecentLocationFromBQ go to this one instance.
     */
    private Callback mCallback;
    public AssetRecentLocationFromBQApi(IAssetRecentLocationFromBQApi iAssetRecentLocationFromBQApi, Callback callback) {
        mIAssetRecentLocationFromBQApi = iAssetRecentLocationFromBQApi;
        mCallback = callback;
    }

    /**
     * Runs the request on the calling thread and returns the full Response, including non-success
     * HTTP codes; network failures surface as IOException.
     */
    public Response<BackendAPIResponse<List<AssetRecentLOcationFromBQOutput>>> executeGetAssetRecentLocationFromBQ(AssetRecentLocationFromBQInput assetRecentLocationFromBQInput) throws IOException {
        return mIAssetRecentLocationFromBQApi.getAssetRecentLocation(assetRecentLocationFromBQInput).execute();
    }

    /**
     * Returns at once; Retrofit delivers the outcome later to mCallback.
     */
    public void getAssetRecentLocationFromBQ(AssetRecentLocationFromBQInput assetRecentLocationFromBQInput) {
        mIAssetRecentLocationFromBQApi.getAssetRecentLocation(assetRecentLocationFromBQInput).enqueue(mCallback);
    }



}
