/*
 * Shows the next-state choices for one entity in a bottom sheet and hands the chosen state to a
 * presenter. onAttach takes the host activity as LoadingListener. onActivityCreated reads the
 * entity fields from the arguments and looks up possible states in the local database on an IO
 * coroutine. It then runs the not-found or applier block on the main thread with the result. The
 * first success and first failure state go on two buttons, and the rest go in an expandable
 * recycler list. After a status-details response succeeds, the lookup runs again with the selected
 * state's ids.
 */
package ma.dista.fragments.newbottomSheet

import task.ui.TaskAdapter
import app.BR
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.fragments.BaseFragment
import app.databinding.JobStateBinding
import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.PossibleStates
import dataRepository.database.models.SurveyFormTable
import dataRepository.database.models.TaskData
import app.helpers.AndroidHelpers
import java.util.ArrayList
import java.util.HashMap
import app.json.JsonUtils
import analytics.AnalyticsLogger.logVerboseWithTag
import ma.dista.R
import ma.dista.activities.bottomSheet.BottomSheetActivity
import ma.dista.activities.poi.fragment.DynamicFormFragment
import app.config.MapActionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import processors.coreProcessors.ProcessorResponse
import ui.taskstatus.TaskActionPresenter
import ui.taskstatus.TaskStatusViewModel
import views.CustomMapView

/**
 * Implements TaskStatusActionListener, so the view model it attaches to in onActivityCreated
 * reports job events and status results back through these overrides.
 */
class TaskStatusActionFragment :
    BaseFragment<JobStateBinding, TaskStatusViewModel>(),
    TaskStatusActionListener {
    /**
     * Both are assigned in onActivityCreated before anything reads them; touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: JobStateBinding
    internal lateinit var viewModel: TaskStatusViewModel
    /**
     * Stays null until loadPresenter runs, and every call through it uses ?., so actions are
     * skipped while it is null.
     */
    private var presenter: TaskActionPresenter? = null

    /**
     * Replaced by every database lookup and read by the buttons, the toggle visibility and the
     * state names.
     */
    internal var possibleStates: PossibleStates? = null
    /**
     * The state last picked by a button or the list. Its toStateId, type and entityName feed the
     * follow-up lookup in onJobStatusDetails, and it is passed to updateEntityStatus after a form
     * result.
     */
    internal var selectedTask: TaskData? = null
    internal var listener: LoadingListener? = null

    /**
     * Filled from the arguments through toString(), so a missing argument becomes the text "null"
     * rather than staying unset.
     */
    private lateinit var entityState: String
    private lateinit var entityStatus: String
    private lateinit var customerEntityType: String
    private lateinit var entityStateId: String
    private lateinit var entityName: String
    private lateinit var distaEntityId: String
    private lateinit var entityId: String
    private lateinit var entityLevel: String

    /**
     * Replaced by the serialized map from the arguments, then shared with the presenter and the
     * list adapter.
     */
    private var viewHashMap: HashMap<String, Any> = HashMap()
    internal var statesJson: String? = ""

    /**
     * Loads possible states from local DB using entityStatusId, entityType and entityName
     */

    private fun fetchEntityInformationFromDb(
        entityStatusId: String,
        typeEntity: String,
        entityName: String
    ) {
        // Runs in the scope of a view model that createViewModel ties to the activity, not to this
        // fragment, and it does the JSON parse off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            statesJson = viewModel.findTaskData(entityStatusId, typeEntity, entityName)
            possibleStates = JsonUtils.fromJson(
                statesJson,
                PossibleStates::class.java
            )
            // When parsing yields null, only the not-found block runs: the let below is skipped,
            // so no buttons are bound.
            if (AndroidHelpers.isNull(possibleStates)) {
                withContext(
                    Dispatchers.Main,
                    PossibleStatesNotFoundHandler(this@TaskStatusActionFragment)
                )
            }
            possibleStates?.let {
                // Non-null lists count as present even when empty. Only when both are null is the
                // host finished, and the cast throws if the host is not a BottomSheetActivity.
                if (AndroidHelpers.isNotNull(it.successStateListApp)
                    || AndroidHelpers.isNotNull(it.failureStateListApp)
                ) {
                    withContext(
                        Dispatchers.Main,
                        PossibleStatesApplier(this@TaskStatusActionFragment, it)
                    )
                } else {
                    (activity as BottomSheetActivity).finish()
                }
            }
        }
    }

    /**
     * Picks the presenter for the given type from the view model; the buttons and list only act
     * after this has run.
     */
    internal fun loadPresenter(type: String) {
        presenter = viewModel.selectHandler(type)
    }

    /**
     * For example, success [A, B] with failure [X] shows the toggle. Success [A] with failure [X]
     * hides it, because both of those states are already on the two buttons.
     */
    internal fun updateActionButtonVisibility(possibleStates: PossibleStates?) {
        val successList = possibleStates?.successStateListApp
        val failureList = possibleStates?.failureStateListApp

        // Show the toggle only if the success or failure list contains multiple items
        if ((successList?.size ?: 0) > 1 || (failureList?.size ?: 0) > 1) {
            binding.buttonMore.visibility = View.VISIBLE
        } else {
            binding.buttonMore.visibility = View.GONE
        }
    }

    /**
     * Always acts on the first success state. bindStateNames hides this button when that list is
     * null or empty. The trailing array is positional (state, status, state id, entity type,
     * name), so its order must match what the presenter reads.
     */
    private fun onSuccessButtonClick(v: View?) {
        listener?.setLoading(true)
        selectedTask = possibleStates?.successStateListApp?.get(0)
        presenter?.handleAction(
            viewHashMap,
            binding.buttonKindSuccess.id,
            selectedTask,
            viewModel,
            arrayOf<Any?>(entityState, entityStatus, entityStateId, customerEntityType, entityName)
        )
    }

    private fun onFailureButtonClick(v: View?) {
        listener?.setLoading(true)
        // The failure button acts on the first failure state. It still passes binding.buttonKindSuccess.id as the
        // view id, the same as the success button.
        selectedTask = possibleStates?.failureStateListApp?.get(0)
        presenter?.handleAction(
            viewHashMap,
            binding.buttonKindSuccess.id,
            selectedTask,
            viewModel,
            arrayOf<Any?>(entityState, entityStatus, entityStateId, customerEntityType, entityName)
        )
    }

    /**
     * The branch is keyed on the button's current label text, so the labels set here and in the
     * list listener must stay exactly "More" and "Less".
     */
    private fun onToggleMoreClick(v: View?) {
        if (binding.buttonMore.text.toString() == "More") {
            binding.moreJobstateLayout.visibility = View.VISIBLE
            binding.buttonMore.text = "Less"
        } else {
            binding.moreJobstateLayout.visibility = View.GONE
            binding.buttonMore.text = "More"
        }
    }

    /**
     *   Creates a list of success and failure states, sets up the recycler view, and creates a state adapter.
     *   The adapter's listener stores the selected state, shows loading and collapses the extra states.
     */
    internal fun setupTaskList(success: List<TaskData>?, failure: List<TaskData>?) {
        // The first entry of each list is left out here because bindStateNames already puts it on
        // the success or failure button. The recycler view shows only the rest. For
        // example, success [A, B, C] and failure [X] give [B, C, X]. A list with exactly one entry
        // is kept whole, so that entry also appears in the recycler view.
        val stateTasks: ArrayList<TaskData> = ArrayList()
        val successTasks: MutableList<TaskData> = ArrayList()
        val failureTasks: MutableList<TaskData> = ArrayList()

        // Add success tasks and failure tasks to their respective lists
        success?.let { successTasks.addAll(it) }
        failure?.let { failureTasks.addAll(it) }

        // Remove first item from success and failure lists if they have more than one state
        if (successTasks.size > 1) successTasks.removeAt(0)
        if (failureTasks.size > 1) failureTasks.removeAt(0)

        // Add the updated success and failure tasks to the state tasks list
        stateTasks.addAll(successTasks)
        stateTasks.addAll(failureTasks)

        // The adapter also receives the presenter and view model. This listener only records the
        // choice, shows loading and collapses the extra states back to "More".
        val stateAdapter =
            TaskAdapter(
                stateTasks,
                context,
                viewHashMap,
                presenter,
                viewModel,
                object : TaskAdapter.OnStateClickListener {
                    override fun onStateSelected(selectedTaskData: TaskData) {
                        selectedTask = selectedTaskData
                        listener?.setLoading(true)
                        binding.moreJobstateLayout.visibility = View.GONE
                        binding.buttonMore.text = "More"
                    }
                }
            )
        // Each call sets a new layout manager and adapter, so calling this again replaces the list
        // instead of appending to it.
        binding.rvState.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvState.adapter = stateAdapter
    }

    /**
     * Also unhides the parent layout. The success button is hidden for a null or empty list, the
     * failure button only for a null list. Neither is set back to VISIBLE here, so a hidden button
     * stays hidden on later calls.
     */
    internal fun bindStateNames() {
        binding.parentLayout.visibility = View.VISIBLE
        if (possibleStates?.successStateListApp.isNullOrEmpty()) {
            binding.buttonKindSuccess.visibility = View.GONE
        } else {
            binding.buttonKindSuccess.text = possibleStates?.successStateListApp?.get(0)?.toStateName
        }
        if (possibleStates?.failureStateListApp == null) {
            binding.buttonKindFailure.visibility = View.GONE
        } else {
            binding.buttonKindFailure.text = possibleStates?.failureStateListApp?.get(0)?.toStateName
        }
    }

    override fun showMapLocation(
        mapView: CustomMapView?,
        navigateIcon: AppCompatImageView?, coordinate: Coordinate?
    ) {
        MapActionHelper.showLocationOnMap(this, mapView, navigateIcon, coordinate)
    }

    /**
     * Used as the log tag in onActivityResult.
     */
    fun getFragmentTag(): String {
        return "TASK_STATUS_ACTION_FRAGMENT"
    }

    /**
     * Scoped to the activity, so fragments of the same activity share one TaskStatusViewModel.
     */
    override fun createViewModel(): TaskStatusViewModel {
        return ViewModelProvider(requireActivity()).get(
            TaskStatusViewModel::class.java
        )
    }

    /**
     * Forwards the started job to the host's dispatchEvent; if the fragment is detached and
     * activity is null, nothing is sent.
     */
    override fun onJobStarted(
        event: Event?,
        surveyFormTable: SurveyFormTable?,
        table: JobTable?,
        jobStatusInfo: JobStatusInfo?,
        viewHashMap: HashMap<String, Any>?
    ) {
        (activity as BottomSheetActivity?)?.dispatchEvent(
            event,
            surveyFormTable,
            table,
            jobStatusInfo,
            viewHashMap
        )
    }

    override fun onJobInfoUpdated(
        event: Event?,
        jobInfo: JobInfo?,
        jobStatusInfo: JobStatusInfo?
    ) {
        super.onJobInfoUpdated(event, jobInfo, jobStatusInfo)
    }

    /**
     * A null response throws inside the try, is printed, and control still falls through to the
     * lookup. A false status shows the message and stops. Otherwise the states for the new state
     * are loaded. With selectedTask null, all three keys become "null".
     */
    override fun onJobStatusDetails(
        surveyFormTable: SurveyFormTable?,
        response: ProcessorResponse<JobStatusDetails>?
    ) {
        try {
            if (!response!!.isStatus) {
                onError(response.message)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        fetchEntityInformationFromDb(
            selectedTask?.toStateId.toString(),
            selectedTask?.type.toString(),
            selectedTask?.entityName.toString()
        )
    }

    /**
     * Unchecked cast of whatever the helper returns for this fragment.
     */
    override fun getEnabledActions(): List<EnabledActions>? {
        return MapActionHelper.getActionList(this) as List<EnabledActions>?
    }

    override fun onEvent(event: Event?) {
        super.onEvent(event)
    }

    /**
     * Returns the generated binding id for the viewModel variable.
     */
    override fun getRequestCode(): Int {
        return BR.viewModel
    }

    override fun onJobStatusChanged(
        jobStatusInfo: JobStatusInfo?
    ) {
        MapActionHelper.handleJobStatus(this, jobStatusInfo)
    }

    /**
     * Ends the flow: clears loading, reports RESULT_OK to the caller and finishes the host
     * activity.
     */
    override fun onDismiss() {
        listener?.setLoading(false)
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onActionClicked(
        view: View?, actionParams: ActionParams?, obj: Any?
    ) {
        super.onActionClicked(view, actionParams, obj)
    }

    /**
     * Reports pending actions exactly when the helper finds the map enabled for this fragment.
     */
    override fun hasPendingActions(): Boolean {
        return MapActionHelper.isMapEnabled(this)
    }

    /**
     * Order matters here: binding and viewModel must exist before attach and before the lookup
     * that uses them. The cast throws if the "ViewHashMap" argument is missing, because null
     * cannot become the non-null map.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = viewDataBinding
        viewModel = createViewModel()
        viewModel.attach(this)
        viewHashMap = arguments?.getSerializable("ViewHashMap") as HashMap<String, Any>
        entityState = arguments?.getString("entityState").toString()
        entityStatus = arguments?.getString("entityStatus").toString()
        entityStateId = arguments?.getString("entityStatusId").toString()
        customerEntityType = arguments?.getString("customerEntityType").toString()
        entityName = arguments?.getString("entityName").toString()
        distaEntityId = arguments?.getString("distaEntityId").toString()
        entityId = arguments?.getString("entityId").toString()
        entityLevel = arguments?.getString("level").toString()
        // The lookup is asynchronous, so the click listeners below are live before possibleStates
        // arrives; until then the success and failure clicks pick a null state.
        fetchEntityInformationFromDb(
            entityStateId,
            customerEntityType,
            entityName
        )

        binding.buttonKindSuccess.setOnClickListener { onSuccessButtonClick(
            it
        ) }
        binding.buttonKindFailure.setOnClickListener { onFailureButtonClick(
            it
        ) }
        binding.buttonMore.setOnClickListener { onToggleMoreClick(
            it
        ) }
    }

    /**
     * Loading is cleared first on every result. Only request code 10 is handled, and it reads the
     * extras from data, so a null data there throws. With a parsed jobStatusInfo, the presenter
     * processes the returned survey form. Without one, loading is shown again and the entity
     * status is updated for selectedTask. A null bundle does nothing further.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val bundle: Bundle? = data?.extras
        listener?.setLoading(false)
        if (resultCode == Activity.RESULT_CANCELED) {
            logVerboseWithTag(getFragmentTag(), "Result Cancelled.")
        } else {
            if (requestCode == 10) {
                val jobStatusInfoStr =
                    data!!.getStringExtra(DynamicFormFragment.getJobStatusInfoExtraKey())
                val jobStatusInfo = JsonUtils.fromJson(
                    jobStatusInfoStr, JobStatusInfo::class.java
                )
                if (bundle != null) {
                    if (AndroidHelpers.isNotNull(jobStatusInfo)) {
                        val surveyFormTable = bundle.getSerializable(
                            DynamicFormFragment.getSurveyFormTableExtraKey()
                        ) as SurveyFormTable?
                        presenter?.handleData(
                            surveyFormTable,
                            viewHashMap,
                            jobStatusInfo,
                            viewModel
                        )
                    } else {
                        listener?.setLoading(true)
                        viewModel.updateEntityStatus(
                            selectedTask,
                            distaEntityId,
                            entityId,
                            entityLevel
                        )
                    }
                }
            }
        }
    }

    /**
     * The listener is only set when the host implements LoadingListener; otherwise every
     * setLoading call in this class is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoadingListener) {
            listener = context
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_task_status_action
    }

    /**
     * The keys written here must match those read in onActivityCreated. entityStateId is stored
     * under "entityStatusId" and level under "level".
     */
    companion object {
        fun newInstance(
            taskDataMap: HashMap<String, Any>,
            entityState: String,
            entityStatus: String,
            customerEntityType: String,
            entityStateId: String,
            entityName: String,
            distaEntityId: String,
            entityId: String,
            level: String
        ): TaskStatusActionFragment {
            val args = Bundle()
            val fragment = TaskStatusActionFragment()
            args.putSerializable("ViewHashMap", taskDataMap)
            args.putString("entityState", entityState)
            args.putString("entityStatus", entityStatus)
            args.putString("customerEntityType", customerEntityType)
            args.putString("entityStatusId", entityStateId)
            args.putString("entityName", entityName)
            args.putString("distaEntityId", distaEntityId)
            args.putString("entityId", entityId)
            args.putString("level", level)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Implemented by the host activity to show or hide a loading indicator while an action runs.
     */
    interface LoadingListener {
        fun setLoading(loading: Boolean)
    }
}
