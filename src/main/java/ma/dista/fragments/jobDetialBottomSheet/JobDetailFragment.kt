/*
 * Shows the details of one job inside a dialog fragment hosted by AdditionalDetailsActivity, and
 * lets the user act on it. onCreateView reads the arguments, picks a form listener for the app
 * flavor and observes the job's row in the view model. A missing row starts a remote fetch, or a
 * report query when PII data is secured; either path ends in applyJobTable and then bindJobTable.
 * bindJobTable fills a sectioned list, the call and navigation icons, and a
 * JobStatusButtonFragment footer. Results from launched screens come back through onActivityResult
 * by request code, and footer actions and status responses come back through the
 * JobDetailEventHandler overrides, all sharing jobId, jobDetails, jobTable and detailsRequested.
 */
package ma.dista.fragments.jobDetialBottomSheet

import activity.scanner.ScannerActivity
import app.BR
import app.callback2.PaginatedSectionAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import base.fragments.BaseDialogFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import analytics.AnalyticsLogger
import analytics.SnackbarHelper
import app.config.ViewConfigurator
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
import dataRepository.database.models.JobStatusTable
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import app.databinding.JobDetailsBinding2
import app.forms2.JobLaunchBuilder
import app.helpers.AndroidHelpers
import app.processors.UpdateFormReferenceProcessor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.json.AppConstants
import ma.dista.R
import ma.dista.activities.additionaldetailsview.AdditionalDetailsActivity
import ma.dista.activities.poi.formListeners.AckoFormListener
import ma.dista.activities.poi.formListeners.CMSFormListener
import ma.dista.activities.poi.formListeners.FullertonFormListener
import ma.dista.activities.poi.formListeners.NeedlyFormListener
import ma.dista.activities.poi.fragment.DynamicFormFragment
import ma.dista.fragments.JobStatusButton.JobStatusButtonFragment
import ma.dista.jobs.JobFinishReasonDialog
import ma.dista.jobs.SubTaskActionConfirmationDialogFrag
import ma.dista.jobs.TwoStepJobAdapter
import ma.dista.jobs.jobDetails.JobDetailActivity
import ma.poi.enums.LaunchType
import ma.poi.inject.CapitalFirstListener
import ma.poi.inject.FormListener
import ma.poi.inject.WellnessIFormListener
import app.jobs2.JobMapper
import app.notification.NotificationHandler
import processors.coreProcessors.ProcessorResponse
import processors.coreProcessors.eventProcessor.IUpdateFormReferenceProcessor
import processors.coreProcessors.eventReceivers.AbstractEventObserver
import processors.coreProcessors.eventReceivers.EventBroadcast
import utils.BaseApplication
import app.viewmodel5.JobViewModel

/**
 * Passes itself to the footer JobStatusButtonFragment as its event navigator (see
 * showJobStatusButton), so custom action clicks and job status responses come back through
 * onCustomActionClick and onJobStatusResponse here.
 */
class JobDetailFragment :
    BaseDialogFragment<JobDetailsBinding2, JobViewModel>(),
    JobDetailEventHandler, View.OnClickListener
{

    // Set in initArguments by casting the base class binding; it is lateinit, so any use before
    // onCreateView has run throws.
    private lateinit var mBinding: JobDetailsBinding2

    // Taken from the hosting activity in initArguments, so this fragment works on the same view
    // model instance the activity holds.
    internal lateinit var mViewModel: JobViewModel

    // Read from the arguments; a null or zero id makes onCreateView toast, finish the activity and
    // return no view.
    internal var jobId: Long? = null

    private var viewInfoType: String? = null

    // Resolved from viewInfoType, falling back to the preferences' job detail view; when it is
    // still null, bindJobTable shows only the job info and builds neither the list nor the footer.
    private var viewInfo: ViewInfo? = null

    // Holds remote details once fetched; while it is non-null, applyJobTable copies it onto each
    // incoming table, and bindJobTable then replaces it with the table's own details object.
    internal var jobDetails: JobDetails? = null

    // When true, the job table is built from report rows fetched with questionId instead of from
    // the remote job details.
    internal var isSecurePIIData: Boolean = false

    private var assetId: Long? = null

    internal var questionId: String? = null

    private var reportFilters: HashMap<String, Any>? = null

    // Set to true only when the table was built from fetched details or a report;
    // onJobStatusResponse rebuilds the table through JobMapper.updateJobLive only in that case.
    private var detailsRequested: Boolean = false

    // Passed to the report fetch; initArguments swaps null, zero or negative values for
    // DEFAULT_REPORT_DURATION.
    internal var reportDurationInMinutes: Long? = null

    // The table last bound by bindJobTable; it stays null until the first bind, and the status
    // updates and custom actions read it.
    private var jobTable: JobTable? = null

    private var disableJobActions: Boolean = false

    private var disableJobDetailsCaching: Boolean = false

    // Parsed from the JSON argument and returned to handler callers; it stays null when no JSON
    // was passed.
    private var enabledActions: List<EnabledActions>? = null

    // Used only for the form result branch of onActivityResult, where it marks the returned survey
    // as completed.
    private var formReferenceProcessor: IUpdateFormReferenceProcessor? = null

    // Chosen by flavor in initFormListener and left null for any other flavor, so the outstanding
    // amount step writes to it through a safe call.
    private var formListener: FormListener? = null

    private var popupWindow: PopupWindow? = null

    internal var logTag: String = "JOB_DETAIL_FRAG"

    override fun getLayoutId(): Int {
        return R.layout.fragmet_job_detail
    }

    override fun getViewModel(): JobViewModel {
        // The cast throws if the fragment is detached or hosted by any other activity type.
        return (activity as AdditionalDetailsActivity?)!!.viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class creates the binding here, and initArguments needs it, so this call has to
        // come first.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initArguments()
        // Bundle.getLong returns 0 when the key is absent, so a missing argument also lands in
        // this rejection path.
        if (AndroidHelpers.isNullOrZero(jobId)) {
            Toast.makeText(context, getLocalizedString("invalidJobId"), Toast.LENGTH_LONG).show()
            (activity as AdditionalDetailsActivity).finish()
            return null
        }
        // The form listener is set before observing, because an observed row may be bound at once
        // and the custom actions rely on the listener.
        initFormListener()
        observeJobTable(jobId)
        // A job status update broadcast for this screen's job re-runs observeJobTable. This
        // keeps the screen following status changes made elsewhere.
        AbstractEventObserver.registerJobStatusUpdateObserver(this.requireActivity()) { action, jobStatusDetails ->
            onJobStatusUpdate(
                action,
                jobStatusDetails
            )
        }
        return view
    }

    private fun initArguments() {
        mBinding = viewDataBinding as JobDetailsBinding2
        mViewModel = getViewModel()
        // mSharedPref must be assigned before the later lines that dereference it with !!.
        mSharedPref = mViewModel.sheetPreferences()
        val args = arguments
        jobId = args?.getLong(KEY_JOB_ID)
        assetId = mSharedPref!!.assetId
        viewInfoType = args?.getString(KEY_VIEW_INFO_TYPE)
        // Both flags default to false when their key is absent from the arguments.
        disableJobActions = args?.getBoolean(KEY_DISABLE_ACTIONS, false)!!
        disableJobDetailsCaching = args?.getBoolean(KEY_DISABLE_JOB_CACHING, false)!!
        val enabledJobActionJSON = args?.getString(KEY_ENABLED_ACTIONS)
        // The PII flag, the question id and the duration always come from the job detail view
        // config, whatever viewInfoType names.
        isSecurePIIData = mViewModel.sheetPreferences().viewConfig.jobDetailView.isSecurePIIDataFlag
        questionId = mViewModel.sheetPreferences().viewConfig.jobDetailView.questionId
        // A configured 30 is kept, while null, 0 or -5 are replaced just below by
        // DEFAULT_REPORT_DURATION.
        reportDurationInMinutes = mViewModel.sheetPreferences().viewConfig.jobDetailView.reportDurationInMinutes
        // fall back to the default duration when the configured one is not usable
        reportDurationInMinutes =
            if (!AndroidHelpers.isNullOrZero(reportDurationInMinutes) &&
                !AndroidHelpers.isNegative(reportDurationInMinutes)
            ) reportDurationInMinutes else DEFAULT_REPORT_DURATION
        if (AndroidHelpers.isNotEmptyString(enabledJobActionJSON)) {
            // Gson yields an array, which is wrapped as a fixed-size list; a blank or empty
            // argument leaves enabledActions null.
            val enabledActionsArray = AppConstants.gson.fromJson<Array<EnabledActions>>(
                enabledJobActionJSON, Array<EnabledActions>::class.java
            )
            enabledActions = Arrays.asList(*enabledActionsArray)
        }
        // viewInfoType may name a custom view; an unknown key gives null and falls back to the
        // default job detail view.
        viewInfo = mSharedPref!!.getViewInfoByKey(viewInfoType)
        if (AndroidHelpers.isNull(viewInfo)) viewInfo = mSharedPref!!.jobDetailView
    }

    // Checks run in order and the first matching flavor wins; several flavors share one listener,
    // and any flavor that is not listed gets no listener.
    private fun initFormListener() {
        // Built on every onCreateView from the application context, not from this fragment.
        formReferenceProcessor = UpdateFormReferenceProcessor
            .create(BaseApplication.getApplication())
        if (AndroidHelpers.isFlavor("wellness"))
            formListener = WellnessIFormListener.getInstance()
        else if (AndroidHelpers.isFlavor("cms") ||
            AndroidHelpers.isFlavor("hfc") ||
            AndroidHelpers.isFlavor("cashcollection") ||
            AndroidHelpers.isFlavor("doorstepbanking")
        ) formListener = CMSFormListener.getInstance()
        else if (AndroidHelpers.isFlavor("capitalfirst"))
            formListener = CapitalFirstListener.getInstance()
        else if (AndroidHelpers.isFlavor("acko"))
            formListener = AckoFormListener.instance
        else if (AndroidHelpers.isFlavor("fullerton"))
            formListener = FullertonFormListener.getInstance()
        else if (AndroidHelpers.isFlavor("needly"))
            formListener = NeedlyFormListener.getInstance()
    }

    // Exposes the disableJobActions argument to callers of the handler interface; the footer gets
    // the same value in showJobStatusButton.
    override fun isJobActionsDisabled(): Boolean {
        return disableJobActions
    }

    override fun getEnabledActions(): List<EnabledActions>? {
        return enabledActions
    }

    /**
     * This method shows the JobStatusButtonFragment based on the jobInfo passed
     *
     * @param jobInfo This contain all the info related to job like CustomerName, Customer
     * Mobile No, navigation, etc
     */
    private fun showJobStatusButton(jobInfo: JobInfo?, jobData: JobTable?) {
        // jobInfo must be non-null here, or the !! throws; the footer receives the table and this
        // fragment so its buttons can call back.
        val jobStatusButtonFrag = JobStatusButtonFragment.newInstance(jobInfo!!, isJobActionsDisabled())
        jobStatusButtonFrag.setJobTable(jobData)
        jobStatusButtonFrag.setEventNavigator(this)

        val beginTransaction = parentFragmentManager.beginTransaction()
        // Uses replace with a fixed tag in the footer container, so each bind swaps out the
        // previous footer instead of stacking a new one.
        beginTransaction.replace(
            mBinding.footerLayout.id,
            jobStatusButtonFrag, JobDetailFragment::class.java.simpleName
        )
        beginTransaction.commit()
    }

    // Shows the amount as the button label on the TwoStepJobAdapter singleton, refreshes it, and
    // stores the amount as "collectedAmount" for the flavor form listener; any exception is
    // printed and swallowed.
    private fun onOutstandingAmount(amount: String) {
        try {
            TwoStepJobAdapter.getInstance().setButtonLabel("OutStanding Amount : $amount")
            TwoStepJobAdapter.getInstance().notifyParentDataSetChanged(true)
            formListener?.putValue("collectedAmount", amount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onJobStatusUpdate(action: String, data: JobStatusDetails) {
        // The action is compared without case, and only broadcasts for the job shown here trigger
        // a reload.
        if (action.equals("ma.dista.action.JOB_STATUS_UPDATE", true) && data.jobId == jobId) {
            observeJobTable(data.jobId)
        }
    }

    // Prefers the stored row; a null emission means there is no local row yet, so details are
    // fetched remotely, and each later non-null emission binds again.
    private fun observeJobTable(jobId: Long?) {
        mViewModel.getJobLiveData(jobId).observe(
            this,
            Observer { jobData: JobTable? ->
                if (jobData == null)
                    fetchJobInfo(jobId)
                else
                    applyJobTable(jobData)
            })
    }

    internal fun fetchJobInfo(jobId: Long?) {
        // A null result sends the user back, because nothing can be shown without details.
        mViewModel.fetchJobDetails(assetId, jobId).observe(
            this,
            Observer { jobDetails: JobDetails ->
                if (AndroidHelpers.isNull(jobDetails)) {
                    (activity as AdditionalDetailsActivity).onBackPressed()
                    return@Observer
                }
                this.jobDetails = jobDetails
                if (isSecurePIIData) {
                    // Secure PII mode cannot query the report without a question id, so a blank
                    // one ends the screen with a message.
                    if (AndroidHelpers.isNullOrBlankString(questionId)) {
                        Toast.makeText(
                            context,
                            getLocalizedString("questionIdNotFound"),
                            Toast.LENGTH_LONG
                        ).show()
                        (activity as AdditionalDetailsActivity).onBackPressed()
                    } else {
                        // A local copy lets Kotlin smart-cast the mutable property to non-null
                        // before passing it on.
                        val questionId = this.questionId
                        if (questionId != null)
                            fetchBigQueryData(
                                jobId,
                                this.jobDetails,
                                questionId,
                                reportDurationInMinutes
                            )
                    }

                } else fetchJobTableFor(jobDetails)
            })
    }

    // Marks that the table came from fetched data before mapping the details into a JobTable and
    // binding it.
    private fun fetchJobTableFor(details: JobDetails) {
        detailsRequested = true
        JobMapper.loadJobTable(assetId, details).observe(
            this,
            Observer { jobData: JobTable -> applyJobTable(jobData) })
    }

    internal fun fetchBigQueryData(
        jobId: Long?,
        details: JobDetails?,
        questionId: String,
        reportDurationInMinutes: Long?
    ) {
        // reportFilters is passed through unchanged, together with the job id and the duration in
        // minutes.
        mViewModel.fetchReport(questionId, reportFilters, jobId, reportDurationInMinutes).observe(
            this,
            Observer { bigQueryResponse: BigQueryResponseData ->
                if (AndroidHelpers.isNullOrEmptyList(bigQueryResponse.tableRowsData)) {
                    Toast.makeText(
                        context,
                        getLocalizedString("jobDetailDataNotFound"),
                        Toast.LENGTH_LONG
                    ).show()
                    (activity as AdditionalDetailsActivity).onBackPressed()

                } else
                    fetchWithBigQuery(bigQueryResponse, details)
            })
    }

    // Builds the JobTable from the report rows plus any fetched details; like fetchJobTableFor, it
    // sets detailsRequested before binding.
    private fun fetchWithBigQuery(bigQueryResponse: BigQueryResponseData, details: JobDetails?) {
        detailsRequested = true
        JobMapper.loadJobTableFromBigQuery(bigQueryResponse, assetId, details).observe(
            this,
            Observer { jobData: JobTable -> applyJobTable(jobData) })
    }

    internal fun applyJobTable(jobTable: JobTable) {
        // Attaches previously fetched details, so a table from local storage still carries them
        // into bindJobTable.
        if (jobDetails != null)
            jobTable.setJobDetails(jobDetails)
        // Enum valueOf throws IllegalArgumentException if the stored type or state text matches no
        // constant; when the job's type, customer type, state and status are configured to close
        // details, the screen goes back, though binding below still runs.
        if (mSharedPref!!.closeJobDetailsEventsContains(
                JobType.valueOf(jobTable.jobType), jobTable.customerJobType,
                JobState.valueOf(jobTable.jobState), jobTable.jobStatus
            )
        )
            (activity as AdditionalDetailsActivity).onBackPressed()
        bindJobTable(jobTable)
    }

    /**
     * This method binds jobInfo with the layout
     *
     * @param jobTable this is actual db entity for the job
     */
    private fun bindJobTable(jobTable: JobTable) {
        this.jobTable = jobTable

        val jobInfo = jobTable.jobInfoObject
        // jobDetails is replaced by the table's own details object, which may be null and then
        // starts the fetch further below.
        jobDetails = jobTable.jobDetailsObject

        mBinding.jobInfo = jobInfo
        mBinding.stopsList.visibility =
            if (viewInfo == null) View.GONE else View.VISIBLE
        if (viewInfo != null) {
            // ViewConfigurator applies the configured view properties to the list before the
            // sections are attached.
            ViewConfigurator.applyViewProperties(
                mBinding.stopsList,
                viewInfo!!, jobInfo, mViewModel
            )
            val sections = viewInfo!!.sectionViews
            mBinding.stopsList.visibility =
                if (sections == null) View.GONE else View.VISIBLE
            mBinding.stopsList.layoutManager =
                LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
                )
            mBinding.stopsList.setHasFixedSize(false)
            // A new adapter is created on every bind, so the list is rebuilt each time the job
            // table changes.
            val adapter = PaginatedSectionAdapter(
                context, jobInfo, mViewModel
            )
            mBinding.stopsList.setAdapter(adapter)
            // Sections come straight from the view config; a null list hides the list view.
            adapter.submitList(sections)
            // With no details on the table, they are fetched now; secure mode reroutes to the
            // report query, otherwise the view model gets the details and field names and the
            // adapter redraws.
            if (jobDetails == null) {
                mViewModel.fetchJobDetails(assetId, jobInfo.jobId)
                    .observe(this, Observer { fetchedDetails: JobDetails? ->
                        jobDetails = fetchedDetails
                        if (isSecurePIIData) {
                            if (AndroidHelpers.isNullOrBlankString(questionId)) {
                                Toast.makeText(
                                    context,
                                    getLocalizedString("questionIdNotFound"),
                                    Toast.LENGTH_LONG
                                ).show()
                                (activity as AdditionalDetailsActivity).onBackPressed()
                            } else {
                                val questionId = this.questionId
                                if (questionId != null)
                                    fetchBigQueryData(
                                        jobId,
                                        fetchedDetails,
                                        questionId,
                                        reportDurationInMinutes
                                    )
                            }
                        } else {
                            // Stores the fetched details on the view model for this jobInfo before
                            // the field names, which are derived from the same details' section
                            // list.
                            mViewModel.updateJobDetails(jobInfo, fetchedDetails)
                            mViewModel
                                .setFieldNameInfo(
                                    mSharedPref!!
                                        .getFieldNameInfo(fetchedDetails?.sectionList)
                                )
                            adapter.notifyDataSetChanged()
                        }
                    })
            } else {
                // Details are already present, so field names are derived from them at once
                // without another fetch.
                mViewModel.setFieldNameInfo(
                    mSharedPref!!
                        .getFieldNameInfo(jobDetails!!.sectionList)
                )
                adapter.notifyDataSetChanged()
            }
            val layoutCallNavAction = mBinding.mapView
            // The call icon is hidden when calls are disabled in config, when there is no customer
            // mobile number, or when the job is finished or cancelled.
            layoutCallNavAction.firstIcon.visibility =
                if (viewInfo!!.isDisableCall || AndroidHelpers
                        .isNull(jobInfo.customerMobileNo) || jobInfo.isFinishedOrCancel
                ) View.GONE else View.VISIBLE
            // The navigation icon is hidden when navigation is disabled or the job is finished or
            // cancelled.
            layoutCallNavAction.thirdIcon.visibility =
                if (viewInfo!!.isDisableNavigation || jobInfo.isFinishedOrCancel
                ) View.GONE else View.VISIBLE
            // Unlike the icons above, this one is opt-in: it shows only when customer calls are
            // enabled and the job is still open.
            layoutCallNavAction.secondIcon.visibility =
                if (viewInfo!!.isEnableCallCustomer && !jobInfo.isFinishedOrCancel
                ) View.VISIBLE else View.GONE
            // For this flavor, both icons are loaded as remote images tinted with the theme accent
            // color, and the title shows the customer care number.
            if (AndroidHelpers.isFlavor("acko")) {
                layoutCallNavAction.setTitle(viewInfo!!.customerCareNo)
                AndroidHelpers.loadTintedImage(
                    layoutCallNavAction.firstIcon,
                    "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/default%2Fic_call.png?alt=media&token=YOUR_TOKEN",
                    themeColors.colorAccent
                )
                AndroidHelpers.loadTintedImage(
                    layoutCallNavAction.thirdIcon,
                    "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/default%2Fic_navigate.png?alt=media&token=YOUR_TOKEN",
                    themeColors.colorAccent
                )
            }

            // Fills display fields of jobInfo for this flavor. If the expected time is 10:30 and
            // it is now 10:00, timeDiff is 30 and the label is "deliverWithInNext" with 30
            // minutes. If it is now 10:20 for an expected 10:00, timeDiff is -20, so the label is
            // "delayedBy", the background color is set and time is 20.
            if (AndroidHelpers.isFlavor("yum")) {
                if (jobInfo.expectedTime != null) {
                    val expectedTime = jobInfo.expectedTime
                    val now = Date()
                    // toMinutes truncates toward zero, so being 30 seconds late gives 0, which is
                    // not negative and shows as within the next 0 minutes.
                    val timeDiff = TimeUnit.MILLISECONDS.toMinutes(expectedTime.time - now.time)
                    var time: Int
                    if (timeDiff < 0) {
                        jobInfo.company = getLocalizedString("delayedBy")
                        jobInfo.salary = themeColors.colorbackground
                        time = TimeUnit.MILLISECONDS.toMinutes(
                            now.time - expectedTime.time
                        ).toInt()
                    } else {
                        jobInfo.company = getLocalizedString("deliverWithInNext")
                        time = timeDiff.toInt()
                    }
                    jobInfo.age = AndroidHelpers.formatDurationMinutes(
                        time
                    )
                }
                // A null amount shows as the currency label followed by "0"; otherwise the amount
                // follows the currency label directly.
                jobInfo.notes =
                    getLocalizedString("currency") + if (jobInfo.collectableAmount == null)
                        "0"
                    else
                        jobInfo.collectableAmount
                jobInfo.assignedToName = getLocalizedString("currency") + if (jobInfo.totalAmount == null)
                    "0"
                else
                    jobInfo.totalAmount
            }
            // Runs for every flavor, so the title is always the configured customer care number.
            layoutCallNavAction.setTitle(viewInfo!!.customerCareNo)
            // jobInfo is assigned again after the field changes above, and executePendingBindings
            // pushes the values to the views at once, before the footer is added.
            mBinding.jobInfo = jobInfo
            mBinding.setViewModel(mViewModel)
            mBinding.executePendingBindings()

            showJobStatusButton(jobInfo, jobTable)
        }

    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result from any launched screen is only logged; no request code is handled.
        if (resultCode == Activity.RESULT_CANCELED) {
            AnalyticsLogger.log(logTag, "Result Cancelled.")
            return
        }
        val bundle = data?.extras
        when (requestCode) {
            // A form result needs a non-empty job status extra; the survey form table in the
            // extras is then marked COMPLETED through the processor.
            10214 -> {
                val formDetails = data!!
                    .getStringExtra(DynamicFormFragment.getJobStatusInfoExtraKey())
                if (formDetails == null || formDetails.isEmpty()) return
                val surveyFormTable = bundle?.getSerializable(
                    DynamicFormFragment.getSurveyFormTableExtraKey()
                ) as SurveyFormTable?
                formReferenceProcessor!!
                    .updateDbAndStartService(surveyFormTable, SurveyStatus.COMPLETED)
            }
            9870 -> {
                if (bundle == null) return
                // The current job info is read before the async submit, so the status lookup uses
                // the job that was shown when the scan came back.
                val currJobInfo = mBinding.jobInfo
                val jobActionType = bundle.getString("job_action_type")
                val scannerResult = bundle.getString("scanner_result")
                // Only a "success" response, compared without case, goes on to change the job
                // status; any other response does nothing.
                mViewModel.submitScannerResult(
                    scannerResult, currJobInfo?.jobId
                ).observe(this, Observer { receiverResponse: String? ->
                    if ("success".equals(receiverResponse, true)) {
                        val customerJobType = currJobInfo?.customerJobType
                        // A PICKUP action moves the job to STARTED; otherwise a customer job type
                        // of "STS" moves it to FINISHED and every other type to PSEUDOCOMPLETE.
                        val state =
                            if (jobActionType.equals(
                                    JobType.PICKUP
                                        .toString(), true
                                )
                            )
                                JobState.STARTED
                            else
                                if (customerJobType == "STS")
                                    JobState.FINISHED
                                else
                                    JobState.PSEUDOCOMPLETE

                        // The status table for that state is read on the IO scheduler and
                        // delivered on the main thread to helpers built with this fragment.
                        val observable = databaseDao.jobStatusCache
                            .getStatusTableByState(
                                currJobInfo?.customerJobType, state
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        val statusObserver = JobStatusObserver(this)
                        val throwableLogger = ThrowableLogger(this)
                        observable.subscribe(
                            Consumer { jobStatusData -> statusObserver(jobStatusData) },
                            Consumer { error -> throwableLogger(error) }
                        )
                    }
                })
            }
            9988 -> {
                if (bundle == null) return
                val actionType = bundle.getString("extra_action_type")
                val statusInfo = bundle.getSerializable("extra_status_info") as JobStatusInfo?
                AnalyticsLogger.log(logTag, "actionType : $actionType")
                // SKIP needs a reason first; any other action type updates the status at once with
                // no reason.
                if ("SKIP".equals(actionType, true)) {
                    val reasonDialog = JobFinishReasonDialog()
                    reasonDialog.show(parentFragmentManager, JobFinishReasonDialog::class.java.name)
                    reasonDialog.setOnReasonSelectedListener { reasonIndex: Int, reason: String? ->
                        if (reasonIndex <= 0)
                            onError(getLocalizedString("pleaseSelectReason"))
                        else
                            mViewModel.updateJobStatus(
                                jobTable, statusInfo, null, reason, true,
                                mSharedPref.assetId, null
                            )
                    }
                } else {
                    mViewModel.updateJobStatus(
                        jobTable, statusInfo, null, null, true,
                        mSharedPref.assetId, null
                    )
                }
            }
            // A create-job form result is parsed from JSON into JobStatusInfo and passed with the
            // survey form and the current job info to the view model.
            10 -> {
                val createJobDetails = data!!.getStringExtra(DynamicFormFragment.getJobStatusInfoExtraKey())
                if (createJobDetails == null || createJobDetails.isEmpty()) return
                val createJobStatus = AppConstants.gson.fromJson(
                    createJobDetails,
                    JobStatusInfo::class.java
                )
                val surveyFormTable = bundle?.getSerializable(
                    DynamicFormFragment.getSurveyFormTableExtraKey()
                ) as SurveyFormTable?
                mViewModel.processCreateJobResult(
                    surveyFormTable, mBinding.jobInfo, createJobStatus, null, null, null
                )
            }
        }
    }

    // Dispatches on the configured custom event name; a null name or a name not listed does
    // nothing. data is cast safely, but the branches that need it dereference it with !!.
    override fun onCustomActionClick(view: View?, params: ActionParams, data: Any?) {
        val customEventName = params.customEvent
        val currJobInfo = data as? JobInfo
        if (customEventName != null) {
            when (customEventName) {
                "CREATE_JOB_ALERT", "EDIT_JOB_FORM" -> {
                    // Both events need a matching event in preferences; without one the user sees
                    // an error and no form opens.
                    val preferenceEvent = mSharedPref
                        .getEventByToCustomEvent(customEventName)
                    if (preferenceEvent == null) {
                        onError("noCreateJobConfigurationsFound")
                        return
                    }
                    // The form opens in CREATE launch type with the current table, the event's
                    // title and the job id.
                    val builder = JobLaunchBuilder.createWithContext(context)
                        .setLaunchType(LaunchType.CREATE).setJobTable(jobTable)
                        .setTitle(preferenceEvent.title)
                        .setJobId(jobTable?.jobId)
                        .setEvent(preferenceEvent)
                    if ("EDIT_JOB_FORM" == customEventName)
                        builder.setJobId(jobTable?.jobId)
                    DynamicFormFragment.start(
                        this.requireActivity(),
                        builder.buildIntent()
                    )
                }
                "drop", "pickup" -> {
                    // The event name, "drop" or "pickup", is passed to the scanner.
                    ScannerActivity.launch(activity as AdditionalDetailsActivity, customEventName)
                }
                "markDeliver" -> {
                    // Looks up the FINISHED status table for the job's customer type and hands its
                    // status info to onJobStatusChanged; errors are only logged with the event
                    // name.
                    databaseDao.jobStatusCache
                        .getStatusTableByState(
                            currJobInfo!!.customerJobType, JobState.FINISHED
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer { jobStatusData: JobStatusTable ->
                                this.onJobStatusChanged(
                                    jobStatusData.jobStatusInfoObject
                                )
                            },
                            Consumer { error: Throwable ->
                                AnalyticsLogger.logErrorWithTag(
                                    this.logTag,
                                    "onTwoStepAction : $customEventName : " + error.message
                                )
                            }
                        )
                }
                "GET_OUTSTANDING" -> {
                    // Loading is shown before the fetch; the result goes to onOutstandingAmount,
                    // which updates the adapter label and the form listener.
                    mViewModel.showLoading()
                    mViewModel.fetchOutstandingAmount(
                        currJobInfo!!.jobCode
                    )
                        .observe(
                            this,
                            Observer { amount: String -> onOutstandingAmount(amount) })
                }
                "markCancel" -> {
                    // Same flow as markDeliver, but it looks up the CANCEL state.
                    databaseDao.jobStatusCache
                        .getStatusTableByState(
                            currJobInfo!!.customerJobType,
                            JobState.CANCEL
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer { jobStatusData: JobStatusTable ->
                                this.onJobStatusChanged(
                                    jobStatusData.jobStatusInfoObject
                                )
                            },
                            Consumer { error: Throwable ->
                                AnalyticsLogger.logErrorWithTag(
                                    this.logTag,
                                    "onTwoStepAction : $customEventName : " + error.message
                                )
                            }
                        )
                }
            }
        }
    }

    // A failed response is shown as an error and changes nothing. Two flavor and state pairs go to
    // the sub-task confirmation flow, and every other success shows the message and then either
    // closes the screen or rebuilds the table.
    override fun onJobStatusResponse(jobSurvey: SurveyFormTable?, jobStatus: ProcessorResponse<JobStatusDetails>) {
        try {
            if (!jobStatus.isStatus) {
                onError(jobStatus.message)
                return
            }
            val statusInfo = jobStatus.data
            val updatedJobState = statusInfo.jobState
            when {
                AndroidHelpers.isFlavor("wellness") &&
                        updatedJobState != JobState.FINISHED ->
                    handleWellnessSuccess(jobStatus)
                AndroidHelpers.isFlavor("cms") && updatedJobState ==
                        JobState.ARRIVING ->
                    handleWellnessSuccess(jobStatus)
                else -> {
                    SnackbarHelper.make(
                        context, getLocalizedString(
                            jobStatus.message
                        ), BaseTransientBottomBar.LENGTH_SHORT
                    ).show()
                    // The close check passes null for the job status, so only the type, customer
                    // type and new state are matched; jobTable must already be bound, or the !!
                    // throws into the catch below.
                    if (mSharedPref
                            .closeJobDetailsEventsContains(
                                JobType.valueOf(jobTable!!.jobType), jobTable!!.customerJobType,
                                updatedJobState, null
                            )
                    )
                        (activity as AdditionalDetailsActivity).onBackPressed()
                    else if (detailsRequested)
                        // The table is rebuilt with the new status only when it was built from
                        // fetched data; the updated table is bound again through applyJobTable.
                        JobMapper.updateJobLive(jobTable, statusInfo)
                            .observe(
                                this,
                                Observer { updatedTable: JobTable? -> applyJobTable(updatedTable!!) })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Builds a confirmation dialog whose next-job action first sends markDeliver for a current job
    // in PSEUDOCOMPLETE, then opens JobDetailActivity for the next job.
    private fun handleWellnessSuccess(response: ProcessorResponse<JobStatusDetails>) {
        val confirmationDialog = SubTaskActionConfirmationDialogFrag()
        confirmationDialog.setOnNextJobListener { nextJobInfo: JobInfo ->
            val currJobInfo = mBinding.jobInfo
            if (currJobInfo?.jobState == JobState.PSEUDOCOMPLETE)
                getViewModel().triggerActionWithObject(
                    null, "markDeliver",
                    currJobInfo
                )
            startActivity(
                JobDetailActivity
                    .createIntent(context, nextJobInfo.jobId)
            )
        }
        val jobState = response.data.jobState
        // && binds tighter than ||, so this reads as (STARTED and the first flavor) or (ARRIVING
        // and the second flavor); every other case uses "deliverySuccessful".
        val msgId = if (jobState == JobState.STARTED &&
            AndroidHelpers.isFlavor("wellness") ||
            jobState == JobState.ARRIVING && AndroidHelpers.isFlavor("cms")
        )
            "pickupSuccessful"
        else
            "deliverySuccessful"
        confirmationDialog.setMessage(getLocalizedString(msgId))
        // When a next job is in sequence, its row is observed and each emission goes to a launcher
        // holding the dialog; with no next job, the dialog is shown at once.
        val postActionDetails =
            NotificationHandler.getNextJobInSequence(mBinding.jobInfo)
        if (postActionDetails != null) {
            val nextJobData = mViewModel.getJobLiveData(postActionDetails.jobId)
            val dialogLauncher = SubTaskDialogLauncher(postActionDetails, this, confirmationDialog, nextJobData)
            nextJobData.observe(
                this,
                Observer { nextJob -> dialogLauncher(nextJob) })
        } else
            confirmationDialog.show(
                parentFragmentManager,
                SubTaskActionConfirmationDialogFrag::class.java.name
            )
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.iv_customer_call) {
            if (popupWindow != null)
                popupWindow!!.showAsDropDown(mBinding.mapView.firstIcon, -250, 0)
        } else
            popupWindow?.dismiss()
    }

    override fun onEventReceived(action: String?, data: Any?) {
        super.onEventReceived(action, data)
        // Only a completed sync that includes JobMaster requests the job details again; data must
        // be an Intent, or the cast throws.
        if (action == "ma.dista.action.ENTITY_SYNC_STATUS_UPDATE") {
            val intent = data as Intent
            val syncedEntities = intent.getStringExtra(
                EventBroadcast.EXTRA_SYNCED_ENTITIES
            )
            // The synced entity names arrive as a JSON array in the intent and are parsed with
            // Gson into a list.
            val syncedEntityNames = AppConstants.gson.fromJson<Array<EAVEntityNames>>(
                syncedEntities,
                Array<EAVEntityNames>::class.java
            ).toList()
            val status = intent.getStringExtra(EventBroadcast.EXTRA_SYNC_STATUS)
            if (syncedEntityNames.contains(EAVEntityNames.JobMaster) &&
                status.equals("SYNC_COMPLETED", true)
            )
                // jobTable must already be bound when the sync completes, or the !! throws.
                mViewModel.fetchJobDetails(assetId, jobTable!!.jobId)
        }
    }

    // Not supported by this fragment.
    protected fun screenTag(): String {
        throw AbstractMethodError()
    }

    // The keys are shared by newInstance and initArguments, so a key changed in one place must be
    // changed in both.
    companion object {
        private const val KEY_JOB_ID = "job_id"
        private const val KEY_VIEW_INFO_TYPE = "viewInfoType"
        private const val KEY_DISABLE_ACTIONS = "disableJobActions"
        private const val KEY_ENABLED_ACTIONS = "enabled_job_actions_by_state"
        private const val KEY_DISABLE_JOB_CACHING = "disableJobDetailsCaching"
        /**
         * Used in place of reportDurationInMinutes whenever the configured value is null, zero or
         * negative.
         */
        private const val DEFAULT_REPORT_DURATION = 172800L
        /**
         * Packs the job id, view info type, two flags and the enabled actions JSON into the
         * arguments that initArguments reads back.
         */
        fun newInstance(
            jobId: Long,
            viewInfoType: String?,
            disableJobAction: Boolean,
            disableJobDetailsCaching: Boolean,
            enabledJobActionByStateJSON: String?
        ): JobDetailFragment {
            val fragment = JobDetailFragment()
            val args = Bundle()
            args.putLong(KEY_JOB_ID, jobId)
            args.putString(KEY_VIEW_INFO_TYPE, viewInfoType)
            args.putBoolean(KEY_DISABLE_ACTIONS, disableJobAction)
            args.putBoolean(KEY_DISABLE_JOB_CACHING, disableJobDetailsCaching)
            args.putString(KEY_ENABLED_ACTIONS, enabledJobActionByStateJSON)
            fragment.arguments = args
            return fragment
        }
    }
}
