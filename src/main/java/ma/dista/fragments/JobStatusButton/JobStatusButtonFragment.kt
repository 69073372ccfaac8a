/*
 * Shows the action buttons for one job and turns the user's choices into calls on a
 * JobStatusViewModel shared with the host activity. newInstance packs the job and a disabled flag
 * into arguments, and onCreateView reads them back, binds the job, registers this fragment as the
 * view model's navigator and fills the action list. setJobTable and setEventNavigator must be
 * called by the owner before status changes or processed forms arrive, since those paths
 * dereference both. Results from launched screens come back through onActivityResult and, chosen
 * by request code, become view model calls or form database updates.
 */
package ma.dista.fragments.JobStatusButton

import app.BR
import app.adapters.ListViewHolder
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import base.fragments.BaseDialogFragment
import app.config.MapActionHelper
import app.config.ReportingViewCallback
import app.databinding.JobListBindingBase
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.enums.JobState
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.beans.SurveyStatus
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import app.helpers.AndroidHelpers.packageNameContains
import app.json.JsonUtils
import ma.dista.R
import ma.dista.activities.jobReschedule.JobRescheduleActivity
import ma.dista.activities.poi.formListeners.AckoFormListener
import ma.dista.activities.poi.formListeners.CMSFormListener
import ma.dista.activities.poi.formListeners.FullertonFormListener
import ma.dista.activities.poi.formListeners.NeedlyFormListener
import ma.dista.activities.poi.fragment.DynamicFormFragment
import ma.dista.jobs.JobFinishReasonDialog
import ma.poi.inject.CapitalFirstListener
import ma.poi.inject.FormListener
import ma.poi.inject.WellnessIFormListener
import app.processors.UpdateFormReferenceProcessor
import processors.coreProcessors.ProcessorResponse
import processors.coreProcessors.eventProcessor.IUpdateFormReferenceProcessor
import utils.BaseApplication
import app.viewmodel3.JobStatusViewModel
import views.CustomMapView

class JobStatusButtonFragment : BaseDialogFragment<JobListBindingBase, JobStatusViewModel>(),
    JobStatusListener {

    /**
     * Scoped to the activity by createViewModel, so this fragment and the activity share one
     * instance.
     */
    private lateinit var mViewModel: JobStatusViewModel
    private lateinit var mBinding: JobListBindingBase
    /**
     * Only set from outside through setJobTable; stays null until then and is passed as is to the
     * view model.
     */
    private var mJobTable: JobTable? = null
    /**
     * Copied from the arguments in onCreateView; JobStatusListener reports it as
     * hasPendingActions.
     */
    private var jobActionsDisabled = false
    /**
     * Reading it before setEventNavigator runs throws UninitializedPropertyAccessException, as
     * onFormProcessed does.
     */
    private lateinit var mEventNavigator: ReportingViewCallback
    private var tag = "JOB_ACTION_BUTTON_FRAG"
    /**
     * Created in setupFormListener during onCreateView; the request 10214 result path uses it with
     * !!, so it needs the view created first.
     */
    private var formReferenceProcessor: IUpdateFormReferenceProcessor? = null

    private var formListener: FormListener? = null

    companion object Factory {

        /**
         * The argument keys here must match the ones onCreateView reads back; JobInfo goes in as a
         * Serializable.
         */
        fun newInstance(jobInfo: JobInfo, isJobActionDisabled: Boolean): JobStatusButtonFragment {
            val fragment = JobStatusButtonFragment()
            val bundle = Bundle()
            bundle.putSerializable("jobInfo", jobInfo)
            bundle.putBoolean("disableJobActions", isJobActionDisabled)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * JobStatusListener keeps only the EnabledActions entries of this list for getEnabledActions.
     */
    override fun getFormFields(): List<*> {
        return MapActionHelper.getActionList(this)
    }

    override fun createViewModel(): JobStatusViewModel {
        return ViewModelProvider(requireActivity()).get(JobStatusViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_job_status_button
    }

    override fun getScreenName(): String {
        throw AbstractMethodError()
    }

    /**
     * The processor is always created, even when no listener matches. The when takes the first
     * matching package-name substring. With no match, the bare return exits before the assignment,
     * so formListener keeps its earlier value, null on first call.
     */
    private fun setupFormListener() {
        formReferenceProcessor = UpdateFormReferenceProcessor.create(BaseApplication.getApplication())
        formListener = when {
            packageNameContains("wellness") -> WellnessIFormListener.getInstance()
            packageNameContains("cms") ||
                    packageNameContains("hfc") ||
                    packageNameContains("cashcollection") ||
                    packageNameContains("doorstepbanking") -> CMSFormListener.getInstance()
            packageNameContains("capitalfirst") -> CapitalFirstListener.getInstance()
            packageNameContains("acko") ->
                AckoFormListener.instance
            packageNameContains("fullerton") ->
                FullertonFormListener.getInstance()
            packageNameContains("needly") ->
                NeedlyFormListener.getInstance()
            else -> return
        }
    }

    /**
     * Listens for the picked reason on the dialog it shows. An item id of 0 or below means no
     * reason was picked and only shows a localized error. Otherwise it sends the job event with
     * the chosen reason code and the true flag.
     */
    private fun showSkipDialog(info: JobStatusInfo?) {
        JobFinishReasonDialog().apply {
            show(this@JobStatusButtonFragment.parentFragmentManager, JobFinishReasonDialog::class.java.name)
            setOnReasonSelectedListener { itemId, reasonCode ->
                if (itemId <= 0) {
                    this@JobStatusButtonFragment.onError(
                        this@JobStatusButtonFragment.getLocalizedText("pleaseSelectReason")
                    )
                    return@setOnReasonSelectedListener
                }
                mViewModel.onJobEventClick(mJobTable, info, null, reasonCode, true,
                    this@JobStatusButtonFragment.sharedPref.assetId, null
                )
            }
        }
    }

    override fun onJobActionSelected(
        event: Event?,
        table: SurveyFormTable?,
        jobTable: JobTable?,
        info: JobStatusInfo?,
        payload: HashMap<String, Any>?
    ) {
        TODO("Not yet implemented")
    }

    override fun onEventSelected(event: Event?) {
        super.onEventSelected(event)
    }

    override fun onFormProcessed(
        table: SurveyFormTable?,
        jobStatusDetails: ProcessorResponse<JobStatusDetails>?
    ) {
        // Passes the processed form and response on to the navigator set by setEventNavigator.
        mEventNavigator.onJobStatusDetails(table, jobStatusDetails)
    }

    fun setJobTable(jobTable: JobTable?) {
        this.mJobTable = jobTable
    }

    fun setEventNavigator(eventNavigator: ReportingViewCallback) {
        this.mEventNavigator = eventNavigator
    }

    /**
     * Both !! throw when the status info is null or setJobTable was never called. The reschedule
     * screen opens for RESCHEDULE, or for ASSIGNED when "REASSIGN_VIEW" is enabled. For example,
     * ASSIGNED without that view goes straight to the view model with the false flag.
     */
    override fun onJobStatusChanged(jobStatusInfo: JobStatusInfo?) {

        val jobState = jobStatusInfo!!.jobState
        val jobInfo = mJobTable!!.jobInfoObject
        if ((sharedPref.enabledViewsContains("REASSIGN_VIEW") && jobState == JobState.ASSIGNED) ||
            jobState == JobState.RESCHEDULE) {
            startActivity(JobRescheduleActivity.createIntent(context, jobInfo, jobStatusInfo))
        } else {
            mViewModel.onJobEventClick(mJobTable, jobStatusInfo, null, null, false,
                sharedPref.assetId, null
            )
        }
    }

    override fun onCoordinateMapView(
        mapView: CustomMapView?,
        appCompatImageView: AppCompatImageView?,
        coordinate: Coordinate?
    ) {
        MapActionHelper.showLocationOnMap(this, mapView, appCompatImageView, coordinate)
    }


    override fun isJobActionDisabled(): Boolean {
        return jobActionsDisabled
    }

    override fun getRequestCode(): Int {
        // BaseDialogFragment reads this getter as the view model's binding variable id.
        return BR.viewModel
    }

    /**
     * A cancelled result ends here for every request code, after super has seen it; extras may
     * still be null below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_CANCELED == resultCode) {
            AnalyticsLogger.logVerboseWithTag(tag, "Result Cancelled.")
            return
        }
        val extras = data?.extras
        when (requestCode) {
            //Default Job Action Flow
            10 -> {
                // data!! throws if a non-cancelled result arrives with no intent. Null or empty
                // status JSON makes this branch do nothing. Otherwise the parsed status and the
                // returned form table go to proceedWithoutEvent with the bound job.
                val params = DynamicFormFragment
                val jobStatusInfoJson =
                    data!!.getStringExtra(params.getJobStatusInfoExtraKey())

                //Resolve status info from process
                if (!jobStatusInfoJson.isNullOrEmpty()) {
                    val jobStatusInfo = JsonUtils.fromJson(
                        jobStatusInfoJson,
                        JobStatusInfo::class.java
                    )
                    val surveyFormTable = extras?.getSerializable(
                        params.getSurveyFormTableExtraKey()
                    ) as SurveyFormTable?

                    mViewModel.proceedWithoutEvent(
                        surveyFormTable,
                        mBinding.jobInfo,
                        jobStatusInfo,
                        null,
                        null,null)
                }
            }
            // Same JSON check as request 10, but here a present status only marks the returned
            // form table COMPLETED through the form reference processor.
            10214 -> {
                val params = DynamicFormFragment
                val jobStatusInfoJson =
                    data!!.getStringExtra(params.getJobStatusInfoExtraKey())
                //Resolve status info from process
                if (jobStatusInfoJson.isNullOrEmpty()) {
                    return
                }
                //Resolve change in form
                val surveyFormTable = extras?.getSerializable(
                    params.getSurveyFormTableExtraKey()
                ) as SurveyFormTable?
                formReferenceProcessor!!.updateDbAndStartService(surveyFormTable, SurveyStatus.COMPLETED)
            }
            // The action type is compared to "SKIP" ignoring case, so "skip" also opens the reason
            // dialog. Any other type, including a missing one, sends the event right away with the
            // true flag.
            9988 -> {
                if (extras == null) {
                    return
                }
                val actionType = extras.getString("extra_action_type")
                val jobStatusInfo =
                    extras.getSerializable("extra_status_info") as JobStatusInfo?
                AnalyticsLogger.logVerboseWithTag(tag, "actionType : $actionType")
                if ("SKIP".equals(actionType, ignoreCase = true)) {
                    showSkipDialog(jobStatusInfo)
                    return
                }
                mViewModel.onJobEventClick(mJobTable, jobStatusInfo, null, null,
                    true, sharedPref.assetId, null
                )
            }
            9870 -> {
                if (extras == null) {
                    return
                }
                val actionType = extras.getString("job_action_type")
                val scannedValue = extras.getString("scanner_result")
                val jobInfo = mBinding.jobInfo
            }
        }
    }

    /**
     * Order matters here: super builds viewDataBinding before the cast, and the view model exists
     * before it gets its navigator. Arguments are read before setupFormListener and before the
     * list is filled with the bound job.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = viewDataBinding as JobListBindingBase
        mViewModel = createViewModel()
        mViewModel.setNavigator(this)
        // With no arguments or no "jobInfo" entry, the cast to non-null JobInfo throws.
        val jobInfo = arguments?.getSerializable("jobInfo") as JobInfo
        mBinding.jobInfo = jobInfo
        // getBoolean gives false for a missing key, but null arguments make the !! throw.
        jobActionsDisabled = arguments?.getBoolean("disableJobActions")!!
        setupFormListener()
        ListViewHolder.populateDataForJobActions(sharedPref, mBinding.list, jobInfo, mViewModel)
        return view
    }

}
