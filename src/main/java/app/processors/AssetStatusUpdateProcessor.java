/*
 * Changes the tracked asset's status (available, unavailable, check-in, check-out, logout) for
 * manual requests and automatic runs, and keeps the backend, shared preferences and application
 * state in step. Every path goes through updateAssetStatusOnBackend. It checks eligibility
 * (pending jobs, unsynced forms, distance from a stored coordinate, time slots), then either
 * records the change locally when offline or calls the matching asset API and stores the returned
 * asset. Shared preferences carry state between calls: the queued automatic status, the sync flag
 * marking an offline change, the last location, the pending-logout flag and the retry settings.
 * Failed calls are retried synchronously after a configured delay; once the limit is passed, the
 * current status is fetched back from the backend.
 */
package app.processors;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.ResponseData;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.assetAPI.AssetAPI;
import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AppInfoInputs;
import dataRepository.backend.assetAPI.models.AssetCheckinInputs;
import dataRepository.backend.assetAPI.models.AssetCheckinInputsV2;
import dataRepository.backend.assetAPI.models.AssetCheckoutInputs;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.AssetStatusUpdateInputs;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.assetAPI.models.LocationFilteringInfo;
import dataRepository.backend.authAPI.ClientDetails;
import dataRepository.backend.authAPIV2.AuthAPIV2;
import dataRepository.backend.coreAPI.configurations.assetConfig.AutoStatusMgmt;
import dataRepository.backend.coreAPI.configurations.assetConfig.TimeSlots;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateParams;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;
import dataRepository.backend.coreAPI.models.ClientUserOutput;
import dataRepository.backend.jobsAPI.models.StatusInfoPaginatedDetails;
import dataRepository.beans.DeviceInfo;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.IDatabaseDao;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao.IJobTransactionDao;
import dataRepository.database.dao.ISurveyFormDao;
import dataRepository.database.models.LocationInfoTable;
import dataRepository.database.models.SurveyFormTable;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.encryptedPreferences.IEncryptedSharedPref;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import processors.coreProcessors.ActionType;
import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.assetTracker.AssetTracker;
import processors.coreProcessors.assetTracker.LocationHandler;
import processors.coreProcessors.eventProcessor.IAssetStatusUpdateProcessor;
import processors.coreProcessors.eventReceivers.AbstractEventObserver;
import processors.coreProcessors.eventReceivers.EventBroadcast;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

import retrofit2.Response;

import app.json.AppConstants;

import app.resources.ids.RawResources;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

import app.jobs.StaticJobProcessor;

import templateupload.RequestExecutor;

import app.work.WorkManagerHelper;

import observables.AssetStatusObservables;

/**
 * One instance is shared through getInstance, so the mutable fields numOfRetries,
 * executionInProgress and assetInfo carry across calls from every caller.
 */
public class AssetStatusUpdateProcessor implements IAssetStatusUpdateProcessor {

    /**
     * Tag passed to every AnalyticsLogger call that logs with a tag in this class.
     */
    private final String tag = "AssetStatusUpdateProcessor";
    /**
     * Created lazily by getInstance and then reused for the rest of the process.
     */
    private static AssetStatusUpdateProcessor instance;
    private final Application application;
    private final IBackendAPI backendAPI;
    private final IDatabaseDao database;
    private final ISharedPref sharedPref;
    private final IEncryptedSharedPref encryptedSharedPref;
    private IDataRepository dataRepository = BaseApplication.getBaseApplication().getDataRepository();
    /**
     * Set only while the follow-up LOGOUT for a pending logout runs; if that logout is refused by
     * its eligibility check, this asset is applied so the change that just succeeded is not lost.
     */
    private AssetInfo assetInfo;
    private final LocationHandler locationHandler;
    /**
     * Counts consecutive failed backend attempts. With a configured retryCount of 3, failures that
     * bring it to 1, 2 and 3 are retried, and the failure that brings it to 4 goes to
     * handleRetryLimitExceeded, which resets it to zero.
     */
    private int numOfRetries = 0;
    /**
     * Lets executeAutoOperations turn away a second automatic run while one is active; it is
     * cleared in a finally block after the backend call.
     */
    private boolean executionInProgress= false;
    private final IBaseJobStatusProcessor jobStatusProcessor;
    /**
     * Screen name sent with each status-change analytics event.
     */
    String trackingScreen ="tracking";



    /**
     * Private so that getInstance is the only way to build one; every collaborator is read once
     * here from the data repository, the asset tracker and the job processor singletons.
     */
    private AssetStatusUpdateProcessor(Application ctxt) {
        application = ctxt;
        IDataRepository dataRepository = DataRepository.getInstance(ctxt);
        this.backendAPI = dataRepository.getBackendAPI();
        this.database = dataRepository.getDatabase();
        this.sharedPref = dataRepository.getSharedPref();
        this.encryptedSharedPref = dataRepository.getEncryptedSharedPref();
        this.locationHandler = AssetTracker.getInstance().getLocationHandler();
        this.jobStatusProcessor = StaticJobProcessor.getInstance(ctxt);
    }

    /**
     * True when any job transaction is cached locally; logout is refused while such rows exist.
     */
    private boolean hasPendingJobTransactions() {
        IJobTransactionDao jobTransactionDao = (IJobTransactionDao) database.getJobTransactionCache().getType();
        int count = jobTransactionDao.getCount();
        return (count > 0);
    }

    /**
     * COMPLETED and SYNCING forms are both counted as not yet on the server, so logout is refused
     * while any form is in either state.
     */
    private boolean hasUnsyncedForms() {
        ISurveyFormDao surveyFormDao = database.getSurveyCache().getType();
        String[] surveyStatuses = { SurveyStatus.COMPLETED.getValue(), SurveyStatus.SYNCING.getValue() };
        int count = surveyFormDao.getCountByStatus(surveyStatuses);
        return count > 0;
    }

    /**
     * Walks the configured listing types in order and stops at the first one that has cached jobs,
     * so only one query runs when the first type already matches. With no types configured, it
     * checks a single fixed status key instead.
     */
    private boolean isCheckOutWhenOnListed() {
        final List<String> checkOutWhenOnListingTypes = sharedPref.getAssetConfig().getCheckOutWhenOnListingType();
        boolean hasJobsOnListedCategory = false;
        if (AndroidHelpers.isNotEmptyList(checkOutWhenOnListingTypes)) {
            for (final String jobStatus : checkOutWhenOnListingTypes) {
                hasJobsOnListedCategory = hasJobsInState(jobStatus);
                if (hasJobsOnListedCategory) {
                    break;
                }
            }
        } else {
            hasJobsOnListedCategory = hasJobsInState("11");
        }
        return hasJobsOnListedCategory;
    }

    /**
     * Reads the job states, customer job statuses and customer job types configured for the key
     * and counts the cached jobs that match them.
     */
    private boolean hasJobsInState(String jobStatus) {
        final String[] jobStates = sharedPref.getJobStates(jobStatus);
        final String[] customerJobStatus = sharedPref.getJobStatuses(jobStatus);
        final String[] customerJobTypes = sharedPref.getCustomerJobTypes(jobStatus);

        IJobCacheDao jobCacheDao = (IJobCacheDao) database.getJobCache().getType();

        final int jobCountInState;
        // With no customer job statuses configured, the overload without them is used, so the
        // status column is not filtered at all.
        if (null == customerJobStatus) {
            jobCountInState = jobCacheDao.getCountBySequenceAndCustomerJobStatusAndCustomerJobType(jobStates, customerJobTypes);

        } else {
            jobCountInState = jobCacheDao.getCountBySequenceAndCustomerJobStatusAndCustomerJobType(jobStates, customerJobStatus, customerJobTypes);
        }
        return jobCountInState > 0;
    }

    /**
     * Validates the request, then either stores the change locally when offline or calls the
     * backend, saves the result and returns it. It can call itself: once per retry after a
     * failure, and once more with LOGOUT when a logout was left pending. Each refusal returns an
     * error message; an asset is attached only on success or on the offline path.
     */
    private ProcessorResponse<AssetInfo> updateAssetStatusOnBackend(ActionType actionType, Location location, AssetStatus operationType, SurveyFormTable surveyFormTable) throws IOException {

        ProcessorResponse<AssetInfo> processorResponse = new ProcessorResponse<>();

        // Without a location, nothing is stored or sent and the last known location stays as it
        // was.
        if (location == null) {
            return processorResponse.setErrorMessage("noLocationFound.");
        }
        
        // Stored before the operation type is validated, so even a rejected call updates the last
        // known location. While an offline change is unsynced, the location saved with it is kept.
        if (!"UNSYNCED".equals(sharedPref.getAssetSyncStatus())) {
            sharedPref.setLastLocation(location);
        }

        // A null type arrives from executeAutoOperations when no automatic status is queued; the
        // queue is cleared again before the call gives up.
        if (operationType == null) {
            sharedPref.setAutoAssetStatus(null);
            return processorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("invalidOperationType") + " : " + operationType);
        }
        
        // Built from the stored asset before any change, so the event records the unique ID the
        // asset had when the request began.
        HashMap<String, Object> params = buildAnalyticsParams(actionType);

        // On builds whose package name contains this fragment, a manual change needs a network
        // connection; an automatic one falls through to the offline path below.
        if (AndroidHelpers.packageNameContains("dish")) {
            boolean isConnected = NetworkUtils.isNetworkConnected(application);
            if (!isConnected && actionType == ActionType.MANUAL) {
                return processorResponse.setErrorMessage("noInternetConnectionWhenJobCreation");
            }
        }
        
        // On refusal the check's own response is returned as it is. The cached asset is re-applied
        // only during a pending-logout follow-up, because this.assetInfo is set only then.
        ProcessorResponse<AssetInfo> assetInfoProcessorResponse = checkStatusEligibility(actionType, operationType, location);
        if (!assetInfoProcessorResponse.isStatus()) {
            if (AndroidHelpers.isNotNull(this.assetInfo)) {
                applyAssetDetails(this.assetInfo);
            }
            return assetInfoProcessorResponse;
        }

        // Runs the distance and time-slot check for every operation. For geofenced types
        // checkStatusEligibility has already run it once; types without update parameters pass it
        // straight away.
        ProcessorResponse<AssetInfo> operationProcessorResponse = checkStatusOperation(actionType, location, operationType);
        if (!operationProcessorResponse.isStatus()) {
            return operationProcessorResponse;
        }

        // Captured once, so the battery level sent to the backend and the device info stored with
        // the location row come from the same moment.
        DeviceInfo deviceInfo = DeviceInfo.newInstance(application);

        String batteryLevel = deviceInfo.getBatteryLevel();
        
        // The parameters stored for this status value decide whether the location must pass
        // filtering and whether it must be live. When none are configured, the location is
        // filtered and a live location is not demanded.
        StatusUpdateParams statusUpdateParams = sharedPref.getAssetStatusUpdateParams(operationType.getValue());

        boolean isLocationRequired = true;
        boolean isLiveLocationPrerequisite = false;

        if (AndroidHelpers.isNotNull(statusUpdateParams)) {
            isLocationRequired = statusUpdateParams.getGeoTaggingEnabled();
            isLiveLocationPrerequisite = statusUpdateParams.getLiveLocationRequired();
        }
        
        AssetInfo assetInfo = sharedPref.getAssetInfo();
        // Clears the application's asset details when none are stored, and stops the update,
        // because later steps read fields from assetInfo.
        if (AndroidHelpers.isNull(assetInfo)) {
            BaseApplication.getBaseApplication().setAssetDetails(true, null);
            return operationProcessorResponse.setErrorMessage("Asset info not found");
        }

        // Offline path: the status is switched locally, the location is saved with it and the sync
        // flag is set to UNSYNCED. The next online CHECKIN or CHECKOUT then sends the stored
        // location's accuracy and time instead of filtering the current reading.
        boolean isConnected = NetworkUtils.isNetworkConnected(application);
        if (!isConnected) {

            // The returned flag is treated as permission: when the status name is not in the
            // stored list, the change is refused while offline.
            boolean isOfflineAllowed = sharedPref.disabledAppFeaturesInOfflineIsContains(operationType.name());
            if (!isOfflineAllowed) {
                return operationProcessorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("disabledAppFeaturesInOfflineError"));
            }

            AssetStatus oldAssetStatus = assetInfo.getAssetStatus();
            // Refusing a change to the status the asset already has stops a duplicate offline
            // change from being queued.
            if (operationType == oldAssetStatus) {
                return operationProcessorResponse.setErrorMessage("Asset is already in " + operationType + " state");
            }

            assetInfo.setAssetStatus(operationType);

            // Published to the application before the broadcast below, so receivers read the new
            // status.
            BaseApplication.getBaseApplication().setAssetDetails(true, assetInfo);

            // Queued as the automatic status, so executeAutoOperations replays it once the backend
            // can be reached.
            sharedPref.setAutoAssetStatus(operationType.name());
            sharedPref.setLastLocation(location);
            sharedPref.setAssetSyncStatus("UNSYNCED");

            // Listeners are told right away because no backend response will follow on this path.
            EventBroadcast.sendAssetStatusChangedBroadcast(application);

            return operationProcessorResponse.setResponse(true, operationType + " " + BaseApplication.getLanguageValueFromKey("updatedWhileDeviceIsOffline"), assetInfo);
        }

        AssetAPI assetAPI = backendAPI.getAssetAPI();
        Response<BackendAPIResponse> response;
        AnalyticsLogger.logVerboseWithTag(tag, "*** numOfAssetStatusUploadRetry : " + numOfRetries);

        // Log the asset status update event
        BaseApplication.getBaseApplication().invokeEventLogger(null,actionType.name()+"_"+operationType.getValue(),null,trackingScreen,params);
        // Each case builds its own input and assigns response, and the default case returns early,
        // so response is always set before it is read below.
        switch (operationType) {
            case UNAVAILABLE:
            case AVAILABLE:
                // Every case except CHECKOUT clears the pending-logout flag before its request, so
                // the pending-logout follow-up at the end is reached after a CHECKOUT, which
                // leaves the flag alone.
                sharedPref.setLogoutPending(false);
                // The three trailing arguments are null, so availability changes send no location
                // filtering data.
                AssetStatusUpdateInputs assetStatusUpdateInputs = new AssetStatusUpdateInputs(assetInfo.getClientId(), location, batteryLevel, operationType,null,null,null);
                response = assetAPI.updateAssetStatus(assetStatusUpdateInputs);
                break;
            case LOGOUT: {
                sharedPref.setLogoutPending(false);
                ClientDetails clientDetails = sharedPref.getClientDetails();
                AssetCheckoutInputs assetCheckoutInputs;
                // An auth engine of "2" ends the session through the v2 auth API instead of the
                // asset logout call; a missing client record or engine takes the asset logout
                // path.
                if (AndroidHelpers.isNotNull(clientDetails) && AndroidHelpers.isNotNull(clientDetails.getAuthEngine()) && clientDetails.getAuthEngine().equals("2")) {

                    // The request identifies the session by the user and device values and the
                    // bearer token held in encrypted preferences.
                    response = backendAPI.setHeader("fe88577e2a343c4d1f926afbf303d08f", AuthAPIV2.getDistaLoginEntityName())
                            .setHeader("dusi", encryptedSharedPref.getDUSI())
                            .setHeader("udi", encryptedSharedPref.getUDI())
                            .setHeader("Authorization", "Bearer " + encryptedSharedPref.getDST())
                            .setHeader("login_auth_api_version", "2")
                            .setHeader("e9386f63a98f14297f043946b4a9dc9a", "68d84316f4693c031bce3084093b65c7")
                            .getAuthApiv2(sharedPref.getEndpointUrl())
                            .executeClearSessionToken();

                    // Observers are removed only after the server confirms the session is cleared,
                    // so a failed call leaves them registered.
                    if (response.isSuccessful()) {
                        unregisterConnectivityObserver();
                        unregisterAutoCheckoutObserver();


                        // The provider sign-out is chosen by the name stored at login, compared
                        // without regard to case; any other name only resets the local session.
                        // Both provider sign-outs are asynchronous and reset the session in their
                        // callbacks.
                        if (clientDetails.getSocialMediaLoginSupported()) {
                            if (sharedPref.getSocialMediaLoginValue().equalsIgnoreCase("Microsoft")) {
                                getInstance(application).invokeMicrosfLogoutOperation();
                            } else if (sharedPref.getSocialMediaLoginValue().equalsIgnoreCase("Google")) {
                                getInstance(application).invokeGoogleLogoutOperation();
                            } else {
                                backendAPI.resetSessionDetails();
                            }
                        }
                    }
                } else {
                    // With geo-tagging on, a location that fails filtering stops the logout before
                    // any request is sent.
                    if (isLocationRequired) {
                        LocationFilteringInfo locationFilteringInfo = locationHandler.processLocationInfo(isLiveLocationPrerequisite, location, application);
                        if (AndroidHelpers.isNull(locationFilteringInfo)) {
                            return operationProcessorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("locationCriteriaFailed"));
                        }

                        assetCheckoutInputs = new AssetCheckoutInputs(assetInfo.getClientId(), location, batteryLevel, locationFilteringInfo.getLocationAccuracy(), locationFilteringInfo.isLiveLocation(), locationFilteringInfo.getLocationCapturedTimeStamp());
                    } else {
                        assetCheckoutInputs = new AssetCheckoutInputs(assetInfo.getClientId(), location, batteryLevel, null, null, null);
                    }

                    response = assetAPI.executeAssetLogout(assetCheckoutInputs);
                }
                // Background work is stopped only when the logout request succeeded, whichever
                // branch sent it.
                if (response.isSuccessful()) {
                    WorkManagerHelper.INSTANCE.onLogout();
                }
                break;
            }
            case CHECKIN:
                sharedPref.setLogoutPending(false);
                // When jobs are enabled, the job status mapping must load before check-in; if it
                // fails, the check-in stops with that message and the check-in API is not called.
                boolean isJobModuleDisabled = sharedPref.isJobModuleDisabled();
                if (!isJobModuleDisabled) {

                    ProcessorResponse<StatusInfoPaginatedDetails> jobStatusMappingProcessorResponse = jobStatusProcessor.getJobStatusMapping();
                    if (!jobStatusMappingProcessorResponse.isStatus()) {
                        AnalyticsLogger.logErrorWithTag(tag, "updateAssetStatusOnBackend : getJobStatusMapping : " + jobStatusMappingProcessorResponse.getMessage());
                        return operationProcessorResponse.setErrorMessage(jobStatusMappingProcessorResponse.getMessage());
                    }
                }
                AssetCheckinInputsV2 assetCheckinInputsV2;
                AssetCheckinInputs assetCheckinInputs;
                Integer playServicesStatus = AndroidHelpers.getPlayServicesStatus();
                // The device token is registered only when Play Services are available.
                if (playServicesStatus.intValue() == ConnectionResult.SUCCESS) {
                    backendAPI.registerDeviceToken();
                }

                // The mapping constant chooses the V4 check-in, which also sends app version,
                // device model, battery optimisation, power saver and background location access,
                // or the V3 check-in, which sends none of these.
                if (isCheckInWithAdditionalDetails()) {

                    boolean backgroundLocationLocationAccess = false;
                    LocationFilteringInfo locationFilteringInfo = null;
                    // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so a
                    // value above PERMISSION_DENIED means background location is granted.
                    int backgroundAccess = ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    if (backgroundAccess > PackageManager.PERMISSION_DENIED) {
                        backgroundLocationLocationAccess = true;
                    }
                    // An offline change is pending, so accuracy, provider type and capture time
                    // come from the stored last location saved with that change, while the current
                    // location is still sent as the position.
                    if (AndroidHelpers.isNotNull(sharedPref.getAssetSyncStatus()) && sharedPref.getAssetSyncStatus().equals("UNSYNCED")) {
                        Location prevLocation = sharedPref.getLastLocation().getLocation();
                        Date date = new Date(prevLocation.getTime());
                        String capturedTimeStamp = DateWrapper.getServerInputDateFormat(date);
                        boolean isLiveLocationByLocation = locationHandler.verifyLocationBasedOnProviderType(prevLocation);
                        // Float.toString turns an accuracy of 12.5 into "12.5", and the capture
                        // time is the stored location's own timestamp formatted for the server.
                        locationFilteringInfo = new LocationFilteringInfo(Float.toString(prevLocation.getAccuracy()), isLiveLocationByLocation, capturedTimeStamp);
                        assetCheckinInputsV2 = new AssetCheckinInputsV2(assetInfo.getClientId(), location, batteryLevel, backgroundLocationLocationAccess, deviceInfo.getAppVersion(), deviceInfo.getBatteryOptimisation(), deviceInfo.getDeviceModel(), deviceInfo.getPowerSaver(), locationFilteringInfo.getLocationAccuracy(), locationFilteringInfo.isLiveLocation(), locationFilteringInfo.getLocationCapturedTimeStamp());
                    } else if (isLocationRequired) {
                        locationFilteringInfo = locationHandler.processLocationInfo(isLiveLocationPrerequisite, location, application);
                        if (AndroidHelpers.isNull(locationFilteringInfo)) {
                            return operationProcessorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("locationCriteriaFailed"));
                        }

                        assetCheckinInputsV2 = new AssetCheckinInputsV2(assetInfo.getClientId(), location, batteryLevel, backgroundLocationLocationAccess, deviceInfo.getAppVersion(), deviceInfo.getBatteryOptimisation(), deviceInfo.getDeviceModel(), deviceInfo.getPowerSaver(), locationFilteringInfo.getLocationAccuracy(), locationFilteringInfo.isLiveLocation(), locationFilteringInfo.getLocationCapturedTimeStamp());
                    } else {
                        assetCheckinInputsV2 = new AssetCheckinInputsV2(assetInfo.getClientId(), location, batteryLevel, backgroundLocationLocationAccess, deviceInfo.getAppVersion(), deviceInfo.getBatteryOptimisation(), deviceInfo.getDeviceModel(), deviceInfo.getPowerSaver(), null, null, null);

                    }
                    response = assetAPI.executeCheckinAssetV4(assetCheckinInputsV2);
                } else {
                    // Same choice for the V3 payload: stored location data while UNSYNCED, then
                    // the filtered current location, then no filtering data when geo-tagging is
                    // off.
                    if (AndroidHelpers.isNotNull(sharedPref.getAssetSyncStatus()) && sharedPref.getAssetSyncStatus().equals("UNSYNCED")) {
                        Location prevLocation = sharedPref.getLastLocation().getLocation();
                        Date date = new Date(prevLocation.getTime());
                        String capturedTimeStamp = DateWrapper.getServerInputDateFormat(date);
                        boolean isLiveLocationByLocation = locationHandler.verifyLocationBasedOnProviderType(prevLocation);
                        LocationFilteringInfo locationFilteringInfo = new LocationFilteringInfo(Float.toString(prevLocation.getAccuracy()), isLiveLocationByLocation, capturedTimeStamp);
                        assetCheckinInputs = new AssetCheckinInputs(assetInfo.getClientId(), location, batteryLevel, locationFilteringInfo.getLocationAccuracy(), locationFilteringInfo.isLiveLocation(), locationFilteringInfo.getLocationCapturedTimeStamp());
                    } else if (isLocationRequired) {
                        LocationFilteringInfo locationFilteringInfo = locationHandler.processLocationInfo(isLiveLocationPrerequisite, location, application);
                        if (AndroidHelpers.isNull(locationFilteringInfo)) {
                            return operationProcessorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("locationCriteriaFailed"));
                        }

                        assetCheckinInputs = new AssetCheckinInputs(assetInfo.getClientId(), location, batteryLevel, locationFilteringInfo.getLocationAccuracy(), locationFilteringInfo.isLiveLocation(), locationFilteringInfo.getLocationCapturedTimeStamp());
                    } else {
                        assetCheckinInputs = new AssetCheckinInputs(assetInfo.getClientId(), location, batteryLevel, null, null, null);

                    }
                    response = assetAPI.executeCheckinAssetV3(assetCheckinInputs);
                }
                // Recorded once the request returns, whether or not it succeeded.
                sharedPref.setLastCheckInTime();
                break;
            case CHECKOUT: {
                AssetCheckoutInputs assetCheckoutInputs;

                // Same three-way choice as check-in; only the filtering branch can refuse, when
                // the current location fails the criteria.
                if (AndroidHelpers.isNotNull(sharedPref.getAssetSyncStatus()) && sharedPref.getAssetSyncStatus().equals("UNSYNCED")) {
                    Location prevLocation = sharedPref.getLastLocation().getLocation();
                    Date date = new Date(prevLocation.getTime());
                    String capturedTimeStamp = DateWrapper.getServerInputDateFormat(date);
                    boolean isLiveLocationByLocation = locationHandler.verifyLocationBasedOnProviderType(prevLocation);
                    LocationFilteringInfo locationFilteringInfo = new LocationFilteringInfo(Float.toString(prevLocation.getAccuracy()), isLiveLocationByLocation, capturedTimeStamp);
                    assetCheckoutInputs = new AssetCheckoutInputs(assetInfo.getClientId(), location, batteryLevel, locationFilteringInfo.getLocationAccuracy(), locationFilteringInfo.isLiveLocation(), locationFilteringInfo.getLocationCapturedTimeStamp());
                } else if (isLocationRequired) {
                    LocationFilteringInfo locationFilteringInfo = locationHandler.processLocationInfo(isLiveLocationPrerequisite, location, application);
                    if (AndroidHelpers.isNull(locationFilteringInfo)) {
                        return operationProcessorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("locationCriteriaFailed"));
                    }
                    assetCheckoutInputs = new AssetCheckoutInputs(assetInfo.getClientId(), location, batteryLevel, locationFilteringInfo.getLocationAccuracy(), locationFilteringInfo.isLiveLocation(), locationFilteringInfo.getLocationCapturedTimeStamp());
                } else {
                    assetCheckoutInputs = new AssetCheckoutInputs(assetInfo.getClientId(), location, batteryLevel, null, null, null);
                }

                response = assetAPI.executeCheckoutAsset(assetCheckoutInputs);
                break;
            }
            default:
                return operationProcessorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("invalidOperationType") + " : " + operationType);
        }

        // Only a successful HTTP response with non-null response data takes the success path;
        // anything else counts as a failed attempt in the else branch.
        ResponseData responseData = backendAPI.getResponse(response);
        if (response.isSuccessful() && responseData != null) {
            // For logout, the stored client user data, with its asset marked LOGOUT, replaces the
            // response data, so the steps below read the logged-out asset from local state.
            if (operationType == AssetStatus.LOGOUT) {
                ClientUserDataOutput clientUserDataOutput = sharedPref.getClientUserDataOutput();
                AssetInfo assetInfoLogout = clientUserDataOutput.getAssetOutput();
                assetInfoLogout.setAssetStatus(AssetStatus.LOGOUT);
                clientUserDataOutput.setAssetOutput(assetInfoLogout);
                responseData.setData(clientUserDataOutput);
            }
            // A successful HTTP call whose body reports failure is retried the same way as a
            // transport failure and uses the same counter.
            if (responseData.isFailure()){
                numOfRetries += 1;
                AnalyticsLogger.logErrorWithTag(tag, "updateAssetStatusOnBackend : retry : " + responseData.getMessage());
                operationProcessorResponse.setErrorMessage(responseData.getMessage());
                // Retry after the configured delay until the retry limit is reached
                int numOfRetryCount = sharedPref.getNumOfRetryCountFromRetryConstant("ASSET_STATUS_UPLOAD", "retryCount");
                if (numOfRetries <= numOfRetryCount) {
                    long retryAfterTime = sharedPref.getMediaUploadRetryDelay("ASSET_STATUS_UPLOAD", "delay");
                    // Blocks the calling thread for the configured delay before the next attempt;
                    // each retry recurses, adding a stack frame.
                    AndroidHelpers.sleepMillis(retryAfterTime);
                    return updateAssetStatusOnBackend(actionType, location, operationType, surveyFormTable);

                } else {
                    return handleRetryLimitExceeded();
                }
            }

            // Clears the offline marker, so later updates store the current location again and
            // stop using the stored one.
            sharedPref.setAssetSyncStatus("SYNCED");
            ClientUserDataOutput clientUserDataOutput = (ClientUserDataOutput) responseData.getData(ClientUserDataOutput.class);
            AssetInfo assetInfoResponse = extractAssetInfo(clientUserDataOutput);
            // After CHECKOUT the stored asset and client user data are left as they were; only the
            // location is recorded and the details are applied below.
            if (operationType != AssetStatus.CHECKOUT) {
                saveClientUserData(clientUserDataOutput, assetInfoResponse);
                saveAssetInfo(assetInfoResponse);
            }
            // Each successful change stores the location row locally, passes it with the asset to
            // pushLocationToFireStore, then uploads the stored locations; the upload result is
            // only logged.
            LocationInfoTable locationInfoTable = new LocationInfoTable(assetInfoResponse.getClientId(), location, batteryLevel, AppConstants.gson.toJson(deviceInfo));
            Long locationTableInserted = locationHandler.insertLocation(locationInfoTable);
            AnalyticsLogger.logVerboseWithTag(tag, "updateAssetStatusOnBackend : Location Inserted in Database : " + locationTableInserted);
            locationHandler.pushLocationToFireStore(locationInfoTable, assetInfoResponse);

            // Upload all stored locations
            AnalyticsLogger.logVerboseWithTag(tag, "updateAssetStatusOnBackend : Location Inserted to DataStore : " + AppConstants.gson.toJson(locationHandler.uploadLocations()));

            // A form submitted with the change is linked to the asset's reference entity and
            // marked COMPLETED before it is handed to the upload executor.
            if (surveyFormTable != null) {
                surveyFormTable.setReferenceEntityId(assetInfoResponse.getReferenceEntityId());
                surveyFormTable.setReferenceEntityName(assetInfoResponse.getReferenceEntityName());
                surveyFormTable.setRelatedEntityData(true);
                surveyFormTable.setStatus(SurveyStatus.COMPLETED);
                RequestExecutor.getInstance(application).execute(surveyFormTable);
                AnalyticsLogger.logVerboseWithTag(tag, response.message());
            }

            // When a logout was requested during an earlier change, it runs now with the same
            // location. this.assetInfo holds the asset just returned so a refused logout still
            // applies it, and finally clears it whatever the outcome.
            if (sharedPref.isLogoutPending()) {
                this.assetInfo = assetInfoResponse;
                try {
                    return updateAssetStatusOnBackend(actionType, location, AssetStatus.LOGOUT, null);
                } finally {
                    this.assetInfo = null;
                }
            }
            
            // Publishes the new asset, clears the queued automatic status and records the change
            // time.
            applyAssetDetails(assetInfoResponse);
            // The success flag comes from the response body, not from the HTTP status.
            return operationProcessorResponse.setResponse(responseData.isSuccess(), "assetStatusUpdatedSuccesfully", assetInfoResponse);

        } else {
            // Transport-level failure: the HTTP message becomes the error and the same retry rule
            // applies.
            numOfRetries += 1;
            AnalyticsLogger.logErrorWithTag(tag, "updateAssetStatusOnBackend : retry : " + response.message());
            operationProcessorResponse.setErrorMessage(response.message());
            int numOfRetryCount = sharedPref.getNumOfRetryCountFromRetryConstant("ASSET_STATUS_UPLOAD", "retryCount");
            if (numOfRetries <= numOfRetryCount) {
                long retryAfterTime = sharedPref.getMediaUploadRetryDelay("ASSET_STATUS_UPLOAD", "delay");
                AndroidHelpers.sleepMillis(retryAfterTime);
                return updateAssetStatusOnBackend(actionType, location, operationType, surveyFormTable);

            } else {
                return handleRetryLimitExceeded();
            }

        }
    }

    /**
     * Runs when retries are used up. The queued automatic status is dropped so it is not tried
     * again, the counter starts over for the next change, and the current status is fetched from
     * the backend; that fetch's response is returned in place of the failed attempt's message.
     */
    private ProcessorResponse<AssetInfo> handleRetryLimitExceeded() {
        sharedPref.setAutoAssetStatus(null);
        this.numOfRetries = 0;
        AnalyticsLogger.logErrorWithTag(tag, "** Retry limit exceeded, please try again after some time..");
        return refreshCurrentAssetStatus();
    }

    /**
     * Manual entry point; it runs on the calling thread and can block while retrying.
     */
    @Override
    public ProcessorResponse<AssetInfo> updateAssetStatus(Location location, AssetStatus operationType, SurveyFormTable surveyFormTable) throws IOException {
        return updateAssetStatusOnBackend(ActionType.MANUAL, location, operationType, surveyFormTable);
    }

    @Override
    public ProcessorResponse<AssetInfo> executeAutoOperations(Location location) {
        ProcessorResponse<AssetInfo> queueProcessorResponse = new ProcessorResponse<>();

        // A run that starts while another is active returns this error instead of waiting.
        if (executionInProgress) {
            String message = "AssetStatusUpdateProcessor : Execution Already in Process.";
            AnalyticsLogger.logVerboseWithTag(tag, "executeAutoOperations : " + message);
            return queueProcessorResponse.setErrorMessage(message);
        }

        executionInProgress = true;
        boolean isAutoStatusMgmt = sharedPref.isAutoStatusMgmtEnabled();
        if (isAutoStatusMgmt) {

            // The slot check may queue a new status in preferences; its own response is replaced
            // by the update result below.
            queueProcessorResponse = executeAutoStatusSlots(queueProcessorResponse);
        }

        AssetStatus operationType;
        String autoAssetStatus = sharedPref.getAutoAssetStatus();
        // The stored value is an enum constant name as written with name(). With nothing queued,
        // the update call gets null, stores the location and returns an invalid-operation error.
        if (autoAssetStatus == null) {
            operationType = null;
        } else {
            operationType = AssetStatus.valueOf(autoAssetStatus);
        }
        
        try {
            queueProcessorResponse = updateAssetStatusOnBackend(ActionType.AUTOMATIC, location, operationType, null);
        } catch (IOException ioException) {
            queueProcessorResponse.setErrorMessage(ioException.getMessage());
        } finally {
            // Cleared in finally so that a thrown IOException does not lock out later automatic
            // runs.
            executionInProgress = false;
        }

        return queueProcessorResponse;
    }

    @Override
    public Observable executeAutoOperationsObservable(Location location) {
        // Delegates to the observables helper, passing this instance.
        return AssetStatusObservables.executeAutoOperations(this, location);
    }

    @Override
    @SneakyThrows
    public ProcessorResponse updateAssetStatus(Location location, AssetStatus operationType) {
        return AssetStatusObservables.updateAssetStatus(this, location, operationType);
    }

    @Override
    public Observable<ProcessorResponse<AssetInfo>> checkAssetStatusChangeEligility(AssetStatus operationType, Location location) {
        // Deferred: the eligibility check runs only on subscription, on the subscriber's thread,
        // and always as a MANUAL action.
        return Observable.fromCallable(() -> checkAssetStatusChangeEligibilityInternal(operationType, location));
    }

    @Override
    public Observable updateAssetStatusObservale(Location location, AssetStatus operationType) {
        return AssetStatusObservables.updateAssetStatusObservable(this, location, operationType);
    }

    @Override
    public Observable updateAssetStatusObservale(Location location, AssetStatus operationType, SurveyFormTable surveyFormTable) {
        // The survey form is passed on so that, after a successful change, it is linked to the
        // asset's reference entity and uploaded.
        return AssetStatusObservables.updateAssetStatusWithForm(this, location, operationType, surveyFormTable);
    }

    @Override
    public boolean isAvailableGeoFence(String operationType) {
        StatusUpdateParams assetStatusUpdateParams = sharedPref.getAssetStatusUpdateParams(operationType);
        boolean isStatusConfigured = assetStatusUpdateParams != null;
        return isStatusConfigured;
    }

    /**
     * Combines the user record already in preferences with the roles, modules, client, template
     * fields and app version from the response, and hands them to the application together with
     * the new asset.
     */
    private void saveClientUserData(ClientUserDataOutput clientUserDataOutput, AssetInfo assetInfo) {
        ClientUserOutput clientUserOutput = sharedPref.getClientUserOutput();
        BaseApplication.getBaseApplication().setClientUserDataOutput(clientUserOutput, clientUserDataOutput.getClientHierarchyRoles(), clientUserDataOutput.getUserModules(), clientUserDataOutput.getClientOutput(), clientUserDataOutput.getAssetTemplateFields(), clientUserDataOutput.getClientAppVersionOutput(), assetInfo);

    }

    /**
     * Lazily creates the shared instance on first call; later calls ignore their argument and
     * return the instance built with the first Application.
     */
    public static IAssetStatusUpdateProcessor getInstance(Application application) {
        if (AssetStatusUpdateProcessor.instance == null) {
            AssetStatusUpdateProcessor.instance = new AssetStatusUpdateProcessor(application);
        }
        return AssetStatusUpdateProcessor.instance;
    }

    /**
     * The session is reset only in the success callback; on error the message is shown in a long
     * toast and the session is left as it is.
     */
    private void signOutMsal(ISingleAccountPublicClientApplication singleAccountApp) {
        singleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                AnalyticsLogger.logErrorWithTag("Tag","Microsoft Sign out operation completed");
                backendAPI.resetSessionDetails();


            }

            @Override
            public void onError(@NonNull MsalException exception) {
                Toast.makeText(application, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A missing map, a missing key or an empty value gives false, and Boolean.parseBoolean gives
     * false for any text other than "true" in any letter case.
     */
    private Boolean isCheckInWithAdditionalDetails() {
        boolean isCheckInWithAdditionalDetails = false;
        Map<String, String> mappingConstantsMap = sharedPref.getMappingConstants();
        if (AndroidHelpers.isNotEmptyMap(mappingConstantsMap)) {
            final String flagValue = mappingConstantsMap.get("checkInWithAdditionalDetails");
            if (AndroidHelpers.isNotEmptyString(flagValue)) {
                isCheckInWithAdditionalDetails = Boolean.parseBoolean(flagValue);
            }
        }
        return isCheckInWithAdditionalDetails;
    }

    /**
     * Runs the checks that can refuse a change before any request is sent: pending transactions
     * and unsynced forms for logout, jobs in listed states for checkout and logout, and the
     * distance and time-slot rules for geofenced types. On success it carries the stored asset.
     */
    private ProcessorResponse<AssetInfo> checkStatusEligibility(ActionType actionType, AssetStatus newAssetStatus, Location location) {
        ProcessorResponse<AssetInfo> processorResponse = new ProcessorResponse<>();

        // Job transactions are checked first, so when both kinds of data are pending the message
        // names the transactions.
        if (newAssetStatus == AssetStatus.LOGOUT) {
            if (hasPendingJobTransactions()) {
                return processorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("offlineJobTransactionExists"));
            } else if (hasUnsyncedForms()) {
                return processorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("unsyncedFormsExists"));
            }
        }

        if (isCheckoutWhenOnJob(newAssetStatus)) {
            return processorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("checkoutFailedWhenOnJob"));
        }

        // A type without update parameters is allowed once the job checks above pass.
        boolean isAutoOperation = isAvailableGeoFence(newAssetStatus.getValue());
        if (isAutoOperation) {
            return checkStatusOperation(actionType, location, newAssetStatus);
        } else {
            return processorResponse.setResponse(true, "Allowed to perform " + newAssetStatus +" operation.", sharedPref.getAssetInfo());
        }
    }

    /**
     * The callback only logs the error text it receives.
     */
    private void unregisterAutoCheckoutObserver() {
        AbstractEventObserver.unregisterAutoCheckoutObserver(this.application, (error, response) -> logUnregisterAutoCheckout(error, response));
    }

    /**
     * The response argument is ignored; only the error is logged.
     */
    private static void logUnregisterAutoCheckout(String error, Object response) {
        AnalyticsLogger.logError("Unregister " + error);
    }

    private void unregisterConnectivityObserver() {
        AbstractEventObserver.unregisterConnectivityChangeObserver(this.application, ((error, response) -> logUnregisterConnectivityChange(error, response)));

    }

    private static void logUnregisterConnectivityChange(String error, Object response) {
        AnalyticsLogger.logError("Unregister " + error);

    }

    /**
     * Clearing the queued automatic status means a status already applied is not replayed by the
     * next automatic run.
     */
    private void applyAssetDetails(AssetInfo assetInfo) {
        BaseApplication.getBaseApplication().setAssetDetails(true, assetInfo);
        sharedPref.setAutoAssetStatus(null);
        sharedPref.setLastAssetStatusChangeTime();
    }

    /**
     * Compares the present time of day with each slot's start and end, all parsed as HH:mm:ss, so
     * only the clock time counts. A slot matches only when the time lies strictly between its
     * bounds: at 09:00:00 a 09:00:00 to 18:00:00 slot does not match, and a slot whose end is
     * earlier than its start never matches.
     */
    private ProcessorResponse<AssetInfo> executeAutoStatusSlots(ProcessorResponse<AssetInfo> queueProcessorResponse) {
        AutoStatusMgmt autoStatusMgmt = sharedPref.getAutoStatusMgmt();
        List<TimeSlots> timeslots = autoStatusMgmt == null ? null : autoStatusMgmt.getTimeSlots();
        // With no slots, the given response gets an error message and nothing is queued.
        if (timeslots == null || timeslots.isEmpty()) {
            AnalyticsLogger.logVerboseWithTag(tag, "executeAutoOperations : TimeSlots is Null or Empty");
            queueProcessorResponse.setErrorMessage("No valid timeslots found for Operation.");
        } else {

            for (TimeSlots timeslot : timeslots) {
                Date presentTime = DateWrapper.getDateFromInput(DateWrapper.HH_mm_ss, DateWrapper.getStringFromFormat(DateWrapper.HH_mm_ss, new Date()));
                Date startTime = DateWrapper.getDateFromInput(DateWrapper.HH_mm_ss, timeslot.getStartTime());
                Date endTime = DateWrapper.getDateFromInput(DateWrapper.HH_mm_ss, timeslot.getEndTime());
                boolean timeSlotMatched = presentTime.after(startTime) && presentTime.before(endTime);

                // A match whose status differs from the current one queues that status and the
                // loop goes on, so a later matching slot can replace it. A match equal to the
                // current status puts the stored asset in the response and stops the loop.
                if (timeSlotMatched) {
                    AssetStatus oldAssetStatus = sharedPref.getAssetStatus();
                    AssetStatus statusFromSlot = timeslot.getAssetStatus();
                    if (oldAssetStatus == statusFromSlot) {

                        queueProcessorResponse.setData(sharedPref.getAssetInfo());
                        break;
                    }

                    AnalyticsLogger.logVerboseWithTag(tag, "executeAutoOperations : Final Operation : " + statusFromSlot);
                    sharedPref.setAutoAssetStatus(statusFromSlot.name());
                }
            }
        }
        return queueProcessorResponse;
    }


    /**
     * For types with update parameters, the current location must satisfy the configured operator
     * and distance against a coordinate stored in an asset field, and the type must not equal the
     * status that a matching time slot already holds. Other types pass straight through with the
     * stored asset.
     */
    private ProcessorResponse<AssetInfo> checkStatusOperation(ActionType actionType, Location location, AssetStatus operationType) {
        Coordinate oldCoordinate;
        Location oldLocation;
        ProcessorResponse<AssetInfo> processorResponse = new ProcessorResponse<>();
        AssetInfo assetInfo = sharedPref.getAssetInfo();

        boolean isAutoOperation = isAvailableGeoFence(operationType.getValue());
        if (isAutoOperation) {

            if (location == null) {
                return processorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("noLocationFound."));
            }

            StatusUpdateParams statusUpdateParams = sharedPref.getAssetStatusUpdateParams(operationType.getValue());
            String compareOperator = statusUpdateParams.getCompareOperator();
            String assetFieldName = statusUpdateParams.getComparisonkey();
            Float statusUpdateDistance;
            // Automatic and manual changes can use different distances, for instance 500 for
            // automatic and 200 for manual; the action type picks which one applies.
            if (actionType == ActionType.AUTOMATIC) {
                statusUpdateDistance = statusUpdateParams.getAuto();
            } else {
                statusUpdateDistance = statusUpdateParams.getManual();
            }

            // The field named by the comparison key holds the coordinate as JSON; a blank value,
            // or one equal to the field name itself, counts as no stored coordinate.
            String coordinateString = AndroidHelpers.getFormattedFieldValue(assetInfo, assetFieldName);
            if (AndroidHelpers.isNullOrBlankString(coordinateString) || coordinateString.equalsIgnoreCase(assetFieldName)) {
                oldCoordinate = null;
            } else {
                oldCoordinate = AppConstants.gson.fromJson(coordinateString, Coordinate.class);
            }

            if (oldCoordinate == null) {
                oldLocation = null;
            } else {
                oldLocation = AndroidHelpers.coordinateToLocation(oldCoordinate);
            }

            // Without a stored coordinate, or without a distance for this action type, the
            // distance rule is skipped and does not refuse the change.
            if (oldLocation != null && statusUpdateDistance != null) {
                // Location.distanceTo returns metres, so the configured distance is compared in
                // metres.
                float distance = location.distanceTo(oldLocation);

                boolean statusUpdateOperation = LocationHandler.validateDistanceWithRadius(compareOperator, distance, statusUpdateDistance);

                if (!statusUpdateOperation) {
                    return processorResponse.setErrorMessage(statusUpdateParams.getMessage());
                }
            }

            // Runs the slot check on this response, which also queues a slot status in preferences
            // as a side effect; data is set only when a matching slot equals the current status.
            ProcessorResponse<AssetInfo> slotResponse = executeAutoStatusSlots(processorResponse);

            AssetStatus assetStatus = (slotResponse.getData() == null) ? null : slotResponse.getData().getAssetStatus();
            // Refuses a change to the status that an active slot already holds, for example
            // AVAILABLE requested while an AVAILABLE slot is active and the asset is already
            // AVAILABLE.
            if (operationType.equals(assetStatus)) {
                return processorResponse.setErrorMessage("you can't perform " + operationType + "operation, please check time slot and try again...");
            }
        }

        return processorResponse.setResponse(true, "Operation " + operationType + " can be performed", assetInfo);
    }

    /**
     * Only CHECKOUT and LOGOUT are affected, and only when the check-out-when-on-job setting is
     * on; then any cached job in a listed state blocks them.
     */
    private boolean isCheckoutWhenOnJob(AssetStatus newAssetStatus) {
        final boolean isStatusCheckOut = newAssetStatus == AssetStatus.CHECKOUT || newAssetStatus == AssetStatus.LOGOUT;

        if (isStatusCheckOut) {
            final boolean isCheckOutWhenOnJobApplicable = sharedPref.isCheckOutWhenOnJobEnabled();
            if (isCheckOutWhenOnJobApplicable) {
                return isCheckOutWhenOnListed();
            }
        }
        return false;
    }

    /**
     * Declared to throw Exception so it fits Observable.fromCallable, which passes exceptions on
     * to the subscriber.
     */
    private ProcessorResponse checkAssetStatusChangeEligibilityInternal(AssetStatus newAssetStatus, Location location) throws Exception {
        return checkStatusEligibility(ActionType.MANUAL, newAssetStatus, location);
    }

    /**
     * Uses "NA" as the unique ID when no asset is stored.
     */
    private HashMap<String, Object> buildAnalyticsParams(ActionType actionType){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ASSET_AUTO_STATUS_UPDATE_TYPE",actionType);
        params.put("ASSET_UNIQUE_ID",sharedPref.getAssetInfo() != null ?  sharedPref.getAssetInfo().getUniqueId() : "NA" );
        return params;
    }

    /**
     * Fetches basic info, stores the returned asset and client user data, and marks the response
     * successful. When the HTTP call fails, Retrofit's body is null and the read below throws; the
     * exception is caught and logged, so the error message set from the HTTP response is what
     * returns.
     */
    private ProcessorResponse<AssetInfo> refreshCurrentAssetStatus(){
        ProcessorResponse<AssetInfo> processorResponse = new ProcessorResponse<>();

        AssetAPI assetAPI = backendAPI.getAssetAPI();

        try{
        Response<BackendAPIResponse> basicInfoResponse = assetAPI.executeBasicInfo(new AppInfoInputs());
        if(!basicInfoResponse.isSuccessful()){
            processorResponse.setErrorMessage(basicInfoResponse.message());
        }

        BackendAPIResponse backendAPIResponse= basicInfoResponse.body();
        ClientUserDataOutput clientUserDataOutput = (ClientUserDataOutput) backendAPIResponse.getData(ClientUserDataOutput.class);

        AssetInfo assetInfoLocalValue = extractAssetInfo(clientUserDataOutput);
        BaseApplication.getBaseApplication().setAssetDetails(true,assetInfoLocalValue);
        saveAssetInfo(assetInfoLocalValue);
        saveClientUserData(clientUserDataOutput,assetInfoLocalValue);

        processorResponse.setResponse(true,"Current AssetStatus Updated Succesfully",assetInfoLocalValue);


    }catch (Exception exception){
        AnalyticsLogger.logErrorWithTag(tag,exception.getMessage());
    }
        return processorResponse;
    }

    /**
     * Takes the asset from the response and copies in the session token of the stored asset, so
     * saving it keeps the current token; a stored asset must already exist.
     */
    private AssetInfo extractAssetInfo(ClientUserDataOutput clientUserDataOutput) {
        AssetInfo assetOutput = clientUserDataOutput.getAssetOutput();
        AssetInfo assetInfo = sharedPref.getAssetInfo();
        String sessionToken = assetInfo.getSessionToken();
        assetOutput.setSessionToken(sessionToken);
        return assetOutput;
    }
    private void saveAssetInfo(AssetInfo assetInfo) {
        sharedPref.setAssetInfo(assetInfo);

    }

    @Override
    public void invokeGoogleLogoutOperation() {
        Context context = application;

        if (AndroidHelpers.isNotNull(GoogleSignIn.getLastSignedInAccount(context))) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build();

            GoogleSignIn.getClient(context, gso).signOut()
                    .addOnCompleteListener(application.getMainExecutor(), new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            backendAPI.resetSessionDetails();
                        }
                    });
        }
    }
    @Override
    public void invokeMicrosfLogoutOperation(){
        PublicClientApplication.createSingleAccountPublicClientApplication(application,
                RawResources.auth_config_single_account ,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication singleAccountApp) {
                        if(AndroidHelpers.isNotNull(singleAccountApp)){
                            signOutMsal(singleAccountApp);
                        }

                    }
                    @Override
                    public void onError(MsalException exception) {
                        Toast.makeText(AssetStatusUpdateProcessor.this.application, exception.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }







}
