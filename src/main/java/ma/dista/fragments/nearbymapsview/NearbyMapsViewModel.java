/*
 * Backs a nearby-places map screen: it loads point data through a data provider chosen by name,
 * either once on a background executor or by subscribing to a live provider that pushes updates
 * into setFirebaseData, and both paths publish through the one dataStatus LiveData. It also builds
 * a route over a list of points by requesting directions for each consecutive pair in turn and
 * publishing the decoded polylines together. The remaining helpers read locations and display
 * flags from a point's JSON object. The polylines LiveData exists only once getDirectionPolylines
 * has run, and the direction callback depends on it.
 */
package ma.dista.fragments.nearbymapsview;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import analytics.AnalyticsLogger;

import app.helpers.AndroidHelpers;
import app.helpers.ExecutorProvider;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import dataRepository.ResponseData;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.directionAPI.models.DirectionAPIResponse;
import dataRepository.backend.directionAPI.models.OverviewPolyline;
import dataRepository.backend.directionAPI.models.Routes;
import dataRepository.repository.DataStatus;

import mvp.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ma.dista.R;
import ma.dista.activities.poimapsview.providers.iface.IFirebaseDataListener;
import ma.dista.activities.poimapsview.providers.iface.IMapViewDataProvider;
import ma.dista.activities.poimapsview.providers.iface.IMapViewLiveDataProvider;

import org.json.JSONObject;

import retrofit2.Call;

import dataproviders.DataProviderFactory;
import dataproviders.LiveDataProviderFactory;

import utils.BaseApplication;

import app.map.MapViewDataHolder;
import mapdata.MapViewState;

public class NearbyMapsViewModel extends BaseViewModel<MapViewState> implements IFirebaseDataListener {
    /**
     * Updated with postValue, because it is written from the executor thread in fetchMapViewData
     * as well as from provider callbacks.
     */
    private final MutableLiveData<DataStatus<MapViewDataHolder>> dataStatus = new MutableLiveData<>();
    /**
     * One holder is reused for every live update: setFirebaseData swaps its points under lock, so
     * observers receive the same instance each time.
     */
    private final MapViewDataHolder mapViewData = new MapViewDataHolder();
    private final Object lock = new Object();
    private final String googleMapsKey;
    /**
     * Created lazily and then kept, so a later route request publishes to the same LiveData and
     * the same observers.
     */
    private MutableLiveData<List<List<LatLng>>> polylines;

    public NearbyMapsViewModel(Application application) {
        super(application);
        // Read once from resources and sent with every direction request.
        googleMapsKey = application.getString(R.string.google_maps_key);
    }

    /**
     * Runs on the executor thread. Any exception from the provider lookup or the fetch is posted
     * as DataStatus.Error, so observers see a failure rather than no update.
     */
    private void fetchMapViewData(String dataProviderName, String dataProviderInput) {
        try {
            IMapViewDataProvider dataProvider = DataProviderFactory.getDataProvider(dataProviderName);
            this.dataStatus.postValue(dataProvider.fetchNearbyPOIData(this, dataProviderInput));
        }
        catch (Exception ex) {
            AnalyticsLogger.logErrorWithTag("NearbyMapsViewFragment", "**** fetchMapViewData : Exception : " + ex.getMessage());
            ex.printStackTrace();
            this.dataStatus.postValue(new DataStatus.Error(ex));
        }
    }

    /**
     * Handles one direction response. It appends that leg's overview polyline, then either
     * requests the next leg or publishes all legs together. A failed response returns early, so
     * the chain stops.
     */
    private void onDirectionResponse(List<List<LatLng>> legPolylines, List<LatLng> coord, int[] legIndex, IBackendAPI backendApi, Object data, Call rawResponse, int requestType) {
        ResponseData responseData = (BackendAPIResponse) data;
        if (responseData.isFailure()) {
            return;
        }
        // Only the first route is used. If there is no route or no overview polyline, this leg
        // adds nothing but the chain still goes on, so the result can hold fewer polylines than
        // there are legs.
        List<Routes> apiRoutes = ((DirectionAPIResponse) responseData.getData(DirectionAPIResponse.class)).getRoutes();
        if (apiRoutes != null && !apiRoutes.isEmpty()) {
            OverviewPolyline overviewPolyline = apiRoutes.get(0).getOverview_polyline();
            if (overviewPolyline != null) {
                legPolylines.add(AndroidHelpers.decodePolyline(overviewPolyline.getPoints()));
            }
        }
        // Legs are consecutive point pairs. For 4 points the legs are (0,1), (1,2) and (2,3), and
        // publishing happens when legIndex reaches 4.
        ++legIndex[0];
        if (coord.size() == legIndex[0]) {
            this.polylines.setValue(legPolylines);
        } else {
            // This reuses the backendApi whose callback was set in getDirectionPolylines, so its
            // response comes back to this method with the same list and index.
            backendApi.getDirectionAPI().getDirection(coord.get(legIndex[0] - 1), coord.get(legIndex[0]), this.googleMapsKey);
        }
    }

    /**
     * Returns dataStatus at once, before the background fetch finishes; the caller observes it for
     * the result. It is the same object that getDataStatus returns.
     */
    protected LiveData<DataStatus<MapViewDataHolder>> loadMapViewData(final String dataProviderName, final String dataProviderInput) {
        AnalyticsLogger.logVerboseWithTag("NearbyMapsViewFragment", "**** fetchMapViewData : dataProviderName : " + dataProviderName + " : dataProviderInput " + dataProviderInput);
        new ExecutorProvider().getExecutor().execute(new Runnable() {
            public final void run() {
                fetchMapViewData(dataProviderName, dataProviderInput);
            }
        });
        return this.dataStatus;
    }

    public LiveData<DataStatus<MapViewDataHolder>> getDataStatus() {
        return this.dataStatus;
    }

    /**
     * An empty key gives null; a key missing from the object gives an empty string, because
     * org.json's optString returns that.
     */
    protected String getJsonString(JSONObject dataObject, String key) {
        if (AndroidHelpers.isNotEmptyString(key)) {
            return dataObject.optString(key);
        }
        return null;
    }

    /**
     * A "csv" format parses a string value into a coordinate; any other format reads a nested
     * object and maps it to Coordinate with Gson. The result is null for an empty key or format,
     * an empty value, a missing object, or a csv value that fails to parse, which also shows a
     * toast.
     */
    protected LatLng getJsonLatLng(JSONObject dataObject, String key, String format) {
        if (AndroidHelpers.isNotEmptyString(key) && AndroidHelpers.isNotEmptyString(format)) {
            if ("csv".equalsIgnoreCase(format)) {
                String value = dataObject.optString(key);

                try {
                    if (AndroidHelpers.isNotEmptyString(value)) {
                        return AndroidHelpers.coordinateToLatLng(AndroidHelpers.parseCoordinate(value));
                    }
                } catch (Exception ex) {
                    String invaliedlocationvalue = BaseApplication.getLanguageValueFromKey("invaliedlocationvalue");
                    Toast.makeText(BaseApplication.getApplication(), invaliedlocationvalue, Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }
            } else {
                Gson gson = new Gson();
                JSONObject locationJsonObject = dataObject.optJSONObject(key);

                if (AndroidHelpers.isNotNull(locationJsonObject)) {
                    Coordinate coordinateData = gson.fromJson(locationJsonObject.toString(), Coordinate.class);
                    return AndroidHelpers.coordinateToLatLng(coordinateData);
                }
            }
        }

        return null;
    }

    protected String getJsonStringValue(JSONObject dataObject, String key) {
        if (AndroidHelpers.isNotEmptyString(key)) {
            return dataObject.optString(key);
        }
        return null;
    }

    /**
     * With fewer than two points nothing is requested and the LiveData is returned unchanged. With
     * three points it requests (0,1), then (1,2) from the callback, then publishes both legs.
     */
    public MutableLiveData<List<List<LatLng>>> getDirectionPolylines(final List<LatLng> coord) {
        if (this.polylines == null) {
            this.polylines = new MutableLiveData<>();
        }
        final List<List<LatLng>> legPolylines = new ArrayList<>();
        if (coord.size() >= 2) {
            final IBackendAPI backendApi = this.getBackendAPI();
            // The callback closes over this call's legPolylines, so legs from one call accumulate in a
            // single list. Each call keeps its own leg index and starts from the first pair.
            final int[] legIndex = {1};
            backendApi.setBackendAPICallback((data, rawResponse, requestType) -> onDirectionResponse(legPolylines, coord, legIndex, backendApi, data, rawResponse, requestType), 8999)
                    .getDirectionAPI().getDirection(coord.get(legIndex[0] - 1), coord.get(legIndex[0]), this.googleMapsKey);
        }
        return this.polylines;
    }

    /**
     * Points count as "me" only when the flag is present and true.
     */
    protected boolean isMePoint(JSONObject jsonObject) {
        return jsonObject.optBoolean("isMePoint", false);
    }

    /**
     * Either flag asks for a polyline, and both default to false.
     */
    protected boolean needsPolyline(JSONObject jsonObject) {
        return jsonObject.optBoolean("isRoutePoint", false) || jsonObject.optBoolean("isPolylineRequired", false);
    }

    public boolean isSearchFilterApplicable(HashMap<String, Object> filterData) {
        // A missing key means the search filter applies; a present value is cast to Boolean.
        return filterData.get("isSearchFilterApplicable") != null ? (Boolean) filterData.get("isSearchFilterApplicable") : true;
    }

    /**
     * Markers are shown unless the object sets showMarker to false.
     */
    public boolean isMarkerVisible(JSONObject jsonObject) {
        return jsonObject.optBoolean("showMarker", true);
    }

    /**
     * Subscribes before asking for the first data, with this as listener, so pushed updates reach
     * setFirebaseData. Failures are only logged, and no DataStatus is posted for them.
     */
    protected void subscribeToLiveDataProvider(String dataProviderName) {
        String verboseMessage = "**** subscribeToLiveDataProvider : dataProviderName : " + dataProviderName;
        AnalyticsLogger.logVerboseWithTag("NearbyMapsViewFragment", verboseMessage);

        try {
            IMapViewLiveDataProvider dataProvider = LiveDataProviderFactory.getLiveDataProvider(dataProviderName);
            dataProvider
                    .subscribeToLiveDataProvider(this);
            dataProvider.fetchNearbyPOIData(this);
        } catch (Exception ex) {
            String errorMessage = "**** subscribeToLiveDataProvider : Exception : " + ex.getMessage();
            AnalyticsLogger.logErrorWithTag("NearbyMapsViewFragment", errorMessage);
            ex.printStackTrace();
        }

    }

    @Override
    public void setFirebaseData(MapViewDataHolder mapViewData, int dataIndex) {
        String message = "**** setFirebaseData : mapViewData : " + mapViewData + " : dataIndex : " + dataIndex;

        AnalyticsLogger.logErrorWithTag("NearbyMapsViewFragment", message);
        // The lock serialises concurrent updates to the shared holder, so a clear and the addAll
        // that follows it can't interleave.
        synchronized (this.lock) {
            // Gives the holder its own list when it has none or an empty one. Points are then
            // copied into it rather than shared with the incoming holder.
            if (AndroidHelpers.isNullOrEmptyList(this.mapViewData.getPoints())) {
                this.mapViewData.setPoints(new ArrayList<>());
            }

            this.mapViewData.getPoints().clear();

            this.mapViewData.getPoints().addAll(mapViewData.getPoints());
            this.mapViewData.setDataIndex(dataIndex);
            // Posts the reused holder with the new dataIndex, so observers can tell which update
            // it carries.
            this.dataStatus
                    .postValue(new DataStatus.Success<>(this.mapViewData, BaseApplication.getLanguageValueFromKey("success")));

        }
    }
}
