/*
 * Shows the details of one job and drives its status changes. On create it reads the job id and
 * options from the intent, picks a form listener by app package name, and reads the job detail
 * view config to choose a data provider: DATASTORE, BQ or DATASTORE_BQ. The job is loaded from the
 * local database or remotely; remote results are mapped by JobMapper into a JobTable and handed to
 * the view model for insertion. onJobInserted, which local hits also reach, checks the core fields
 * and calls populateJobViews to bind the header, the section list and the action buttons. Action
 * clicks, activity results and broadcast events then feed status changes back into the view model,
 * whose results come back through the JobDetailListener callbacks.
 */
package ma.dista.jobs.jobDetails;

import activity.scanner.ScannerActivity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.BR;
import app.adapters.ListViewHolder;
import app.callback2.PaginatedSectionAdapter;
import app.config.ViewConfigurator;
import app.databinding.JobInfoBinding;
import app.databinding.JobReportsBinding;
import app.eventlog.EventLoggerRepository;
import app.forms2.JobLaunchBuilder;
import app.helpers.AndroidHelpers;
import app.helpers.DialogHelper;
import app.jobs2.JobDetailListener;
import app.jobs2.JobDetailViewModel;
import app.jobs2.JobMapper;
import app.json.AppConstants;
import app.notification.NotificationHandler;
import app.processors.UpdateFormReferenceProcessor;
import app.storage.StorageProvider;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;
import analytics.SnackbarHelper;

import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions;
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobSequenceInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.jobsAPI.models.MasterGridDetails;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;
import dataRepository.backend.reportingAPI.models.BigQueryResponseData;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.models.JobStatusTable;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;

import event.logging.EventLogger;
import event.logging.EventLoggerMetaData;

import eventtypes.AppEvent;
import eventtypes.EventCategory;
import eventtypes.LogLevel;

import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.PolyUtil;

import intentFactory.ActivityResultRequestCodes;
import intentFactory.IntentFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ma.dista.R;
import ma.dista.activities.jobReschedule.JobRescheduleActivity;
import ma.dista.activities.navigation.NavigationActivity;
import ma.dista.activities.poi.formListeners.AckoFormListener;
import ma.dista.activities.poi.formListeners.AxisFormListener;
import ma.dista.activities.poi.formListeners.CMSFormListener;
import ma.dista.activities.poi.formListeners.DistaFormListener;
import ma.dista.activities.poi.formListeners.FullertonFormListener;
import ma.dista.activities.poi.formListeners.NeedlyFormListener;
import ma.dista.activities.poi.fragment.DynamicFormFragment;
import ma.dista.jobs.JobFinishReasonDialog;
import ma.dista.jobs.SubTaskActionConfirmationDialogFrag;
import ma.dista.jobs.TwoStepJobAdapter;
import ma.poi.enums.LaunchType;
import ma.poi.inject.CapitalFirstListener;
import ma.poi.inject.FormListener;
import ma.poi.inject.WellnessIFormListener;

import common.DatePair;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventProcessor.IUpdateFormReferenceProcessor;
import processors.coreProcessors.eventReceivers.AbstractEventObserver;
import processors.coreProcessors.eventReceivers.EventBroadcast;
import processors.coreProcessors.eventReceivers.IEventObserver;

import timer.RecordTimer;
import timer.RecordTimerListener;

import utils.BaseApplication;

/**
 * Implements the listener interfaces so that the view model, swipe refresh, click handling and
 * dialog helpers all call back into this one screen; the fields below carry state between those
 * callbacks.
 */
public class JobDetailActivity extends
        NavigationActivity<JobReportsBinding, JobDetailViewModel>
        implements
        JobDetailListener, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, DialogHelper.DialogListener, DialogHelper.ConfirmDialogListener {

    private JobReportsBinding binding;
    private JobDetailViewModel viewModel;
    /**
     * The job last passed to populateJobViews. Status updates, action handlers and the sync event
     * read it, so they need a job to have been shown first.
     */
    private JobTable currentJobTable;
    /**
     * Latest details from any load path; onJobInserted copies them onto the incoming table so that
     * a reloaded row keeps details fetched earlier.
     */
    private JobDetails jobDetails;
    /**
     * Created in onCreate and shown or dismissed by onClick.
     */
    PopupWindow popupWindow;
    private ViewInfo viewInfo;
    private IUpdateFormReferenceProcessor formReferenceProcessor;
    /**
     * Read from the job_id extra; Bundle.getLong gives 0 for a missing key, which readIntentExtras
     * treats as an invalid id.
     */
    private Long jobId;
    /**
     * Passed to JobMapper when a remote result is mapped into a JobTable.
     */
    private Long assetId;
    /**
     * Stays null unless the intent carries a JSON array under enabled_job_actions_by_state.
     */
    private List<EnabledActions> enabledActions;
    /**
     * Set once a remote load has mapped a job; only then does a successful status change remap the
     * job through JobMapper.updateJobLive.
     */
    private boolean needsReload;
    private boolean securePiiData;
    /**
     * Upper-cased value from the job detail view config, DATASTORE when blank; the switches
     * compare it against exact upper-case literals.
     */
    private String jobDetailsProvider;
    /**
     * Report question from config; every BQ path stops with a toast and goes back when it is
     * blank.
     */
    private String questionId;
    private long reportDurationMinutes;
    /**
     * Filters from the intent extra SelectedHashMap; when not empty, its Date entry sets the
     * report range in buildReportDuration.
     */
    private HashMap<String, Object> selectedFilters;
    private HashMap<String, Object> reportAdditionalParams;
    private FormListener formListener = DistaFormListener.INSTANCE;
    /**
     * From the disableJobActions extra; when true the action buttons are not built and
     * hasPendingActions returns true.
     */
    private boolean actionsDisabled = false;
    /**
     * From the disableJobDetailsCaching extra; when true onCreate skips the local database and
     * loads remotely.
     */
    private boolean cachingDisabled = false;
    /**
     * 48 × 60 × 60 = 172800, used by onCreate and buildReportDuration whenever the configured
     * duration is zero, null or negative.
     */
    private final long defaultReportDuration = 48L * 60 * 60;
    /**
     * Started by each loadJobDetails call and cancelled when details or report rows arrive; if it
     * runs out first it only shows a poor-network toast and starts no new load.
     */
    private RecordTimer retryTimer = null;
    /**
     * Kept so loadJobFromDatabase can drop the previous observer before it observes a new query;
     * without that each reload would add one more observer calling onLocalJobLoaded.
     */
    private LiveData<JobTable> localJob;
    /**
     * Gates swipe refresh: 0 allows one reload, onRefreshRequested raises it to 1, and
     * onJobInserted sets it back to 0 once a job arrives.
     */
    private int refreshCount = 0;
    /**
     * Held in a field so the same instance is passed to register in onCreate and to unregister in
     * onDestroy.
     */
    private final IEventObserver<JobStatusDetails> jobStatusObserver = this::onJobStatusUpdated;
    /**
     * All overloads end in the four-argument form; this one leaves assetId and the parent intent
     * null.
     */
    public static Intent createIntent(Context context, Long jobId) {
        return createIntent(context, jobId, null);
    }

    public static Intent createIntent(Context context, Long jobId, Intent parent) {
        return createIntent(context, null, jobId, parent);
    }

    /**
     * A null assetId is stored as a null extra, and Bundle.getLong with a default returns that
     * default for a null value, so readIntentExtras falls back to configHelper.getAssetId().
     */
    public static Intent createIntent(Context context, Long assetId, Long jobId, Intent parent) {
        Intent intent = IntentFactory.INSTANCE.getIntent(context, JobDetailActivity.class, parent);
        intent.putExtra("assetId", assetId);
        intent.putExtra("job_id", jobId);
        return intent;
    }

    /**
     * Observes the report query. Empty rows show a not-found toast and leave the screen; otherwise
     * the load timer is cancelled and the rows, with jobDetails (null on the pure BQ path), are
     * mapped into a JobTable.
     */
    private void fetchReportData(Long jobId,JobDetails jobDetails, String questionId, DatePair<String, String> duration,HashMap<String, Object> reportAdditionalParameter) {
        viewModel.fetchReport(questionId, selectedFilters,jobId, duration,reportAdditionalParameter).observe(this, data -> {
            if (AndroidHelpers.isNullOrEmptyList(data.getTableRowsData())) {
                Toast.makeText(getApplicationContext(), getLocalizedText("jobDetailDataNotFound"), Toast.LENGTH_LONG).show();
                onBackPressed();
            } else {
                if (retryTimer != null) {
                    retryTimer.cancel();
                }
                fetchJobTableFromReport(data, jobDetails);
            }
        });
    }

    /**
     * Logs one analytics screen-load event tagged with the job id; populateJobViews calls it each
     * time it binds the section list, so every reload logs again.
     */
    private void trackScreenLoad() {
        final EventLoggerRepository eventLoggerRepository = StorageProvider.INSTANCE.getStorageConfig();
        final EventLoggerMetaData metaData = EventLoggerMetaData.Companion.fromSharedPref(configHelper);
        metaData.setEntityId(jobId.toString());
        eventLoggerRepository.logEvent(new EventLogger.EventLogBuilder(AppEvent.JOB_DETAIL_SCREEN_LOAD.getValue(), EventCategory.SCREEN_LOAD.getValue(), LogLevel.ANALYTICS).setMetaData(metaData).build());
    }

    /**
     * Handles remote datastore details; null details leave the screen. For DATASTORE_BQ the
     * details only seed a report query and the mapping waits for the report rows, whose arrival
     * also cancels the timer. Other providers cancel the timer and map the details straight away.
     */
    private void onDetailsLoaded(Long jobId, JobDetails jobDetails) {
        if (AndroidHelpers.isNull(jobDetails)) {
            onBackPressed();
            return;
        }
        this.jobDetails = jobDetails;
        if (jobDetailsProvider.equals("DATASTORE_BQ")) {
            DatePair<String, String> dateRange = buildReportDuration();
            fetchReportData(jobId,this.jobDetails, questionId, dateRange,reportAdditionalParams);
            return;
        }
        // This local variable shadows the field, but both refer to the same timer.
        CountDownTimer retryTimer = JobDetailActivity.this.retryTimer;
        if (retryTimer != null) {
            retryTimer.cancel();
        }
        fetchJobTable(jobDetails);
    }

    /**
     * Cache miss on the local database: fall through to a remote load, unless a datastore provider
     * is offline, since that load would read the local database again. A hit goes through the same
     * path as a freshly inserted job.
     */
    private void onLocalJobLoaded(Long jobId, JobTable jobTable) {
        // The loader is hidden whether or not a row was found.
        viewModel.hideLoader();
        if (jobTable == null) {
            if (!NetworkUtils.isNetworkConnected(this) && ("DATASTORE".equals(jobDetailsProvider) || "DATASTORE_BQ".equals(jobDetailsProvider))) {
                Toast.makeText(getApplicationContext(), getLocalizedText("jobDetailDataNotFound"), Toast.LENGTH_LONG).show();
            } else {
                loadJobDetails(jobId);
            }
        } else {
            onJobInserted(jobTable);
        }
    }

    /**
     * Location callback for wall details. Updates are stopped first so the one-off request does
     * not keep running. The checks run in order: no location shows the given error text, a missing
     * grid shows gridDetailsNoFound, and a location outside the grid polygon shows
     * currentLocationNotInsideGrid.
     */
    private void onLocationForWallDetails(JobDetails jobDetails, Location location, String locationError) throws IOException {
        contextHelper.stopLocationUpdates();
        viewModel.hideLoader();
        if (location == null) {
            showWarning(locationError);
            return;
        }
        MasterGridDetails gridDetails = jobDetails.getGridDetails();
        if (gridDetails == null) {
            showWarning("gridDetailsNoFound");
        } else if (!PolyUtil.containsLocation(AndroidHelpers.locationToLatLng(location), gridDetails.getPolygon(), false)) {
            onError("currentLocationNotInsideGrid");
        } else {
            // Inside the grid, the project and village levels, the coordinates and the project
            // name are collected as strings.
            Long projectLevel = jobDetails.getLevel();
            Long villageLevel = gridDetails.getLevelId();
            HashMap<String, String> extras = new HashMap<>();
            extras.put("villageLevel", String.valueOf(villageLevel));
            extras.put("projectLevel", String.valueOf(projectLevel));
            extras.put("latitude", String.valueOf(location.getLatitude()));
            extras.put("longitude", String.valueOf(location.getLongitude()));
            extras.put("projectName", jobDetails.getProjectName());
        }
    }

    /**
     * Shows the fetched amount on the shared two-step adapter's button label and stores it as
     * collectedAmount in the form listener. Exceptions from the adapter are printed and swallowed,
     * so the screen stays up.
     */
    private void onOutstandingAmountLoaded(String data) {
        try {
            TwoStepJobAdapter.getInstance().setButtonLabel("OutStanding Amount : " + data);
            TwoStepJobAdapter.getInstance().notifyParentDataSetChanged(true);
            if (formListener != null) {
                formListener.putValue("collectedAmount", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Status rows found in the status cache are passed to onJobStatusChanged, which may open
     * rescheduling instead of updating the job.
     */
    private void onDeliverStatusReceived(JobStatusTable data) throws Exception {
        onJobStatusChanged(data.getJobStatusInfoObject());
    }

    /**
     * Errors from status cache lookups are only logged under the screen name; the user sees no
     * message.
     */
    private void onTwoStepActionError(String action, Throwable throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag(getScreenName(), "onTwoStepAction : " + action + " : " + throwable.getMessage());
    }

    private void onCancelStatusReceived(JobStatusTable data) throws Exception {
        onJobStatusChanged(data.getJobStatusInfoObject());
    }

    private void onCancelStatusError(String action, Throwable throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag(getScreenName(), "onTwoStepAction : " + action + " : " + throwable.getMessage());
    }

    private void onTwoStepError(Throwable throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag(getScreenName(), "JobDetailActivity : " + throwable.getMessage());
    }

    /**
     * Only a case-insensitive "success" from invoice validation moves the job on. The target state
     * is STARTED for a PICKUP action, otherwise FINISHED when the customer job type is STS,
     * otherwise PSEUDOCOMPLETE. For example, a drop scan on an STS job looks up the FINISHED
     * status row and applies it through onPickupStatusReceived.
     */
    private void onScanResultReceived(JobInfo jobInfoData, String jobActionType, String successMsg) {
        if ("success".equalsIgnoreCase(successMsg)) {
            String customerJobType = jobInfoData.getCustomerJobType();
            JobState statusCompleted;
            if (jobActionType.equalsIgnoreCase(JobType.PICKUP.toString())) {
                statusCompleted = JobState.STARTED;
            } else if ("STS".equals(customerJobType)) {
                statusCompleted = JobState.FINISHED;
            } else {
                statusCompleted = JobState.PSEUDOCOMPLETE;
            }
            appState.getJobStatusCache().getStatusTableByState(jobInfoData.getCustomerJobType(), statusCompleted).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPickupStatusReceived, this::onTwoStepError);
        }
    }

    /**
     * A reasonId of zero or below means no reason was chosen. A valid one updates the status with
     * the reason text and the same true flag that the non-SKIP branch in onActivityResult passes.
     */
    private void onSkipReasonSelected(JobStatusInfo info, int reasonId, String reason) {
        if (reasonId <= 0) {
            onError(getLocalizedText("pleaseSelectReason"));
        } else {
            viewModel.updateJobStatus(currentJobTable, info, null, reason, true, configHelper.getAssetId(), null);
        }
    }

    private void onPickupStatusReceived(JobStatusTable jobStatusData) throws Exception {
        onJobStatusChanged(jobStatusData.getJobStatusInfoObject());

    }

    /**
     * The first swipe raises refreshCount to 1 and restarts the full load. Later swipes only stop
     * the spinner until onJobInserted sets the count back to 0.
     */
    private void onRefreshRequested() {
        if (refreshCount == 0) {
            refreshCount++;
            onPermissionsSetupComplete();
        }
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Only the job status update broadcast triggers a reload. It reads the job id from the event,
     * and reloads only when it matches the screen's own jobId.
     */
    private void onJobStatusUpdated(String action, JobStatusDetails statusDetails) {
        if (action.equalsIgnoreCase("ma.dista.action.JOB_STATUS_UPDATE")) {
            Long jobId = statusDetails.getJobId();
            if (Objects.equals(jobId, this.jobId)) {
                loadJobFromDatabase(jobId);
            }
        }
    }

    /**
     * Used when populateJobViews had no details. It stores the fetched details, pushes job and
     * details to the view model, derives field names from the section list (a null list when
     * details are null) and refreshes the adapter.
     */
    private void bindJobInfoToViews(JobInfo jobInfo, PaginatedSectionAdapter adapter, JobDetails details) {
        this.jobDetails = details;
        viewModel.updateJob(jobInfo, details);
        viewModel.setFieldNameInfo(configHelper.getFieldNameInfo(details == null ? null : details.getSectionList()));
        adapter.notifyDataSetChanged();
    }

    /**
     * DATASTORE_BQ follow-up from populateJobViews: once the details arrive, the report query runs
     * with them, unless no questionId is configured.
     */
    private void onJobDetailsForReport(JobDetails details) {
        this.jobDetails = details;
        if (AndroidHelpers.isNullOrBlankString(questionId)) {
            Toast.makeText(getApplicationContext(), getLocalizedText("questionIdNotFound"), Toast.LENGTH_LONG).show();
            onBackPressed();
        } else {
            DatePair<String, String> date = buildReportDuration();
            fetchReportData(jobId,details, questionId, date,reportAdditionalParams);
        }

    }

    /**
     * Closes this screen and opens a new one for the job the dialog confirmed. A current job in
     * PSEUDOCOMPLETE is first sent to markDeliver; ViewModelProvider returns the instance already
     * scoped to this activity, so createViewModel here reuses the same view model.
     */
    private void onSuccessDialogConfirmed(JobInfo jobInfo) {
        supportFinishAfterTransition();
        JobInfo currentJobInfo = binding.getJobInfo();

        if (currentJobInfo.getJobState() == JobState.PSEUDOCOMPLETE) {
            createViewModel().triggerActionWithObject(null, "markDeliver", currentJobInfo);
        }

        startActivity(JobDetailActivity.createIntent(this, jobInfo.getJobId()));

    }

    /**
     * When the next job's row exists locally, the title becomes the pickup or delivery label plus
     * " of " and the customer name. The dialog shows either way, and the observers are removed so
     * that a later emission of the row cannot show it again.
     */
    private void onSequenceJobLoaded(JobSequenceInfo sequenceInfo, SubTaskActionConfirmationDialogFrag dialogFrag, LiveData<JobTable> jobTableLiveData, JobTable jobTable) {
        if (jobTable != null) {
            JobInfo nextJob = jobTable.getJobInfoObject();
            String title = (sequenceInfo.getJobType().equals(JobType.PICKUP) ? getLocalizedText("pickup") : getLocalizedText("delivery"));
            title += " of " + nextJob.getCustomerName();
            dialogFrag.setTitle(title);
            dialogFrag.setJobInfo(nextJob);
        }

        dialogFrag.show(getSupportFragmentManager(), SubTaskActionConfirmationDialogFrag.class.getName());
        jobTableLiveData.removeObservers(this);
    }

    /**
     * Starts a 20-second timer that ticks each second, then picks the source by provider.
     * DATASTORE kinds use the network when connected and the local database otherwise. BQ needs
     * questionId and queries the report without details. Any other provider only shows a toast.
     */
    private void loadJobDetails(Long jobId) {
        CountDownTimer retryTimer = new RecordTimer(20000, 1000, new RecordTimerListener(){
            @Override
            public void onTimeout() {
                Toast.makeText(JobDetailActivity.this, getLocalizedText("poorNetworkConnection"), Toast.LENGTH_SHORT).show();
            }
        });
        // Stored in the field so that the load callbacks can cancel it.
        this.retryTimer = (RecordTimer) retryTimer;
        this.retryTimer.start();

        switch (jobDetailsProvider) {
            case "DATASTORE":
            case "DATASTORE_BQ":
                // Each branch ends with its own break, so the DATASTORE cases never fall into the
                // BQ case.
                if (NetworkUtils.isNetworkConnected(this)) {
                    loadJobDetailsFromDatastore(jobId);
                    break;
                } else {
                    loadJobFromDatabase(jobId);
                    break;
                }
            case "BQ":
                if (AndroidHelpers.isNullOrBlankString(questionId)) {
                    Toast.makeText(getApplicationContext(), getLocalizedText("questionIdNotFound"), Toast.LENGTH_LONG).show();
                    onBackPressed();
                    return;
                }else{
                    DatePair<String, String> date = buildReportDuration();
                    fetchReportData(jobId,null, questionId, date,reportAdditionalParams);
                }
                break;
            default:
                Toast.makeText(this, "Job data provider not found!", Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * Remote details continue in onDetailsLoaded, together with the id that was asked for.
     */
    private void loadJobDetailsFromDatastore(Long jobId) {
        viewModel.fetchJobDetails(jobId).observe(this, details -> onDetailsLoaded(jobId, details));
    }

    /**
     * Called on the cached start path, when offline, and when a status broadcast matches this job.
     */
    private void loadJobFromDatabase(Long jobId) {
        if (localJob != null) localJob.removeObservers(this);
        localJob = viewModel.fetchLocalJob(jobId);
        localJob.observe(this, jobTable -> onLocalJobLoaded(jobId, jobTable));
    }

    /**
     * Builds the success dialog after a status change. The pickup subtitle is used for STARTED in
     * a wellness build or ARRIVING in a cms build, and the delivery subtitle otherwise. When the
     * shown job has a next job in its sequence, the dialog waits for that job's local row;
     * otherwise it shows at once.
     */
    private void showSubTaskConfirmation(ProcessorResponse<JobStatusDetails> processorResponse) {

        SubTaskActionConfirmationDialogFrag dialogFrag = new SubTaskActionConfirmationDialogFrag();
        dialogFrag.setListener(jobInfo -> onSuccessDialogConfirmed(jobInfo));

        boolean isPickupStep = false;
        JobState jobState = processorResponse.getData().getJobState();
        // && binds tighter than ||, so this reads as (STARTED and wellness) or (ARRIVING and cms).
        if (jobState.equals(JobState.STARTED) && AndroidHelpers.packageNameContains("wellness")
                || jobState.equals(JobState.ARRIVING) && AndroidHelpers.packageNameContains("cms")) {
            isPickupStep = true;
        }

        String subtitle = getLocalizedText(isPickupStep ? "pickupSuccessful" : "deliverySuccessful");
        dialogFrag.setSubtitle(subtitle);

        JobSequenceInfo nextJobInfo = NotificationHandler.getNextJobInSequence(binding.getJobInfo());
        if (nextJobInfo != null) {
            LiveData<JobTable> jobTableLiveData = viewModel.fetchLocalJob(nextJobInfo.getJobId());
            jobTableLiveData.observe(this, jobTable -> onSequenceJobLoaded(nextJobInfo, dialogFrag, jobTableLiveData, jobTable));
        } else {
            dialogFrag.show(getSupportFragmentManager(), SubTaskActionConfirmationDialogFrag.class.getName());
        }
    }

    @Override
    public void onJobStatusReceived(JobStatusInfo jobStatusInfo) {
        onJobStatusChanged(jobStatusInfo);
    }

    @Override
    public void onEventAction(Event event, SurveyFormTable surveyFormTable, JobTable jobTable, JobStatusInfo jobStatusInfo, HashMap<String, Object> inputParams) {
        onJobStarted(event, surveyFormTable, jobTable, jobStatusInfo, inputParams);
    }

    @Override
    public void onAcknowledged() {
        finish();
    }

    @Override
    protected JobDetailViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(JobDetailViewModel.class);
    }


    /**
     * Observer target of both JobMapper loads; each mapped JobTable is inserted through the view
     * model.
     */
    public void updateJobTable(JobTable jobTable) {
        viewModel.insertJob(jobTable);
    }

    @Override
    protected String getScreenName() {
        return "JOB_DETAIL_SCREEN";
    }

    /**
     * Every job to be displayed passes through here, from local hits and from listener calls. It
     * resets the refresh gate, attaches the details held so far, checks that type, customer type,
     * status and state are not blank, and then either leaves the screen or binds the views.
     */
    @Override
    public void onJobInserted(JobTable jobTable) {
        refreshCount = 0;
        if (jobDetails != null) {
            jobTable.setJobDetails(jobDetails);
        }
        String jobType = jobTable.getJobType();
        String customerJobType = jobTable.getCustomerJobType();
        String jobStatus = jobTable.getJobStatus();
        String jobState = jobTable.getJobState();
        // A blank core field, or a type or state name the enums do not know, shows an error.
        if (!AndroidHelpers.isNullOrBlankString(jobType) && !AndroidHelpers.isNullOrBlankString(customerJobType) && !AndroidHelpers.isNullOrBlankString(jobStatus) && !AndroidHelpers.isNullOrBlankString(jobState)) {
            JobType parsedJobType;
            JobState parsedJobState;
            try {
                // valueOf needs an exact constant name; any mismatch throws and ends in the same
                // error dialog as a blank field.
                parsedJobType = JobType.valueOf(jobType);
                parsedJobState = JobState.valueOf(jobState);
            } catch (IllegalArgumentException e) {
                DialogHelper.showAlertWithCallback(this, "Error", getLocalizedText("coreFieldValueIsEmpty"), this);
                return;
            }
            // A match in the configured close-job-detail events leaves the screen instead of
            // binding the views.
            if (configHelper.closeJobDetailsEventsContains(parsedJobType, customerJobType, parsedJobState, jobTable.getJobStatus())) {
                onBackPressed();
            } else {
                populateJobViews(jobTable);
            }
        } else {
            DialogHelper.showAlertWithCallback(this, "Error", getLocalizedText("coreFieldValueIsEmpty"), this);
        }
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    /**
     * Result of a status update. A failed response shows its message. Wellness builds show the
     * sub-task dialog for any state but FINISHED, and cms builds only for ARRIVING. Otherwise a
     * snackbar shows the localized message, then the screen closes if config lists the new state,
     * or the job is remapped when it came from a remote load.
     */
    @Override
    public void onJobStatusDetails(SurveyFormTable formTable, ProcessorResponse<JobStatusDetails> processorResponse) {

        try {
            if (!processorResponse.isStatus()) {
                onError(processorResponse.getMessage());
                return;
            }

            JobStatusDetails data = processorResponse.getData();
            JobState jobState = data.getJobState();

            boolean showSubtaskConfirm = false;

            if (AndroidHelpers.packageNameContains("wellness") && !jobState.equals(JobState.FINISHED)) {
                showSubtaskConfirm = true;
            } else if (AndroidHelpers.packageNameContains("cms") && jobState.equals(JobState.ARRIVING)) {
                showSubtaskConfirm = true;
            }

            if (showSubtaskConfirm) {
                showSubTaskConfirmation(processorResponse);
            } else {
                SnackbarHelper.make(this, getLocalizedText(processorResponse.getMessage()), Snackbar.LENGTH_SHORT).show();

                // Needs currentJobTable to be set; any exception here, including one from valueOf,
                // is caught below and only printed.
                if (configHelper.closeJobDetailsEventsContains(JobType.valueOf(currentJobTable.getJobType()), currentJobTable.getCustomerJobType(), jobState, null)) {
                    onBackPressed();
                } else if (needsReload) {
                    JobMapper.updateJobLive(currentJobTable, data).observe(this, this::onJobInserted);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for wall details. The shown job must be started and its form must not be synced
     * or syncing; then one location is requested and the flow continues in
     * onLocationForWallDetails.
     */
    @Override
    public void onJobDetailsLoaded(JobDetails details, SurveyFormTable surveyFormTable) {
        if (!binding.getJobInfo().isStarted()) {

            SnackbarHelper.primarySnackbarOnContent(this, getLocalizedText("startJobBeforeAddingWallDetails"), Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (surveyFormTable != null && surveyFormTable.isSyncedOrSyncing()) {
            SnackbarHelper.redSnackbarOnContent(this, getLocalizedText("wallDetailsSyncedCannotBeEdited"), Snackbar.LENGTH_SHORT).show();
            return;
        }
        viewModel.showLoader(getLocalizedText("fetchingCurrentLocation"));
        // Stops any running updates before the fresh request starts.
        contextHelper.stopLocationUpdates();
        contextHelper.requestLocation((loc, err) -> onLocationForWallDetails(details, loc, err)).start();
    }

    @Override
    public List<EnabledActions> getEnabledActions() {
        return enabledActions;
    }

    /**
     * Reads the screen's inputs after the base class has read its own. viewInfoType defaults to
     * JOB_DETAIL. A zero or missing job id shows a toast and goes back, but the remaining extras
     * are still read.
     */
    @Override
    protected void readIntentExtras() {

        super.readIntentExtras();
        viewInfoType = AndroidHelpers.isNullOrBlankString(viewInfoType) ? "JOB_DETAIL" : viewInfoType;

        Bundle bundle = getIntent().getExtras();
        // getLong returns 0 when job_id is absent, so isNullOrZero below catches it.
        this.jobId = bundle == null ? null : bundle.getLong("job_id");
        this.assetId = bundle == null ? null : bundle.getLong("assetId", configHelper.getAssetId());
        this.selectedFilters=(HashMap<String, Object>) bundle.getSerializable("SelectedHashMap");
        this.reportAdditionalParams=(HashMap<String, Object>) bundle.getSerializable("reportAdditionalParameter");
        if (AndroidHelpers.isNullOrZero(jobId)) {
            Toast.makeText(this, getLocalizedText("invalidJobId"), Toast.LENGTH_LONG).show();
            onBackPressed();
        }
        this.actionsDisabled = getIntent().getBooleanExtra("disableJobActions", false);
        this.cachingDisabled = getIntent().getBooleanExtra("disableJobDetailsCaching", false);
        String actionsJson = getIntent().getStringExtra("enabled_job_actions_by_state");
        if (AndroidHelpers.isNotEmptyString(actionsJson)) {
            // The JSON must be an array of EnabledActions; Arrays.asList gives a fixed-size list
            // backed by that array.
            EnabledActions[] actions = AppConstants.JsonUtils.fromJson(actionsJson, EnabledActions[].class);
            enabledActions = Arrays.asList(actions);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    /**
     * ASSIGNED opens rescheduling only when REASSIGN_VIEW is enabled, and RESCHEDULE always does.
     * Any other state is applied through the view model with the false flag and the configured
     * asset id. Needs currentJobTable.
     */
    @Override
    public void onJobStatusChanged(JobStatusInfo statusInfo) {

        JobState statusState = statusInfo.getJobState();
        JobInfo data = currentJobTable.getJobInfoObject();

        if ((configHelper.enabledViewsContains("REASSIGN_VIEW") && statusState.equals(JobState.ASSIGNED)) || statusState.equals(JobState.RESCHEDULE)) {
            startActivity(JobRescheduleActivity.createIntent(this, data, statusInfo));
            return;
        }

        viewModel.updateJobStatus(currentJobTable, statusInfo, null, null, false, configHelper.getAssetId(), null);
    }

    /**
     * Routes an action by its custom event, where an empty or absent event becomes the empty
     * string and goes to the base handler. Form events launch the dynamic form, pickup and drop
     * open the scanner, GET_OUTSTANDING fetches the amount, and markDeliver and markCancel look up
     * a status row on the io scheduler and handle it on the main thread.
     */
    @Override
    public void onActionClicked(View view, ActionParams actionParams, Object payload) {
        // jobInfo is null unless the payload is a JobInfo, and the GET_OUTSTANDING, markDeliver
        // and markCancel branches dereference it.
        JobInfo jobInfo = (payload instanceof JobInfo) ? (JobInfo) payload : null;

        String customEvent;
        if (AndroidHelpers.isNotEmptyString(actionParams.getCustomEvent())) {
            customEvent = actionParams.getCustomEvent();
        } else {
            customEvent = "";
        }

        Observable<JobStatusTable> jobStatusTableObservable;
        Consumer<JobStatusTable> jobStatusTableConsumer;
        Consumer<Throwable> throwableConsumer;
        switch (customEvent) {
            case "CREATE_JOB_ALERT":
            case "EDIT_JOB_FORM":
                Event event = configHelper.getEventByToCustomEvent(customEvent);
                if (event == null) {
                    onError("noCreateJobConfigurationsFound");
                    return;
                }
                // setJobId takes the event title, and setLevel takes the current job's id, or null
                // when no job has been shown.
                JobLaunchBuilder builder = JobLaunchBuilder.createWithContext(this).setLaunchType(LaunchType.CREATE).setJobTable(this.currentJobTable).setJobId(event.getTitle()).setLevel(this.currentJobTable == null ? null : this.currentJobTable.getJobId()).setEvent(event);
                if ("EDIT_JOB_FORM".equals(customEvent)) {
                    builder.setLevel(this.currentJobTable == null ? null : this.currentJobTable.getJobId());
                }
                DynamicFormFragment.Launcher.start(this, builder.buildIntent());
                return;
            case "pickup":
            case "drop":
                ScannerActivity.launch(this, customEvent);
                return;
            case "GET_OUTSTANDING":
                viewModel.clearData();
                viewModel.fetchOutstanding(jobInfo.getJobCode()).observe(this, this::onOutstandingAmountLoaded);
                return;
            case "markDeliver":
                jobStatusTableObservable = appState.getJobStatusCache().getStatusTableByState(jobInfo.getCustomerJobType(), JobState.FINISHED).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                jobStatusTableConsumer = this::onDeliverStatusReceived;
                throwableConsumer = throwable -> onTwoStepActionError(customEvent, throwable);
                break;
            case "markCancel":
                jobStatusTableObservable = appState.getJobStatusCache().getStatusTableByState(jobInfo.getCustomerJobType(), JobState.CANCEL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                jobStatusTableConsumer = this::onCancelStatusReceived;
                throwableConsumer = throwable -> onCancelStatusError(customEvent, throwable);
                break;
            default:
                super.onActionClicked(view, actionParams, payload);
                return;
        }
        // Only the two status branches reach this subscribe; every other branch has already
        // returned.
        jobStatusTableObservable.subscribe(jobStatusTableConsumer, throwableConsumer);
    }

    /**
     * Full reload: data, report and state in the view model are cleared before the load starts
     * again.
     */
    @Override
    public void onPermissionsSetupComplete() {
        viewModel.clearData();
        viewModel.resetReport();
        viewModel.clearState();
        loadJobDetails(jobId);
    }

    @Override
    public boolean hasPendingActions() {
        return actionsDisabled;
    }

    /**
     * Cancelled results are only logged. Other results branch by request code, and a code with no
     * case does nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_CANCELED) {
            AnalyticsLogger.logVerboseWithTag(getScreenName(), "Result Cancelled.");
            return;
        }

        Bundle extras = intent == null ? null : intent.getExtras();
        switch (requestCode) {
            // The refresh reload clears report and state but, unlike onPermissionsSetupComplete,
            // not the view model data.
            case ActivityResultRequestCodes.JOB_DETAIL_REFRESH:
                viewModel.resetReport();
                viewModel.clearState();
                loadJobDetails(jobId);
                break;
            // Scanner result: the scanned value is validated against the shown job's id, and the
            // reply goes to onScanResultReceived.
            case 9870:
                if (extras == null) {
                    return;
                }
                final String actionType = extras.getString("job_action_type");
                final String scanResult = extras.getString("scanner_result");
                JobInfo jobInfoData = binding.getJobInfo();

                viewModel.validateInvoiceId(scanResult, jobInfoData.getJobId()).observe(this, successMsg -> onScanResultReceived(jobInfoData, actionType, successMsg));
                break;
            // Status chosen on another screen: SKIP first asks for a reason, and any other action
            // type applies the status directly.
            case 9988:
                if (extras == null) return;

                String statusActionType = extras.getString("extra_action_type");
                JobStatusInfo selectedStatus = (JobStatusInfo) extras.getSerializable("extra_status_info");
                AnalyticsLogger.logVerboseWithTag(getScreenName(), "actionType : " + statusActionType);

                if ("SKIP".equalsIgnoreCase(statusActionType)) {
                    JobFinishReasonDialog dialog = new JobFinishReasonDialog();
                    dialog.show(getSupportFragmentManager(), JobFinishReasonDialog.class.getName());
                    dialog.setReasonListener((reasonId, reason) -> onSkipReasonSelected(selectedStatus, reasonId, reason));
                    return;
                }
                viewModel.updateJobStatus(currentJobTable, selectedStatus, null, null, true, configHelper.getAssetId(),null);

                break;
            // Form result that carries a status as JSON. Without it nothing happens; with it the
            // view model proceeds with that status and the survey form, which may be null.
            case 10:
                String statusInfoJson = intent.getStringExtra(DynamicFormFragment.Launcher.getJobStatusInfoExtraKey());
                if (statusInfoJson == null || statusInfoJson.isEmpty()) {
                    return;
                }
                JobStatusInfo statusInfo = AppConstants.JsonUtils.fromJson(statusInfoJson, JobStatusInfo.class);
                SurveyFormTable surveyFormTable = extras == null ? null : (SurveyFormTable) extras.getSerializable(DynamicFormFragment.Launcher.getSurveyFormTableExtraKey());
                viewModel.proceedWithoutEvent(surveyFormTable, binding.getJobInfo(), statusInfo, null, null, null);
                break;
            // Form result that marks the survey form COMPLETED and hands it to the form reference
            // processor.
            case 10214:
                String formJsonExtra = intent.getStringExtra(DynamicFormFragment.Launcher.getJobStatusInfoExtraKey());
                if (formJsonExtra == null || formJsonExtra.isEmpty()) {
                    return;
                }
                SurveyFormTable table = extras == null ? null : (SurveyFormTable) extras.getSerializable(DynamicFormFragment.Launcher.getSurveyFormTableExtraKey());
                formReferenceProcessor.updateDbAndStartService(table, SurveyStatus.COMPLETED);
                break;
        }

    }


    /**
     * The call icon drops the popup below the header's first icon, shifted 250 pixels left; any
     * other click dismisses it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_customer_call) {
            popupWindow.showAsDropDown(binding.includedHeader.firstIcon,
                    -250, 0);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Order matters here. The base onCreate runs first, then the form listener is chosen by
     * package name, where the first match wins and the default stays DistaFormListener. The
     * provider settings are read before the first load decides its source.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        formReferenceProcessor = UpdateFormReferenceProcessor.create(getApplication());

        if (AndroidHelpers.packageNameContains("wellness")) {
            formListener = WellnessIFormListener.newInstance();
        } else if (AndroidHelpers.packageNameContains("cms") || AndroidHelpers.packageNameContains("hfc") || AndroidHelpers.packageNameContains("cashcollection") || AndroidHelpers.packageNameContains("doorstepbanking")) {
            formListener = CMSFormListener.newInstance(getApplication());
        } else if (AndroidHelpers.packageNameContains("capitalfirst")) {
            formListener = CapitalFirstListener.newInstance();
        } else if (AndroidHelpers.packageNameContains("acko")) {
            formListener = AckoFormListener.newInstance(getApplication());
        } else if (AndroidHelpers.packageNameContains("fullerton")) {
            formListener = FullertonFormListener.getInstance();
        } else if (AndroidHelpers.packageNameContains("needly")) {
            formListener = NeedlyFormListener.getInstance();
        } else if (AndroidHelpers.packageNameContains("axis")) {
            formListener = AxisFormListener.getInstance();
        }

        // viewInfoType is looked up first, then viewInfoName, then the default job detail view
        // below.
        viewInfo = configHelper.getViewInfoByKey(viewInfoType) == null ?
                configHelper.getViewInfoByKey(viewInfoName) :
                configHelper.getViewInfoByKey(viewInfoType);
        viewInfo = AndroidHelpers.isNull(viewInfo) ? configHelper.getJobDetailView() : viewInfo;
        setupBackNavigation();
        setTitle(BaseApplication.getLanguageValueFromKey("jobDetail"));

        binding = getBinding();
        popupWindow = new PopupWindow(getLayoutInflater().inflate(R.layout.item_popup, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewModel = createViewModel();
        viewModel.attach(this);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        securePiiData = viewModel.getConfig().getViewConfig().getJobDetailView().isSecurePIIDataFlag();
        questionId = viewModel.getConfig().getViewConfig().getJobDetailView().getQuestionId();
        reportDurationMinutes = viewModel.getConfig().getViewConfig().getJobDetailView().getReportDurationInMinutes();
        // A zero, null or negative configured duration falls back to 172800.
        reportDurationMinutes = AndroidHelpers.isNullOrZero(reportDurationMinutes) || AndroidHelpers.isNegative(reportDurationMinutes) ? defaultReportDuration : reportDurationMinutes;
        jobDetailsProvider = AndroidHelpers.isNullOrBlankString(viewModel.getConfig().getViewConfig().getJobDetailView().getJobDetailsProvider()) ?
                "DATASTORE" :
                viewModel.getConfig().getViewConfig().getJobDetailView().getJobDetailsProvider().toUpperCase();

        // Report providers and disabled caching always load remotely. Otherwise the local row is
        // read first; for example, DATASTORE with caching on goes remote only when the row is
        // missing and the device is online.
        if (cachingDisabled || jobDetailsProvider.equalsIgnoreCase("BQ") || jobDetailsProvider.equalsIgnoreCase("DATASTORE_BQ")) {
            loadJobDetails(jobId);
        } else {
            loadJobFromDatabase(jobId);
        }

        // The job status and phone state observers are registered here and removed in onDestroy.
        // The sync observer follows onStart and onStop instead.
        AbstractEventObserver.registerJobStatusUpdateObserver(this, jobStatusObserver);
        AbstractEventObserver.registerPhoneStateChangeObserver(this, this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The printer menu replaces the base menu only when SHREYAS_BE_PRINTER is among the
        // enabled views.
        if (configHelper.enabledViewsContains("SHREYAS_BE_PRINTER")) {
            getMenuInflater().inflate(R.menu.menu_printer, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        AbstractEventObserver.unregisterJobStatusUpdateObserver(this, jobStatusObserver);
        AbstractEventObserver.unregisterPhoneStateChangeObserver(this, this);
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
    }

    /**
     * The base handler runs first. A phone state change hides the loader, and a completed sync
     * that includes JobMaster asks the view model for the shown job's details again.
     */
    @Override
    public void onEventReceived(String action, Object data) {
        super.onEventReceived(action, data);

        switch (action) {
            case "android.intent.action.PHONE_STATE":
                viewModel.hideLoader();
                break;
            case "ma.dista.action.ENTITY_SYNC_STATUS_UPDATE":

                Intent intent = (Intent) data;
                // The synced entities arrive as a JSON array of entity names, and the status is
                // compared to SYNC_COMPLETED ignoring case.
                EAVEntityNames[] entityValues = AppConstants.JsonUtils.fromJson(intent.getStringExtra(EventBroadcast.EXTRA_SYNCED_ENTITIES), EAVEntityNames[].class);
                List<EAVEntityNames> syncedEntityList = Arrays.asList(entityValues);
                String statusUpdateKey = intent.getStringExtra(EventBroadcast.EXTRA_SYNC_STATUS);

                if (syncedEntityList.contains(EAVEntityNames.JobMaster) && statusUpdateKey.equalsIgnoreCase("SYNC_COMPLETED")) {
                    viewModel.fetchJobDetails(currentJobTable.getJobId());
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // The sync observer is active only between onStart and onStop.
        AbstractEventObserver.registerEntitySyncStatusObserver(this, this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        AbstractEventObserver.unregisterEntitySyncStatusObserver(this, this);
        super.onStop();
    }

    @Override
    protected void onLoaderStatusChanged(Boolean isLoading) {
        super.onLoaderStatusChanged(isLoading);
        // Any loader change stops the swipe spinner.
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onConfirm() {
        finish();
    }

    /** A cancelled confirmation leaves the screen open. */
    @Override
    public void onCancel() {
    }

    /**
     * Binds a job to the screen. Without details it fetches them by provider and returns, and
     * binding happens later through bindJobInfoToViews for DATASTORE or the report path for
     * DATASTORE_BQ. With details it sets the field names, the section list, the header icons, the
     * yum fields, the binding and the action buttons.
     */
    private void populateJobViews(final JobTable jobTable) {
        currentJobTable = jobTable;

        final JobInfo info = jobTable.getJobInfoObject();
        final JobDetails details = jobTable.getJobDetailsObject();
        jobDetails = details;
        PaginatedSectionAdapter adapter = new PaginatedSectionAdapter<>(this, info, viewModel);
        if (jobDetails == null) {
            switch (jobDetailsProvider) {
                case "DATASTORE":
                    viewModel.fetchJobDetails(info.getJobId()).observe(this, fetchedDetails -> bindJobInfoToViews(info, adapter, fetchedDetails));
                    break;

                case "BQ":
                    if (currentJobTable == null) {
                        fetchReportData(jobId,details, questionId, buildReportDuration(),reportAdditionalParams);
                    }
                    break;
                case "DATASTORE_BQ":
                    viewModel.fetchJobDetails(info.getJobId()).observe(this, this::onJobDetailsForReport);
                    break;
                default:
                    break;
            }
            return;
        }
        // Field names come from the section list only for the datastore providers; BQ jobs skip
        // this step.
        if (Objects.equals(jobDetailsProvider, "DATASTORE") || Objects.equals(jobDetailsProvider, "DATASTORE_BQ")) {
            viewModel.setFieldNameInfo(configHelper.getFieldNameInfo(details.getSectionList()));
            adapter.notifyDataSetChanged();
        }
        // Visibility is set from viewInfo first, then set again from whether it has section views.
        binding.secondList.setVisibility(viewInfo == null ? View.GONE : View.VISIBLE);

        if (viewInfo != null) {
            ViewConfigurator.applyViewProperties(binding.secondList, viewInfo, info, viewModel);
            List<SectionView> sectionViews = viewInfo.getSectionViews();

            binding.secondList.setVisibility(sectionViews == null ? View.GONE : View.VISIBLE);
            binding.secondList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            binding.secondList.setHasFixedSize(false);
            // The adapter gets the report parameters and filters before the section list is
            // submitted.
            adapter.setParams(reportAdditionalParams);
            adapter.setExtraParams(selectedFilters);
            binding.secondList.setAdapter(adapter);
            adapter.submitList(sectionViews);
            trackScreenLoad();

            JobInfoBinding jobInfoBinding = binding.includedHeader;
            // The first icon hides when calls are disabled, the mobile number is null, or the job
            // is finished or cancelled. The third shows only when navigation is enabled and the
            // job is open, and the second only when calling the customer is enabled and the job is
            // open.
            jobInfoBinding.firstIcon.setVisibility(viewInfo.isDisableCall() || AndroidHelpers.isNull(info.getCustomerMobileNo()) || info.isFinishedOrCancel() ? View.GONE : View.VISIBLE);
            jobInfoBinding.thirdIcon.setVisibility(!viewInfo.isDisableNavigation() && !info.isFinishedOrCancel() ? View.VISIBLE : View.GONE);
            jobInfoBinding.secondIcon.setVisibility(!viewInfo.isEnableCallCustomer() || info.isFinishedOrCancel() ? View.GONE : View.VISIBLE);

            jobInfoBinding.setTitle(viewInfo.getCustomerCareNo());
            // Acko builds load tinted call and navigation icons in the theme's accent color.
            if (AndroidHelpers.packageNameContains("acko")) {
                jobInfoBinding.setTitle(viewInfo.getCustomerCareNo());
                AndroidHelpers.loadTintedImage(jobInfoBinding.firstIcon,
                        "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/default%2Fic_call.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER",
                        themeColors.getColorAccent());
                AndroidHelpers.loadTintedImage(jobInfoBinding.thirdIcon,
                        "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/default%2Fic_navigate.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER",
                        themeColors.getColorAccent());
            }
        }



        // Yum builds show delivery timing and amounts, written into the JobInfo before binding.
        // For example, expected 10:30 and now 10:45 gives deliverFor −15, so the label is
        // delayedBy with 15 minutes; expected 11:00 at 10:45 gives 15 with deliverWithInNext.
        if (AndroidHelpers.packageNameContains("yum")) {
            if (info.getExpectedTime() != null) {
                Date deliverBy = info.getExpectedTime();
                Date now = new Date();
                // toMinutes truncates toward zero, so 30 seconds late gives 0 and counts as not
                // delayed.
                long deliverFor = TimeUnit.MILLISECONDS.toMinutes(deliverBy.getTime() - now.getTime());
                int deliverTime;
                if (deliverFor < 0){
                    info.setCompany(getLocalizedText("delayedBy"));
                    info.setSalary(themeColors.getColorbackground());
                    deliverTime = (int) TimeUnit.MILLISECONDS.toMinutes(now.getTime() - deliverBy.getTime());
                }else{
                    info.setCompany(getLocalizedText("deliverWithInNext"));
                    deliverTime = (int) deliverFor;
                }
                info.setAge(AndroidHelpers.formatDurationMinutes(deliverTime));

            }
            // A null amount shows as the currency label followed by 0.
            if (info.getCollectableAmount() == null) {
                info.setNotes(getLocalizedText("currency") + 0);
            } else {
                info.setNotes(getLocalizedText("currency") + info.getCollectableAmount());
            }
            if (info.getTotalAmount() == null) {
                info.setAssignedToName(getLocalizedText("currency") + 0);
            } else {
                info.setAssignedToName(getLocalizedText("currency") + info.getTotalAmount());
            }
        }

        binding.setJobInfo(info);
        binding.setViewModel(viewModel);
        // Applies the bindings now, so the views reflect the job before the action buttons are
        // built.
        binding.executePendingBindings();

        // Action buttons are built only when the JOB_STATUS_BUTTONS feature is off and actions are
        // not disabled.
        if (!viewModel.isFeatureEnabled("JOB_STATUS_BUTTONS") && !actionsDisabled) {
            ListViewHolder.populateDataForJobActions(configHelper, binding.recyclerView, info, viewModel);
        }
    }

    /**
     * Marks the job as remote-loaded and maps the details with assetId; each emitted JobTable is
     * inserted through updateJobTable.
     */
    private void fetchJobTable(JobDetails jobDetails) {
        needsReload = true;
        JobMapper.loadJobTable(assetId, jobDetails).observe(this, this::updateJobTable);
    }

    /**
     * Same as fetchJobTable, but it maps from report rows, with details that may be null.
     */
    private void fetchJobTableFromReport(BigQueryResponseData data,JobDetails jobDetails) {
        needsReload = true;
        JobMapper.loadJobTableFromBigQuery(data, assetId, jobDetails).observe(this, this::updateJobTable);
    }

    /**
     * A non-empty filter map must hold a Date list with the from timestamp at index 0 and the to
     * timestamp at index 1; that range wins. Otherwise the configured duration is read again, with
     * the same fallback to 172800, and the view model builds a range over that many recent
     * minutes.
     */
    private DatePair<String, String> buildReportDuration() {
        if (AndroidHelpers.isNotEmptyMap(selectedFilters)) {
            List<Long> selectedFromDate = (List<Long>) selectedFilters.get("Date");
            Long fromTimeStamp = selectedFromDate.get(0);
            Long toTimeStamp = selectedFromDate.get(1);
            return viewModel.getDateRange(fromTimeStamp, toTimeStamp);
        }
        reportDurationMinutes = viewModel.getConfig().getViewConfig().getJobDetailView().getReportDurationInMinutes();
        reportDurationMinutes = AndroidHelpers.isNullOrZero(reportDurationMinutes) || AndroidHelpers.isNegative(reportDurationMinutes) ? defaultReportDuration : reportDurationMinutes;
        return viewModel.getLastMinutesRange(reportDurationMinutes);
    }
}
