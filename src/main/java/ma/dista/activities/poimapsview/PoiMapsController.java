/*
 * Holds the nearby-map data state and publishes it through a single dataStatus LiveData. A one-off
 * fetch runs the named data provider on an executor thread and posts its result. A live
 * subscription registers this object as the listener of a live provider, which pushes updates
 * through setFirebaseData. Live updates are copied into one reused MapViewDataHolder under a lock
 * before being published. The live provider is kept so it can be unsubscribed when a new
 * subscription replaces it and when the view model is cleared.
 */
package ma.dista.activities.poimapsview;

import android.app.Application;
import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dataRepository.repository.DataStatus;

import java.util.ArrayList;

import ma.dista.activities.poimapsview.providers.iface.IFirebaseDataListener;
import ma.dista.activities.poimapsview.providers.iface.IMapViewDataProvider;
import ma.dista.activities.poimapsview.providers.iface.IMapViewLiveDataProvider;

import app.config.JobEventViewModel;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;
import app.helpers.ExecutorProvider;

import dataproviders.DataProviderFactory;
import dataproviders.LiveDataProviderFactory;

import app.map.MapViewDataHolder;

public class PoiMapsController extends JobEventViewModel<Object> implements IFirebaseDataListener {

    /**
     * Both the fetch and the live path write here, so any observer of this LiveData sees values
     * from both.
     */
    private final MutableLiveData<DataStatus<MapViewDataHolder>> dataStatus;
    /**
     * Reused across live updates; each Success hands out this same instance with new contents.
     */
    private final MapViewDataHolder mapViewData;
    private final Object lock = new Object();
    /**
     * The current live provider, released by the next subscribe and by onCleared.
     */
    private IMapViewLiveDataProvider liveDataProvider;

    public PoiMapsController(Application application) {
        super(application);
        this.dataStatus = new MutableLiveData<>();
        this.mapViewData = new MapViewDataHolder();
    }

    private void fetchPoiData(String dataProviderName, Location lastLocation, String dataProviderInput) {
        // builds a log message that is never emitted
        new StringBuilder().append("fetchMapViewData : ").append(dataProviderName);
        try {
            IMapViewDataProvider mapViewDataProvider = DataProviderFactory.getDataProvider(dataProviderName);
            // This runs on an executor thread, so the result is posted with postValue; the live path
            // below uses setValue.
            dataStatus.postValue(mapViewDataProvider.fetchNearbyPOIData(lastLocation, dataProviderInput));
        } catch (Exception ex) {
            ex.printStackTrace();
            dataStatus.postValue(new DataStatus.Error(ex));
        }
    }

    /**
     * Creates a new ExecutorProvider on each call. The LiveData returned is the shared dataStatus,
     * not one made for this call.
     */
    protected LiveData<DataStatus<MapViewDataHolder>> fetchNearbyPointsAsync(Location lastLocation, String dataProvider, String dataProviderInput) {
        ExecutorProvider executor = new ExecutorProvider();
        executor.getExecutor().execute(() -> fetchPoiData(dataProvider, lastLocation, dataProviderInput));
        return dataStatus;
    }

    public LiveData<DataStatus<MapViewDataHolder>> getDataStatus() {
        return dataStatus;
    }

    protected void subscribeToLiveData(String dataProvider) {
        try {
            // builds a log message that is never emitted
            new StringBuilder().append("subscribeToLiveDataProvider : ").append(dataProvider);
            IMapViewLiveDataProvider mapViewDataProvider = LiveDataProviderFactory.getLiveDataProvider(dataProvider);
            // A provider of an earlier subscribe (e.g. before a rotation) is released first.
            if (liveDataProvider != null) liveDataProvider.unsubscribeToLiveDataProvider(this);
            // Stored before subscribing, so onCleared can still unsubscribe it if the calls below
            // throw.
            liveDataProvider = mapViewDataProvider;
            mapViewDataProvider.subscribeToLiveDataProvider(this);
            // Any failure here is printed and posted as an Error status for the screen.
            mapViewDataProvider.fetchNearbyPOIData(this);
        } catch (Exception e) {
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
        // Serialises concurrent updates to the shared holder.
        synchronized (lock) {
            // The list is created on the first update, then cleared and refilled on every update,
            // so only the latest points remain.
            if (AndroidHelpers.isNullOrEmptyList(mapViewData.getData())) {
                mapViewData.setData(new ArrayList<>());
            }
            mapViewData.getData().clear();
            mapViewData.getData().addAll(mapViewDataHolder.getData());
            mapViewData.setDataIndex(dataIndex);
            // Observers receive the same holder object each time, now carrying the points and
            // index of this update.
            dataStatus.setValue(new DataStatus.Success<>(mapViewData, BaseApplication.getLanguageValueFromKey("success")));
        }
    }

}
