package app.reports.viewholders

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import v2.BaseViewHolder
import app.databinding.BarChartItemBinding
import app.helpers.isNullOrEmptyList
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import dataRepository.database.models.ReportQuestionTable
import ma.dista.R
import ma.dista.activities.reports.adapters.viewHolders.TooltipMarkView

class BarChartViewHolder(binding: BarChartItemBinding) :
    BaseViewHolder<ReportQuestionTable, BarChartItemBinding>(binding) {

    private lateinit var barData: BarData
    private lateinit var tooltipView: TooltipMarkView

    private fun setupChart(chart: BarChart, reportItem: ReportQuestionTable) {
        val xAxisValues = ArrayList<String>()
        val xAxisLabel = reportItem.getViewInfo()?.getxAxisFieldLabel()
        val yAxisDetails = reportItem.getViewInfo()?.getyAxisFieldLabel()
        val colors = reportItem.getViewInfo()?.getyAxisDetails()
        val dataSets = ArrayList<IBarDataSet>()

        // With no y-axis labels the chart gets no data and none of the setup below runs.
        if (yAxisDetails.isNullOrEmptyList()) return

        for ((index, label) in yAxisDetails!!.withIndex()) {
            val yAxisValues = ArrayList<BarEntry>()
            for ((xIndex, value) in reportItem.getGridViewData().withIndex()) {
                //we are adding the xAxis only once the simple reason being we dont want to repeat the xAxis values
                if (xAxisValues.size < reportItem.getGridViewData().size) {
                    xAxisValues.add(value[xAxisLabel].toString())
                }
                // A single series is not grouped, so its bars are placed at the label centres here.
                val x = if (yAxisDetails.size > 1) xIndex.toFloat() else xIndex + 0.5f
                // A missing or non-numeric cell counts as 0, so grouping keeps every bar in its
                // group.
                val y = value[label]?.toString()?.toFloatOrNull() ?: 0f
                yAxisValues.add(BarEntry(x, y))
            }

            val set: BarDataSet = BarDataSet(yAxisValues, label)
            // The colour list is indexed in step with the y-axis labels; a label without one keeps
            // the default colour.
            colors?.getOrNull(index)?.color?.let { set.color = Color.parseColor(it) }
            set.highLightAlpha = 0 // Set the transparency value (0-255) for highlighted values
            dataSets.add(set)
        }

        barData = BarData(dataSets)
        chart.data = barData
        barData.setValueTextSize(12f)
        chart.description.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.setScaleEnabled(true)
        chart.isDragEnabled = true

        chart.axisRight.setDrawGridLines(false)

        chart.setPinchZoom(true)

        // Each data set adds one entry per grid row, so the drag offset grows with rows times
        // series; three series over ten rows gives 30.
        chart.setDragOffsetX(1f * barData.getEntryCount())
        // Fixing both the minimum and maximum visible range at 3.5 keeps the zoom locked to about
        // three and a half x positions, however many rows there are.
        chart.setVisibleXRangeMinimum(3.5f)
        chart.setVisibleXRangeMaximum(3.5f)
        // Scrolls to the last groups; with 10 rows the window starts at x = 6.5, while with fewer
        // than 4 rows the target is negative.
        chart.moveViewToX((xAxisValues.size) - 3.5f)

        val xAxis = chart.xAxis
        xAxis.valueFormatter = IndexAxisValueFormatter(xAxisValues)
        xAxis.setCenterAxisLabels(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.isGranularityEnabled = true
        xAxis.textSize = 14f
        xAxis.granularity = 1f
        xAxis.axisMinimum = 0f
        xAxis.setDrawGridLines(false)


        val leftAxis = chart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawGridLines(false)
        leftAxis.granularity = 5f
        leftAxis.yOffset = 11f
        // The divide and multiply by 10 cancel in float arithmetic, so this is yMax plus 10
        // headroom with no rounding; a yMax of 37 gives 47.
        leftAxis.axisMaximum = (barData.yMax + 10f) / 10f * 10f


        val legend = chart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.setDrawInside(true)
        legend.yOffset = 0.0f
        legend.form = Legend.LegendForm.CIRCLE;
        legend.formSize = 14f
        legend.formLineWidth = 0.0f
        legend.formLineDashEffect = null
        legend.textSize = 14f


        reportItem.getViewInfo()?.legend

        val groupSpace = 0.4f
        val barSpace = 0.01f
        val barWidth = (1f - groupSpace) / dataSets.size - barSpace

        barData.barWidth = barWidth

        // Grouping moves the bars away from the x positions set in the loop; the bar width is
        // chosen so that groupSpace + n × (barWidth + barSpace) = 1 for any number of series.
        if (dataSets.size > 1) chart.groupBars(0f, groupSpace, barSpace)
        chart.animateXY(900, 900, Easing.EaseInOutBack);
        chart.setExtraOffsets(0f, 40f, 1f, 5f);
        chart.barData.setValueFormatter(HighlightValueFormatter())
        chart.setHighlightPerTapEnabled(true)

        tooltipView = TooltipMarkView(chart.context, R.layout.tooltip_view)
        tooltipView.setChartView(chart)
        chart.marker = tooltipView
        chart.invalidate();
    }

    /**
     * The chart is rebuilt on every bind, so a recycled holder never keeps data from an earlier
     * item.
     */
    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        mBinding!!.emptyText.text = data.getReportTitle()
        mBinding!!.executePendingBindings()
        setupChart(mBinding!!.chart, data)
    }

    inner class HighlightValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Format the value as a string
            val formattedValue = String.format("%.0f", value)

            // Create a spannable string to apply the background color span
            val spannableString = SpannableString(formattedValue)

            // Set the background color for the value
            val backgroundColor = Color.YELLOW
            spannableString.setSpan(
                BackgroundColorSpan(backgroundColor),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // toString drops the span, so the yellow background never reaches the chart; only the
            // "%.0f" rounding has an effect.
            return spannableString.toString()
        }
    }


}
