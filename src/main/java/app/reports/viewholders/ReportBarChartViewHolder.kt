/*
 * Renders a report as a stacked bar chart in a view holder. bind sets the title and passes the
 * chart and report to setupChart. setupChart reads the x and y field labels from the report's
 * ViewInfo and turns each grid row into a BarEntry. It colours segments and legend entries from
 * the y-axis details and fixes the viewport so about three and a half bars show at once.
 */
package app.reports.viewholders

import android.content.Context
import android.graphics.Color
import app.databinding.ChartBinding5
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import dataRepository.database.models.ReportQuestionTable
import java.util.Random
import v2.BaseViewHolder

/**
 * Draws one stacked bar per grid row, one segment for that row's value of each configured
 * y-axis label.
 */
class ReportBarChartViewHolder (binding: ChartBinding5?): BaseViewHolder<ReportQuestionTable, ChartBinding5>(binding) {
    private fun setupChart(chart: BarChart, data: ReportQuestionTable){

        val xAxisLabel = data.getViewInfo()?.getxAxisFieldLabel()
        val yAxisLabels = data.getViewInfo()?.getyAxisFieldLabel()

        val chartValues = arrayListOf<BarEntry>()
        val xAxisValues = arrayListOf<String>()
        var rowIndex = 0;

        for (row in data.getGridViewData()){
            xAxisValues.add(row[xAxisLabel].toString())
            val yAxisValues = arrayListOf<Float>()
            yAxisLabels?.forEach { label ->
                // A missing or non-numeric cell counts as 0, keeping each label's segment in
                // place.
                yAxisValues.add(row[label]?.toString()?.toFloatOrNull() ?: 0f)
            }
            // Each entry's x is the row's position, which IndexAxisValueFormatter maps back to
            // xAxisValues. For example, the third row sits at x = 2f and is labelled with
            // xAxisValues[2].
            chartValues.add(BarEntry(rowIndex.toFloat(), yAxisValues.toFloatArray()))
            rowIndex += 1
        }
        val dataSet = BarDataSet(chartValues, "")
        val barData = BarData(dataSet)


        val yAxisColorList = arrayListOf<String>()
        data.getViewInfo()?.getyAxisDetails()?.forEach {
            yAxisColorList.add(it.color)
        }
        // Each configured colour must be a string Color.parseColor accepts; otherwise chart setup
        // throws IllegalArgumentException.
        val yAxisColors = yAxisColorList.map { Color.parseColor(it) }
        // Each bar is stacked per y label, so the colours are applied per y label in turn.
        if (yAxisColors.isNotEmpty()) dataSet.setColors(yAxisColors)
        barData.barWidth = 0.5f
        chart.data = barData
        barData.setValueTextSize(8f)
        val axisLeft = chart.axisLeft
        // Starts the left axis at zero, so stacks are measured from the baseline.
        axisLeft.axisMinimum = 0f

        val axisRight = chart.axisRight
        axisRight.isEnabled = false
        chart.setDrawGridBackground(false); // no grid background
        chart.description.isEnabled = false // no description text

        chart.setDragOffsetX(1f * dataSet.entryCount) // scrolls the dragging per entry


        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.valueFormatter = IndexAxisValueFormatter(xAxisValues)
        xAxis.granularity = 1f
        // Equal minimum and maximum fix the visible width at 3.5 x units, so about three and a
        // half bars show and the rest are reached by scrolling.
        chart.setVisibleXRangeMinimum(3.5f)
        chart.setVisibleXRangeMaximum(3.5f)
        // set grid lines
        chart.axisLeft.setDrawGridLines(false)

        // One legend entry per y-axis label, coloured like its bars when a colour is configured
        val yAxisLabelArray = yAxisLabels?.toTypedArray()
        val legendEntries = ArrayList<LegendEntry>()
        yAxisLabelArray?.withIndex()?.forEach { (index, label) ->
            val entry = LegendEntry()
            entry.label = label
            // A label with no configured colour at its index gets a random colour, chosen again on
            // every bind.
            val color = if (yAxisColorList.size > index)
                Color.parseColor(yAxisColorList[index])
            else {
                val random = Random()
                Color.rgb(random.nextInt(256),
                    random.nextInt(256),
                    random.nextInt(256))
            }
            entry.formColor =  color
            legendEntries.add(entry)
        }

        // This custom legend replaces the one the chart would derive from the single, unnamed data
        // set.
        chart.legend.setCustom(legendEntries)
        val legend: Legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.form = Legend.LegendForm.CIRCLE
        legend.formSize = 10f

        // Redraws the chart with the new data and settings.
        chart.invalidate()
    }

    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        // Assumes the binding exists. The title is set and pending bindings are flushed before the
        // chart is drawn.
        mBinding!!.summary.text = data.getReportTitle()
        mBinding!!.executePendingBindings()

        setupChart(mBinding!!.chart, data)
    }
}
