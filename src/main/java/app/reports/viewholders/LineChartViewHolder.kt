/*
 * Draws a report table as a multi-series line chart inside a list row. bind shows the report
 * title, then populateLineChart turns each y-axis field into one LineDataSet whose x values are
 * row positions, with the x-axis field's cell text as tick labels. Axis, legend, animation, value
 * formatting and the tooltip marker are set up after chart.data is assigned, because some of those
 * calls go through chart.lineData, which is that data. The tooltipView field holds the marker
 * created on the latest bind.
 */
package app.reports.viewholders

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import app.databinding.ChartBinding3
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import dataRepository.backend.reportingAPI.models.YaxisDetails
import dataRepository.database.models.ReportQuestionTable
import app.helpers.isNullOrEmptyList
import v2.BaseViewHolder
import ma.dista.R
import ma.dista.activities.reports.adapters.viewHolders.TooltipMarkView

class LineChartViewHolder(binding: ChartBinding3?) : BaseViewHolder<ReportQuestionTable, ChartBinding3>(binding) {

    private var tooltipView: TooltipMarkView? = null

    private fun populateLineChart(chart: LineChart, table: ReportQuestionTable) {
        val labels = ArrayList<String>()
        val xAxisFieldName = table.getViewInfo()?.getxAxisFieldLabel()
        val yAxisFieldNames = table.getViewInfo()?.getyAxisFieldLabel()
        val yaxisDetails: List<YaxisDetails>? = table.getViewInfo()?.getyAxisDetails()
        val lineDataSets = ArrayList<ILineDataSet>()

        // With no y-axis fields the method returns before touching the chart, so the chart keeps
        // whatever it showed before.
        if (yAxisFieldNames.isNullOrEmptyList()) return

        yAxisFieldNames!!.forEachIndexed { index, yLabel ->
            val values = ArrayList<Entry>()
            // labels gains one entry per row on every series pass; x values are row indexes, so
            // tick i reads the label added for row i on the first pass.
            table.getGridViewData().forEachIndexed { i, row ->
                labels.add(row[xAxisFieldName].toString())
                // The cell goes through toString() then toFloatOrNull(), so a missing or
                // non-numeric cell is skipped and plots no point.
                row[yLabel]?.toString()?.toFloatOrNull()?.let { values.add(Entry(i.toFloat(), it)) }
            }

            // The series is named after its y-axis field, and the legend shows that name.
            val lineDataSet = LineDataSet(values, yLabel)
            // Colors pair with series by position: yaxisDetails[index] colors series index. A
            // missing entry or null color keeps the library default, and Color.parseColor throws
            // on a color string it does not recognise.
            yaxisDetails?.getOrNull(index)?.color?.let { lineDataSet.color = Color.parseColor(it) }
            lineDataSet.lineWidth = 3f

            lineDataSets.add(lineDataSet)
        }

        val lineData = LineData(lineDataSets)

        chart.data = lineData

        chart.lineData.setValueTextSize(12f)
        chart.description.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.axisRight.setDrawLabels(false)
        chart.setDrawGridBackground(false)
        chart.setExtraOffsets(0f, 50f, 0f, 0f)
        // The drag offset scales with the total point count across all series, e.g. 2 series of 5
        // rows give 10.
        chart.dragOffsetX = 1.0f * lineData.entryCount
        chart.setPinchZoom(true)

        //region X-Axis
        val xAxis: XAxis = chart.xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        xAxis.textSize = 10f
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1f
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(true)
        xAxis.xOffset = 10f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Equal minimum and maximum fix the visible window at 2.5 x units, so about three rows
        // show at once and the rest is reached by scrolling.
        chart.setVisibleXRangeMinimum(2.5f)
        chart.setVisibleXRangeMaximum(2.5f)
        //endregion

        //region Left-Axis
        val leftAxis = chart.axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawLabels(true)
        leftAxis.granularity = 10f
        leftAxis.textSize = 12f
        leftAxis.axisMinimum = 0f
        leftAxis.enableGridDashedLine(10f, 14f, 0f)
        leftAxis.gridLineWidth = 1f
        // In float arithmetic the divide and multiply cancel, so the top of the axis is yMax plus
        // 10: a yMax of 47 gives 57.
        leftAxis.axisMaximum = (lineData.yMax + 10f) / 10f * 10f
        //endregion

        //region Legend
        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.yOffset = 0f
        legend.setDrawInside(true)
        legend.textSize = 14f
        legend.form = Legend.LegendForm.CIRCLE
        legend.formSize = 14f
        legend.formLineWidth = 0f
        legend.formLineDashEffect = null
        //endregion

        val mDuration = 900
        // Both axes animate over the same 900 ms.
        chart.animateXY(mDuration, mDuration, Easing.EaseInOutBack)

        // Applies to every series, because it is set on the whole LineData after the data exists.
        chart.lineData.setValueFormatter(HighlightValueFormatter())

        // A new marker is built on every bind and attached to this chart so its tooltip can
        // position itself against it.
        tooltipView = TooltipMarkView(chart.context, R.layout.tooltip_view)
        tooltipView!!.setChartView(chart)
        chart.marker = tooltipView

        chart.invalidate()
    }

    /**
     * Value labels are printed rounded to whole numbers with %.0f in the default locale, e.g. 12.6
     * becomes "13".
     */
    inner class HighlightValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val text = String.format("%.0f", value)
            val spannableString = SpannableString(text)
            spannableString.setSpan(
                BackgroundColorSpan(Color.YELLOW),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString.toString()
        }
    }

    /**
     * The title is set and pending bindings are flushed before the chart is rebuilt from the same
     * table; mBinding must be non-null here.
     */
    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        mBinding!!.summaryText.text = data.getReportTitle()
        mBinding!!.executePendingBindings()

        val chart = mBinding!!.chart
        populateLineChart(chart, data)
    }
}
