/*
 * Holds the POI map data state and publishes it through one dataStatus LiveData.
 * fetchNearbyPointsAsync runs the named data provider on an executor thread with the input, raw
 * data, extended parameters and location, and posts the result. subscribeToLiveData registers this
 * object with a live provider, which calls setFirebaseData for each update. Those updates are
 * copied into one reused MapViewDataHolder under a lock and then posted. The current live provider
 * is unsubscribed before a new one replaces it and when the view model is cleared.
 */
package ma.dista.activities.poimapsview;

import android.app.Application;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dataRepository.backend.coreAPI.configurations.viewConfig.MapViewInfo;
import dataRepository.repository.DataStatus;

import mvp.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ma.dista.activities.poimapsview.providers.iface.IFirebaseDataListener;
import ma.dista.activities.poimapsview.providers.iface.IMapViewDataProvider;
import ma.dista.activities.poimapsview.providers.iface.IMapViewLiveDataProvider;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;
import app.helpers.ExecutorProvider;

import analytics.AnalyticsLogger;

import dataproviders.DataProviderFactory;
import dataproviders.LiveDataProviderFactory;

import app.map.MapViewDataHolder;

public class PoiMapsViewModel extends BaseViewModel<Object> implements IFirebaseDataListener {

    /**
     * Both the fetch and the live updates post here, so a single observer sees both.
     */
    private final MutableLiveData<DataStatus<MapViewDataHolder>> dataStatus;
    private final MapViewDataHolder mapViewData;
    private final Object lock = new Object();
    private final String TAG = "POIMapsViewModel";
    private IMapViewLiveDataProvider liveDataProvider;

    public PoiMapsViewModel(Application application) {
        super(application);
        this.dataStatus = new MutableLiveData<>();
        this.mapViewData = new MapViewDataHolder();
    }

    /**
     * Runs on an executor thread, which is why it uses postValue. Any exception from the factory
     * or the provider becomes an Error status.
     */
    private void fetchPoiData(String dataProviderName, String dataProviderInput, List<Object> rawData, HashMap<String, Object> extendedParams, Location lastLocation) {
        AnalyticsLogger.logInfoWithTag(TAG, "fetchMapViewData : dataProviderName : " + dataProviderName + " : dataProviderInput : " + dataProviderInput);
        try {
            IMapViewDataProvider mapViewDataProvider = DataProviderFactory.getDataProvider(dataProviderName);
            // The view model itself is handed to the provider together with all of the inputs.
            dataStatus.postValue(mapViewDataProvider.fetchNearbyPOIData(
                    this,
                    dataProviderInput,
                    rawData,
                    extendedParams,
                    lastLocation
            ));
        } catch (Exception ex) {
            ex.printStackTrace();
            dataStatus.postValue(new DataStatus.Error(ex));
        }
    }

    protected LiveData<DataStatus<MapViewDataHolder>> fetchNearbyPointsAsync(
            String dataProviderName,
            String dataProviderInput,
            List<Object> rawData,
            HashMap<String, Object> extendedParams,
            Location lastLocation
    ) {
        ExecutorProvider executor = new ExecutorProvider();
        // Creates a new ExecutorProvider on each call. The LiveData returned is the shared
        // dataStatus, not one made for this call.
        executor.getExecutor().execute(() -> fetchPoiData(dataProviderName, dataProviderInput, rawData, extendedParams, lastLocation));
        return dataStatus;
    }

    public LiveData<DataStatus<MapViewDataHolder>> getDataStatus() {
        return dataStatus;
    }

    protected void subscribeToLiveData(Object context, String dataProviderName, String dataProviderInput, List<Object> rawData, MapViewInfo mapViewInfo) {
        try {
            AnalyticsLogger.logInfoWithTag(TAG, "subscribeToLiveDataProvider : dataProviderName : " + dataProviderName + " : dataProviderInput : " + dataProviderInput);
            IMapViewLiveDataProvider mapViewDataProvider = LiveDataProviderFactory.getLiveDataProvider(dataProviderName);
            // A provider of an earlier subscribe (e.g. before a rotation) is released first.
            if (liveDataProvider != null) liveDataProvider.unsubscribeToLiveDataProvider(this);
            // Stored before subscribing, so onCleared can still release it if the calls below
            // throw.
            liveDataProvider = mapViewDataProvider;
            mapViewDataProvider.subscribeToLiveDataProvider(this);
            // The context that the activity passes in reaches the provider together with the map
            // view config.
            mapViewDataProvider.fetchNearbyPOIData(
                    this,
                    context,
                    dataProviderInput,
                    rawData,
                    mapViewInfo
            );
        } catch (Exception e) {
            // Any failure is printed and posted as an Error status for the screen.
            e.printStackTrace();
            dataStatus.postValue(new DataStatus.Error(e));
        }
    }

    @Override
    protected void onCleared() {
        if (liveDataProvider != null) liveDataProvider.unsubscribeToLiveDataProvider(this);
        super.onCleared();
    }

    @Override
    public void setFirebaseData(MapViewDataHolder mapViewDataHolder, int dataIndex) {
        AnalyticsLogger.logVerboseWithTag(TAG, "setFirebaseData : mapViewDataHolder : " + mapViewDataHolder + " : dataIndex : " + dataIndex);
        // Serialises concurrent updates to the shared holder.
        synchronized (lock) {
            if (AndroidHelpers.isNullOrEmptyList(mapViewData.getData())) {
                mapViewData.setData(new ArrayList<>());
            }
            // A null or empty update does not clear the previous points; only the index changes,
            // and the old list is posted again. For example, 3 points followed by an empty update
            // at index 2 still gives 3 points, now at index 2.
            if (AndroidHelpers.isNullOrEmptyList(mapViewDataHolder.getData())) {
                AnalyticsLogger.logVerboseWithTag(TAG, "setFirebaseData : MapViewDataHolder Null");
                mapViewData.setDataIndex(dataIndex);
                dataStatus.postValue(new DataStatus.Success<>(mapViewData, BaseApplication.getLanguageValueFromKey("success")));
                return;
            }
            mapViewData.getData().clear();
            mapViewData.getData().addAll(mapViewDataHolder.getData());
            AnalyticsLogger.logVerboseWithTag(TAG, "setFirebaseData : mapViewData : " + mapViewData.getData());
            mapViewData.setDataIndex(dataIndex);
            // Uses postValue, so setFirebaseData may be called from any thread.
            dataStatus.postValue(new DataStatus.Success<>(mapViewData, BaseApplication.getLanguageValueFromKey("success")));
        }
    }
}
