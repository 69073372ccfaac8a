package processors.coreProcessors.assetTracker;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;

import app.helpers.AndroidHelpers;

import dataRepository.IDataRepository;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.LocationFilteringInfo;
import dataRepository.backend.coreAPI.configurations.assetConfig.TrackerParams;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.firebaseAPI.IFirebaseAPI;
import dataRepository.backend.firebaseAPI.firestore.enums.NodeType;
import dataRepository.backend.firebaseAPI.firestore.models.FirebasePayload;
import dataRepository.beans.DeviceInfo;
import dataRepository.database.dao.ILocationDao;
import dataRepository.database.models.LocationInfoTable;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.encryptedPreferences.IEncryptedSharedPref;
import dataRepository.repository.DataStatus;

import io.reactivex.Observable;

import java.util.Date;

import processors.coreProcessors.eventReceivers.EventBroadcast;

import utils.BaseApplication;

/**
 * This class is responsible for filtering the received location updates
 * and pushing them to Firestore.
 */
public final class LocationHandler {
    private final static String TAG = "LocationHandler";

    public interface ILocationHandlerListener {

        void onLocationFiltered(String msg, LocationInfoTable table, boolean isInsert);

        void submitLocationOnBackend();
    }

    private final Context context;
    private IDataRepository dataRepository;
    private DeviceInfo deviceInfo;
    private ILocationHandlerListener handlerListener;
    private final LocationUploader mLocationUploader;
    private final ILocationDao mLocationDao;
    private final ISharedPref mSharedPref;
    private final IEncryptedSharedPref encryptedSharedPref;
    private LocationInfoTable mLocationInfoTable;
    private final IFirebaseAPI mFirebaseAPI;
    private int mCountLocationBeyondAccuracy = 0;
    private long mDuplicateWeight = 0;
    private float accuracyThreshold, displacementThreshold, speedThreshold, timeThreshold;
    private TrackerParams mTrackerParams;


    public LocationHandler(Context context, IDataRepository dataRepository) {
        this.dataRepository = dataRepository;
        this.context = context;
        mLocationDao = dataRepository.getDatabase().getLocationCache().getType();
        mSharedPref = dataRepository.getSharedPref();
        encryptedSharedPref = dataRepository.getEncryptedSharedPref();
        mLocationUploader = new LocationUploader(mLocationDao, dataRepository);
        mFirebaseAPI = FirebaseAPI.getInstance();
        setFilteringParams(mSharedPref.getTrackerParams());
    }

    /**
     * Returns false, after reporting the location as not inserted, when travel since the previous
     * fix implies a speed above speedThreshold in km/h. For example, 2000 m covered in 60000 ms
     * gives 2 km / (1/60 h) = 120 km/h.
     */
    private boolean getDisplacementSpeed(Location currentLocationObject, Location previousLocationObject) {
        float displacementKm = previousLocationObject.distanceTo(currentLocationObject) / 1000.0f;
        // If both fixes share a timestamp, timeHour is 0, so the speed comes out as Infinity (or
        // NaN for zero distance). Infinity is rejected; NaN compares false and is accepted.
        double timeHour = (currentLocationObject.getTime() - previousLocationObject.getTime()) / (60 * 60 * 1000f);
        double speed = displacementKm / timeHour;
        if (speed > speedThreshold) {
            // mLocationInfoTable is reused across calls, so a rejected fast location may be
            // reported on a table holding an earlier fix with only its speed overwritten.
            if (mLocationInfoTable == null) {
                mLocationInfoTable = new LocationInfoTable(mSharedPref.getClientId(), currentLocationObject, deviceInfo.getBatteryLevel(), deviceInfo);
            }
            mLocationInfoTable.setSpeed(String.valueOf(speed));
            handlerListener.onLocationFiltered(
                    TAG + " : Ignoring location whose speed greater than " + speedThreshold + " kmph"
                            + "\nProvider : " + currentLocationObject.getProvider()
                            + "\nCurrent Displacement in KM : " + displacementKm
                            + "\nCurrent Time in Hour : " + timeHour
                            + "\nCurrent Speed in KMPH : " + speed, mLocationInfoTable, false);
            return false;
        }
        return true;
    }

    private void setFilteringParams(TrackerParams trackerParams) {
        setFilteringParams(trackerParams.getTimeThreshold().floatValue(), trackerParams
                        .getAccuracyThreshold().floatValue(), trackerParams.getDisplacementThreshold().floatValue(),
                trackerParams.getSpeedThreshold().floatValue());
    }

    private void showToast(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, BaseApplication.getLanguageValueFromKey(message), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void uploadLocationToFireStoreWithSpecificInterval(AssetInfo assetInfo, FirebasePayload payload) {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () ->
                mFirebaseAPI.pushLocations(assetInfo.getAssetId(), payload, mSharedPref);
        // The delay is in milliseconds and falls back to 50000 when no upload interval is
        // configured. The push then runs on the main thread.
        handler.postDelayed(runnable, mSharedPref.getAssetConfig().getTrackerParams().getUploadIntervalToFireStore() == null ? 50000L :
                mSharedPref.getAssetConfig().getTrackerParams().getUploadIntervalToFireStore().longValue());
    }

    public static boolean validateDistanceWithRadius(String condition, float distance, Float threshold) {
        if (condition.equalsIgnoreCase(">") || condition.equalsIgnoreCase("\\u003e")) {
            return distance >= threshold;
        } else if (condition.equalsIgnoreCase("<") || condition.equalsIgnoreCase("\\u003c")) {
            return distance < threshold;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the new location lies within the displacement threshold
     * of the old one, i.e. the position has not really changed.
     */
    private boolean verifyDistanceChange(Location newLocation, Location oldLocation) {
        float distance = newLocation.distanceTo(oldLocation);
        return distance < displacementThreshold;
    }

    /**
     * Returns true only when the fix is younger than timeThreshold milliseconds. Fixes from the
     * "internal" provider always fail. A fix timestamped in the future gives a negative age and
     * passes.
     */
    private boolean verifyTimeThreshold(Location currentLocation) {
        if ("internal".equalsIgnoreCase(currentLocation.getProvider())) {
            return false;
        }
        final long timeDifference = System.currentTimeMillis() - currentLocation.getTime();
        if (timeThreshold > timeDifference) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Classifies one fix and reports it through handlerListener. Non-insert reports are used for
     * stale, inaccurate or too-fast fixes. Insert reports are used either for a new row or for a
     * weight bump on the last stored row when the position has not moved. setHandlerListener must
     * be called first, or the reports throw.
     */
    public void filterLocation(Location currentLocationObject) {
        AssetInfo assetInfo = mSharedPref.getAssetInfo();
        if (assetInfo == null) {
            AnalyticsLogger.logErrorWithTag(TAG, "filterLocation : AssetInfo cannot be null");
            return;
        }

        deviceInfo = DeviceInfo.newInstance(context);
        String currentBatteryLevel = deviceInfo.getBatteryLevel();
        // The raw fix is stored before any filtering, so it is saved even when it is rejected
        // below.
        mSharedPref.setLastLocation(currentLocationObject);

        if (!verifyTimeThreshold(currentLocationObject)) {
            String errMsg = "Ignoring location whose time validity is greater than " + timeThreshold + "- provider : " + currentLocationObject.getProvider() + "- Current time in milliseconds : " + (System.currentTimeMillis() - currentLocationObject.getTime());
            AnalyticsLogger.logVerboseWithTag(TAG, errMsg);
            mLocationInfoTable = new LocationInfoTable(mSharedPref.getClientId(), currentLocationObject, deviceInfo.getBatteryLevel(), deviceInfo);
            handlerListener.onLocationFiltered(TAG + errMsg, mLocationInfoTable, false);
            return;
        }
        // The fix time is replaced with the current time only after the age check. Later distance,
        // speed and date values therefore use receipt time, not the provider's time.
        currentLocationObject.setTime(System.currentTimeMillis());
        if (currentLocationObject.getAccuracy() > accuracyThreshold) {
            // The counter is only reset by the 12th inaccurate fix, not by an accurate one. So
            // twelve inaccurate fixes in total, even if not consecutive, force one through.
            if (++mCountLocationBeyondAccuracy < 12) {
                AnalyticsLogger.logVerboseWithTag(TAG, "filterLocation : Ignoring " + mCountLocationBeyondAccuracy + " location accuracy beyond accuracy threshold i.e, " + accuracyThreshold
                        + "- provider : " + currentLocationObject.getProvider()
                        + "- Current Location Accuracy : " + currentLocationObject.getAccuracy());
            } else {
                mCountLocationBeyondAccuracy = 0;
                LocationInfoTable newLocationInfoTable = new LocationInfoTable(assetInfo.getClientId(), currentLocationObject, currentBatteryLevel, deviceInfo);
                handlerListener.onLocationFiltered(
                        TAG + " : 12th continuous location was beyond threshold, force push to firestore"
                                + "- provider : " + currentLocationObject.getProvider(), newLocationInfoTable, false);
            }
        } else {
            // Reset for every accurate fix. It is recomputed below only when the position is
            // unchanged.
            mDuplicateWeight = 0;
            LocationInfoTable lastLocationInfoTable = mLocationDao.getLastLocationInfo();
            // With no row in the database, the location saved in shared preferences acts as the
            // previous fix. If neither exists, the fix is inserted as new.
            if (lastLocationInfoTable == null) {
                LocationInfoTable locationInfoTable = mSharedPref.getLocationInfo();
                if (locationInfoTable == null) {
                    LocationInfoTable newLocationInfoTable = new LocationInfoTable(assetInfo.getClientId(), currentLocationObject, currentBatteryLevel, deviceInfo);
                    handlerListener.onLocationFiltered(
                            TAG + " : Inserting new location as Location found in shared preferences and DB"
                                    + " - provider : " + currentLocationObject.getProvider(), newLocationInfoTable, true);
                } else {
                    Location previousLocationObject = locationInfoTable.getLocationObject();
                    if (verifyDistanceChange(currentLocationObject, previousLocationObject)) {
                        // The weight counts how many repeated fixes fell within
                        // displacementThreshold of the stored one. A stored weight of 3 becomes 4,
                        // and the stored record is re-reported with its end date moved to this
                        // fix.
                        mDuplicateWeight = locationInfoTable.getWeight() + 1;
                        locationInfoTable.setWeight(mDuplicateWeight);
                        locationInfoTable.setBatteryLevel(currentBatteryLevel);
                        locationInfoTable.setToDate(new Date(currentLocationObject.getTime()));
                        locationInfoTable.setDeviceInfo(deviceInfo);
                        handlerListener.onLocationFiltered(TAG + " : Inserting location from Shared Preferences"
                                        + " - provider : " + currentLocationObject.getProvider(),
                                locationInfoTable, true);
                    } else {
                        // A fix that moved far enough is still dropped if the implied speed
                        // exceeds speedThreshold. In that case getDisplacementSpeed has already
                        // reported the rejection.
                        if (getDisplacementSpeed(currentLocationObject, previousLocationObject)) {
                            LocationInfoTable newLocationInfoTable = new LocationInfoTable(assetInfo.getClientId(), currentLocationObject, currentBatteryLevel, deviceInfo);
                            handlerListener.onLocationFiltered(
                                    TAG + " : Inserting New Location after comparing from Shared Preferences : "
                                            + "\nProvider : " + currentLocationObject.getProvider()
                                            + "\nDistance : " + currentLocationObject.distanceTo(previousLocationObject) + " Accuracy : " + currentLocationObject.getAccuracy(), newLocationInfoTable, true);
                        }
                    }
                }
            } else {
                Location previousLocationObject = lastLocationInfoTable.getLocationObject();
                if (verifyDistanceChange(currentLocationObject, previousLocationObject)) {
                    mDuplicateWeight = lastLocationInfoTable.getWeight() + 1;
                    LocationInfoTable locationInfoTable = mSharedPref.getLocationInfo();
                    if (locationInfoTable != null) {
                        Location previousSharedPrefLocationObject = locationInfoTable.getLocationObject();
                        // The database row takes the preference record's id only when both
                        // describe the same stationary period: within the threshold and with an
                        // equal start date.
                        if (verifyDistanceChange(previousLocationObject, previousSharedPrefLocationObject) &&
                                lastLocationInfoTable.getFromDate().equals(locationInfoTable.getFromDate())) {
                            lastLocationInfoTable.setId(locationInfoTable.getId());
                        }
                    }
                    lastLocationInfoTable.setWeight(mDuplicateWeight);
                    lastLocationInfoTable.setBatteryLevel(currentBatteryLevel);
                    lastLocationInfoTable.setToDate(new Date(currentLocationObject.getTime()));
                    lastLocationInfoTable.setDeviceInfo(deviceInfo);
                    handlerListener.onLocationFiltered(TAG + " : Updating location weight count : <-WEIGHT-> " + lastLocationInfoTable.getWeight() + " <-ID-> " + lastLocationInfoTable.getId() + " <-START-> " + lastLocationInfoTable.getFromDate()
                                    + " <-END TIME-> " + lastLocationInfoTable.getToDate()
                            , lastLocationInfoTable, true);
                } else {
                    if (getDisplacementSpeed(currentLocationObject, previousLocationObject)) {
                        LocationInfoTable newLocationInfoTable = new LocationInfoTable(assetInfo.getClientId(), currentLocationObject, currentBatteryLevel, deviceInfo);
                        handlerListener.onLocationFiltered(
                                TAG + " : Inserting new location after comparing from DB :"
                                        + "\nProvider : " + currentLocationObject.getProvider()
                                        + "\nDistance : " + currentLocationObject.distanceTo(previousLocationObject)
                                , newLocationInfoTable, true);
                    }
                }
            }
        }
    }

    /**
     * Unlike filterLocation, this reloads the accuracy and time thresholds from preferences on
     * every call. The new values stay in the fields and are used by later filterLocation calls
     * too. The provider check is only recorded in the result and does not reject the fix here.
     */
    public DataStatus<LocationFilteringInfo> filterLocationInfo(Location currentLocationObject) {
        accuracyThreshold = mSharedPref.getTrackerParams().getAccuracyThreshold();
        timeThreshold = mSharedPref.getTrackerParams().getTimeThreshold();

        boolean isLocationFromNetworkOrGPS = verifyLocationBasedOnProviderType(currentLocationObject);

        if (!verifyTimeThreshold(currentLocationObject)) {
            // The exception message is a localized string, which processLocationInfo looks up
            // again as a key before showing it.
            return new DataStatus.Error(new Exception(BaseApplication.getLanguageValueFromKey("verifyTimeThreshold")));
        }

        if (currentLocationObject.getAccuracy() > accuracyThreshold) {
            return new DataStatus.Error(new Exception(BaseApplication.getLanguageValueFromKey("verifyLocationAccuracy")));
        }
        Date currentLocationDate = new Date(currentLocationObject.getTime());
        LocationFilteringInfo locationFilteringInfo = new LocationFilteringInfo(Float.toString(currentLocationObject.getAccuracy()), isLocationFromNetworkOrGPS, DateWrapper.getServerInputDateFormat(currentLocationDate));
        return new DataStatus.Success<>(locationFilteringInfo, BaseApplication.getLanguageValueFromKey("verifyLocationBasedOnVerificationCriteria"));
    }

    public Long insertLocation(LocationInfoTable table) {
        return mLocationUploader.insertLocation(table);
    }

    public Observable<Long> insertLocationIntoDatabase(LocationInfoTable table) {
        return Observable.fromCallable(() -> insertLocation(table));
    }

    /**
     * Filters the location as per the live location request: a location from shared preferences
     * is rejected. Without a live location request, any location that passes the time and
     * accuracy checks is returned. Returns null and shows a toast when the location is rejected.
     */
    public LocationFilteringInfo processLocationInfo(boolean isLiveLocationRequest, Location currentLocation, Context context) {
        if (isLiveLocationRequest) {
            if (!verifyLocationBasedOnProviderType(currentLocation)) {
                showToast(context, BaseApplication.getLanguageValueFromKey("isLiveLocationRequired"));
            } else {

                //Checking for location with acceptable accuracy
                DataStatus<LocationFilteringInfo> dataStatus = filterLocationInfo(currentLocation);
                if (dataStatus instanceof DataStatus.Success) {
                    return ((DataStatus.Success<LocationFilteringInfo>) dataStatus).getData();
                } else {
                    String errorMessage = ((DataStatus.Error) dataStatus).getException().getMessage();
                    showToast(context, BaseApplication.getLanguageValueFromKey(errorMessage));
                }
            }
        } else {
            // The result is discarded. Without a live request, the provider does not affect
            // acceptance.
            verifyLocationBasedOnProviderType(currentLocation);
            //Checking for location with acceptable accuracy
            DataStatus<LocationFilteringInfo> dataStatus = filterLocationInfo(currentLocation);
            if (dataStatus instanceof DataStatus.Success) {
                return ((DataStatus.Success<LocationFilteringInfo>) dataStatus).getData();
            } else {
                String errorMessage = ((DataStatus.Error) dataStatus).getException().getMessage();
                showToast(context, BaseApplication.getLanguageValueFromKey(errorMessage));
            }
        }
        return null;
    }

    public void pushLocationToFireStore(LocationInfoTable locationInfoTable) {
        pushLocationToFireStore(locationInfoTable, mSharedPref.getAssetInfo());
    }

    public void pushLocationToFireStore(LocationInfoTable locationInfoTable, AssetInfo assetInfo) {
        if (assetInfo == null) {
            AnalyticsLogger.logErrorWithTag(TAG, "filterLocation : AssetInfo cannot be null");
            return;
        }

        mTrackerParams = mSharedPref.getTrackerParams();

        // Mock fixes are dropped before any network or auth step unless tracker params allow them,
        // and a broadcast is sent.
        if (!mTrackerParams.isMockAllowed() && AndroidHelpers.isMockLocation(context.getApplicationContext(), locationInfoTable.getLocationObject())) {
            AnalyticsLogger.logErrorWithTag(TAG, " : Ignoring mock location.");
            EventBroadcast.sendMockLocationDetectedBroadcast(context.getApplicationContext());
            return;
        }

        // Set before the network check, so a later speed rejection may reuse this table even when
        // nothing was pushed.
        mLocationInfoTable = locationInfoTable;
        boolean isNetworkAvailable = NetworkUtils.isNetworkConnected(context);
        if (!isNetworkAvailable) {
            return;
        }
        FirebasePayload payload = new FirebasePayload(assetInfo, locationInfoTable, NodeType.ASSETS);
        payload.getAssetLocations()
                .putAdditionalInfo("lastCheckInTime", DateWrapper.getTimestampFromDate(mSharedPref.getLastCheckInTime()))
                .putAdditionalInfo("fcmToken", mSharedPref.getFcmToken())
                .putAdditionalInfo("loggerTypes", mSharedPref.getLoggerTypes());
        // Custom-token sign-in is attempted only when a token is stored and Firebase is not yet
        // authenticated. On auth failure the payload is dropped, not retried.
        if (!AndroidHelpers.isNullOrBlankString(encryptedSharedPref.getFirebaseToken()) && !mFirebaseAPI.isFirebaseAuthenticated()) {
            mFirebaseAPI.authenticateByCustomToken(firebaseTokenResponse -> {
                if (firebaseTokenResponse.isFailure()) {
                    AnalyticsLogger.logErrorWithTag(TAG, "pushLocationToFireStore : authenticateByCustomToken : Firebase Auth FAILED!");
                } else {
                    AnalyticsLogger.logVerboseWithTag(TAG, "pushLocationToFireStore : authenticateByCustomToken Firebase Auth Successful!");
                    mFirebaseAPI.pushLocations(assetInfo.getAssetId(), payload, mSharedPref);
                }
            });
        } else {
            mFirebaseAPI.pushLocations(assetInfo.getAssetId(), payload, mSharedPref);
        }
    }

    public Observable<LocationInfoTable> pushLocationsToDataStore() {
        return Observable.fromCallable(this::uploadLocations);
    }

    /**
     * Argument order is time, accuracy, displacement, speed. This differs from the field
     * declaration order.
     */
    public void setFilteringParams(float timeThreshold, float accuracyThreshold, float displacementThreshold, float speedThreshold) {
        this.timeThreshold = timeThreshold;
        this.accuracyThreshold = accuracyThreshold;
        this.displacementThreshold = displacementThreshold;
        this.speedThreshold = speedThreshold;
    }

    public LocationHandler setHandlerListener(ILocationHandlerListener handlerListener) {
        this.handlerListener = handlerListener;
        return this;
    }

    public LocationInfoTable uploadLocations() {
        return mLocationUploader.uploadLocations();
    }

    public boolean verifyLocationBasedOnProviderType(Location location) {
        // Rejects only fixes whose provider is "shared_pref", that is fixes restored from
        // preferences rather than received live.
        return !"shared_pref".equalsIgnoreCase(location.getProvider());
    }
}
