/*
 * Lays out a dashboard's questions as weighted panels inside one LinearLayout, and each panel has
 * its own ReportView and data feeder. setupReportView builds an off-screen ReportView only to get
 * a feeder, then observes filters. Each filter emission rebuilds reportFilters, subscribes to the
 * dashboard live data and loads the report data. Each dashboard emission clears and refills
 * leftPanel, sizing each panel by its share of the screen width or height.
 */
package ma.dista.activities.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import app.databinding.FabPanelBinding
import app.helpers.isNotNull
import analytics.ScreenUtils
import analytics.AnalyticsLogger.logDebugWithTag
import ma.dista.R

import dataRepository.database.models.ReportDashboardTable
import dataRepository.enums.DataSources

import ma.dista.activities.reports.view.ReportView

import kotlin.math.roundToInt

class ReportOrientationFragment : ReportBaseFragment<FabPanelBinding>() {

    interface ViewCreatedListener {
        fun onReady()
    }

    /**
     * Feeder of an off-screen ReportView; each rendered panel gets its own feeder.
     */
    private lateinit var dataFeeder: ReportView.DataFeeder

    private fun fetchReportData() {
        dataFeeder.loadReportData(
            dashboardId, fromDate, toDate, reportQuestionFilter, reportFilters, selectedFilters)

    }

    private fun observeDashboard() {
        // The fragment is the owner, so this observer lives as long as the fragment rather than
        // its view; null emissions are ignored.
        dataFeeder.getDashboardLiveData(dashboardId, selectedFilters).observe(this) {
            if (it != null)
                renderDashboard(it)
        }
    }

    private fun observeFilter() {
        // Owned by the activity, so emissions keep arriving for as long as the activity lives.
        dataFeeder.getFilterLiveData(dashboardId, selectedFilters).observe(requireActivity()) { filter ->
            logDebugWithTag(screenName, "**** observeFilter : $filter")
            // Stored filterData wins; otherwise filters are rebuilt from reportQuestionFilter.
            this.reportFilters = (filter?.filterData as HashMap<String, Any?>?) ?: getSelectedHashMap(this.reportQuestionFilter)
            applyFilterMap(this.reportFilters)
            observeDashboard()
            fetchReportData()
        }
    }

    private fun renderDashboard(dashboardTable: ReportDashboardTable?) {
        val config = dashboardTable?.let { getDashboardConfigs(it) }
        config?.forEach { cfg ->
            binding.leftPanel.removeAllViews()
            val ws = cfg?.weightSum ?: 1f
            // Orientation 0 is LinearLayout.HORIZONTAL; a missing orientation defaults to 1, which
            // is VERTICAL, and a missing weightSum defaults to 1.
            val isHorizontal = cfg?.orientation == 0
            val orientation = cfg?.orientation ?: 1
            binding.leftPanel.orientation = orientation

            for (questionId in dashboardTable?.questionIds ?: ArrayList()) {
                val weight = cfg?.questionWeight?.get(questionId)
                // A weight of exactly 0 hides the question, and a missing weight counts as 1.
                if (weight == 0f) continue

                val effectiveWeight = (weight ?: 1f)

                val view = LayoutInflater.from(context).inflate(R.layout.layout_report_question, null)
                val reportView = view.findViewById<ReportView>(R.id.rvReportData)
                val dataFeeder = reportView.getOrCreateDataFeeder(viewModel, DataSources.valueOf(dataSource))
                dataFeeder.loadQuestion(dashboardId, questionId, fromDate, toDate, reportQuestionFilter, reportFilters, selectedFilters)
                val width = ScreenUtils.getScreenWidth(requireContext())
                val height = ScreenUtils.getScreenHeight(requireContext())
                // For example, with weightSum 3, weight 1 and a screen 1080 px wide in horizontal
                // mode, width is round(1080 × 1/3) = 360 and height wraps content.
                val layoutParams = LinearLayout.LayoutParams(
                    if (isHorizontal) (width * (effectiveWeight / ws)).roundToInt() else ViewGroup.LayoutParams.WRAP_CONTENT,
                    if (!isHorizontal) (height * (effectiveWeight / ws)).roundToInt() else ViewGroup.LayoutParams.WRAP_CONTENT,
                    effectiveWeight)
                view.layoutParams = layoutParams
                binding.leftPanel.addView(view)
            }
        }
    }

    override fun refreshReport() {
        if (this::dataFeeder.isInitialized) dataFeeder.applyFilter(dashboardId, selectedFilters, reportFilters ?: HashMap())
    }

    /**
     * Clears the feeder cache for the current filter key, then reloads.
     */
    fun onFiltersChanged() {
        dataFeeder.resetCache(dashboardId, selectedFilters, reportFilters)
        fetchReportData()
    }

    override fun getLayoutId() = R.layout.fragment_reports_orientation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onReady()
    }

    fun setupReportView() {
        // requireContext throws unless the fragment is attached, so this must run after
        // attachment.
        dataFeeder = ReportView(requireContext()).getOrCreateDataFeeder(viewModel, DataSources.valueOf(dataSource))
            .setDashboardCacheValidity(dashboardCacheValidity)
            .setQuestionCacheValidity(questionCacheValidity)

        if (isNotNull(viewModel.getFilterViewInfo(activityName)))
            observeFilter() else Toast.makeText(context, "Filter configuration not found", Toast.LENGTH_LONG).show()
    }

    /**
     * It is used inform our parent activity when this fragment is ready to use
     */
    private var listener: ViewCreatedListener? = null
    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    fun setListener(listener: ViewCreatedListener): ReportOrientationFragment {
        this.listener = listener
        return this
    }
}
