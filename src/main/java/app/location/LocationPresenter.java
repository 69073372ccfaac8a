/*
 * Fetches a geolocation result from the backend and exposes it as LiveData. requestLocation shows
 * loading, sends the request tagged with id 9050 and returns the holder; onBackendAPICallback then
 * fills the holder or reports an error to the view.
 */
package app.location;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.locationAPI.GeoLocationRequest;
import dataRepository.backend.locationAPI.GeoLocationResponse;

import retrofit2.Call;

import theme.ThemeResolver;

public class LocationPresenter extends ThemeResolver<LocationView> {
    /**
     * Created on the first request and reused, so every caller observes the same holder.
     */
    private MutableLiveData<GeoLocationResponse> locationLiveData;

    public LocationPresenter(Application application) {
        super(application);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse res, Call call, int uniqueId) {
        hideLoading();

        // Failures of any id go to onError; success is only handled for the id set in
        // requestLocation.
        if (!res.isFailure()) {
            switch (uniqueId) {

                case 9050:

                    GeoLocationResponse locationRes = (GeoLocationResponse) res.getData(GeoLocationResponse.class);
                    // A response the backend marks unsuccessful is shown as an error and leaves
                    // the LiveData value unchanged.
                    if(locationRes.isSuccess())
                        locationLiveData.setValue(locationRes);
                    else
                        getView().onError(locationRes.getMessage());

                    break;
            }
        } else
            getView().onError(res.getMessage());     // Single Error
    }

    public MutableLiveData<GeoLocationResponse> requestLocation(GeoLocationRequest body)
    {
        if(locationLiveData == null)
            locationLiveData = new MutableLiveData<>();

        setViewState("loading");

        getBackendAPI()
                .setBackendAPICallback(this, 9050)
                .getLocationAPI()
                .geoLocationRequests(body);

        return locationLiveData;
    }


}
