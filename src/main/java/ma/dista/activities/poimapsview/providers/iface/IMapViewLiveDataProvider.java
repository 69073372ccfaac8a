package ma.dista.activities.poimapsview.providers.iface;

/**
 * Source of map points that keep changing. Results are not returned: they are pushed to the
 * subscribed listener through setFirebaseData.
 */
public interface IMapViewLiveDataProvider {

    void fetchNearbyPOIData(Object... params);

    void subscribeToLiveDataProvider(IFirebaseDataListener iFirebaseDataListener);

    void unsubscribeToLiveDataProvider(IFirebaseDataListener iFirebaseDataListener);
}
