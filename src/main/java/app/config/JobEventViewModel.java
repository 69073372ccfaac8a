package app.config;

import android.app.Application;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import dataRepository.DataRepository;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.ResponseStatus;
import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetDetails;
import dataRepository.preferences.ISharedPref;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.assetAPI.models.LocationFilteringInfo;
import dataRepository.backend.baseAPI.models.EntityName;
import dataRepository.backend.callAPI.models.AckoCallResponse;
import dataRepository.backend.callAPI.models.DelhiDoorStepResponse;
import dataRepository.backend.callAPI.models.WellnessCallResponse;
import dataRepository.backend.coreAPI.configurations.appConfig.CallingServiceManager;
import dataRepository.backend.coreAPI.configurations.assetConfig.TrackerParams;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.eventConfig.TemplateParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateEventParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams;
import dataRepository.backend.externalAPI.models.CallConnectInput;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.reportingAPI.models.BigQueryResponseData;
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs;
import dataRepository.backend.reportingAPI.models.VariableInfo;
import dataRepository.backend.templateAPI.models.SectionInfo;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;
import dataRepository.repository.DataStatus;

import app.processors.AssetStatusUpdateProcessor;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.jobs.StaticJobProcessor;

import app.json.AppConstants;
import app.json.ServiceEndpoints;

import app.helpers.AndroidHelpers;
import helpers.LiveEvent;

import analytics.AnalyticsLogger;

import mappers.CallModeMapper;
import mappers.StatusMapper;

import timer.RecordTimer;
import timer.RecordTimerListener;

import processors.coreProcessors.ActionType;
import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.assetTracker.LocationHandler;
import processors.coreProcessors.eventProcessor.IAssetStatusUpdateProcessor;
import processors.coreProcessors.eventReceivers.EventBroadcast;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

import retrofit2.Call;

import utils.BaseApplication;

import views.CustomMapView;

import theme.ThemeResolver;

/**
 * The type parameter N is only passed on to ThemeResolver. Each navigator call in this class casts
 * getNavigator to ReportingViewCallback, so the screen must implement that interface.
 */
public class JobEventViewModel<N> extends ThemeResolver<N> {

    /** Whether the screen refreshes its asset state when it comes back to the front. */
    public static class ScreenState {
        /**
         * Starts false; only this getter and setter touch it.
         */
        private boolean refreshUI;

        public boolean getRefreshUI() {
            return refreshUI;
        }

        public void setRefreshUI(boolean refreshUI) {
            this.refreshUI = refreshUI;
        }
    }

    /**
     * Created once per view model, so the screen reads and writes the same flag instance every
     * time it calls getScreenState.
     */
    private final ScreenState screenState = new ScreenState();

    public ScreenState getScreenState() {
        return screenState;
    }
    /**
     * Both processors come from getInstance in the constructor, using the inherited application
     * field, and are never reassigned.
     */
    private final IBaseJobStatusProcessor jobStatusProcessor;
    private final IAssetStatusUpdateProcessor assetStatusProcessor;
    /**
     * Field initialisers run after the superclass constructor, so getConfigManager is usable here.
     * callConnectEnabled and callingServiceProvider are computed once from this value when the
     * view model is built.
     */
    CallingServiceManager callingServiceManager = getConfigManager().getCallingServiceManager();
    private LiveEvent<JobStatusInfo> jobStatusLiveData = new LiveEvent<>();
    /**
     * Created lazily by fetchDeviceReport and filled when the 9057 reply arrives in
     * onBackendAPICallback.
     */
    private MutableLiveData<BigQueryResponseData> bigQueryLiveData;
    /**
     * Holds the timer from the latest fetchLocationAndStartTimer call, so that the asset status
     * result and error handlers can cancel it. It is null until the first call.
     */
    private RecordTimer countDownTimer = null;
    public final MutableLiveData<Date> dateLiveData = new MutableLiveData<>();
    /**
     * Reloaded from config in proceedWithoutEvent before each manual location request. While it is
     * null, handleManualLocation skips the mock-location check and logs instead.
     */
    protected TrackerParams trackerParams;
    /**
     * True only when a calling service manager exists and reports call connect. callAssetContact
     * tests it as its last route before dialling on the device.
     */
    Boolean callConnectEnabled = AndroidHelpers.isNotNull(callingServiceManager) && callingServiceManager.isCallConnect();
    /**
     * Read from the manager only when callConnectEnabled is true, so it is null otherwise.
     * callAssetContact calls toString on it only inside the callConnectEnabled branch.
     */
    CallingServiceManager.CallingServiceProvider callingServiceProvider = callConnectEnabled ? callingServiceManager.getCallingServiceProvider() : null;

    /**
     * The processors are fetched after super returns because they need the application field
     * inherited from the superclass.
     */
    public JobEventViewModel(Application application) {
        super(application);
        jobStatusProcessor = StaticJobProcessor.getInstance(this.application);
        assetStatusProcessor = AssetStatusUpdateProcessor.getInstance(this.application);
    }

    /**
     * Target of the geo-fence-disabled confirmation dialog. It forwards its arguments unchanged,
     * so confirming runs the same update as the direct path.
     */
    private void updateJobStatusAfterGeoFence(SurveyFormTable table, JobInfo jobInfo, JobStatusInfo jobStatusInfo, Location location, Date executionTime, String remark, Long oldJobId) {
        performJobStatusUpdate(table, jobInfo, jobStatusInfo, location, executionTime, remark, oldJobId);
    }

    /**
     * Location callback for proceedWithoutEvent. A null fix shows the provider's message. A mock
     * fix, when trackerParams forbids mocks, shows the localized mocklocationnotallowed text.
     * Otherwise the MANUAL status-update rules decide: a failure shows the rule's message,
     * geoFenceRestrictionDisabled asks for confirmation first, and any other success updates at
     * once.
     */
    private void handleManualLocation(JobInfo jobInfo, JobStatusInfo jobStatusInfo, SurveyFormTable table, Date executionTime, String remark, Long oldJobId, Location location, String message) throws IOException {
        locationProvider.stopLocationUpdates();
        hideLoading();
        if (location != null) {
            // Defaults to allowed, so without tracker params a mock fix passes and only a log line
            // records that the params were missing.
            boolean locationMockAllowed = true;
            if (AndroidHelpers.isNotNull(trackerParams)) {
                locationMockAllowed = isLocationMockAllowed(location);
            } else {
                AnalyticsLogger.logErrorWithTag("EventViewModel", " : Tracker Params Missing.");
            }
            if (locationMockAllowed) {

                ProcessorResponse<Boolean> responseInfo = evaluateStatusUpdateEvents(jobInfo, jobStatusInfo, location, ActionType.MANUAL);

                if (responseInfo.isStatus()) {
                    // evaluateStatusUpdateEvents returns exactly this message, with a true status,
                    // when a matching rule's geo-fence flag is off. equals is case-sensitive, so
                    // any other success message takes the direct update path.
                    if (responseInfo.getMessage().equals("geoFenceRestrictionDisabled")) {
                        ((ReportingViewCallback) getNavigator()).showConfirmDialog("Warning!!!", "geo fence restriction disabled for this job", () -> updateJobStatusAfterGeoFence(table, jobInfo, jobStatusInfo, location, executionTime, remark, oldJobId));
                    } else {
                        performJobStatusUpdate(table, jobInfo, jobStatusInfo, location, executionTime, remark, oldJobId);
                    }
                } else {
                    ((ReportingViewCallback) getNavigator()).onError(responseInfo.getMessage());
                }
            } else {
                ((ReportingViewCallback) getNavigator()).onError(BaseApplication.getLanguageValueFromKey("mocklocationnotallowed"));
            }
        } else {
            ((ReportingViewCallback) getNavigator()).onError(message);
        }
    }

    /**
     * Location callback for geo-fenced custom events. The fix is filtered by LocationHandler, and
     * only a live fix goes on to the eligibility check. A filter error shows the exception's
     * message, and a fix that is not live shows failedToRetrieveLocation.
     */
    private void handleAssetStatusLocation(String eventName, AssetStatus assetStatus, Location location, String message) throws IOException {
        locationProvider.stopLocationUpdates();
        DataRepository dataRepository = DataRepository.getInstance(application);
        LocationHandler locationHandler = new LocationHandler(application, dataRepository);
        DataStatus<LocationFilteringInfo> dataStatus = locationHandler.filterLocationInfo(location);
        if (dataStatus instanceof DataStatus.Error) {
            ((ReportingViewCallback) getNavigator()).onError(((DataStatus.Error) dataStatus).getException().getMessage());
        } else if (Boolean.TRUE.equals(((DataStatus.Success<LocationFilteringInfo>) dataStatus).getData().isLiveLocation())) {
            checkAssetStatusEligibility(eventName, assetStatus, location);
        } else {
            ((ReportingViewCallback) getNavigator()).onError("failedToRetrieveLocation");
        }
    }

    /**
     * Success handler for the asset status update. It hides loading, cancels the timer started by
     * fetchLocationAndStartTimer and reports only failures, so a successful update sends no
     * callback to the screen.
     */
    private void onAssetStatusUpdated(ProcessorResponse response) throws Exception {
        hideLoading();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        boolean isStatus = response.isStatus();
        if (!isStatus) {
            ((ReportingViewCallback) getNavigator()).onError(response.getMessage());
        }
    }

    /**
     * Error handler paired with onAssetStatusUpdated. It does the same cleanup and then shows the
     * throwable's message.
     */
    private void onAssetStatusUpdateError(Throwable throwable) throws Exception {
        hideLoading();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ((ReportingViewCallback) getNavigator()).onError(throwable.getMessage());
    }

    /**
     * Location callback from fetchLocationAndStartTimer. Unlike the job paths, a missing fix does
     * not stop the update: the last location stored in config is used, or 0.0, 0.0 when none is
     * stored. The provider's message is not used.
     */
    private void updateAssetStatus(AssetStatus assetStatus, SurveyFormTable table, Location location, String message) throws IOException {
        locationProvider.stopLocationUpdates();
        boolean hasLocation = location != null;
        Location locationCopy;
        if (!hasLocation) {
            // A new Location on which only latitude and longitude are set.
            Location fallbackLocation = new Location("");
            if (AndroidHelpers.isNotNull(getConfigManager().getLastLocation())) {
                fallbackLocation.setLatitude(getConfigManager().getLastLocation().getLatitude());
                fallbackLocation.setLongitude(getConfigManager().getLastLocation().getLongitude());
            } else {
                // For example, with no fix and no stored last location, the asset status update is
                // sent with coordinates 0.0, 0.0.
                fallbackLocation.setLatitude(0.0d);
                fallbackLocation.setLongitude(0.0d);
            }
            locationCopy = fallbackLocation;
        } else {
            locationCopy = location;
        }

        // The processor runs on io and its result returns on the main thread, where the handlers
        // touch the timer, the loading state and the navigator.
        assetStatusProcessor.updateAssetStatusObservale(locationCopy, assetStatus, table)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onAssetStatusUpdated, this::onAssetStatusUpdateError);
    }

    /**
     * Shows updatingJobStatus, then runs the processor's dynamic job actions on io. On the main
     * thread a failed response is toasted and still forwarded to onJobStatusDetails with the
     * table, so the screen receives every response; only a thrown error goes to onError. The last
     * argument is the oldJobId that both callers pass down.
     */
    private void performJobStatusUpdate(SurveyFormTable table, JobInfo jobInfo, JobStatusInfo jobStatusInfo, Location location, Date executionTime, String remark, Long jobId) {
        showLoadingMessage("updatingJobStatus");
        jobStatusProcessor.performDynamicJobActionsObservable(jobInfo, jobStatusInfo, location, executionTime, remark, jobId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProcessorResponse<JobStatusDetails>>() {
                    @Override
                    public void accept(ProcessorResponse<JobStatusDetails> responseInfo) throws Exception {
                        hideLoading();
                        // Every response is logged through the error channel, whether it succeeded
                        // or not.
                        AnalyticsLogger.logError("jobStatus response" + responseInfo);
                        if (!responseInfo.isStatus()) {
                            Toast.makeText(application, responseInfo.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        ((ReportingViewCallback) getNavigator()).onJobStatusDetails(table, responseInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        ((ReportingViewCallback) getNavigator()).onError(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks the asset processor whether the status change is allowed at this location;
     * handleCustomEvent passes null when no geo fence applies. The result goes to
     * onAssetStatusChecked, and an error is only logged, so the screen gets no message in that
     * case.
     */
    private void checkAssetStatusEligibility(String eventName, AssetStatus assetStatus, Location location) {
        assetStatusProcessor.checkAssetStatusChangeEligility(assetStatus, location)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(responseInfo -> onAssetStatusChecked(eventName, assetStatus, responseInfo), JobEventViewModel::logAssetStatusError);
    }

    /**
     * Decides what follows a job event once any location rules have passed. No event, or an event
     * without template params, goes to proceedWithoutEvent. An event whose
     * isLocalEventOTP_or_Aadhar is true goes to onJobInfoUpdated in non-hybrid mode. Otherwise the
     * event's survey form is looked up, scoped to this job and target status when jobId is set and
     * by template alone when it is not, and the result is passed to onSurveyTableFetched.
     */
    private void proceedWithEvent(boolean isHybrid, Event event, Long jobId, JobInfo jobInfo, JobTable table, JobStatusInfo jobStatusInfo, HashMap<String, Object> map, Date executionTime, String remark, Long oldJobId) {
        if (event == null) {
            // The table argument is null, so the status update that follows carries no survey
            // table to onJobStatusDetails.
            proceedWithoutEvent(null, jobInfo, jobStatusInfo, executionTime, remark, oldJobId);
            return;
        }
        boolean localEventOTP_or_Aadhar = event.isLocalEventOTP_or_Aadhar();
        // In hybrid mode this hand-off is skipped and the code continues to the template lookup.
        if (!isHybrid && localEventOTP_or_Aadhar) {
            ((ReportingViewCallback) getNavigator()).onJobInfoUpdated(event, jobInfo, jobStatusInfo);
            return;
        }
        Gson gson = AppConstants.gson;
        AnalyticsLogger.logVerboseWithTag("EventViewModel", "mRequiredEventConfig : " + gson.toJson(event));
        TemplateParams templateParams = event.getTemplateParams();
        // An event with no template has no form to open, so the job moves to its target status
        // directly.
        if (templateParams == null) {
            proceedWithoutEvent(null, jobInfo, jobStatusInfo, executionTime, remark, oldJobId);
            return;
        }

        (jobId != null ?
                getDatabase().getSurveyCache().getSurveyTableByTemplateIdEntityIdAndJobStatusAndFormStatus(templateParams.getTemplateId(), jobId, jobStatusInfo.getName(), SurveyStatus.UPDATED.getValue()) :
                getDatabase().getSurveyCache().getTemplateByTemplateIdAndFormStatus(templateParams.getTemplateId(), SurveyStatus.UPDATED.getValue())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(surveyFormTable -> onSurveyTableFetched(event, table, jobStatusInfo, map, jobInfo, executionTime, remark, oldJobId, surveyFormTable), throwable -> logSurveyFetchError(event, table, jobStatusInfo, map, throwable));
    }

    /**
     * Checks the configured rules for the job's type, customer type, state, status and action
     * type. Only rules whose toState names the target status apply. For each of those, a disabled
     * geo-fence flag returns success with geoFenceRestrictionDisabled at once; otherwise the
     * distance from location to the rule's target coordinate is tested against its radius. The
     * first failing rule returns false with its message.
     */
    private ProcessorResponse<Boolean> evaluateStatusUpdateEvents(JobInfo jobInfo, JobStatusInfo nextJobStatusInfo, Location location, ActionType actionType) {
        ProcessorResponse<Boolean> processorResponse = new ProcessorResponse<>();
        // A null jobInfo, as passed from triggerEventByState through proceedWithoutEvent, skips
        // every rule and succeeds.
        if (jobInfo != null && hasStatusUpdateEvents(jobInfo, actionType)) {

            // Same lookup, with the same arguments, that hasStatusUpdateEvents just checked for
            // emptiness.
            List<StatusUpdateEventParams> statusUpdateEventParamsList = getConfigManager().getStatusUpdateEventParams(jobInfo.getJobType(), jobInfo.getCustomerJobType(), jobInfo.getJobState(), jobInfo.getJobStatus(), actionType);

            for (StatusUpdateEventParams statusUpdateEventParams : statusUpdateEventParamsList) {
                if (AndroidHelpers.isNull(statusUpdateEventParams)) {
                    AnalyticsLogger.logError("EventViewModel getLocationAndUpdateJobStatus : statusUpdateEventParams is Null " + jobInfo.getJobId());
                    continue;
                }
                EventParams toState = statusUpdateEventParams.getToState();
                if (AndroidHelpers.isNull(toState)) {
                    AnalyticsLogger.logError("EventViewModel getLocationAndUpdateJobStatus : toState : jobStateCannotBeNull ");
                    return processorResponse.setResponse(false, "jobStateCannotBeNull", false);
                }

                // Values of the rule's injected fields, taken from the asset or the job. Below
                // they serve both as a fallback source for the target coordinate and as the source
                // of the geo-fence flag.
                Map<String, Object> fieldMap = getInjectedFieldValues(new JobTable(jobInfo), statusUpdateEventParams);

                StatusUpdateParams statusUpdateParams = statusUpdateEventParams.getUpdateParams();
                Gson gson = AppConstants.gson;
                AnalyticsLogger.logVerboseWithTag("EventViewModel", "***** : " + gson.toJson(statusUpdateParams));
                // Rules whose toState names a different job status, compared ignoring case, impose
                // no restriction, and the next rule is checked.
                if (nextJobStatusInfo.getName().equalsIgnoreCase(toState.getJobStatus())) {
                    // A matching rule with no update params imposes no restriction.
                    if (statusUpdateParams != null) {
                        String compareOperator = statusUpdateParams.getCompareOperator();
                        String toLocationKey = statusUpdateParams.getComparisonkey();
                        String geoFenceRequiredKey = statusUpdateParams.getGeoFenceRequiredKey();
                        // getManual gives the allowed radius. Location.distanceTo returns meters,
                        // so the radius is compared in meters.
                        Float radius = statusUpdateParams.getManual();
                        // The coordinate text comes first from the job field named by the
                        // comparison key. When that gives no value the injected map is used, and
                        // the concatenation turns a missing entry into the text null.
                        String value = AndroidHelpers.getFieldValue(jobInfo, toLocationKey);
                        if (!AndroidHelpers.isNotNull(value)) {
                            value = fieldMap.get(toLocationKey) + "";
                        }
                        // Checked before the coordinate is parsed, so a disabled fence returns
                        // success even when the rule has no target coordinate.
                        boolean isGeoFenceRequired = isGeoFenceRequired(geoFenceRequiredKey, fieldMap);
                        if (!isGeoFenceRequired) {
                            String message = "geoFenceRestrictionDisabled";
                            return processorResponse.setResponse(true, message, true);
                        }
                        Coordinate toLocation = null;
                        // A value equal to the key itself, ignoring case, counts as no coordinate.
                        // Any other non-blank value is parsed by Gson as Coordinate JSON.
                        boolean isCoordinateValue = AndroidHelpers.isNullOrBlankString(value) ? false : !value.equalsIgnoreCase(toLocationKey);
                        if (isCoordinateValue) {
                            toLocation = gson.fromJson(value, Coordinate.class);
                        }
                        Location toLocationObject = null;
                        if (toLocation != null) {
                            toLocationObject = AndroidHelpers.coordinateToLocation(toLocation);
                        }
                        // Without a parsed target or a radius, the rule passes.
                        if (toLocationObject != null && radius != null) {
                            float disFromToLocation = location.distanceTo(toLocationObject);
                            // An operator containing > requires the user to be at least radius
                            // meters away; any other operator requires at most radius meters. For
                            // example, with radius 100 and distance 250, the operator <= fails
                            // with the distance message, while >= passes.
                            if (compareOperator.contains(">")) {
                                if (disFromToLocation < radius) {
                                    String message = statusUpdateParams.getMessage();
                                    return processorResponse.setResponse(false, message, false);
                                }
                            } else if (disFromToLocation > radius) {
                                // For example, 2345.6 meters formats as 2.35 Kms, while 850.0
                                // meters prints as 850.0 Mtrs because the float is concatenated
                                // unformatted. Exactly 1000 stays in meters.
                                String disFromLocationString = (disFromToLocation > 1000) ? (String.format("%.2f", (disFromToLocation / 1000)) + " Kms") : disFromToLocation + " Mtrs";
                                String message = "You are " + disFromLocationString + " far from location,\n\n" + statusUpdateParams.getMessage();
                                return processorResponse.setResponse(false, message, false);
                            }
                        }
                    }
                }
                // Null entries are skipped, and a null toState fails at once.
            }
        }
        // This is reached when there are no status-update events, or no rule for the target
        // status has failed.
        return processorResponse.setResponse(true, "Success", true);
    }

    /**
     * Resolves the rule's injected fields. An AssetMaster entry wins when asset details are
     * stored: its fields are resolved against the stored asset info and sections, and any
     * JobMaster entry is ignored. Otherwise a JobMaster entry is resolved against the job info and
     * its detail sections, with null sections when the job has no details. With neither entry the
     * map stays empty.
     */
    private Map<String, Object> getInjectedFieldValues(JobTable jobTable, StatusUpdateEventParams statusUpdateEventParams) {
        Map<String, Object> fieldMap = new HashMap<>();
        AssetDetails assetDetails = getConfigManager().getAssetDetails();
        AssetInfo assetInfo = getConfigManager().getAssetInfo();
        Map<String, Map<String, String>> injectedFieldsByEntityName = statusUpdateEventParams.getInjectedFieldsByEntityName();
        if (AndroidHelpers.isNotEmptyMap(injectedFieldsByEntityName) && injectedFieldsByEntityName.containsKey(EntityName.AssetMaster.name()) && assetDetails != null) {
            List<SectionInfo> sectionList = assetDetails.getSectionList();
            Map<String, String> injectedFieldsMap = injectedFieldsByEntityName.get(EntityName.AssetMaster.name());
            return getConfigManager().getFieldNameValues(assetInfo, sectionList, injectedFieldsMap);
        }
        if (AndroidHelpers.isNotEmptyMap(injectedFieldsByEntityName) && injectedFieldsByEntityName.containsKey(EntityName.JobMaster.name())) {
            JobDetails jobDetails = jobTable.getJobDetailsObject();
            Map<String, String> injectedFieldsMap = injectedFieldsByEntityName.get(EntityName.JobMaster.name());
            List<SectionInfo> sectionList = jobDetails == null ? null : jobDetails.getSectionList();
            fieldMap = getConfigManager().getFieldNameValues(jobTable.getJobInfoObject(), sectionList, injectedFieldsMap);
        }
        // An empty new map when no entry applies, so callers can call get on it.
        return fieldMap;
    }

    /**
     * True when at least one rule is configured for the job's current position and this action
     * type. onJobEventClick uses it to decide whether to fetch a location first.
     */
    private boolean hasStatusUpdateEvents(JobInfo jobInfo, ActionType actionType) {
        return AndroidHelpers.isNotEmptyList(getConfigManager().getStatusUpdateEventParams(jobInfo.getJobType(), jobInfo.getCustomerJobType(), jobInfo.getJobState(), jobInfo.getJobStatus(), actionType));
    }

    // Without a key the geo fence always applies; otherwise the field value decides.
    private boolean isGeoFenceRequired(String key, Map<String, Object> fieldMap) {
        if (!AndroidHelpers.isNotEmptyString(key)) {
            return true;
        }
        // For example, a value of true, TRUE or Boolean true enables the fence, while a missing
        // key yields the text null and disables it.
        return "true".equalsIgnoreCase(String.valueOf(fieldMap.get(key)));
    }

    /**
     * Rejects a fix only when trackerParams forbids mocks and the helper flags this location as
     * mocked; the rejection is also broadcast. trackerParams must be non-null, which
     * handleManualLocation checks before calling.
     */
    private boolean isLocationMockAllowed(Location location) {
        if (!trackerParams.isMockAllowed() && AndroidHelpers.isNotNull(location)) {
            if (AndroidHelpers.isMockLocation(application.getApplicationContext(), location)) {
                AnalyticsLogger.logErrorWithTag("EventViewModel", "Ignoring mock location.");
                EventBroadcast.sendMockLocationDetectedBroadcast(application.getApplicationContext());
                return false;
            }
        }
        return true;
    }

    /**
     * Result of the eligibility check. A failure shows its message. On success, an UNSYNCED sync
     * status is set to SYNCED and the update proceeds. Otherwise, a configured event whose custom
     * target is this event name goes to onEvent and ends here; when no such event exists, the
     * update proceeds. Proceeding calls fetchLocationAndStartTimer with no survey table.
     */
    private void onAssetStatusChecked(String eventName, AssetStatus assetStatus, ProcessorResponse response) throws Exception {
        hideLoading();
        Event event = getConfigManager().getEventByToCustomEvent(eventName);
        if (!response.isStatus()) {
            ((ReportingViewCallback) getNavigator()).onError(response.getMessage());
        } else {
            String assetSyncStatus = getConfigManager().getAssetSyncStatus();
            if (AndroidHelpers.isNotEmptyString(assetSyncStatus) && assetSyncStatus.equalsIgnoreCase("UNSYNCED")) {
                getConfigManager().setAssetSyncStatus("SYNCED");
            } else if (event != null) {
                ((ReportingViewCallback) getNavigator()).onEvent(event);
                return;
            }
            fetchLocationAndStartTimer(null, assetStatus);
        }
    }

    /**
     * Static so it can be passed as a method reference. It only logs, and nothing reaches the
     * screen.
     */
    private static void logAssetStatusError(Throwable throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag("EventViewModel", throwable.getMessage());
    }

    /**
     * When the template lookup fails, the job still starts, with no survey table, job table or
     * status.
     */
    private void logEventFetchError(Event event, HashMap<String, Object> map, Throwable throwable) throws Exception {
        AnalyticsLogger.logError(throwable.getMessage());
        ((ReportingViewCallback) getNavigator()).onJobStarted(event, null, null, null, map);
    }

    /**
     * Location callback for onJobEventClick when rules exist. It filters the fix as
     * handleAssetStatusLocation does, then runs the MANUAL rules and continues only on success. A
     * geo-fence-disabled result counts as success here, so it continues without the confirmation
     * that handleManualLocation asks for.
     */
    private void handleLiveLocation(JobInfo jobInfo, JobStatusInfo jobStatusInfo, boolean isHybrid, Event event, Long jobId, JobTable table, HashMap<String, Object> jobFieldsMap, Date executionTime, String remark, Long oldJobId, Location location, String message) throws IOException {
        locationProvider.stopLocationUpdates();
        hideLoading();
        DataRepository dataRepository = DataRepository.getInstance(application);
        LocationHandler locationHandler = new LocationHandler(application, dataRepository);
        DataStatus<LocationFilteringInfo> dataStatus = locationHandler.filterLocationInfo(location);
        if (dataStatus instanceof DataStatus.Error) {
            ((ReportingViewCallback) getNavigator()).onError(((DataStatus.Error) dataStatus).getException().getMessage());
        } else if (Boolean.TRUE.equals(((DataStatus.Success<LocationFilteringInfo>) dataStatus).getData().isLiveLocation())) {
            ProcessorResponse<Boolean> response = evaluateStatusUpdateEvents(jobInfo, jobStatusInfo, location, ActionType.MANUAL);

            if (response.isStatus()) {
                // If proceedWithEvent falls back to proceedWithoutEvent, a second location is
                // fetched and the rules run again in handleManualLocation.
                proceedWithEvent(isHybrid, event, jobId, jobInfo, table, jobStatusInfo, jobFieldsMap, executionTime, remark, oldJobId);
            } else {
                ((ReportingViewCallback) getNavigator()).onError(response.getMessage());
            }
        } else {
            ((ReportingViewCallback) getNavigator()).onError("failedToRetrieveLocation");
        }
    }

    /**
     * Accepts a missing form, or one in CREATED, UPDATED or SYNCED state, and starts the job with
     * it. Any other state falls back to proceedWithoutEvent with only oldJobId, so the rules see
     * no job info.
     */
    private void onTemplateFetched(Event event, HashMap<String, Object> map, Long oldJobId, SurveyFormTable surveyFormTable) throws Exception {
        boolean formTableCheck = surveyFormTable == null ||
                (surveyFormTable.getStatus().equals(SurveyStatus.CREATED)
                        || surveyFormTable.getStatus().equals(SurveyStatus.UPDATED)
                        || surveyFormTable.getStatus().equals(SurveyStatus.SYNCED));
        if (!formTableCheck) {
            proceedWithoutEvent(null, null, null, null, null, oldJobId);
        } else {
            ((ReportingViewCallback) getNavigator()).onJobStarted(event, surveyFormTable, null, null, map);
        }
    }

    /**
     * Same form-state test as onTemplateFetched, but here the fallback keeps the job info, target
     * status, execution time and remark, so the direct update can still run.
     */
    private void onSurveyTableFetched(Event event, JobTable table, JobStatusInfo jobStatusInfo, HashMap<String, Object> jobFieldsMap, JobInfo jobInfo, Date executionTime, String remark, Long oldJobId, SurveyFormTable surveyFormTable) throws Exception {
        boolean formTableCheck = surveyFormTable == null ||
                (surveyFormTable.getStatus().equals(SurveyStatus.CREATED) ||
                        surveyFormTable.getStatus().equals(SurveyStatus.UPDATED) ||
                        surveyFormTable.getStatus().equals(SurveyStatus.SYNCED));
        if (!formTableCheck) {
            proceedWithoutEvent(null, jobInfo, jobStatusInfo, executionTime, remark, oldJobId);
        } else {
            ((ReportingViewCallback) getNavigator()).onJobStarted(event, surveyFormTable, table, jobStatusInfo, jobFieldsMap);
        }
    }

    /**
     * When the form lookup fails, the job still starts, with the job table and status but no form.
     */
    private void logSurveyFetchError(Event event, JobTable table, JobStatusInfo jobStatusInfo, HashMap<String, Object> map, Throwable throwable) throws Exception {
        AnalyticsLogger.logError(throwable.getMessage());
        ((ReportingViewCallback) getNavigator()).onJobStarted(event, null, table, jobStatusInfo, map);
    }

    /**
     * Handles every backend reply registered with this view model. A failed reply is rerouted to
     * code -1, which shows its localized message; the exception is an empty successful reply from
     * the two endpoints named below. Codes not handled here go to the superclass. Loading is
     * hidden first for every code.
     */
    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int reqCode) {
        hideLoading();
        String urlString = call.request().url().toString();
        // Empty successful responses from these endpoints are not treated as failures.
        if (!((urlString.contains("asset/updateAssetToken") || urlString.contains("communication/connectTwoNumbers")) && response.getData() == null && response.getStatus().equals(ResponseStatus.success)) && response.isFailure()) {
            // For example, a failed 9057 reply becomes -1, so the report LiveData is not updated
            // and the error is shown instead.
            reqCode = -1;
        }

        switch (reqCode) {
            case -1:
                ((ReportingViewCallback) getNavigator()).onError(BaseApplication.getLanguageValueFromKey(response.getMessage()));
                break;
            // Registered by the first package-name branch of callAssetContact. Only a failure
            // reaches the screen.
            case 9023:
                WellnessCallResponse wellnessCallResponse = (WellnessCallResponse) response.getData(WellnessCallResponse.class);
                boolean wellnessCallSuccess = wellnessCallResponse.isSuccess();
                if (!wellnessCallSuccess) {
                    ((ReportingViewCallback) getNavigator()).onError(wellnessCallResponse.getDesc());
                    return;
                }
                break;
            // Registered by the second package-name branch. On success, the support number from
            // ServiceEndpoints is dialled on the device.
            case 9024:
                DelhiDoorStepResponse delhiDoorStepResponse = (DelhiDoorStepResponse) response.getData(DelhiDoorStepResponse.class);
                boolean doorStepCallSuccess = delhiDoorStepResponse.isSuccess();
                if (!doorStepCallSuccess) {
                    ((ReportingViewCallback) getNavigator()).onError(delhiDoorStepResponse.getStatus());
                    return;
                }
                AndroidHelpers.callPhone(application, ServiceEndpoints.supportPhone);
                break;
            // Shared by the claim-number call and the third package-name branch of
            // callAssetContact. On success it toasts the server message, or a localized fallback
            // when the message is null.
            case 9048:
                AckoCallResponse ackoCallResponse = (AckoCallResponse) response.getData(AckoCallResponse.class);
                // The status is compared as text, ignoring case, instead of with isSuccess.
                if (!response.getStatus().toString().equalsIgnoreCase("success")) {
                    ((ReportingViewCallback) getNavigator()).onError(ackoCallResponse.getMessage());
                } else {
                    Toast.makeText(getContext(), ackoCallResponse.getMessage() != null ? ackoCallResponse.getMessage() : BaseApplication.getLanguageValueFromKey("somethingWentWrong"), Toast.LENGTH_LONG).show();
                }
                break;
            // Reply to callJobNumbers; it is only logged as JSON, after the loading it showed was
            // hidden above.
            case 9053:
                Gson gson = AppConstants.gson;
                AnalyticsLogger.logVerboseWithTag("EventViewModel", gson.toJson(response));
                break;
            case 9057:
                // Publishes the report to the LiveData that fetchDeviceReport returned, which
                // already exists once fetchDeviceReport has run.
                bigQueryLiveData.setValue((BigQueryResponseData) response.getData(BigQueryResponseData.class));
                break;
            case 9074:
                ((ReportingViewCallback) getNavigator()).showSnackbarMessage(BaseApplication.getLanguageValueFromKey(response.getMessage()));
                break;
            // Reply to the call-connect branch. On success a waiting message is shown again after
            // the hide above, so loading stays visible while the call connects.
            case 9082:
                if (response.isSuccess()) {
                    showLoadingMessage(BaseApplication.getLanguageValueFromKey("pleaseWaitWhileWeConnectYourCall"));
                } else {
                    ((ReportingViewCallback) getNavigator()).onError(response.getMessage());
                }
                break;
            default:
                super.onBackendAPICallback(response, call, reqCode);
                break;
        }
    }

    /**
     * Every trigger variant ends here, and the screen's onActionClicked decides what the action
     * does.
     */
    public void triggerAction(View view, ActionParams actionParams, Object object) {
        ((ReportingViewCallback) getNavigator()).onActionClicked(view, actionParams, object);
    }

    /**
     * Sends no param.
     */
    public void triggerActionWithObject(View view, String actionText, Object object) {
        triggerActionWithParams(view, actionText, null, object);
    }

    /**
     * Sends no object.
     */
    public void triggerActionWithParam(View view, String actionText, String param) {
        triggerActionWithParams(view, actionText, param, null);
    }

    /**
     * Wraps the text and param in a new ActionParams on each call.
     */
    public void triggerActionWithParams(View view, String actionText, String param, Object object) {
        triggerAction(view, new ActionParams(actionText, param), object);
    }

    /**
     * Passes the chosen status straight to the screen; no rules or events are applied here.
     */
    public void onJobStatusReady(JobStatusInfo jobStatusInfo) {
        ((ReportingViewCallback) getNavigator()).onJobStatusChanged(jobStatusInfo);
    }

    public void showMapView(CustomMapView mapView, AppCompatImageView myLocationButton, Coordinate coordinate) {
        ((ReportingViewCallback) getNavigator()).showMapLocation(mapView, myLocationButton, coordinate);
    }

    /**
     * Begins an asset status update. It shows loading and starts a RecordTimer built with 20000
     * and 1000 whose timeout toasts poorNetworkConnection, then requests a fresh location and
     * passes the fix, or its absence, to updateAssetStatus. onAssetStatusChecked passes a null
     * table.
     */
    public void fetchLocationAndStartTimer(SurveyFormTable table, AssetStatus assetStatus) {
        showLoading();
        countDownTimer = new RecordTimer(20000, 1000, new RecordTimerListener() {
            @Override
            public void onTimeout() {
                Toast.makeText(getContext(), BaseApplication.getLanguageValueFromKey("poorNetworkConnection"), Toast.LENGTH_SHORT).show();
            }
        });
        countDownTimer.start();
        // Any running request is stopped before a new one starts, as in the other location paths.
        locationProvider.stopLocationUpdates();
        locationProvider.requestLocation((location, message) -> updateAssetStatus(assetStatus, table, location, message)).start();
    }

    /**
     * A blank claim number shows contactPOCNoNotFound. Otherwise the number is sent with the
     * asset's mobile number to the dialer endpoint, and the reply comes back as 9048.
     */
    public void claimAckoCall(String claimNumber) {
        if (AndroidHelpers.isNullOrBlankString(claimNumber)) {
            ((ReportingViewCallback) getNavigator()).onError("contactPOCNoNotFound");
            return;
        }
        showLoading();
        String assetMobileNo = String.valueOf(getConfigManager().getAssetInfo().getMobileNo());
        getApiClient()
                .setBackendAPICallback(this, 9048)
                .getCallAPI(ServiceEndpoints.dialerUrl)
                .callClaimHandlerForAcko(claimNumber, assetMobileNo);
    }

    /**
     * Calls contactNumber by the first matching route. Package names containing certain words use
     * their backend call APIs, call connect uses the external API, and anything else is dialled on
     * the device. preference picks CALL_DIALER or CALL as the device-dial provider. On server
     * routes the calling message stays up until onBackendAPICallback hides it.
     */
    public void callAssetContact(String contactNumber, String claimNumber, String preference) {
        String provider;
        if (CallModeMapper.isDialerMode(preference)) {
            provider = "CALL_DIALER";
        } else {
            provider = "CALL";
        }
        showLoadingMessage("calling");
        String assetMobileNo = String.valueOf(getConfigManager().getAssetInfo().getMobileNo());
        if (AndroidHelpers.packageNameContains("wellness")) {
            // Falls back to a fixed number when no mapping exists. The mapping is read twice.
            String wellnessCallingNo = BaseApplication.getMappingValueByKey("WELLNESS_CALLING_NO") != null ?
                    BaseApplication.getMappingValueByKey("WELLNESS_CALLING_NO") : "02200000000";

            // Calling that number itself, ignoring case, dials it on the device with no backend
            // request.
            if (wellnessCallingNo.equalsIgnoreCase(contactNumber)) {
                hideLoading();
                AndroidHelpers.dialOrCallNumber(application, contactNumber, provider);
            } else {
                getApiClient()
                        .setBackendAPICallback(this, 9023)
                        .getCallAPI(ServiceEndpoints.primaryServerUrl)
                        .callToWellness(contactNumber, assetMobileNo);
            }
        } else if (AndroidHelpers.packageNameContains("delhidoorstep")) {
            getApiClient()
                    .setBackendAPICallback(this, 9024)
                    .getCallAPI(ServiceEndpoints.cloudServerUrl)
                    .callDelhiDoorStep(contactNumber, assetMobileNo, claimNumber);
        } else if (AndroidHelpers.packageNameContains("acko")) {
            getApiClient()
                    .setBackendAPICallback(this, 9048)
                    .getCallAPI(ServiceEndpoints.dialerUrl)
                    .callForAcko(contactNumber, assetMobileNo);
        } else if (callConnectEnabled) {
            // Uses claimNumber as the reference when given, otherwise the config unique id; the
            // reply comes back as 9082.
            CallConnectInput callConnectInput = new CallConnectInput(assetMobileNo, contactNumber, callingServiceProvider.toString(), claimNumber == null ? getConfigManager().getUniqueId() : claimNumber, null);
            getApiClient()
                    .setBackendAPICallback(this, 9082)
                    .getExternalAPI()
                    .callConnect(callConnectInput);
        } else {
            hideLoading();
            AndroidHelpers.dialOrCallNumber(application, contactNumber, provider);
        }

    }

    /**
     * Same scoping as the lookup in proceedWithEvent, except that the job-scoped query also needs
     * a non-blank status. Either query asks for forms in UPDATED state.
     */
    public Observable<SurveyFormTable> getSurveyObservable(Long jobId, TemplateParams templateParams, String jobStatus) {
        if (jobId != null && !AndroidHelpers.isNullOrBlankString(jobStatus)) {
            return getDatabase().getSurveyCache().getSurveyTableByTemplateIdEntityIdAndJobStatusAndFormStatus(templateParams.getTemplateId(), jobId, jobStatus, SurveyStatus.UPDATED.getValue());
        } else {
            return getDatabase().getSurveyCache().getTemplateByTemplateIdAndFormStatus(templateParams.getTemplateId(), SurveyStatus.UPDATED.getValue());
        }
    }

    /**
     * Entry point for moving a job to nextJobStatusInfo. The configured event is looked up from
     * the job's type, customer type, state and status to the target. When MANUAL rules exist, a
     * fresh location goes through handleLiveLocation before proceedWithEvent; otherwise
     * proceedWithEvent runs at once.
     */
    public void onJobEventClick(JobTable jobTable, JobStatusInfo nextJobStatusInfo, Date executionTime, String remark, boolean isHybrid, Long oldJobId, HashMap<String, Object> jobFieldsMap) {
        Long jobId = jobTable.getJobId();
        JobInfo jobInfo = jobTable.getJobInfoObject();
        JobState currentJobState = jobInfo.getJobState();
        String currentJobStatus = jobInfo.getJobStatus();
        JobState nextJobState = nextJobStatusInfo.getJobState();
        String nextJobStatus = nextJobStatusInfo.getName();

        EventParams fromState = new EventParams(jobInfo.getJobType(), jobInfo.getCustomerJobType(), currentJobState, currentJobStatus);
        EventParams toState = new EventParams(jobInfo.getJobType(), jobInfo.getCustomerJobType(), nextJobState, nextJobStatus);

        // May be null; proceedWithEvent then falls back to proceedWithoutEvent.
        Event event = getConfigManager().getEventByParams(fromState, toState);

        if (hasStatusUpdateEvents(jobInfo, ActionType.MANUAL)) {
            showLoadingMessage("fetchingCurrentLocation");
            locationProvider.stopLocationUpdates();
            locationProvider.requestLocation(
                    (location, message) -> handleLiveLocation(jobInfo, nextJobStatusInfo, isHybrid, event, jobId, jobTable, jobFieldsMap, executionTime, remark, oldJobId, location, message)
            ).start();
        } else {
            proceedWithEvent(isHybrid, event, jobId, jobInfo, jobTable, nextJobStatusInfo, jobFieldsMap, executionTime, remark, oldJobId);
        }
    }

    /**
     * State-only variant of onJobEventClick. It builds both EventParams from names with no job
     * status, never checks location rules and never scopes the form lookup to a job. Each fallback
     * calls proceedWithoutEvent with only oldJobId. JobState.valueOf throws
     * IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    public void triggerEventByState(String currentJobState, String currentJobType, String currentCustomerJobType, String nextJobState, String nextJobType, String nextCustomerJobType, Long oldJobId, boolean isHybrid, HashMap<String, Object> jobFieldsMap) {
        EventParams from = new EventParams(JobState.valueOf(currentJobState), currentJobType, currentCustomerJobType);
        EventParams to = new EventParams(JobState.valueOf(nextJobState), nextJobType, nextCustomerJobType);

        Event event = getConfigManager().getEventByParams(from, to);

        if (event == null) {
            proceedWithoutEvent(null, null, null, null, null, oldJobId);
            return;
        }

        boolean localEventOTP_or_Aadhar = event.isLocalEventOTP_or_Aadhar();
        if (!isHybrid && localEventOTP_or_Aadhar) {
            ((ReportingViewCallback) getNavigator()).onJobInfoUpdated(event, null, null);
            return;
        }
        Gson gson = AppConstants.gson;
        AnalyticsLogger.logVerboseWithTag("EventViewModel", "mRequiredEventConfig : " + gson.toJson(event));
        TemplateParams templateParams = event.getTemplateParams();
        if (templateParams == null) {
            proceedWithoutEvent(null, null, null, null, null, oldJobId);
            return;
        }
        // The form is found by template and UPDATED state only; onTemplateFetched then applies the
        // form-state test.
        getDatabase()
                .getSurveyCache()
                .getTemplateByTemplateIdAndFormStatus(templateParams.getTemplateId(), SurveyStatus.UPDATED.getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> onTemplateFetched(event, jobFieldsMap, oldJobId, table), throwable -> logEventFetchError(event, jobFieldsMap, throwable));
    }

    /**
     * The config of an asset field, looked up in the stored asset templates (or built from the
     * stored asset info). Other entities keep no stored templates here, so null is returned and the
     * caller reads the value from its own entity.
     */
    public FieldInfo getFieldInfo(Object entityName, String fieldName) {
        // The entity is compared through toString, ignoring case, so any object whose text is
        // AssetMaster matches, whether a string or an enum constant.
        if (entityName != null && EAVEntityNames.AssetMaster.name().equalsIgnoreCase(entityName.toString())) {
            ISharedPref sharedPref = getConfigManager();
            AssetDetails assetDetails = sharedPref.getAssetDetails();
            return sharedPref.getFieldInfoByFieldName(sharedPref.getAssetInfo(), assetDetails == null ? null : assetDetails.getSectionList(), fieldName);
        }
        return null;
    }

    /**
     * A blank job id shows jobIdCannotBeNull. Otherwise connectTwoNumbers goes through the
     * no-argument call API and the reply comes back as 9053.
     */
    public void callJobNumbers(String jobId) {
        if (AndroidHelpers.isNullOrBlankString(jobId)) {
            ((ReportingViewCallback) getNavigator()).onError("jobIdCannotBeNull");
            return;
        }
        showLoadingMessage("calling");
        getApiClient()
                .setBackendAPICallback(this, 9053)
                .getCallAPI()
                .connectTwoNumbers(jobId);
    }

    /**
     * Requests a device report and returns the LiveData that the 9057 reply fills. The same
     * LiveData is reused across calls, so observers see each new result. Variables sent are
     * assetId, uniqueId when set, each non-null field of object and each non-null filter value,
     * all as strings. A blank questionId toasts questionIdNotFound and returns without a request.
     */
    public LiveData<BigQueryResponseData> fetchDeviceReport(String questionId, String locationKey, String timePeriod, Object object, Map<String, Object> filters) {
        if (bigQueryLiveData == null) {
            bigQueryLiveData = new MutableLiveData<>();
        }
        showLoading();
        if (AndroidHelpers.isNullOrBlankString(questionId)) {
            String questionStatus = BaseApplication.getLanguageValueFromKey("questionIdNotFound");
            Toast.makeText(application, questionStatus, Toast.LENGTH_LONG).show();
            hideLoading();
            return bigQueryLiveData;
        }
        // getAssetId must be non-null here, since toString is called on it.
        MobileDeviceReportInputs mobileDeviceReportInputs = new MobileDeviceReportInputs(questionId, locationKey, timePeriod)
                .setVariableInfo("assetId", getConfigManager().getAssetId().toString());
        if (AndroidHelpers.isNotEmptyString(getConfigManager().getUniqueId())) {
            mobileDeviceReportInputs.setVariableInfo("uniqueId", getConfigManager().getUniqueId());
        }

        if (object != null) {
            // The object's fields are read into a map by name, and entries with null values are
            // skipped below.
            HashMap<String, Object> objectFieldMap = AndroidHelpers.getFieldsAsMap(object);
            if (AndroidHelpers.isNotEmptyMap(objectFieldMap)) {
                for (Map.Entry<String, Object> objectSet : objectFieldMap.entrySet()) {
                    if (AndroidHelpers.isNotNull(objectSet.getValue())) {
                        mobileDeviceReportInputs.setVariableInfo(new VariableInfo(objectSet.getKey(), objectSet.getValue().toString()));
                    }
                }
            }
        }
        if (AndroidHelpers.isNotEmptyMap(filters)) {
            for (Map.Entry<String, Object> objectSet : filters.entrySet()) {
                if (AndroidHelpers.isNotNull(objectSet.getValue())) {
                    mobileDeviceReportInputs.setVariableInfo(new VariableInfo(objectSet.getKey(), objectSet.getValue().toString()));
                }
            }
        }
        getApiClient()
                .setBackendAPICallback(this, 9057)
                .getReportingAPI()
                .androidDeviceReport(mobileDeviceReportInputs);

        return bigQueryLiveData;
    }

    /**
     * Pass-through to the screen, which owns the list of enabled actions.
     */
    public List<EnabledActions> getEnabledActions() {
        return ((ReportingViewCallback) getNavigator()).getEnabledActions();
    }

    /**
     * Direct job status update without an event form. It requests a fresh location for
     * handleManualLocation, which applies the mock check and the MANUAL rules before
     * performJobStatusUpdate. Null job info or status is passed through as given.
     */
    public void proceedWithoutEvent(SurveyFormTable actualTable, JobInfo jobInfo, JobStatusInfo jobStatusInfo, Date executionTime, String remark, Long oldJobId) {
        // Reloaded here so the mock check in handleManualLocation uses the current config.
        trackerParams = getConfigManager().getTrackerParams();
        showLoadingMessage("fetchingCurrentLocation");
        locationProvider.stopLocationUpdates();
        locationProvider.requestLocation(
                (location, message) -> handleManualLocation(jobInfo, jobStatusInfo, actualTable, executionTime, remark, oldJobId, location, message)
        ).start();
    }

    /**
     * Maps a custom event name to an asset status change. LOGOUT marks logout pending and, unless
     * the asset is already checked out, continues as CHECKOUT; otherwise it continues under the
     * LOGOUT name. Unlisted names do nothing, and a null name throws NullPointerException from the
     * string switch.
     */
    public void handleCustomEvent(ActionParams actionParams) {
        String customEvent = actionParams.getCustomEvent();
        switch (customEvent) {
            case "LOGOUT":
                getConfigManager().setLogoutPending(true);
                if (!getConfigManager().isCheckout()) {
                    // For example, LOGOUT while isCheckout is false uses the CHECKOUT status and
                    // event name below.
                    customEvent = "CHECKOUT";
                }
                // falls through
            case "AVAILABLE":
            case "UNAVAILABLE":
            case "CHECKIN":
            case "CHECKOUT":
                AssetStatus assetStatus = StatusMapper.fromCustomEvent(customEvent);
                String assetSyncStatus = getConfigManager().getAssetSyncStatus();
                // Only a geo-fenced status whose sync status is blank or SYNCED fetches a live
                // location first.
                if (assetStatusProcessor.isAvailableGeoFence(assetStatus.getValue())) {
                    if (AndroidHelpers.isNullOrBlankString(assetSyncStatus) || assetSyncStatus.equalsIgnoreCase("SYNCED")) {
                        // customEvent is reassigned above, so it is not effectively final; the
                        // lambda needs this final copy.
                        String eventName = customEvent;
                        locationProvider.stopLocationUpdates();
                        locationProvider.requestLocation(
                                (location, message) -> handleAssetStatusLocation(eventName, assetStatus, location, message)
                        ).start();
                        return;
                    }
                }
                // Reached for statuses without a geo fence and for an asset whose sync status is
                // set to anything other than SYNCED. No location is passed.
                checkAssetStatusEligibility(customEvent, assetStatus, null);
                break;
        }
    }

    /**
     * Wraps the name in an ActionParams so it follows the same path as a clicked custom action.
     */
    public void handleCustomEventName(String customEventName) {
        handleCustomEvent(new ActionParams(customEventName));
    }

    /**
     * Pending work is tracked by the screen, not by this view model.
     */
    public boolean isProcessing() {
        return ((ReportingViewCallback) getNavigator()).hasPendingActions();
    }
}
