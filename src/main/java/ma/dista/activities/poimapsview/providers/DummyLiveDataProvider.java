/*
 * Supplies fixed sample job records for the map view in three shapes: DummyDataHolder objects,
 * HashMaps keyed by field name, and JobInfo objects. Each shape holds the same three records in
 * the same order. The integer argument is added to the first record's pickup latitude, so each
 * call can place that record's marker somewhere else. fetchNearbyPOIData starts a background
 * thread that builds the DummyDataHolder list at growing intervals and wraps it in a
 * MapViewDataHolder. The subscribe and unsubscribe calls keep at most one listener reference.
 */
package ma.dista.activities.poimapsview.providers;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.models.JobInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ma.dista.activities.poimapsview.providers.iface.IFirebaseDataListener;
import ma.dista.activities.poimapsview.providers.iface.IMapViewLiveDataProvider;

import app.map.MapViewDataHolder;

/**
 * Implements the same provider interface as the live data provider, so the map view can use it in
 * place of live data.
 */
public class DummyLiveDataProvider implements IMapViewLiveDataProvider {

    /**
     * Single listener slot: subscribeToLiveDataProvider sets it and unsubscribeToLiveDataProvider
     * nulls it.
     */
    private IFirebaseDataListener dataListener;

    /**
     * Builds a new list of three DummyDataHolder records on every call, so callers never share
     * instances between calls.
     */
    private List<Object> getDummyDataHolderBasedData(int i) {
        List<Object> responseObject = new ArrayList<>();

        DummyDataHolder dummyDataHolder1 = new DummyDataHolder(), dummyDataHolder2 = new DummyDataHolder(),
                dummyDataHolder3 = new DummyDataHolder();

        dummyDataHolder1.setJobId(111l);
        dummyDataHolder1.setCustomerName("Steve Rogers");
        dummyDataHolder1.setSubject("Food");
        dummyDataHolder1.setExpectedTime("2021-02-10T12:18:29.038Z");
        dummyDataHolder1.setDropAddress("12 Sample Street, Sample Town, 411028");
        // The offset is whole degrees of latitude, so i = 2 gives 19.10335779 + 2 = 21.10335779,
        // while longitude stays fixed.
        dummyDataHolder1.setPickupLocation(new Coordinate(19.10335779 + i /*i is used for custom logic to change marker position*/, 72.85200477));
        dummyDataHolder1.setNotes("https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/App-Android%2FSliding%20Menu%2Fic_menu_jobs_ongoing.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER");

        dummyDataHolder2.setJobId(222l);
        dummyDataHolder2.setCustomerName("Sam Wilson");
        dummyDataHolder2.setSubject("Food");
        dummyDataHolder2.setExpectedTime("2021-02-10T12:18:29.038Z");
        dummyDataHolder2.setDropAddress("A Dummy address where Sam lives, 411028");
        dummyDataHolder2.setPickupLocation(new Coordinate(19.038933140, 72.84394586));
        dummyDataHolder2.setNotes("https://firebasestorage.googleapis.com/v0/b/example-app-dev.appspot.com/o/MA_APP%2Fdrawer_icons%2Fic_menu_alerts.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER");

        dummyDataHolder3.setJobId(333l);
        dummyDataHolder3.setCustomerName("Rhodes Jhonson");
        dummyDataHolder3.setSubject("Food");
        dummyDataHolder3.setExpectedTime("2021-02-10T12:18:29.038Z");
        dummyDataHolder3.setDropAddress("A Dummy address where Rhodes lives, 411028");
        dummyDataHolder3.setPickupLocation(new Coordinate(19.083876310, 72.84614647));
        dummyDataHolder3.setNotes("https://firebasestorage.googleapis.com/v0/b/example-app-dev.appspot.com/o/MA_APP%2Fdrawer_icons%2Fic_menu_profile.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER");

        // Insertion order fixes the list positions: index 0 is job 111, index 1 is job 222 and
        // index 2 is job 333.
        responseObject.add(dummyDataHolder1);
        responseObject.add(dummyDataHolder2);
        responseObject.add(dummyDataHolder3);
        return responseObject;
    }

    /**
     * Holds the same three records as getDummyDataHolderBasedData, as maps whose keys match the
     * setter names. pickupLocation is stored as a Coordinate object, not split into numbers.
     */
    private List<Object> getHashMapBasedData(int i) {
        List<Object> responseObject = new ArrayList<>();

        HashMap<String, Object> dummyDataHolder1 = new HashMap<>(), dummyDataHolder2 = new HashMap<>(),
                dummyDataHolder3 = new HashMap<>();

        dummyDataHolder1.put("jobId", 111l);
        dummyDataHolder1.put("customerName", "Steve Rogers");
        dummyDataHolder1.put("subject", "Food");
        dummyDataHolder1.put("expectedTime", "2021-02-10T12:18:29.038Z");
        dummyDataHolder1.put("dropAddress", "12 Sample Street, Sample Town, 411028");
        // As in the other builders, i shifts only this first record's latitude; records two and
        // three are fixed.
        dummyDataHolder1.put("pickupLocation", new Coordinate(19.10335779 + i /*i is used for custom logic to change marker position*/, 72.85200477));
        dummyDataHolder1.put("notes", "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/App-Android%2FSliding%20Menu%2Fic_menu_jobs_ongoing.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER");

        dummyDataHolder2.put("jobId", 222l);
        dummyDataHolder2.put("customerName", "Sam Wilson");
        dummyDataHolder2.put("subject", "Food");
        dummyDataHolder2.put("expectedTime", "2021-02-10T12:18:29.038Z");
        dummyDataHolder2.put("dropAddress", "A Dummy address where Sam lives, 411028");
        dummyDataHolder2.put("pickupLocation", new Coordinate(19.038933140, 72.84394586));
        dummyDataHolder2.put("notes", "https://firebasestorage.googleapis.com/v0/b/example-app-dev.appspot.com/o/MA_APP%2Fdrawer_icons%2Fic_menu_alerts.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER");

        dummyDataHolder3.put("jobId", 333l);
        dummyDataHolder3.put("customerName", "Rhodes Jhonson");
        dummyDataHolder3.put("subject", "Food");
        dummyDataHolder3.put("expectedTime", "2021-02-10T12:18:29.038Z");
        dummyDataHolder3.put("dropAddress", "A Dummy address where Rhodes lives, 411028");
        dummyDataHolder3.put("pickupLocation", new Coordinate(19.083876310, 72.84614647));
        dummyDataHolder3.put("notes", "https://firebasestorage.googleapis.com/v0/b/example-app-dev.appspot.com/o/MA_APP%2Fdrawer_icons%2Fic_menu_profile.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER");

        responseObject.add(dummyDataHolder1);
        responseObject.add(dummyDataHolder2);
        responseObject.add(dummyDataHolder3);
        return responseObject;
    }

    /**
     * Holds the same three records as the other two builders, built as JobInfo objects through the
     * same setters.
     */
    private List<Object> getJobInfoBasedData(int i) {
        List<Object> responseObject = new ArrayList<>();

        JobInfo dummyDataHolder1 = new JobInfo(), dummyDataHolder2 = new JobInfo(),
                dummyDataHolder3 = new JobInfo();

        dummyDataHolder1.setJobId(111l);
        dummyDataHolder1.setCustomerName("Steve Rogers");
        dummyDataHolder1.setSubject("Food");
        dummyDataHolder1.setExpectedTime("2021-02-10T12:18:29.038Z");
        dummyDataHolder1.setDropAddress("12 Sample Street, Sample Town, 411028");
        dummyDataHolder1.setPickupLocation(new Coordinate(19.10335779 + i /*i is used for custom logic to change marker position*/, 72.85200477));
        dummyDataHolder1.setNotes("https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/App-Android%2FSliding%20Menu%2Fic_menu_jobs_ongoing.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER");

        dummyDataHolder2.setJobId(222l);
        dummyDataHolder2.setCustomerName("Sam Wilson");
        dummyDataHolder2.setSubject("Food");
        dummyDataHolder2.setExpectedTime("2021-02-10T12:18:29.038Z");
        dummyDataHolder2.setDropAddress("A Dummy address where Sam lives, 411028");
        dummyDataHolder2.setPickupLocation(new Coordinate(19.038933140, 72.84394586));
        dummyDataHolder2.setNotes("https://firebasestorage.googleapis.com/v0/b/example-app-dev.appspot.com/o/MA_APP%2Fdrawer_icons%2Fic_menu_alerts.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER");

        dummyDataHolder3.setJobId(333l);
        dummyDataHolder3.setCustomerName("Rhodes Jhonson");
        dummyDataHolder3.setSubject("Food");
        dummyDataHolder3.setExpectedTime("2021-02-10T12:18:29.038Z");
        dummyDataHolder3.setDropAddress("A Dummy address where Rhodes lives, 411028");
        dummyDataHolder3.setPickupLocation(new Coordinate(19.083876310, 72.84614647));
        dummyDataHolder3.setNotes("https://firebasestorage.googleapis.com/v0/b/example-app-dev.appspot.com/o/MA_APP%2Fdrawer_icons%2Fic_menu_profile.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER");

        responseObject.add(dummyDataHolder1);
        responseObject.add(dummyDataHolder2);
        responseObject.add(dummyDataHolder3);
        return responseObject;
    }

    /**
     * Uses the DummyDataHolder shape and passes index straight through as the latitude offset, so
     * index 1 moves the first marker one degree north.
     */
    private MapViewDataHolder getMapViewDataHolder(int index) {
        List<Object> responseList = getDummyDataHolderBasedData(index);

        MapViewDataHolder mapViewDataHolder = new MapViewDataHolder();
        mapViewDataHolder.setData(responseList);

        return mapViewDataHolder;
    }

    @Override
    public void fetchNearbyPOIData(Object... params) {
        try {
            new Thread(() -> {
                // Each pass sleeps 3000 * i ms, which is 0, 3000 and 6000 ms, so the passes run
                // about 0 s, 3 s and 9 s after the thread starts.
                for (int i = 0; i < 3; i++) {
                    try {
                        Thread.sleep(3000 * i);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the current sleep short. The loop goes on to the
                        // next pass.
                        e.printStackTrace();
                    }
                    // Clamps i to the last index of the three-item list: with size 3 the limit is
                    // 2, so for i in 0..2 the result equals i.
                    int truncated_i = Math.min(i, getMapViewDataHolder(i).getData().size() - 1);
                }
            }).start();
        } catch(Exception e) {
            // This catches only failures in creating or starting the thread. Exceptions inside the
            // lambda happen on the other thread and never reach here.
            e.printStackTrace();
        }
    }

    @Override
    public void subscribeToLiveDataProvider(IFirebaseDataListener iFirebaseDataListener) {
        // Replaces any earlier listener, because only one slot exists.
        this.dataListener = iFirebaseDataListener;
    }

    @Override
    public void unsubscribeToLiveDataProvider(IFirebaseDataListener iFirebaseDataListener) {
        // The slot is cleared whatever listener is passed, even one that was never subscribed.
        this.dataListener = null;
    }
}
