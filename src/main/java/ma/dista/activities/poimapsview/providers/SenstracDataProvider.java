/*
 * Supplies live markers for one trip. fetchNearbyPOIData reads trip data from its args, seeds
 * parentHashMap with a "me" marker and a pickup marker, and then attaches Firestore listeners on
 * the asset document and on the job's route points. Each snapshot writes its markers into
 * parentHashMap, keyed by document id or route point id, and prepareMapViewHolderList pushes the
 * whole marker list and the changed marker's position to the registered IFirebaseDataListener.
 * Because parentHashMap is a LinkedHashMap and re-putting a key keeps its place, a marker's
 * position stays the same across updates. Pushes reach the screen only after
 * subscribeToLiveDataProvider, and unsubscribeToLiveDataProvider stops them and detaches both
 * listeners.
 */
package ma.dista.activities.poimapsview.providers;

import androidx.annotation.Nullable;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.firebaseAPI.firestore.models.AssetLocations;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import ma.dista.activities.poimapsview.PoiMapsViewModel;
import ma.dista.activities.poimapsview.providers.iface.IFirebaseDataListener;
import ma.dista.activities.poimapsview.providers.iface.IMapViewLiveDataProvider;

import app.map.MapViewDataHolder;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;

public class SenstracDataProvider implements IMapViewLiveDataProvider {

    String TAG = SenstracDataProvider.class.getSimpleName();
    private static final String MARKER_ICON_URL_KEY = "markerIconUrl";
    private static final String BOTTOM_CARD_KEY = "isBottomCardShowForMarker";
    private static final String LOCATION_KEY = "location";
    private static final String MARKER_TEXT_KEY = "markerText";
    private static final String ROUTE_POINT_KEY = "isRoutePoint";
    private static final String MARKARF_UNIQUE_ID = "pointId";
    private static final String MEPOINT_KEY = "isMePoint";

    private static final String MEPOINT_ICON_URL = "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/icons%2Fhome.png?alt=media&token=TOKEN_PLACEHOLDER";
    private static final String PICKUP_POINT_URL = "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/icons%2Fpickup_point.png?alt=media&token=TOKEN_PLACEHOLDER";
    private static final String ROUTE_POINT_URL = "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/icons%2Fsmall_circle.png?alt=media&token=TOKEN_PLACEHOLDER";
    private static final String ENDING_POINT_URL = "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/icons%2Fworkplace.png?alt=media&token=TOKEN_PLACEHOLDER";
    private static final String STARTING_POINT_URL = "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/icons%2Fstarting_point.png?alt=media&token=TOKEN_PLACEHOLDER";
    private static final String SHUTTLE_ICON_URL = "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/icons%2Fbus.png?alt=media&token=TOKEN_PLACEHOLDER";

    private static final String POINT_COORDINATE = "Point Coordinate";


    private static final String JOB_ID = "Job Id";
    private static final String ASSET_ID = "Asset Id";
    private static final String DRIVER_LEVEL_ID = "Driver Level Id";


    /**
     * The list passed in args[3]; only its first element, the trip map, is used.
     */
    List<Object> mapViewRawData = new ArrayList<>();
    /**
     * Trip values read by key: "Point Coordinate", "Job Id", "Asset Id" and "Driver Level Id".
     */
    HashMap<String, Object> tripData = new HashMap<>();

    PoiMapsViewModel poiMapsViewModel;
    FirebaseAPI mFirebaseAPI;

    IFirebaseDataListener mIFirebaseDataListener;

    ListenerRegistration mAssetRegistration;
    ListenerRegistration mRoutePointsRegistration;

    // Updated whenever a snapshot of a marker changes
    LinkedHashMap<String, HashMap<String, Object>> parentHashMap = new LinkedHashMap<>();

    @Override
    public void fetchNearbyPOIData(Object... args) {
        if (AndroidHelpers.isNotNull(args)) {
            if (args.length > 0) {
                poiMapsViewModel = (PoiMapsViewModel) args[0];
                // args[3] is read even though only length > 0 is checked, so callers must pass at
                // least four arguments.
                mapViewRawData = (List<Object>) args[3];
                mFirebaseAPI = (FirebaseAPI) FirebaseAPI.getInstance();
                tripData = (HashMap<String, Object>) mapViewRawData.get(0);
                // The "me" marker is inserted before any snapshot arrives, which places it at
                // position 0 on the first call.
                prepareMePontData();

                // point coordinate.. add the particular pont value
                preparePickupPointCoordinate(tripData.get(POINT_COORDINATE));
                subscibToJobAndAssetDocument(tripData);
            }
        }
    }

    /**
     * Attaches two Firestore listeners, replacing any attached earlier. They keep firing until
     * removed on unsubscribe, and each one updates parentHashMap.
     */
    private void subscibToJobAndAssetDocument(HashMap<String, Object> tripData) {
        removeFirestoreListeners();
        // subscribe Driver Document
        String driverId = (String) tripData.get(DRIVER_LEVEL_ID);
        String jobId = (String) tripData.get(JOB_ID);
        String assetId = (String) tripData.get(ASSET_ID);
        // The asset collection is chosen by driver id, and the document within it by asset id.
        CollectionReference mainAssetReference = mFirebaseAPI.getAssetSnapShotByAssetId(poiMapsViewModel.getHostActivity(),
                driverId);
        DocumentReference document = mainAssetReference.document(assetId);
        mAssetRegistration = document.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot, @Nullable FirebaseFirestoreException e) {
                // The error argument is not checked here; a null or missing snapshot is only
                // logged, and no push happens.
                if (snapshot != null && snapshot.exists()) {
                    AnalyticsLogger.logVerboseWithTag(TAG, "MainAsset callback called");

                    AssetLocations currentData = snapshot.toObject(AssetLocations.class);
                    HashMap<String, Object> prevData = new HashMap<String, Object>();
                    // An existing entry is reused, so fields set elsewhere on it survive and only
                    // the keys below are overwritten.
                    if (AndroidHelpers.isNotNull(parentHashMap.get(document.getId())))
                        prevData = parentHashMap.get(document.getId());
                    prevData.put(LOCATION_KEY, currentData.getDynamicData().getLocation());
                    prevData.put(MARKER_TEXT_KEY, "");
                    prevData.put(ROUTE_POINT_KEY, false);
                    prevData.put(BOTTOM_CARD_KEY, false);
                    // The pointId comes from the asset's static data, while the push below looks
                    // up the document id. A marker is sent only when these two match, ignoring
                    // case.
                    prevData.put(MARKARF_UNIQUE_ID, currentData.getStaticData().getAssetId());
                    prevData.put(MARKER_ICON_URL_KEY, SHUTTLE_ICON_URL);

                    parentHashMap.put(document.getId(), prevData);
                    prepareMapViewHolderList(parentHashMap, document.getId());
                } else {
                    AnalyticsLogger.logVerboseWithTag(TAG, "MainAsset is null");
                }
            }
        });
        // The route points live under JOBS/{jobId}/JOBOTHERDETAILS/{jobId}/ROUTEPOINTS.
        CollectionReference reference = mFirebaseAPI.getCollectionReference(mFirebaseAPI.getFirebaseFirestore(),
                poiMapsViewModel.getHostActivity(),
                "JOBS");
        //Query for Getting Route Document.
        mRoutePointsRegistration = reference.document(jobId).collection("JOBOTHERDETAILS")
                .document(jobId).collection("ROUTEPOINTS")
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot snapshots,
                                        @Nullable FirebaseFirestoreException e) {
                        if (e != null) {
                            AnalyticsLogger.logErrorWithTag(TAG, "getRoutePointsCollection : Listen failed." + e.getMessage());
                            return;
                        }

                        if (snapshots != null) {
                            List<RoutePointData> mRoutePointData = new ArrayList<>();
                            for (DocumentSnapshot document : snapshots.getDocuments()) {
                                mRoutePointData.add(document.toObject(RoutePointData.class));
                            }
                            // Points are ordered by ascending sequence before icons are chosen,
                            // because the icon depends on each point's position in this sorted
                            // list.
                            Collections.sort(mRoutePointData, new Comparator<RoutePointData>() {
                                @Override
                                public int compare(RoutePointData o1, RoutePointData o2) {
                                    return o1.getSequence().compareTo(o2.getSequence());
                                }
                            });
                            // Each point triggers its own push, so one snapshot of n points gives
                            // up to n callbacks, each carrying the list as it stands at that
                            // moment.
                            for (int i = 0; i < mRoutePointData.size(); i++) {
                                prepareRoutePointData(mRoutePointData.get(i), i, mRoutePointData);
                            }
                        } else {
                            AnalyticsLogger.logErrorWithTag(TAG, "getRoutePointsCollection : snapshots Null");
                        }
                    }
                });
    }

    private void prepareMePontData() {
        try {
            HashMap<String, Object> mePointHashMap = new HashMap<>();
            mePointHashMap.put(MARKER_ICON_URL_KEY, MEPOINT_ICON_URL);
            mePointHashMap.put(BOTTOM_CARD_KEY, false);
            mePointHashMap.put(MEPOINT_KEY, true);
            mePointHashMap.put(ROUTE_POINT_KEY, false);
            // The location key is added only when a last known location exists; otherwise the
            // marker has no location.
            if (AndroidHelpers.isNotNull(poiMapsViewModel.getHostActivity().getLastLocation()))
                mePointHashMap.put(LOCATION_KEY,
                        new Coordinate(poiMapsViewModel.getHostActivity().
                                getLastLocation().getLatitude(),
                                poiMapsViewModel.getHostActivity().getLastLocation().getLongitude()));
            // This entry has no pointId, so prepareMapViewHolderList never picks it as the changed
            // marker.
            parentHashMap.put("MePoint", mePointHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void preparePickupPointCoordinate(Object pointCoordinate) {
        try {
            // Expects "lat,lng". For example, "33.57,-7.59" becomes Coordinate(33.57, -7.59). Any
            // other number of parts adds no marker.
            String[] coordinate = ((String) pointCoordinate).split(",");
            if (AndroidHelpers.isNotNull(coordinate) && coordinate.length == 2) {
                HashMap<String, Object> markerData = new HashMap<String, Object>();
                markerData.put(MARKER_ICON_URL_KEY, PICKUP_POINT_URL);
                markerData.put(BOTTOM_CARD_KEY, false);
                markerData.put(LOCATION_KEY, new Coordinate(Double.parseDouble(coordinate[0]), Double.parseDouble(coordinate[1])));
                parentHashMap.put("PickupPoint", markerData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the full list together with the position of the marker that changed. If no marker's
     * pointId matches id, nothing is sent. Nothing is sent while no listener is set.
     */
    private void prepareMapViewHolderList(HashMap<String, HashMap<String, Object>> parentHashMap, String id) {
        List<Object> mMapViewDataList = new ArrayList<>();
        // The values come in insertion order, so a position in this list matches the marker's
        // place in parentHashMap.
        mMapViewDataList.addAll(parentHashMap.values());
        MapViewDataHolder mMapViewDataHolder = new MapViewDataHolder();
        mMapViewDataHolder.setMapViewDataList(mMapViewDataList);
        int i = 0;
        // i counts every entry, including those without a pointId, so it is the marker's position
        // in the whole list sent to the listener.
        for (HashMap<String, Object> hashMap : (List<HashMap<String, Object>>) (List) mMapViewDataList) {
            if (hashMap.containsKey(MARKARF_UNIQUE_ID)) {
                // pointId is compared as text, so a numeric route point id matches the
                // String.valueOf form passed in.
                if (id.equalsIgnoreCase(hashMap.get(MARKARF_UNIQUE_ID).toString())) {
                    if (mIFirebaseDataListener != null)
                        mIFirebaseDataListener.setFirebaseData(mMapViewDataHolder, i);
                    break;
                }
            }
            i++;
        }
    }

    private void prepareRoutePointData(RoutePointData routePointData, int index, List<RoutePointData> routePointDataList) {
        HashMap<String, Object> markerData = new HashMap<String, Object>();
        // The first point gets the starting icon, the last gets the ending icon, and the rest get
        // the route icon. With three points this gives start, route, end. A single point counts as
        // index 0 and gets the starting icon.
        String markerIconUrl = (index == 0) ? STARTING_POINT_URL : (index == routePointDataList.size() - 1) ? ENDING_POINT_URL : ROUTE_POINT_URL;
        markerData.put(MARKER_ICON_URL_KEY, markerIconUrl);
        markerData.put(BOTTOM_CARD_KEY, false);
        markerData.put(ROUTE_POINT_KEY, true);
        markerData.put(MARKARF_UNIQUE_ID, routePointData.getRoutePointId());
        markerData.put(LOCATION_KEY, new Coordinate(routePointData.getLocation().getLatitude(), routePointData.getLocation().getLongitude()));
        // Keyed by the route point id, so the same point in a later snapshot replaces its entry in
        // place instead of adding a new marker.
        parentHashMap.put(String.valueOf(routePointData.getRoutePointId()), markerData);
        prepareMapViewHolderList(parentHashMap, String.valueOf(routePointData.getRoutePointId()));
    }

    @Override
    public void subscribeToLiveDataProvider(IFirebaseDataListener mIFirebaseDataListener) {
        // Only one listener is held; a later call replaces it.
        this.mIFirebaseDataListener = mIFirebaseDataListener;
    }

    /**
     * Each registration is nulled after removal, so repeated calls do nothing and a new
     * subscription starts from a clean state.
     */
    private void removeFirestoreListeners() {
        if (mAssetRegistration != null) {
            mAssetRegistration.remove();
            mAssetRegistration = null;
        }
        if (mRoutePointsRegistration != null) {
            mRoutePointsRegistration.remove();
            mRoutePointsRegistration = null;
        }
    }

    @Override
    public void unsubscribeToLiveDataProvider(IFirebaseDataListener listener) {
        // Clears the listener and detaches the Firestore listeners.
        mIFirebaseDataListener = null;
        // The listener argument is not compared; whatever listener is held is cleared.
        removeFirestoreListeners();
    }
}
