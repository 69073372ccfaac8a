/*
 * Turns a list of job entries into marker maps for a map view and adds one marker for the device's
 * own position. fetchNearbyPOIData stores the view model and hands the job list to
 * parseJobListingData. That method builds a JSON object per job, converts each into a HashMap
 * through Gson, appends the "me" marker from prepareMePontData, and wraps the list in a
 * MapViewDataHolder. The view model must be stored before parsing starts, because
 * prepareMePontData reads the last known location through it.
 */
package ma.dista.activities.poimapsview.providers;

import com.google.gson.reflect.TypeToken;

import app.helpers.AndroidHelpers;
import app.json.AppConstants;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.repository.DataStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ma.dista.activities.poimapsview.PoiMapsViewModel;
import ma.dista.activities.poimapsview.providers.iface.IMapViewDataProvider;

import org.json.JSONObject;

import utils.BaseApplication;

import app.map.MapViewDataHolder;

public class AxisBankJobDataProvider implements IMapViewDataProvider {
    String TAG = "AxisBankJobDataProvider";


    /**
     * Keys of each marker map that the map layer reads. The job and "me" markers share the icon,
     * bottom-card and location keys.
     */
    private static final String MARKAR_TEXT = "markerText";
    private static final String MARKAR_ICON_URL_KEY = "markerIconUrl";
    private static final String LEAD_TYPE = "subject";
    private static final String CUSTOMER_NAME = "customerName";
    private static final String CUSTOMER_MOBILE_NUMBER = "customerMobileNo";
    private static final String ADDRESS = "address";
    private static final String BOTTOM_CARD_KEY = "isBottomCardShowForMarker";
    private static final String LOCATION_KEY = "pickupLocation";
    private static final String ME_POINT_KEY = "isMePoint";

    /**
     * Subject values that pick a marker colour; the match is exact and case-sensitive.
     */
    private static final String DISTA_LEAD = "Dista Lead";
    private static final String BRE_LEAD = "BRE Lead";


    private static final String DISTA_LEAD_ICON_URL = "https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/Client%2FGreen.png?alt=media&token=YOUR_TOKEN_HERE";
    private static final String BRE_LEAD_ICON_URL = "https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/Client%2FRed.png?alt=media&token=YOUR_TOKEN_HERE";
    private static final String DEFAULT_ICON_URL = "https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/Client%2FAmber.png?alt=media&token=YOUR_TOKEN_HERE";
    private static final String ME_POINT_ICON_URL = "https://firebasestorage.googleapis.com/v0/b/example-bucket.example/o/Partner%2FNew_Icon%2Fic-meeting-center.png?alt=media&token=YOUR_TOKEN_HERE";

    /**
     * Assigned on every fetchNearbyPOIData call and read later by prepareMePontData; it stays null
     * until the first fetch.
     */
    PoiMapsViewModel poiMapsViewModel ;

    private String getMarkerIconURL(String leadType) {
        String iconUrl;
        // A subject that matches neither constant gets the default icon. A null subject throws
        // NullPointerException in the switch, which skips that job in parseJobListingData.
        switch (leadType) {
            case DISTA_LEAD:
                iconUrl = DISTA_LEAD_ICON_URL;
                break;
            case BRE_LEAD:
                iconUrl = BRE_LEAD_ICON_URL;
                break;
            default:
                iconUrl = DEFAULT_ICON_URL;
        }
        return iconUrl;
    }

    /**
     * Same mapping as getMarkerIconURL.
     */
    private String getSelectedMarkerIconURL(String leadType) {
        String iconUrl;
        switch (leadType) {
            case DISTA_LEAD:
                iconUrl = DISTA_LEAD_ICON_URL;
                break;
            case BRE_LEAD:
                iconUrl = BRE_LEAD_ICON_URL;
                break;
            default:
                iconUrl = DEFAULT_ICON_URL;
        }
        return iconUrl;
    }


    /**
     * Each job becomes a JSON object that is round-tripped through Gson into a HashMap, so the map
     * layer receives plain maps. An exception while parsing a job skips only that job; the "me"
     * point is still added after the loop. A null list yields an empty POI list.
     */
    private MapViewDataHolder parseJobListingData(List<HashMap<String, Object>> contentList) {
        // Created before the try blocks, so the holder always receives a list, even when every job
        // fails or the input is null.
        List<HashMap<String,Object>> poiHashMapList = new ArrayList<>();
        try {

            for (HashMap<String, Object> content : contentList) {
                try {

                JSONObject poiJsonObq = new JSONObject();
                // Each content map must have a "jobInfo" entry; a missing entry throws a
                // NullPointerException and skips that job.
                JobInfo jobinfo = AppConstants.gson.fromJson(content.get("jobInfo").toString(), JobInfo.class);

                poiJsonObq.put("jobId", String.valueOf(jobinfo.getJobId()));
                poiJsonObq.put(CUSTOMER_NAME,jobinfo.getCustomerName());
                // A null mobile number or drop location throws here or at the coordinate line,
                // which skips only this job.
                poiJsonObq.put(CUSTOMER_MOBILE_NUMBER, jobinfo.getCustomerMobileNo().toString());
                poiJsonObq.put(LEAD_TYPE, jobinfo.getSubject());
                poiJsonObq.put(ADDRESS, jobinfo.getDropAddress());
                // The marker label is the job's sequence as text, so a sequence of 3 shows "3" on
                // the pin.
                poiJsonObq.put(MARKAR_TEXT, String.valueOf(jobinfo.getJobSequence()));
                // Job markers open the bottom card when tapped; the "me" marker sets this flag to
                // false.
                poiJsonObq.put(BOTTOM_CARD_KEY, true);

                // The Coordinate is serialized by Gson and re-parsed, so the location is stored as
                // a nested JSON object rather than a string.
                JSONObject locationObj = new JSONObject(AppConstants.gson.toJson(new Coordinate(jobinfo.getDropLocation().getLatitude().doubleValue(),jobinfo.getDropLocation().getLongitude().doubleValue())));
                poiJsonObq.put(LOCATION_KEY, locationObj);
                poiJsonObq.put(MARKAR_ICON_URL_KEY, getMarkerIconURL(jobinfo.getSubject()));

                TypeToken<HashMap<String, Object>> typeToken = new TypeToken<HashMap<String, Object>>() {};
                HashMap<String, Object> poiHashMap = AppConstants.gson.fromJson(poiJsonObq.toString(), typeToken.getType());
                poiHashMapList.add(poiHashMap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The "me" marker is appended after the loop, so it is always the last element when
            // the job list is non-null.
            TypeToken<HashMap<String, Object>> typeToken = new TypeToken<HashMap<String, Object>>() {};
            HashMap<String, Object> poiHashMapForMe = AppConstants.gson.fromJson(prepareMePontData().toString(), typeToken.getType());
            poiHashMapList.add(poiHashMapForMe);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        MapViewDataHolder mapViewDataHolder = new MapViewDataHolder();
        mapViewDataHolder.setPoiList(poiHashMapList);
        return mapViewDataHolder;

    }

    // Marker for the user's own position, placed at the last known location when available
    private JSONObject prepareMePontData() {

        JSONObject poiJsonObq = new JSONObject();
        try {
            poiJsonObq.put(MARKAR_ICON_URL_KEY, ME_POINT_ICON_URL);
            poiJsonObq.put(BOTTOM_CARD_KEY, false);
            poiJsonObq.put(ME_POINT_KEY, true);
            // When no last location exists, the marker has no location key. If the view model is
            // null, the resulting exception is caught and the marker is returned without a
            // location.
            if (AndroidHelpers.isNotNull(poiMapsViewModel.getLocationHelper().getLastLocation())) {
                JSONObject locationObj = new JSONObject(AppConstants.gson.toJson(new Coordinate(poiMapsViewModel.getLocationHelper().getLastLocation().getLatitude(),poiMapsViewModel.getLocationHelper().getLastLocation().getLongitude())));
                poiJsonObq.put(LOCATION_KEY, locationObj);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return poiJsonObq;
    }

    @Override
    public DataStatus<MapViewDataHolder> fetchNearbyPOIData(Object... args) {

        // args[0] must be the view model and args[2] the job list; args[1] is not read. Fewer than
        // three arguments throws an exception that is not caught here.
        poiMapsViewModel = (PoiMapsViewModel) args[0];
        List<HashMap<String, Object>> jobInfoList = (List<HashMap<String, Object>>) args[2];
        // Success is returned even when every job was skipped.
        return new DataStatus.Success<>(parseJobListingData(jobInfoList), BaseApplication.getLanguageValueFromKey("success"));

    }
}
