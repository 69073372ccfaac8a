/*
 * Shows one job's detail screen: it binds a JobTable's job info to a data-bound layout, renders
 * configured section views through a paginated adapter, and routes status changes, custom actions
 * and returned activity results to JobDetailViewModel. Job data arrives either as locally fetched
 * job details or as report rows, which JobMapper turns into a JobTable that goes back to the view
 * model. onCreate must run first, because almost every method reads viewModel with !!. The
 * jobTable, jobDetails and binding fields are the state that each callback reads and bindJobTable
 * replaces.
 */
package ma.dista.fragments.job

import app.BR
import app.adapters.ListViewHolder
import activity.scanner.ScannerActivity
import app.callback2.PaginatedSectionAdapter
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ViewConfigurator
import app.databinding.JobReportsBinding
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import dataRepository.backend.jobsAPI.enums.JobState
import dataRepository.backend.jobsAPI.enums.JobType
import dataRepository.backend.jobsAPI.models.JobDetails
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.backend.poiAPI.enums.EAVEntityNames
import dataRepository.backend.reportingAPI.models.BigQueryResponseData
import dataRepository.beans.SurveyStatus
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import app.forms2.JobLaunchBuilder
import app.helpers.AndroidHelpers
import app.helpers.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.jobs2.JobDetailListener
import app.jobs2.JobDetailViewModel
import app.jobs2.JobMapper
import app.notification.NotificationHandler
import app.processors.UpdateFormReferenceProcessor
import app.json.JsonUtils
import ma.dista.R
import ma.dista.activities.jobReschedule.JobRescheduleActivity
import ma.dista.activities.poi.formListeners.DistaFormListener
import ma.dista.activities.poi.fragment.DynamicFormFragment
import ma.dista.dynamicViews.EventActivity
import ma.dista.dynamicViews.fragment.EventDialogFragment
import ma.dista.jobs.JobFinishReasonDialog
import ma.dista.jobs.SubTaskActionConfirmationDialogFrag
import ma.dista.jobs.TwoStepJobAdapter
import ma.dista.jobs.jobDetails.JobDetailActivity
import ma.poi.enums.LaunchType
import processors.coreProcessors.ProcessorResponse
import processors.coreProcessors.eventProcessor.IUpdateFormReferenceProcessor
import processors.coreProcessors.eventReceivers.EventBroadcast
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.maps.android.PolyUtil
import timer.RecordTimer
import analytics.SnackbarHelper
import utils.BaseApplication

/**
 * Serves as JobDetailListener for view-model callbacks and handles header clicks. It also receives
 * the alert and confirm dialog callbacks, whose bodies here are empty.
 */
class JobDetailFragmentV2 : EventDialogFragment<JobReportsBinding, JobDetailViewModel>(),
    JobDetailListener,
    View.OnClickListener,
    DialogHelper.DialogListener,
    DialogHelper.ConfirmDialogListener {

    /**
     * Set in onCreateView and read with !! everywhere else, so any method that touches views must
     * run only after the view exists.
     */
    private var binding: JobReportsBinding? = null
    /**
     * The job currently bound; bindJobTable replaces it, and the status and action handlers read
     * it, several through !! which throws while it is still null.
     */
    private var jobTable: JobTable? = null
    /**
     * Latest details; onJobInserted copies them into each incoming table so that a remapped table
     * keeps its sections.
     */
    private var jobDetails: JobDetails? = null
    /**
     * Created in onViewCreated; onClick dereferences it, so a click before then would throw.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * When null, bindJobTable hides the section list and skips the whole header configuration.
     */
    private var viewInfo: ViewInfo? = null
    private var jobId: Long? = null
    private var toDate: Long? = null
    private var enabledActions: List<EnabledActions?>? = null
    /**
     * When true, bindJobTable skips populating the job action buttons; hasPendingActions returns
     * the same value.
     */
    private var readOnly: Boolean = false
    /**
     * Set only by showBigQueryData; onJobStatusDetails remaps and rebinds the table after a
     * successful status change only while this is true.
     */
    private var needsRefresh: Boolean = false
    /**
     * bindJobTable acts only on "DATASTORE" and "DATASTORE_BQ"; any other value, including null,
     * skips the details fetch.
     */
    private var dataSource: String? = null
    /**
     * Report query id; a null or blank value stops onJobDetailsReceived before any report is
     * requested.
     */
    private var questionId: String? = ""
    /**
     * Holds the resolved report window in minutes once the fallback branch of buildDateRange has
     * run.
     */
    private var reportDurationMinutes: Long = 0
    /**
     * Its "Date" entry, when present, supplies the report range; the map also goes to the report
     * fetch and to the section adapter.
     */
    private var filters: HashMap<String, Any>? = null
    private var extraParams: HashMap<String, Any>? = null
    /**
     * Cancelled as soon as a report with rows arrives.
     */
    internal var countDownTimer: RecordTimer? = null
    /**
     * Created in onCreate; used on the form result that marks a survey completed.
     */
    private var formReferenceProcessor: IUpdateFormReferenceProcessor? = null
    private var viewModel: JobDetailViewModel? = null
    /**
     * Receives the outstanding amount under "collectedAmount" when the GET_OUTSTANDING action
     * completes.
     */
    internal var formListener = DistaFormListener

    /**
     * Minute count used when the configured report duration is null, zero or negative.
     */
    private val defaultReportDuration: Long = 172800L

    /**
     * With a non-empty filters map, the "Date" entry must be a list whose first two items are Long
     * from and to values; a missing entry or other types throw. Otherwise getLastMinutesRange
     * builds the range from the configured minutes: for example, a configured 60 is passed as 60,
     * while 0 or -5 is replaced by defaultReportDuration.
     */
    private fun buildDateRange(): common.DatePair<String, String> {
        val dateRange: common.DatePair<String, String>
        if (AndroidHelpers.isNotEmptyMap(filters)) {
            val dates = filters!!["Date"] as List<*>?
            val fromDateInLong = dates!![0] as Long
            val toDateInLong = dates[1] as Long
            dateRange = viewModel!!.getDateRange(fromDateInLong, toDateInLong)
        } else {
            reportDurationMinutes = viewModel!!.getConfig().viewConfig.jobDetailView.reportDurationInMinutes
            // Falls back to the default when the configured duration is missing or negative
            reportDurationMinutes =
                if (AndroidHelpers.isNullOrZero(reportDurationMinutes) || AndroidHelpers.isNegative(reportDurationMinutes)) defaultReportDuration else reportDurationMinutes
            dateRange = viewModel!!.getLastMinutesRange(reportDurationMinutes)
        }
        return dateRange
    }

    /**
     * Reached when details are fetched for a DATASTORE_BQ source. It stores them and, given a
     * question id, starts the report query. jobId and extraParams must be non-null here, or the !!
     * throws.
     */
    private fun onJobDetailsReceived(details: JobDetails) {
        jobDetails = details
        if (AndroidHelpers.isNullOrBlankString(questionId)) {
            Toast.makeText(context, getLocalizedString("questionIdNotFound"), Toast.LENGTH_LONG)
                .show()
            return
        }
        val dateRange = buildDateRange()
        loadBigQueryReport(jobId!!, details, questionId!!, dateRange, extraParams!!)
    }

    /**
     * Callback of the location request made in onJobDetailsLoaded. It stops updates and hides the
     * loading indicator before branching, so no outcome leaves the spinner showing.
     */
    private fun onLocationResult(details: JobDetails, location: Location?, errorMessage: String?) {
        viewModel!!.locationHelper.stopLocationUpdates()
        viewModel!!.hideLoading()
        if (location == null) {
            showToast(errorMessage)
            return
        }
        val gridDetails = details.gridDetails
        if (gridDetails != null) {
            // The point counts as inside when it falls within the grid polygon, with edges taken
            // as straight lines rather than geodesics (the last argument is false).
            if (PolyUtil.containsLocation(
                    AndroidHelpers.locationToLatLng(
                        location
                    ), gridDetails.polygon, false
                )
            ) {
                val projectLevel = details.level
                val villageLevel = gridDetails.levelId
                val locationParams = HashMap<String, String>()
                locationParams["villageLevel"] = villageLevel.toString()
                locationParams["projectLevel"] = projectLevel.toString()
                locationParams["latitude"] = location.latitude.toString()
                locationParams["longitude"] = location.longitude.toString()
                locationParams["projectName"] = details.projectName
                return
            }
            // A location outside the grid reports an error; a job without grid details only shows
            // a toast with a key.
            onError("currentLocationNotInsideGrid")
            return
        }
        showToast("gridDetailsNoFound")
    }

    /**
     * Position 0 or below counts as no reason chosen and shows an error. Otherwise the job event
     * is fired with the reason and the flag set to true, whereas the plain status path in
     * onJobStatusChanged passes false.
     */
    private fun onRejectReasonSelected(jobStatusInfo: JobStatusInfo?, position: Int, reason: String?) {
        if (position <= 0) {
            onError(getLocalizedString("pleaseSelectReason"))
            return
        }
        viewModel!!.onJobEventClick(jobTable, jobStatusInfo, null, reason, true, sharedPref.assetId, HashMap())
    }

    /**
     * Main rebind: stores the table and its details, configures the section list and header from
     * viewInfo, then writes jobInfo and the view model into the binding. Each table that passes
     * the checks in onJobInserted ends up here.
     */
    private fun bindJobTable(table: JobTable) {
        jobTable = table
        val jobInfo = table.jobInfoObject
        val jobDetailsObject = table.jobDetailsObject
        jobDetails = jobDetailsObject
        binding!!.secondList.visibility = if (viewInfo == null) View.GONE else View.VISIBLE
        if (viewInfo != null) {
            ViewConfigurator.applyViewProperties(
                binding!!.secondList,
                viewInfo,
                jobInfo,
                viewModel
            )
            val sectionViews = viewInfo!!.sectionViews
            binding!!.secondList.visibility = View.VISIBLE
            binding!!.secondList.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding!!.secondList.setHasFixedSize(false)
            // The adapter gets extraParams as its params and filters as its extra params before it
            // receives the section views.
            val paginatedSectionAdapter = PaginatedSectionAdapter(context, jobInfo, viewModel)
            paginatedSectionAdapter.setParams(extraParams)
            paginatedSectionAdapter.setExtraParams(filters)
            binding!!.secondList.adapter = paginatedSectionAdapter
            paginatedSectionAdapter.submitList(sectionViews)
            // For datastore sources without stored details, the details are fetched. DATASTORE
            // only refreshes the sections, while DATASTORE_BQ continues into the report query
            // through onJobDetailsReceived.
            if (dataSource != null && (dataSource == "DATASTORE" || dataSource == "DATASTORE_BQ")) {
                if (jobDetailsObject == null) {
                    val jobDetailsLive = viewModel!!.fetchJobDetails(jobInfo.jobId)
                    if (jobDetailsLive != null) {
                        if (dataSource == "DATASTORE") {
                            // Observed with this fragment as the lifecycle owner, so delivery
                            // stops once the fragment is destroyed.
                            jobDetailsLive.observe(this) { details: JobDetails ->
                                refreshSectionViews(
                                    jobInfo,
                                    paginatedSectionAdapter,
                                    details
                                )
                            }
                        } else {
                            jobDetailsLive.observe(this) { details: JobDetails ->
                                onJobDetailsReceived(
                                    details
                                )
                            }
                        }
                    }
                } else {
                    // When details are already present, only the field-name map is rebuilt from
                    // their sections, and the adapter is redrawn.
                    val fieldNameMap =
                        sharedPref.getFieldNameInfo(jobDetailsObject.sectionList)
                    viewModel!!.setFieldNameInfo(fieldNameMap)
                    paginatedSectionAdapter.notifyDataSetChanged()
                }
            }
            // The call icon stays hidden if calling is disabled, the customer has no mobile
            // number, or the job is finished or cancelled. The navigation icon hides on its own
            // flag or in the same end states.
            binding!!.includedHeader.firstIcon.visibility =
                if (viewInfo!!.isDisableCall || AndroidHelpers.isNull(jobInfo.customerMobileNo) || jobInfo.isFinishedOrCancel) View.GONE else View.VISIBLE
            binding!!.includedHeader.thirdIcon.visibility =
                if (viewInfo!!.isDisableNavigation || jobInfo.isFinishedOrCancel) View.GONE else View.VISIBLE
            binding!!.includedHeader.secondIcon.visibility =
                if (viewInfo!!.isEnableCallCustomer && !jobInfo.isFinishedOrCancel) View.VISIBLE else View.GONE
            binding!!.includedHeader.setTitle(viewInfo!!.customerCareNo)
            // Under one package-name match, the call and navigate icons are replaced with remote
            // images tinted in the accent colour.
            if (AndroidHelpers.packageNameContains("acko")) {
                binding!!.includedHeader.setTitle(viewInfo!!.customerCareNo)
                AndroidHelpers.loadTintedImage(
                    binding!!.includedHeader.firstIcon,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/default%2Fic_call.png?alt=media&token=YOUR_CALL_ICON_TOKEN",
                    themeColors.colorAccent
                )
                AndroidHelpers.loadTintedImage(
                    binding!!.includedHeader.thirdIcon,
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/default%2Fic_navigate.png?alt=media&token=YOUR_NAVIGATE_ICON_TOKEN",
                    themeColors.colorAccent
                )
            }
        }
        // Under another package-name match, several JobInfo text fields are filled with delivery
        // timing and amounts for the layout. Example: expected at 10:30 with now at 10:00 gives 30
        // remaining minutes and the "deliverWithInNext" label; now at 10:45 gives -15, so the
        // label becomes "delayedBy" with a duration of 15.
        if (AndroidHelpers.packageNameContains("yum")) {
            if (jobInfo.expectedTime != null) {
                val expectedTime = jobInfo.expectedTime
                val time = Date()
                val remainingMinutes =
                    TimeUnit.MILLISECONDS.toMinutes(expectedTime.time - time.time)
                val duration: Int
                if (remainingMinutes < 0L) {
                    jobInfo.company = getLocalizedString("delayedBy")
                    jobInfo.salary = themeColors.colorbackground
                    duration = TimeUnit.MILLISECONDS.toMinutes(time.time - expectedTime.time)
                        .toInt()
                } else {
                    jobInfo.company =
                        BaseApplication.getLanguageValueFromKey("deliverWithInNext")
                    duration = remainingMinutes.toInt()
                }
                jobInfo.age = AndroidHelpers.formatDurationMinutes(duration)
            }
            // A null amount shows the currency label followed by "0".
            jobInfo.notes =
                if (jobInfo.collectableAmount == null) BaseApplication.getLanguageValueFromKey("currency") + "0" else getLocalizedString(
                    "currency"
                ) + jobInfo.collectableAmount
            jobInfo.assignedToName =
                if (jobInfo.totalAmount == null) BaseApplication.getLanguageValueFromKey("currency") + "0" else getLocalizedString(
                    "currency"
                ) + jobInfo.totalAmount
        }
        binding!!.jobInfo = jobInfo
        binding!!.viewModel = viewModel
        // Applies the pending bindings immediately rather than on the next frame.
        binding!!.executePendingBindings()
        // Action buttons are populated only when the JOB_STATUS_BUTTONS feature is off and the
        // screen is not read-only.
        if (!viewModel!!.isFeatureEnabled("JOB_STATUS_BUTTONS") && !readOnly) {
            ListViewHolder.populateDataForJobActions(sharedPref, binding!!.recyclerView, jobInfo, viewModel)
        }
    }

    /**
     * Used for DATASTORE sources: stores the fresh details, pushes them into the view model's job,
     * and rebuilds the field-name map before redrawing the adapter.
     */
    private fun refreshSectionViews(
        jobInfo: JobInfo,
        paginatedSectionAdapter: PaginatedSectionAdapter<*>,
        details: JobDetails
    ) {
        jobDetails = details
        viewModel!!.updateJob(jobInfo, details)
        val fieldNameMap = sharedPref.getFieldNameInfo(details.sectionList)
        viewModel!!.setFieldNameInfo(fieldNameMap)
        paginatedSectionAdapter.notifyDataSetChanged()
    }

    /**
     * Receives the tables mapped in showBigQueryData and hands them to the view model for storage.
     */
    fun updateJobTable(table: JobTable?) {
        viewModel!!.insertJob(table)
    }

    override fun onAcknowledged() {
    }

    override fun onConfirm() {
    }

    /**
     * Delegates directly to onJobStatusChanged.
     */
    override fun onJobStatusReceived(jobStatusInfo: JobStatusInfo) = onJobStatusChanged(jobStatusInfo)

    /**
     * Delegates to onJobStarted with the same arguments.
     */
    override fun onEventAction(event: Event?, surveyFormTable: SurveyFormTable?, jobTable: JobTable?, jobStatusInfo: JobStatusInfo?, inputParams: HashMap<String, Any>?) =
        onJobStarted(event, surveyFormTable, jobTable, jobStatusInfo, inputParams)

    override fun getRequestCode(): Int {
        return BR.viewModel
    }

    override fun getScreenName(): String {
        return "JOB_DETAIL_SCREEN"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_job_detail
    }

    /**
     * Requires the host activity to be an EventActivity; any other host makes the cast throw.
     */
    override fun onJobInfoUpdated(event: Event?, jobInfo: JobInfo?, jobStatusInfo: JobStatusInfo?) {
        (activity as EventActivity<*, *>).onJobInfoUpdated(event, jobInfo, jobStatusInfo)
    }

    /**
     * Attaches the cached details to the table, then refuses to bind when jobType,
     * customerJobType, jobStatus or jobState is null or blank, and shows an alert instead. jobType
     * and jobState must name JobType and JobState constants, because valueOf throws on any other
     * value.
     */
    override fun onJobInserted(table: JobTable?) {
        if (jobDetails != null && table != null) {
            table.setJobDetails(jobDetails)
        }
        if (AndroidHelpers.isNullOrBlankString(table?.jobType) || AndroidHelpers.isNullOrBlankString(table?.customerJobType) || AndroidHelpers.isNullOrBlankString(table?.jobStatus) || AndroidHelpers.isNullOrBlankString(table?.jobState)) {
            DialogHelper.showAlertWithCallback(
                context,
                "Error",
                getLocalizedString("coreFieldValueIsEmpty"),
                this
            )
            return
        }
        sharedPref.closeJobDetailsEventsContains(JobType.valueOf(table?.jobType.toString()), table?.customerJobType, JobState.valueOf(table?.jobState.toString()), table?.jobStatus)
        bindJobTable(table!!)
    }

    /**
     * A failed response shows its message. A success either opens the confirmation dialog for
     * package-specific states, or shows a green snackbar and, when needsRefresh is set and the
     * closing events do not contain the new state, remaps the table from the returned details and
     * rebinds it through onJobInserted. Any exception is printed and otherwise ignored.
     */
    override fun onJobStatusDetails(surveyFormTable: SurveyFormTable?, response: ProcessorResponse<JobStatusDetails>) {
        try {
            if (!response.isStatus) {
                onError(response.message)
                return
            }
            val jobStatusDetails = response.data
            val jobState = jobStatusDetails.jobState
            // Under one package-name match, every state except FINISHED asks for confirmation;
            // under another, only ARRIVING does.
            if (AndroidHelpers.packageNameContains("wellness") && jobState != JobState.FINISHED) {
                showStatusConfirmation(response)
            } else if (AndroidHelpers.packageNameContains("cms") && jobState == JobState.ARRIVING) {
                showStatusConfirmation(response)
            } else {
                SnackbarHelper.greenSnackbarOnContent(context, getLocalizedString(response.message), BaseTransientBottomBar.LENGTH_SHORT)
                    .show()
                if (!sharedPref.closeJobDetailsEventsContains(
                        JobType.valueOf(jobTable!!.jobType),
                        jobTable!!.customerJobType,
                        jobState,
                        null
                    ) && needsRefresh
                ) {
                    JobMapper.updateJobLive(jobTable, jobStatusDetails)
                        .observe(this) { table: JobTable? -> onJobInserted(table) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Three outcomes, checked in order. An unstarted job only gets a prompt to start first. A form
     * that is already synced or syncing gets a red message. Otherwise a fresh location is
     * requested and passed, with the details, to onLocationResult.
     */
    override fun onJobDetailsLoaded(jobDetails: JobDetails, surveyFormTable: SurveyFormTable?) {
        val jobInfo = binding!!.jobInfo
        if (jobInfo != null && !jobInfo.isStarted) {
            SnackbarHelper.primarySnackbarOnContent(
                context,
                BaseApplication.getLanguageValueFromKey("startJobBeforeAddingWallDetails"),
                BaseTransientBottomBar.LENGTH_SHORT
            ).show()
        } else if (surveyFormTable != null && surveyFormTable.isSyncedOrSyncing) {
            SnackbarHelper.redSnackbarOnContent(
                context,
                BaseApplication.getLanguageValueFromKey("wallDetailsSyncedCannotBeEdited"),
                BaseTransientBottomBar.LENGTH_SHORT
            ).show()
        } else {
            viewModel!!.showLoadingMessage(
                BaseApplication.getLanguageValueFromKey("fetchingCurrentLocation")
            )
            // Stops any running updates before the new request, so only one location request is
            // active at a time.
            viewModel!!.locationHelper.stopLocationUpdates()
            viewModel!!.locationHelper.requestLocation { location, errorMessage ->
                onLocationResult(
                    jobDetails,
                    location,
                    errorMessage
                )
            }.start()
        }
    }

    override fun getEnabledActions(): List<EnabledActions?>? {
        return enabledActions
    }

    override fun onEvent(event: Event?) {
        TODO("Not yet implemented")
    }

    /**
     * Opens the reschedule screen when the state is RESCHEDULE, or when it is ASSIGNED and the
     * REASSIGN_VIEW view is enabled. Because && binds tighter than ||, RESCHEDULE needs no view
     * check. Every other state fires the job event with no reason.
     */
    override fun onJobStatusChanged(jobStatusInfo: JobStatusInfo) {
        val jobStatus = jobStatusInfo.jobState
        val jobInfo = jobTable!!.jobInfoObject
        if (sharedPref.enabledViewsContains("REASSIGN_VIEW") && jobStatus == JobState.ASSIGNED || jobStatus == JobState.RESCHEDULE) {
            startActivity(JobRescheduleActivity.createIntent(context, jobInfo, jobStatusInfo))
        } else {
            viewModel!!.onJobEventClick(
                jobTable,
                jobStatusInfo,
                null,
                null,
                false,
                sharedPref.assetId,
                HashMap()
            )
        }
    }

    /**
     * Dispatches on the action's custom event; an empty or missing one goes to the base class. The
     * payload is used as JobInfo only if it is one, and the outstanding, deliver and cancel
     * branches need it non-null.
     */
    override fun onActionClicked(view: View?, actionParams: ActionParams, payload: Any?) {
        val customEvent = if (AndroidHelpers.isNotEmptyString(actionParams.customEvent)) actionParams.customEvent else ""
        val jobInfo = if (payload is JobInfo) payload else null
        when (customEvent) {
            "CREATE_JOB_ALERT", "EDIT_JOB_FORM" -> {
                // Both form events launch a create-type form for the event mapped to this custom
                // event, with the event title as the job id and the current job id as the level.
                val event: Event = sharedPref.getEventByToCustomEvent(customEvent)
                val jobLevel = if (jobTable == null) null else jobTable!!.jobId
                val jobLaunchIntentBuilder = JobLaunchBuilder.createWithContext(context)
                    .setLaunchType(LaunchType.CREATE)
                    .setJobTable(jobTable)
                    .setJobId(event.title)
                    .setLevel(jobLevel)
                    .setEvent(event)
                if ("EDIT_JOB_FORM" == customEvent) {
                    jobLaunchIntentBuilder.setLevel(jobTable?.jobId)
                }
                DynamicFormFragment.start(
                    requireContext(),
                    jobLaunchIntentBuilder.buildIntent()
                )
            }
            "pickup", "drop" -> {
                // Needs the host activity to be an AppCompatActivity; the custom event name is
                // passed to the scanner unchanged.
                ScannerActivity.launch(activity as AppCompatActivity, customEvent)
            }
            "GET_OUTSTANDING" -> {
                // Shows the loading indicator. On success, the outstanding amount becomes the
                // two-step adapter's button label and is stored as the collected amount.
                viewModel!!.showLoading()
                viewModel!!.fetchOutstanding(jobInfo!!.jobCode)
                    .observe(this) { amount: String ->
                        try {
                            TwoStepJobAdapter.getInstance().setButtonLabel("OutStanding Amount : $amount")
                            TwoStepJobAdapter.getInstance().notifyParentDataSetChanged(true)
                            if (formListener != null) {
                                formListener.putValue("collectedAmount", amount)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            }
            "markDeliver" -> {
                // Finds the cached FINISHED status for this customer job type off the main thread,
                // then feeds it back on the main thread through onJobStatusChanged, the same path
                // a status change takes. Errors are only printed.
                val cache = databaseDao.jobStatusCache
                cache.getStatusTableByState(jobInfo!!.customerJobType, JobState.FINISHED)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { statusTable -> onJobStatusChanged(statusTable.jobStatusInfoObject) }
                    ) { throwable ->
                        throwable.printStackTrace()
                    }
            }
            "markCancel" -> {
                // Same lookup as markDeliver, but for the CANCEL state.
                val cancelCache = databaseDao.jobStatusCache
                cancelCache.getStatusTableByState(jobInfo!!.customerJobType, JobState.CANCEL)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { statusTable -> onJobStatusChanged(statusTable.jobStatusInfoObject) }
                    ) { throwable ->
                        throwable.printStackTrace()
                    }
            }
            else -> {
                super.onActionClicked(view, actionParams, payload)
            }
        }
    }

    /**
     * Answers with the read-only flag.
     */
    override fun hasPendingActions(): Boolean {
        return readOnly
    }

    /**
     * Routes results by request code: 10 proceeds with the returned status and form, 9870
     * validates a scanned invoice, 9988 handles a skipped or confirmed status, and 10214 marks the
     * returned form as completed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled results are ignored.
        if (resultCode != Activity.RESULT_CANCELED) {
            var jobInfo: JobInfo? = null
            var surveyFormTable: SurveyFormTable? = null
            val extras = intent?.extras
            // The status arrives as JSON under the form's status key and is parsed with Gson; an
            // absent or empty string skips the step.
            if (requestCode == 10) {
                val statusJson = intent!!.getStringExtra(DynamicFormFragment.getJobStatusInfoExtraKey())
                if (statusJson != null && statusJson.isNotEmpty()) {
                    val jobStatusInfo = JsonUtils.gson.fromJson(statusJson, JobStatusInfo::class.java)
                    if (extras != null) {
                        surveyFormTable = extras.getSerializable(DynamicFormFragment.getSurveyFormTableExtraKey()) as SurveyFormTable?
                    }
                    viewModel!!.proceedWithoutEvent(
                        surveyFormTable,
                        binding!!.jobInfo,
                        jobStatusInfo,
                        null,
                        null,
                        null
                    )
                }
            } else if (requestCode == 9870) {
                if (extras == null) {
                    return
                }
                if (binding != null) {
                    jobInfo = binding!!.jobInfo
                }
                val actionType = extras.getString("job_action_type")
                val scannerResult = extras.getString("scanner_result")
                // Needs the bound jobInfo; a null binding leaves jobInfo null, and the !! throws.
                // StatusResultHandler handles the validation result together with the scanned
                // action type.
                val invoiceValidation = viewModel!!.validateInvoiceId(scannerResult, jobInfo!!.jobId)
                val statusResultHandler = StatusResultHandler(jobInfo, actionType, this)
                invoiceValidation.observe(this) { result -> statusResultHandler.invoke(result) }
            } else if (requestCode == 9988) {
                if (extras == null) {
                    return
                }
                val actionType = extras.getString("extra_action_type")
                // "SKIP", in any letter case, asks for a reason through JobFinishReasonDialog, and
                // the selection goes to onRejectReasonSelected; any other action type fires the
                // event directly.
                val statusInfo = extras.getSerializable("extra_status_info") as JobStatusInfo?
                if ("SKIP".equals(actionType, ignoreCase = true)) {
                    val reasonDialog = JobFinishReasonDialog()
                    reasonDialog.show(
                        requireActivity().supportFragmentManager,
                        JobFinishReasonDialog::class.java.name
                    )
                    reasonDialog.setListener { pos, remarks -> onRejectReasonSelected(statusInfo, pos, remarks) }
                } else {
                    viewModel!!.onJobEventClick(
                        jobTable,
                        statusInfo,
                        null,
                        null,
                        true,
                        sharedPref.assetId,
                        HashMap()
                    )
                }
            } else if (requestCode == 10214) {
                val resultJson = intent!!.getStringExtra(DynamicFormFragment.getJobStatusInfoExtraKey())
                if (resultJson == null || resultJson.isEmpty()) {
                    return
                }
                if (extras != null) {
                    surveyFormTable = extras.getSerializable(DynamicFormFragment.getSurveyFormTableExtraKey()) as SurveyFormTable?
                }
                // Marks the returned survey form as completed through the processor created in
                // onCreate.
                formReferenceProcessor!!.updateDbAndStartService(
                    surveyFormTable,
                    SurveyStatus.COMPLETED
                )
            }
        }
    }

    /**
     * The customer-call icon opens the popup below the first header icon, offset 250 pixels to the
     * left; any other click dismisses it.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.iv_customer_call) {
            popupWindow!!.showAsDropDown(binding!!.includedHeader.firstIcon, -250, 0)
        } else {
            popupWindow!!.dismiss()
        }
    }

    /**
     * Creates the view model and the form processor before any view exists, which the later
     * callbacks depend on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        formReferenceProcessor = UpdateFormReferenceProcessor.create(requireActivity().application)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Inflates the printer menu only when that view name is enabled.
        if (sharedPref.enabledViewsContains("SHREYAS_BE_PRINTER")) {
            activity?.menuInflater?.inflate(R.menu.menu_printer, menu)
        }
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // The binding is kept here for this fragment's own use. Its root is the view that is
        // returned.
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), viewGroup, false)
        setHasOptionsMenu(true)
        super.onCreateView(layoutInflater, viewGroup, bundle)
        return binding!!.root
    }

    /**
     * On an entity sync broadcast, parses the synced entity names from a JSON array extra and
     * requests the job details again when JobMaster has finished syncing. The status comparison
     * ignores case. A null jobTable makes the !! throw.
     */
    override fun onEventReceived(eventName: String?, eventData: Any) {
        super.onEventReceived(eventName, eventData)
        if (eventName == "ma.dista.action.ENTITY_SYNC_STATUS_UPDATE") {
            val intent = eventData as Intent
            val syncedEntities: List<EAVEntityNames> = listOf(*JsonUtils.gson.fromJson(
                intent.getStringExtra(EventBroadcast.EXTRA_SYNCED_ENTITIES),
                Array<EAVEntityNames>::class.java
            ))
            val syncStatus = intent.getStringExtra(EventBroadcast.EXTRA_SYNC_STATUS)
            if (syncedEntities.contains(EAVEntityNames.JobMaster) && syncStatus.equals(
                    "SYNC_COMPLETED",
                    ignoreCase = true
                )
            ) {
                viewModel?.fetchJobDetails(jobTable?.jobId!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inflates the popup content without a parent, and the window wraps its content in both
        // directions.
        popupWindow = PopupWindow(layoutInflater.inflate(R.layout.item_popup, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCancel() {
    }

    /**
     * Requests the report. When the data arrives, empty rows show a not-found toast; otherwise the
     * countdown timer is cancelled and the rows are mapped into a job table. details must be
     * non-null at that point.
     */
    private fun loadBigQueryReport(
        jobId: Long,
        details: JobDetails?,
        questionId: String,
        dateRange: common.DatePair<String, String>,
        extraParams: HashMap<String, Any>
    ) {
        viewModel!!.fetchReport(
            questionId, filters, jobId, dateRange, extraParams
        )
            .observe(this) { bigQueryResponseData ->
                if (AndroidHelpers.isNullOrEmptyList(
                        bigQueryResponseData.tableRowsData
                    )
                ) {
                    Toast.makeText(
                        context,
                        BaseApplication.getLanguageValueFromKey("jobDetailDataNotFound"),
                        Toast.LENGTH_LONG
                    )
                        .show()
                } else {
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                    }
                    showBigQueryData(bigQueryResponseData, details!!)
                }
            }
    }

    /**
     * Marks that later status changes should remap the table, then maps the rows into a JobTable
     * using toDate and the details, and passes each result to updateJobTable.
     */
    fun showBigQueryData(
        bigQueryResponseData: BigQueryResponseData,
        details: JobDetails
    ) {
        needsRefresh = true
        JobMapper.loadJobTableFromBigQuery(
            bigQueryResponseData,
            toDate,
            details
        ).observe(this) { table: JobTable? ->
            updateJobTable(
                table
            )
        }
    }

    /**
     * The title is "pickupSuccessful" for STARTED under one package match or ARRIVING under the
     * other, and "deliverySuccessful" otherwise. When a next job in the sequence exists,
     * ConfirmationDialogHandler receives that job's local LiveData and decides about the dialog;
     * otherwise the dialog shows at once.
     */
    private fun showStatusConfirmation(response: ProcessorResponse<JobStatusDetails>) {
        val dialogFrag = SubTaskActionConfirmationDialogFrag()
        dialogFrag.setListener { nextJobInfo: JobInfo -> onConfirmationFinished(nextJobInfo) }
        val state = response.data.jobState
        dialogFrag.setTitle(getLocalizedString(if (state == JobState.STARTED && AndroidHelpers.packageNameContains("wellness") || state == JobState.ARRIVING && AndroidHelpers.packageNameContains("cms")) "pickupSuccessful" else "deliverySuccessful"))
        val currentJobInfo = binding!!.jobInfo
        val nextJob = NotificationHandler.getNextJobInSequence(currentJobInfo)
        if (nextJob != null) {
            val liveData = viewModel!!.fetchLocalJob(nextJob.jobId)
            val dialogHandler = ConfirmationDialogHandler(nextJob, this, dialogFrag, liveData)
            liveData.observe(this) { value -> dialogHandler.invoke(value) }
        } else {
            dialogFrag.show(requireActivity().supportFragmentManager, SubTaskActionConfirmationDialogFrag::class.java.name)
        }
    }

    /**
     * Finishes the host activity, marks the current job delivered if it is PSEUDOCOMPLETE, then
     * opens the next job's detail screen.
     */
    private fun onConfirmationFinished(nextJobInfo: JobInfo) {
        requireActivity().supportFinishAfterTransition()
        val info = binding!!.jobInfo
        if (info!!.jobState == JobState.PSEUDOCOMPLETE) {
            // ViewModelProvider is scoped to this fragment, so createViewModel returns the same
            // instance as viewModel rather than a new one.
            createViewModel().triggerActionWithObject(null, "markDeliver", info)
        }
        startActivity(JobDetailActivity.createIntent(context, nextJobInfo.jobId))
    }

    /**
     * Needs an attached activity to get the application. The provider is keyed to this fragment,
     * so repeated calls share one view model instance.
     */
    override fun createViewModel(): JobDetailViewModel {
        val application = activity?.application
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application!!)
        return ViewModelProvider(this, factory).get(JobDetailViewModel::class.java)
    }
}
