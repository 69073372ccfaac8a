/*
 * Shows a vertical list of navigation entries passed in through fragment arguments, inside an
 * EventDialogFragment driven by a POIMapViewModel. setupList reads a view key and a serialized
 * list from the arguments and checks the key against the view configuration. Only after that check
 * does it build the adapter, whose row taps go to the host DashBoardActivityV2. Job and event
 * callbacks are routed explicitly to the EventDialogFragment bodies, because MoreOptionView also
 * supplies bodies for them. onViewCreated notifies an optional OnViewReadyListener once the base
 * class has finished creating the view.
 */
package ma.dista.fragments.bottom_navigation_more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.databinding.RecyclerListBinding
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.beans.NavParentBean
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.jobsAPI.models.JobStatusDetails
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import processors.coreProcessors.ProcessorResponse
import ma.dista.R
import ma.dista.activities.dashboard_bottom_navigation.DashBoardActivityV2
import ma.dista.dynamicViews.fragment.EventDialogFragment
import viewmodel.POIMapViewModel
import utils.BaseApplication
import java.util.ArrayList

class MoreOptionFragment: EventDialogFragment<RecyclerListBinding, POIMapViewModel>(), MoreOptionView {
    /**
     * Created in setupList rather than in onCreateView, so it stays null until setupList runs.
     */
    private var binding: RecyclerListBinding?=null
    private var listener: OnViewReadyListener?=null
    private lateinit var moreOptionViewModel: POIMapViewModel
    /**
     * Read from the "MORE_OPTION_VIEW" argument and used to look up this screen's view
     * configuration.
     */
    private var viewKey: String? = null

    override fun getDialogId(): Int {
        return BR.viewModel
    }

    override fun getScreenName(): String {
        return "MORE_SCREEN"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_more_option
    }


    /**
     * Fired from onViewCreated after the base implementation returns.
     */
    interface OnViewReadyListener {
        fun onViewReady()
    }

    /**
     * Filled only when the view key has a configuration; it is read from the "moreOptionList"
     * argument.
     */
    private var navParents : List<NavParentBean>? = null

    /**
     * Needs an attached activity (createViewModel uses activity!!) and arguments. It returns early
     * with a toast when the key has no configuration, and returns silently when the list is null
     * or empty.
     */
    fun setupList() {
        binding = this.createBinding()
        moreOptionViewModel = createViewModel()
        // ViewModelProvider keyed on this fragment returns the cached instance, so the listener is
        // registered on the same view model stored above.
        createViewModel().registerListener(this)

        this.viewKey = arguments?.getString("MORE_OPTION_VIEW")
        if (this.viewInfo.getViewInfoByKey(this.viewKey) == null) {
            Toast
                .makeText(
                    this.context,
                    BaseApplication.getLanguageValueFromKey("noViewConfigurationFound"),
                    Toast.LENGTH_LONG
                )
                .show()
            return
        } else {
            // The argument must have been stored as an ArrayList of NavParentBean; the cast is not
            // checked element by element.
            navParents = arguments?.getSerializable("moreOptionList") as ArrayList<NavParentBean>
        }

        if (navParents.isNullOrEmpty()) {
            return
        }

        binding?.let {
            it.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter =
                MoreOptionAdapter(
                    requireContext(),
                    object : MoreOptionAdapter.MenuItemListener {
                        override fun onMenuItemClick(navParentBean: NavParentBean) {
                            // Taps do something only when the context is a DashBoardActivityV2;
                            // other hosts ignore them.
                            when(context) {
                                is DashBoardActivityV2 -> (context as DashBoardActivityV2).openNavParent(navParentBean)
                            }
                        }
                    }
                )
                    .withViewModel(this.moreOptionViewModel)
            it.recyclerView.adapter = adapter
            // The list was checked above to be non-null and non-empty, so !! holds here.
            adapter.submitList(navParents!!)
        }
    }
    /**
     * Scoped to this fragment, so repeated calls return one shared instance while the fragment
     * lives.
     */
    override fun createViewModel(): POIMapViewModel {
        val application = activity!!.application
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory).get<POIMapViewModel>(POIMapViewModel::class.java)
    }

    override fun onActionClicked(view: View?, params: ActionParams?, extra: Any?) {
        super.onActionClicked(view, params, extra)
    }

    // EventDialogFragment and MoreOptionView both implement these; the host-forwarding base wins.
    override fun onEvent(event: Event) {
        super<EventDialogFragment>.onEvent(event)
    }

    /**
     * Naming EventDialogFragment picks the base class's body over the one MoreOptionView supplies.
     */
    override fun onJobStarted(
        event: Event,
        surveyFormTable: SurveyFormTable,
        jobTable: JobTable,
        jobStatusInfo: JobStatusInfo,
        params: HashMap<String, Any>,
    ) {
        super<EventDialogFragment>.onJobStarted(event, surveyFormTable, jobTable, jobStatusInfo, params)
    }

    override fun onJobInfoUpdated(event: Event, jobInfo: JobInfo, jobStatusInfo: JobStatusInfo) {
        super<EventDialogFragment>.onJobInfoUpdated(event, jobInfo, jobStatusInfo)
    }

    override fun onJobStatusDetails(
        surveyForm: SurveyFormTable,
        jobStatusDetailsResponse: ProcessorResponse<JobStatusDetails>,
    ) {
        super<EventDialogFragment>.onJobStatusDetails(surveyForm, jobStatusDetailsResponse)
    }

    /**
     * Returns the fragment so the call can be chained at creation.
     */
    fun setListener(listener: OnViewReadyListener): MoreOptionFragment {
        this.listener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        // Runs after the base view setup; a missing listener is simply skipped.
        listener?.onViewReady()
    }
}
