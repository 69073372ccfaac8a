// Stand-in for legacy play-services-places (com.google.android.gms.location.places.GeoDataClient): the Places lookup service, shut down by Google; every call fails.
package com.google.android.gms.location.places;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import places.PlacesOptions;

public class GeoDataClient {
    private final Context context;
    private final PlacesOptions options;

    public GeoDataClient(Context context, PlacesOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The legacy Places service no longer answers and this build has no client for it, so the
     * task fails with API_NOT_CONNECTED; no place is ever made up.
     */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "legacy Places API is not available")));
    }
}
