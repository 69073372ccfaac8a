/*
 * Shows a job's status history as a list of sections. When the activity is created, it reads the
 * job id and view type from its arguments and asks the view model for the history from the
 * datastore. On each emitted list it rebuilds the RecyclerView: it derives section views from the
 * session's view configuration, lays them out on a one-column grid and hands them to a fresh
 * paginated adapter.
 */
package ma.dista.jobs.jobStatusHistory

import app.BR
import app.callback2.PaginatedSectionAdapter
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.fragments.BaseFragment
import app.databinding.OptionListBinding
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView
import dataRepository.enums.DataSources
import app.helpers.AndroidHelpers
import ma.dista.R
import app.config.ReportingViewUtils
import app.jobstatus.FrameContent

class JobStatusHistoryFragment : BaseFragment<OptionListBinding?, FrameContent>() {
    private var viewInfoType: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_job_status_history
    }

    override fun getNavigationItemId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): FrameContent {
        return ViewModelProvider(this).get(FrameContent::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Falls back to the same default view type the hosting activity uses when the argument is
        // absent.
        viewInfoType = arguments?.getString("viewInfoType") ?: "JOB_STATUS_HISTORY"
        val jobId = arguments?.getLong("job_id")
        if (!AndroidHelpers.isNull(jobId)
                && jobId != 0L
        ) {
            // The observer is tied to the activity's lifecycle, and each new history emission
            // re-renders the whole list. ViewModelProvider(this) returns the same view model
            // instance on every createViewModel call for this fragment.
            createViewModel().fetchJobStatusHistory(jobId!!, DataSources.DATASTORE).observe(requireActivity(), { history: List<HashMap<String, Any?>> ->  this.renderStatusList(history) })
        } else {
            onError("Invalid Job Id")
        }
    }

    private fun renderStatusList(history: List<HashMap<String, Any?>>) {
        val viewInfos = createViewModel().session.viewConfig.viewInfos
        // The view type is passed as a query-style string ending in '&'.
        val sectionViews = ReportingViewUtils.getSectionViewsForRows(createViewModel(), binding!!.recyclerView, viewInfos, history, null, null, "viewInfoType=$viewInfoType&")
        val layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        // With a span count of 1, every row takes the full width. A section with grid span 3 is
        // capped to 1, and a null span also becomes 1.
        layoutManager.spanSizeLookup = SpanSizeLookup(sectionViews, layoutManager)
        binding!!.recyclerView.layoutManager = layoutManager
        val adapter = PaginatedSectionAdapter(context, null, createViewModel())
        binding!!.recyclerView.adapter = adapter
        adapter.submitList(sectionViews)
    }

    // Uses each section's grid span, capped at the layout's span count
    private class SpanSizeLookup constructor(private val list: List<SectionView>, private val manager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val gridSpan = list[position].getGridSpan()
            return if (AndroidHelpers.isNull(gridSpan) || gridSpan > manager.spanCount) manager.spanCount else gridSpan
        }
    }

    companion object {
        fun createInstance(jobId: Long?, viewInfoType: String): JobStatusHistoryFragment {
            val fragment = JobStatusHistoryFragment()
            val args = Bundle()
            if (jobId != null) args.putLong("job_id", jobId)
            args.putString("viewInfoType", viewInfoType)
            fragment.arguments = args
            return fragment
        }
    }
}
