/*
 * Supplies fixed, in-memory sample data for the map view, with no network or storage access.
 * fetchNearbyPOIData answers the provider interface by wrapping the eleven sample jobs from
 * getMapViewDataHolder in a DataStatus.Success. getAssetList and getAssetsList build the same
 * three sample assets, first as untyped map items and then as a typed list with capacity values
 * added. No state is shared, and each call constructs new objects, so callers may change the
 * results without affecting later calls.
 */
package ma.dista.activities.poimapsview.providers;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.assetAPI.models.assetDetailsList.AssetDetailsList;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.repository.DataStatus;

import java.util.ArrayList;
import java.util.List;

import app.helpers.AndroidHelpers;

import ma.dista.activities.poimapsview.providers.iface.IMapViewDataProvider;

import app.map.MapViewDataHolder;

import utils.BaseApplication;

/**
 * Has no fields, so any instance behaves the same and every call rebuilds its data from scratch.
 */
public class DummyDataProvider implements IMapViewDataProvider {

    /**
     * Wraps the three assets from getAssetList in a new MapViewDataHolder, so this holder's items
     * are AssetDetailsList objects rather than the JobInfo objects that getMapViewDataHolder
     * supplies.
     */
    private static MapViewDataHolder getAssetDetailsListBasedData() {
        List<Object> assetList = getAssetList();
        MapViewDataHolder poiData = new MapViewDataHolder();
        poiData.setItems(assetList);
        return poiData;
    }
/**
 * Builds three assets with only id, name and mobile number set. The list is typed List<Object> so
 * it can go straight into MapViewDataHolder.setItems, which this class calls only with
 * List<Object>.
 */
private static List<Object> getAssetList(){
    List<Object> assetDetailsLists=new ArrayList<>();
    AssetDetailsList assetDetailsList=new AssetDetailsList();
    AssetDetailsList assetDetailsList2=new AssetDetailsList();
    AssetDetailsList assetDetailsList3=new AssetDetailsList();

    // Asset ids are stored as strings, so they keep every digit and are never parsed or
    // range-checked here.
    assetDetailsList.setAssetId("4975396598579200");
    assetDetailsList.setName("Alex Test12");
    assetDetailsList.setMobileNo("5550100001");

    assetDetailsList2.setAssetId("5806017638039552");
    assetDetailsList2.setName("Jordan Test 01");
    assetDetailsList2.setMobileNo("5550100002");


    assetDetailsList3.setAssetId("6082288255238144");
    assetDetailsList3.setName("Casey Test01");
    assetDetailsList3.setMobileNo("5550100003");

    assetDetailsLists.add(assetDetailsList);
    assetDetailsLists.add(assetDetailsList2);
    assetDetailsLists.add(assetDetailsList3);

    return assetDetailsLists;
}
/**
 * Public, typed variant of getAssetList, using the same three ids, names and numbers in the same
 * order, so index 0, 1 and 2 refer to the same asset in both lists.
 */
public static List<AssetDetailsList> getAssetsList(){
    List<AssetDetailsList> assetDetailsLists=new ArrayList<>();
    AssetDetailsList assetDetailsList=new AssetDetailsList();
    AssetDetailsList assetDetailsList2=new AssetDetailsList();
    AssetDetailsList assetDetailsList3=new AssetDetailsList();

    assetDetailsList.setAssetId("4975396598579200");
    assetDetailsList.setName("Alex Test12");
    assetDetailsList.setMobileNo("5550100001");
    // Capacity and unique id are plain strings with a leading dollar sign, so a consumer that
    // needs a number must strip the sign and parse the rest itself.
    assetDetailsList.setCapacity("$1800");
    assetDetailsList.setUniqueId("$1800");


    assetDetailsList2.setAssetId("5806017638039552");
    assetDetailsList2.setName("Jordan Test 01");
    assetDetailsList2.setMobileNo("5550100002");
    assetDetailsList2.setCapacity("$1900");
    assetDetailsList2.setUniqueId("$1800");


    assetDetailsList3.setAssetId("6082288255238144");
    assetDetailsList3.setName("Casey Test01");
    assetDetailsList3.setMobileNo("5550100003");
    assetDetailsList3.setCapacity("$2000");
    assetDetailsList.setUniqueId("$2000");

    // Insertion order alone fixes the list order: the asset ending in 9200, then 9552, then 8144.
    assetDetailsLists.add(assetDetailsList);
    assetDetailsLists.add(assetDetailsList2);
    assetDetailsLists.add(assetDetailsList3);

    return assetDetailsLists;
}
    /**
     * Builds eleven sample jobs that differ mainly in customer short name, status, pickup point
     * and date. The statuses used are onTime, returning, created, assigned, started, delivered,
     * finished and late, with onTime and started appearing more than once. p3 through p11 all use
     * job id 333, so only p1 (111) and p2 (222) can be told apart by id alone.
     */
    public static MapViewDataHolder getMapViewDataHolder() {
        List<Object> poiItems = new ArrayList<>();
        JobInfo p1 = new JobInfo();

        JobInfo p2 = new JobInfo();

        JobInfo p3 = new JobInfo();

        JobInfo p4 = new JobInfo();

        JobInfo p5 = new JobInfo();

        JobInfo p6 = new JobInfo();

        JobInfo p7 = new JobInfo();

        JobInfo p8 = new JobInfo();

        JobInfo p9 = new JobInfo();

        JobInfo p10 = new JobInfo();

        JobInfo p11 = new JobInfo();


        // The asset name holds a JSON array string of three asset records with name, mobileNo and
        // assetId. In p1 to p4 each record also has capacity and uniqueId with the dollar sign
        // after the number, unlike getAssetsList. From p5 on those two keys are absent, so a
        // parser must treat them as optional.
        p1.setAssetName("[{\"name\":\"Casey\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\",\"capacity\":\"1800$\",\"uniqueId\":\"1200$\"},{\"name\":\"Morgan\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\",\"capacity\":\"1800$\",\"uniqueId\":\"1500$\"},{\"name\":\"Taylor\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\",\"capacity\":\"1800$\",\"uniqueId\":\"1800$\"}]");
        p1.setCustName("chris");

        // Status is a free-form string, so whatever reads it must match these exact spellings,
        // including the case of onTime.
        p1.setStatus("onTime");
        p1.setJobId(111L);

        p1.setCustomerName("Steve Rogers");
        p1.setSubject("Food");
        // Expected time is an ISO 8601 UTC string, while date is a separate day/month/year string
        // with a 12-hour clock. Neither field is derived from the other, so they need not agree.
        p1.setExpectedTime("2021-02-10T12:18:29.038Z");
        p1.setDropAddress("Pate Fiesta, Baner, Pashan, Pune, 411028");
        p1.setPickupLocation(new Coordinate(19.103357790000000, 72.852004770000000));
        // The notes field carries an image address string rather than free text; p3 to p11 share
        // the same one.
        p1.setNotes("https://files.example/icons/ic_menu_jobs_ongoing.png");
        p1.setDate("04/04/2021 08:00 AM");
        // Only p1 sets the assigned-to name, and it sets it to an empty string. Every other job
        // leaves the field at whatever JobInfo's default is.
        p1.setAssignedToName("");


        p2.setAssetName("[{\"name\":\"Casey\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\",\"capacity\":\"1800$\",\"uniqueId\":\"1200$\"},{\"name\":\"Morgan\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\",\"capacity\":\"1800$\",\"uniqueId\":\"1500$\"},{\"name\":\"Taylor\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\",\"capacity\":\"1800$\",\"uniqueId\":\"1800$\"}]");
        p2.setCustName("Sam");
        p2.setStatus("returning");
        p2.setJobId(222L);
        p2.setCustomerName("Sam Wilson");
        p2.setSubject("Food");
        p2.setExpectedTime("2021-02-10T12:18:29.038Z");
        p2.setDropAddress("A Dummy address where Sam lives, 411028");
        p2.setPickupLocation(new Coordinate(19.038933140000000, 72.843945860000000));
        p2.setNotes("https://files.example/icons/ic_menu_alerts.png");
        p2.setDate("21/04/2021 05:30 PM");

        p3.setAssetName("[{\"name\":\"Casey\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\",\"capacity\":\"1800$\",\"uniqueId\":\"1200$\"},{\"name\":\"Morgan\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\",\"capacity\":\"1800$\",\"uniqueId\":\"1500$\"},{\"name\":\"Taylor\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\",\"capacity\":\"1800$\",\"uniqueId\":\"1800$\"}]");
        p3.setCustName("Rhodes");
        p3.setStatus("created");
        p3.setJobId(333L);
        p3.setCustomerName("Rhodes Jhonson");
        p3.setSubject("Food");
        p3.setExpectedTime("2021-02-10T12:18:29.038Z");
        p3.setDropAddress("A Dummy address where Rhodes lives, 411028");
        // From p3 on, every pickup point has the same second coordinate value and differs only in
        // the first. For example, p3 uses 19.0838... and p4 uses 19.9838..., so these points fall
        // along one line.
        p3.setPickupLocation(new Coordinate(19.083876310000000, 72.846146470000000));
        p3.setNotes("https://files.example/icons/ic_menu_profile.png");
        p3.setDate("26/04/2021 05:30 PM");

        p4.setAssetName("[{\"name\":\"Casey\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\",\"capacity\":\"1800$\",\"uniqueId\":\"1200$\"},{\"name\":\"Morgan\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\",\"capacity\":\"1800$\",\"uniqueId\":\"1500$\"},{\"name\":\"Taylor\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\",\"capacity\":\"1800$\",\"uniqueId\":\"1800$\"}]");
        p4.setCustName("Harris");
        p4.setStatus("assigned");
        p4.setJobId(333L);
        p4.setCustomerName("Rhodes Jhonson");
        p4.setSubject("Food");
        p4.setExpectedTime("2021-02-10T12:18:29.038Z");
        p4.setDropAddress("A Dummy address where Rhodes lives, 411028");
        p4.setPickupLocation(new Coordinate(19.983876310000000, 72.846146470000000));
        p4.setNotes("https://files.example/icons/ic_menu_profile.png");
        p4.setDate("25/04/2021 05:30 PM");

        p5.setAssetName("[{\"name\":\"Taylor\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\"},{\"name\":\"Riley\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\"},{\"name\":\"Jamie\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\"}]");
        p5.setCustName("Paul");
        p5.setStatus("started");
        p5.setJobId(333L);
        p5.setCustomerName("Rhodes Jhonson");
        p5.setSubject("Food");
        p5.setExpectedTime("2021-02-10T12:18:29.038Z");
        p5.setDropAddress("A Dummy address where Rhodes lives, 411028");
        p5.setPickupLocation(new Coordinate(19.893876310000000, 72.846146470000000));
        p5.setNotes("https://files.example/icons/ic_menu_profile.png");
        p5.setDate("29/04/2021 05:30 PM");

        p6.setAssetName("[{\"name\":\"Taylor\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\"},{\"name\":\"Riley\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\"},{\"name\":\"Jamie\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\"}]");
        p6.setCustName("Allan");
        p6.setStatus("started");
        p6.setJobId(333L);
        p6.setCustomerName("Rhodes Jhonson");
        p6.setSubject("Food");
        p6.setExpectedTime("2021-02-10T12:18:29.038Z");
        p6.setDropAddress("A Dummy address where Rhodes lives, 411028");
        p6.setPickupLocation(new Coordinate(19.733876310000000, 72.846146470000000));
        p6.setNotes("https://files.example/icons/ic_menu_profile.png");
        // The day here has a single digit (7 rather than 07). A parser that insists on two-digit
        // days would reject this date and p7's, while the dates of p1 to p5 would still parse.
        p6.setDate("7/06/2018 05:30 PM");

        p7.setAssetName("[{\"name\":\"Taylor\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\"},{\"name\":\"Riley\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\"},{\"name\":\"Jamie\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\"}]");
        p7.setCustName("Allan");
        p7.setStatus("delivered");

        p7.setJobId(333L);
        p7.setCustomerName("Rhodes Jhonson");
        p7.setSubject("Food");
        p7.setExpectedTime("2021-02-10T12:18:29.038Z");
        p7.setDropAddress("A Dummy address where Rhodes lives, 411028");
        p7.setPickupLocation(new Coordinate(19.653876310000000, 72.846146470000000));
        p7.setNotes("https://files.example/icons/ic_menu_profile.png");
        p7.setDate("1/01/2018 05:30 PM");

        p8.setAssetName("[{\"name\":\"Taylor\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\"},{\"name\":\"Riley\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\"},{\"name\":\"Jamie\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\"}]");
        // p8 to p11 never call setDate, so their date stays at JobInfo's default. Code that sorts
        // or formats by date must handle that default.
        p8.setCustName("Katrina");
        p8.setStatus("finished");
        p8.setJobId(333L);
        p8.setCustomerName("Rhodes Jhonson");
        p8.setSubject("Food");
        p8.setExpectedTime("2021-02-10T12:18:29.038Z");
        p8.setDropAddress("A Dummy address where Rhodes lives, 411028");
        p8.setPickupLocation(new Coordinate(19.803876310000000, 72.846146470000000));
        p8.setNotes("https://files.example/icons/ic_menu_profile.png");

        p9.setAssetName("[{\"name\":\"Taylor\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\"},{\"name\":\"Riley\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\"},{\"name\":\"Jamie\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\"}]");
        p9.setCustName("Nicole");
        p9.setStatus("late");
        p9.setJobId(333L);
        p9.setCustomerName("Rhodes Jhonson");
        p9.setSubject("Food");
        p9.setExpectedTime("2021-02-10T12:18:29.038Z");
        p9.setDropAddress("A Dummy address where Rhodes lives, 411028");
        p9.setPickupLocation(new Coordinate(19.113876310000000, 72.846146470000000));
        p9.setNotes("https://files.example/icons/ic_menu_profile.png");

        p10.setAssetName("[{\"name\":\"Taylor\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\"},{\"name\":\"Riley\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\"},{\"name\":\"Jamie\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\"}]");
        p10.setCustName("Samuel");
        p10.setStatus("onTime");
        p10.setJobId(333L);
        p10.setCustomerName("Rhodes Jhonson");
        p10.setSubject("Food");
        p10.setExpectedTime("2021-02-10T12:18:29.038Z");
        p10.setDropAddress("A Dummy address where Rhodes lives, 411028");
        p10.setPickupLocation(new Coordinate(19.123876310000000, 72.846146470000000));
        p10.setNotes("https://files.example/icons/ic_menu_profile.png");

        p11.setAssetName("[{\"name\":\"Taylor\",\"mobileNo\":\"5550100003\",\"assetId\":\"1546456\"},{\"name\":\"Riley\",\"mobileNo\":\"1245781245\",\"assetId\":\"646564644\"},{\"name\":\"Jamie\",\"mobileNo\":\"5550100004\",\"assetId\":\"54544546\"}]");
        p11.setCustName("Ethan");
        p11.setStatus("started");
        p11.setJobId(333L);
        p11.setCustomerName("Rhodes Jhonson");
        p11.setSubject("Food");
        p11.setExpectedTime("2021-02-10T12:18:29.038Z");
        p11.setDropAddress("A Dummy address where Rhodes lives, 411028");
        p11.setPickupLocation(new Coordinate(19.193876310000000, 72.846146470000000));
        p11.setNotes("https://files.example/icons/ic_menu_profile.png");



        // Jobs are added in order p1 to p11. Since several share id 333, their position in this
        // list is the only thing that tells them apart.
        poiItems.add(p1);
        poiItems.add(p2);
        poiItems.add(p3);
        poiItems.add(p4);
        poiItems.add(p5);
        poiItems.add(p6);
        poiItems.add(p7);
        poiItems.add(p8);
        poiItems.add(p9);
        poiItems.add(p10);
        poiItems.add(p11);

        // A fresh holder is returned on every call, so changing its items cannot leak into a later
        // fetch.
        MapViewDataHolder poiData = new MapViewDataHolder();
        poiData.setItems(poiItems);

        return poiData;
    }

    // The parameters do not affect the result; the same dummy data is always returned.
    @Override
    public DataStatus<MapViewDataHolder> fetchNearbyPOIData(Object... dataLoadParam) {
        DataStatus.Success<MapViewDataHolder> status;
        if (AndroidHelpers.isNotNull(dataLoadParam)) {
            int length = dataLoadParam.length;
        }

        // Builds the Success with the eleven sample jobs and a message looked up under the key
        // success from the application's language table. This method has no failure branch, so
        // callers of this provider only ever receive Success.
        status = new DataStatus.Success<>(getMapViewDataHolder(), BaseApplication.getLanguageValueFromKey("success"));

        return status;
    }
}
