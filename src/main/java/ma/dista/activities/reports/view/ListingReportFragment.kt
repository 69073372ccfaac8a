package ma.dista.activities.reports.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ReportsBinding
import dataRepository.database.models.ReportQuestionTable
import dataRepository.enums.DataSources
import ma.dista.R
import ma.dista.activities.reports.ReportBaseFragment
import ui.report.ReportListAdapter

/**
 * Listing dashboard screen: the dashboard's first question is loaded through a ReportView feeder
 * (listing mode, so the view itself shows nothing) and its rows are listed here; the search text
 * narrows the rows to those with a matching cell.
 */
class ListingReportFragment : ReportBaseFragment<ReportsBinding>() {

    /** Tells the host activity that the view exists and the report can be loaded. */
    interface ListingListener {
        fun onAction()
    }

    private var listener: ListingListener? = null
    private lateinit var dataFeeder: ReportView.DataFeeder
    private var listingAdapter: ReportListAdapter? = null
    private var loadedQuestion: ReportQuestionTable? = null

    fun withListener(listener: ListingListener): ListingReportFragment {
        this.listener = listener
        return this
    }

    override fun getLayoutId() = R.layout.fragment_listing_reports

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onAction()
    }

    /**
     * Builds the feeder and loads the dashboard each time the stored filter changes.
     */
    fun reloadReport() {
        val reportView = ReportView(requireContext())
        reportView.setOnListingDashboardCallback(object : ReportView.ListingDashboardCallback {
            override fun onQuestionLoaded(question: ReportQuestionTable) {
                loadedQuestion = question
                showQuestion(question)
            }
        })
        dataFeeder = reportView.getOrCreateDataFeeder(viewModel, DataSources.valueOf(dataSource))
            .setDashboardCacheValidity(dashboardCacheValidity)
            .setQuestionCacheValidity(questionCacheValidity)
        dataFeeder.getFilterLiveData(dashboardId, selectedFilters).observe(viewLifecycleOwner) { filter ->
            reportFilters = (filter?.filterData as HashMap<String, Any?>?) ?: getSelectedHashMap(reportQuestionFilter)
            applyFilterMap(reportFilters)
            loadDashboard()
        }
    }

    override fun refreshReport() {
        if (this::dataFeeder.isInitialized) loadDashboard()
    }

    /** Merges the given filters into the question filter and reloads without the cached data. */
    fun applyFilter(filter: HashMap<String, Any?>?) {
        if (!this::dataFeeder.isInitialized) return
        if (filter != null) {
            if (reportQuestionFilter == null) reportQuestionFilter = HashMap()
            reportQuestionFilter!!.putAll(filter)
        }
        dataFeeder.resetCache(dashboardId, selectedFilters, reportFilters)
        applyFilterMap(reportFilters)
        loadDashboard()
    }

    /** Shows only the rows of the loaded question with a cell containing the text (any case). */
    fun search(searchText: String?) {
        val question = loadedQuestion ?: return
        val text = searchText?.trim().orEmpty()
        if (text.isEmpty()) {
            showQuestion(question)
            return
        }
        val rows = question.rowsData?.filter { row ->
            row.any { cell -> cell.toString().contains(text, ignoreCase = true) }
        }
        showQuestion(question.copy(rowsData = rows))
    }

    fun clearSearch() {
        loadedQuestion?.let { showQuestion(it) }
    }

    private fun loadDashboard() {
        dataFeeder.refreshDashboard(
            dashboardId, fromDate ?: dateFilterFrom, toDate ?: dateFilterTo, reportQuestionFilter, reportFilters, selectedFilters
        )
    }

    private fun showQuestion(question: ReportQuestionTable) {
        val adapter = listingAdapter ?: ReportListAdapter(requireContext(), viewModel).also {
            listingAdapter = it
            binding.rvData.layoutManager = LinearLayoutManager(requireContext())
            binding.rvData.adapter = it
        }
        adapter.submitList(listOf(question))
        binding.ivNoReports.visibility = if (question.rowsData.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
