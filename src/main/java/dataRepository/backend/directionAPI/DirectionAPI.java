/*
 * Requests a route between two map coordinates through IDirectionAPI, either asynchronously into
 * the constructor's callback or synchronously returning the parsed response. Both paths log their
 * inputs, then pack the points into DistanceInputParams to get the origin and destination strings
 * the query takes.
 */
package dataRepository.backend.directionAPI;

import com.google.android.gms.maps.model.LatLng;

import dataRepository.backend.directionAPI.models.DirectionAPIResponse;
import dataRepository.backend.distanceAPI.models.DistanceInputParams;

import java.io.IOException;

import retrofit2.Callback;

import analytics.AnalyticsLogger;

public final class DirectionAPI {
    private static final String TAG = "DirectionAPI";
    private final Callback mCallback;
    private final IDirectionAPI mIDirectionAPI;

    public DirectionAPI(IDirectionAPI directionAPI, Callback callback) {
        this.mIDirectionAPI = directionAPI;
        this.mCallback = callback;
    }

    public void getDirection(LatLng latLngSource, LatLng latLngDestination, String apiKey) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getDirection : inputs : source : " + latLngSource + " : destination : " + latLngDestination);
        DistanceInputParams param = new DistanceInputParams();
        param.setOrigins(latLngSource);
        param.setDestinations(latLngDestination);
        // enqueue reports to the one shared mCallback, so every asynchronous request made through
        // this instance ends up in that callback.
        this.mIDirectionAPI.getDirection(param.getOrigins(), param.getDestinations(), apiKey).enqueue(this.mCallback);
    }

    public DirectionAPIResponse getDirectionExecute(LatLng latLngSource, LatLng latLngDestination, String apiKey) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "getDirectionExecute : inputs : source : " + latLngSource + " : destination : " + latLngDestination);
        DistanceInputParams param = new DistanceInputParams();
        param.setOrigins(latLngSource);
        param.setDestinations(latLngDestination);
        // execute blocks the calling thread until the reply arrives; body() is null for an
        // unsuccessful HTTP status, and transport failures surface as IOException.
        return this.mIDirectionAPI.getDirection(param.getOrigins(), param.getDestinations(), apiKey).execute().body();
    }
}
