/*
 * Turns a JSON string of team members into a backend request for their latest locations, then
 * builds map markers from the reply. fetchNearbyPOIData takes the view model and the JSON string
 * from its args and calls parseInputData, which gathers the "EMPid" values into the request and
 * fills assetIdAndNameMap. prepareMapviewList later reads that map to give each marker its name
 * and initials, so parsing must come before marker building. Each marker is built as a JSONObject
 * and then turned through Gson into a plain Map. A marker gets the offline icon when its last
 * report is more than two whole hours old.
 */
package ma.dista.activities.poimapsview.providers;

import com.google.gson.Gson;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.assetRecentLocationFromBQ.model.AssetRecentLOcationFromBQOutput;
import dataRepository.backend.assetRecentLocationFromBQ.model.AssetRecentLocationFromBQInput;
import dataRepository.enums.DateWrapper;
import dataRepository.repository.DataStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.dista.activities.poimapsview.PoiMapsViewModel;
import ma.dista.activities.poimapsview.providers.iface.IMapViewDataProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.BaseApplication;

import app.map.MapViewDataHolder;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;

import app.json.AppConstants;

import com.google.gson.reflect.TypeToken;

public class LandTMapViewDataProviderForManager implements IMapViewDataProvider {

    private static final String FLO_ONLINE_ICON_URL = "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/icons%2Fflo_online.png?alt=media&token=TOKEN_PLACEHOLDER";
    private static final String FLO_OFFLINE_ICON_URL = "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/icons%2Fflo_offline.png?alt=media&token=TOKEN_PLACEHOLDER";
    /**
     * Holds the raw JSON string from the last fetchNearbyPOIData call.
     */
    private String dataProviderInput;

    String TAG = LandTMapViewDataProviderForManager.class.getSimpleName();
    PoiMapsViewModel poiMapsViewModel;
    /**
     * Maps each EMPid to its Name, filled in parseInputData and read when labelling markers;
     * entries from earlier calls are never cleared.
     */
    private HashMap<String, String> assetIdAndNameMap = new HashMap<String, String>();

    @Override
    public DataStatus<MapViewDataHolder> fetchNearbyPOIData(Object... args) {
        AnalyticsLogger.logVerboseWithTag(TAG, "fetchNearbyPOIData : args : " + args);
        try {
            // When args is null or empty, no request is made and an empty holder is returned as
            // Success by the last line.
            if (AndroidHelpers.isNotNull(args)) {
                if (args.length > 0) {
                    // args[0] must be the view model and args[1] the JSON string; a bad cast, a
                    // missing index or bad JSON is caught below and returned as an Error carrying
                    // the exception message.
                    poiMapsViewModel = (PoiMapsViewModel) args[0];
                    dataProviderInput = (String) args[1];
                    return getAssetRecentLocationFromBQ(getDataproviderInputInJsonFormat(dataProviderInput));
                }
            }
        } catch (Exception exception) {
            AnalyticsLogger.logVerboseWithTag(TAG, "fetchNearbyPOIData : Exception : " + exception.getMessage());
            exception.printStackTrace();
            return new DataStatus.Error(exception.getMessage());
        }
        return new DataStatus.Success(new MapViewDataHolder(), BaseApplication.getLanguageValueFromKey("success"));
    }

    private JSONObject getDataproviderInputInJsonFormat(String dataProviderInput) throws JSONException {
        return new JSONObject(dataProviderInput);
    }

    private DataStatus<MapViewDataHolder> getAssetRecentLocationFromBQ(JSONObject jsonObject) throws JSONException, IOException {
        AssetRecentLocationFromBQInput assetRecentLocationFromBQInput = parseInputData(jsonObject);
        // The call's response body carries either a failure flag with a message or the list of
        // location records.
        BackendAPIResponse<List<AssetRecentLOcationFromBQOutput>> ptAssetResponse = poiMapsViewModel.getBackendAPI().getAssetRecentLocationFromBQApi().executeGetAssetRecentLocationFromBQ(assetRecentLocationFromBQInput).body();
        int responseCode;
        // Only two codes are produced: -1 on failure and 9067 otherwise, so every successful
        // response takes the data branch of the switch.
        if (ptAssetResponse.isFailure()) {
            responseCode = -1;
        } else {
            responseCode = 9067;
        }
        if (responseCode != -1) {

            switch (responseCode) {

                case 9067:
                    List<AssetRecentLOcationFromBQOutput> assetRecentLOcationFromBQOutputs = ptAssetResponse.getData();
                    return new DataStatus.Success(prepareMapviewList(assetRecentLOcationFromBQOutputs), BaseApplication.getLanguageValueFromKey("success"));

                default:
                    return new DataStatus.Error("Location not found");
            }
        } else {
            AnalyticsLogger.logErrorWithTag(TAG, "getAssetRecentLocationFromBQ : Location not found");
            // The Error carries the backend's own message rather than a fixed text.
            return new DataStatus.Error(ptAssetResponse.getMessage());
        }
    }

    /**
     * Method to parse the input form json object of DataProviderInput
     */
    private AssetRecentLocationFromBQInput parseInputData(JSONObject jsonObject) throws JSONException {
        AssetRecentLocationFromBQInput assetRecentLocationFromBQInput = new AssetRecentLocationFromBQInput();
        List<String> assetUniqueCodeList = new ArrayList<String>();
        JSONObject jObject;

        // Expects an array under "TeamMembers" whose items are objects with "EMPid" and "Name".
        JSONArray jsonArray = jsonObject.optJSONArray("TeamMembers");
        for (int dataIndex = 0; dataIndex < jsonArray.length(); dataIndex++) {
            jObject = (JSONObject) jsonArray.get(dataIndex);
            // optString adds "" for a missing EMPid, but getString on the next line then throws
            // JSONException, which ends the whole fetch as an Error.
            assetUniqueCodeList.add(jObject.optString("EMPid"));
            // With a duplicate EMPid the list holds it twice, while the map keeps the Name of the
            // last occurrence.
            assetIdAndNameMap.put(jObject.getString("EMPid"), jObject.optString("Name"));
        }
        AnalyticsLogger.logErrorWithTag(TAG, "parseInputData : AssetNameAndID HashMap" + new JSONObject(assetIdAndNameMap));
        AnalyticsLogger.logErrorWithTag(TAG, "parseInputData : AssetNameAndID JsonObject" + new JSONObject(assetIdAndNameMap));
        assetRecentLocationFromBQInput.setAssetUniqueIds(assetUniqueCodeList);
        return assetRecentLocationFromBQInput;
    }

    /**
     * Method to return the Mapview list of POI info to plot on MAP
     */
    private MapViewDataHolder prepareMapviewList(List<AssetRecentLOcationFromBQOutput> assetRecentLOcationFromBQOutputs) throws JSONException {
        Gson gson = AppConstants.gson;
        List<Object> mMapViewDataList = new ArrayList<>();

        for (AssetRecentLOcationFromBQOutput assetRecentLOcationFromBQOutput : assetRecentLOcationFromBQOutputs) {
            JSONObject jsonObject = new JSONObject();
            // Records are matched to names by their unique code. When there is no match, the name
            // is null, the initials are "", and putting null under "name" leaves that key out.
            AnalyticsLogger.logErrorWithTag(TAG, "Asset Name" + assetIdAndNameMap.get(assetRecentLOcationFromBQOutput.getAssetUniqueCode()));
            // The key for the marker text is read from the app's mapping configuration, not
            // hard-coded.
            jsonObject.put(BaseApplication.getMappingValueByKey("markerTextFieldName"), getInitialsFromName(assetIdAndNameMap.get(assetRecentLOcationFromBQOutput.getAssetUniqueCode())));
            jsonObject.put("name", assetIdAndNameMap.get(assetRecentLOcationFromBQOutput.getAssetUniqueCode()));
            jsonObject.put("isRoutePoint", false);
            jsonObject.put("isBottomCardShowForMarker", false);
            jsonObject.put("isInfowWindowShow", true);
            jsonObject.put("isSearchFilterApplicable", false);
            // Starts with the online icon; the age check below may replace it.
            jsonObject.put("markerIconUrl", FLO_ONLINE_ICON_URL);

            //Additional info required (optional)
            jsonObject.put("assetId", assetRecentLOcationFromBQOutput.getAssetId());
            jsonObject.put("isFLO", true);
            Date date = getLocalDate(assetRecentLOcationFromBQOutput);
            // Whole hours are truncated. For example, 2h59m gives 2 and the marker stays online,
            // while 3h gives 3 and it goes offline. A report time in the future gives a negative
            // value and also stays online.
            int noOfHoursDiff = getNumberOfHoursBetweenTwoDates(date, new Date());
            if (noOfHoursDiff>2){
                jsonObject.put("markerIconUrl", FLO_OFFLINE_ICON_URL);
            }
            jsonObject.put("lastUpdatedTime", DateWrapper.getStringFromFormat("d MMM,hh:mm a", date));

            JSONObject coordinateJsonObject = null;
            // The Coordinate is written by Gson and parsed back into a JSONObject, so it nests
            // under the configured coordinate key in the same JSON shape Gson produces.
            coordinateJsonObject = new JSONObject(gson.toJson(new Coordinate(assetRecentLOcationFromBQOutput.getLocations().getLatitude(), assetRecentLOcationFromBQOutput.getLocations().getLongitude())));
            jsonObject.put(BaseApplication.getMappingValueByKey("coordinateJSONObjectKey"), coordinateJsonObject);
            // A round trip through the JSON string gives a Map<String, Object>. In that map,
            // numbers come back as Double, booleans as Boolean and the coordinate as a nested map.
            Map<String, Object> mapViewRawDataMap = gson.fromJson(jsonObject.toString(), new TypeToken<HashMap<String, Object>>() {
            }.getType());

            mMapViewDataList.add(mapViewRawDataMap);


        }
        MapViewDataHolder mMapViewDataHolder = new MapViewDataHolder();
        mMapViewDataHolder.setMapViewDataList(mMapViewDataList);
        AnalyticsLogger.logVerboseWithTag(TAG, "prepareMapviewList : mapViewDataHolder");
        return mMapViewDataHolder;
    }

    /**
     * Divides the millisecond gap by 3,600,000 and drops the fraction. For example, 10,800,000 ms
     * gives 3, and 7,199,999 ms gives 1.
     */
    private int getNumberOfHoursBetweenTwoDates(Date fromDate, Date toDate){
         return (int)((toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60));
    }

    /**
     * Parses the record's fromDate with the ISO-style pattern constant, then converts the result
     * from server time to local time through DateWrapper.
     */
    public static Date getLocalDate(AssetRecentLOcationFromBQOutput assetRecentLOcationFromBQOutput) {
        return DateWrapper.getLocalDateFromServerInput(DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, assetRecentLOcationFromBQOutput.getFromDate()));
    }

    /**
     * Takes the first letter of each word when the trimmed name splits on runs of spaces into 1 to
     * 3 words. Four or more words give "", as does a name of only spaces. For example,
     * "Ana Maria Lopez" gives "AML".
     */
    private String getInitialsFromName(String name) {
        String initials = "";
        if (AndroidHelpers.isNotEmptyString(name) && !name.trim().isEmpty()) {
            final String[] nameParts = name.trim().split(" +");
            switch (nameParts.length) {
                case 1:
                    initials = nameParts[0].charAt(0) + "";
                    break;
                case 2:
                    initials = nameParts[0].charAt(0) + "" + nameParts[1].charAt(0);
                    break;
                case 3:
                    initials = nameParts[0].charAt(0) + "" + nameParts[1].charAt(0) + nameParts[2].charAt(0);
                    break;
                default:
                    break;
            }
        }
        return initials;
    }
}
