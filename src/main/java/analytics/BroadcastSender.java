/*
 * Static helpers that map configuration codes to role and job-state name arrays, load the app
 * configuration from a bundled JSON asset, and push the current app state to the backend with the
 * last known location. pushAppState is the only method with side effects: it reads the asset and
 * last location from shared preferences, wraps them with device info in a LocationInfoTable and
 * hands that to LocationHandler. The other methods are lookups or a parse with a fallback, so they
 * can be called in any order.
 */
package analytics;

import android.app.Application;
import android.location.Location;

import app.helpers.AndroidHelpers;
import app.json.AppConstants;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.coreAPI.configurations.Configurations;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.beans.DeviceInfo;
import dataRepository.beans.LastLocation;
import dataRepository.database.models.LocationInfoTable;
import dataRepository.preferences.ISharedPref;

import processors.coreProcessors.assetTracker.LocationHandler;

import utils.BaseApplication;

public final class BroadcastSender {

    static {
        String logTag = LogTags.LOG_TAG;
    }


    /**
     * Code "10" gives the two-role set whatever the app is. Any other code falls through to a
     * choice by package-name substring, checked in order, with DEFAULT alone as the last resort. A
     * null roleConfig throws NullPointerException, since a switch on a String calls hashCode.
     */
    public static String[] getRolesForType(String roleConfig) {
        switch (roleConfig) {
            case "10":
                return new String[]{"DEFAULT", "DISPATCHER"};
        }
        if (AndroidHelpers.packageNameContains("pepperfry")) {
            return new String[]{"DEFAULT", "CARPENTER", "DELIVERY", "RPU"};
        } else if (AndroidHelpers.packageNameContains("acko")) {
            return new String[]{"DEFAULT", "PI"};
        } else {
            return new String[]{"DEFAULT"};
        }
    }


    /**
     * "10" returns every listed state from CREATED through SNOOZED. "11" drops CREATED and
     * SNOOZED, "12" holds only the three end states, and any other code gets just CREATED. A null
     * code throws NullPointerException.
     */
    public static String[] getJobStatesForGroup(String groupName) {
        switch (groupName) {
            case "10":
                return new String[]{
                        JobState.CREATED.toString(),
                        JobState.ASSIGNED.toString(),
                        JobState.STARTED.toString(),
                        JobState.ARRIVING.toString(),
                        JobState.OTHER.toString(),
                        JobState.INTRANSIT.toString(),
                        JobState.PSEUDOCOMPLETE.toString(),
                        JobState.REASSIGN.toString(),
                        JobState.SNOOZED.toString()
                };
            case "11":
                return new String[]{
                        JobState.ASSIGNED.toString(),
                        JobState.STARTED.toString(),
                        JobState.ARRIVING.toString(),
                        JobState.OTHER.toString(),
                        JobState.INTRANSIT.toString(),
                        JobState.PSEUDOCOMPLETE.toString(),
                        JobState.REASSIGN.toString()
                };
            case "12":
                return new String[]{
                        JobState.FINISHED.toString(),
                        JobState.CANCEL.toString(),
                        JobState.UNSUCCESSFULFINISH.toString()
                };
        }
        return new String[]{
                JobState.CREATED.toString()
        };
    }


    /**
     * Reads the asset named by BaseApplication.mConfigJSON and parses it into Configurations. Any
     * read or parse exception is printed and swallowed. That case and a null parse result both
     * fall back to Configurations.getDummy(), so callers get the dummy instead of an exception.
     */
    public static Configurations loadConfig() {
        Configurations configurations = null;
        try {
            String jsonString = AndroidHelpers.loadJsonFromAsset(BaseApplication.getApplication(),
                    BaseApplication.mConfigJSON);
            configurations = AppConstants.JSON_PARSER.fromJson(jsonString, Configurations.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (configurations == null) {
            configurations = Configurations.getDummy();
        }
        return configurations;
    }


    /**
     * Without stored AssetInfo it returns quietly, since the record needs its client id. Every
     * failure is logged under LOG_TAG and not rethrown, so callers get no signal that the push
     * failed.
     */
    public static void pushAppState(Application application, String appState) {
        try {

            IDataRepository mDataRepository = DataRepository.getInstance(application);
            ISharedPref mSharedPref = mDataRepository.getSharedPref();
            AssetInfo assetInfo = mSharedPref.getAssetInfo();
            if (assetInfo == null)
                return;

            DeviceInfo deviceInfo = DeviceInfo.newInstance(application);
            LastLocation lastCoordinateGot = mSharedPref.getLastLocation();
            // With no saved location, a LastLocation is built from appState so a record can still
            // be sent.
            if (lastCoordinateGot == null) {
                lastCoordinateGot = new LastLocation(appState);
            }
            Location assetLocation = lastCoordinateGot.getLocation();
            LocationInfoTable locationInfoTable = new LocationInfoTable(assetInfo.getClientId(), assetLocation,
                    deviceInfo.getBatteryLevel(), deviceInfo);

            LocationHandler locationHandler = new LocationHandler(application, mDataRepository);

            // The state is set on assetInfo before the push so the sent asset carries it.
            assetInfo.setAppState(appState);
            locationHandler.pushLocationToFireStore(locationInfoTable, assetInfo);
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag(LogTags.LOG_TAG, "pushAppStateToFirestore : " + e.getMessage());
        }
    }


}
