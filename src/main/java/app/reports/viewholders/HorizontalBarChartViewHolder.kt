/*
 * Draws a report item's grid rows as a horizontal bar chart. bind sets the caption and passes the
 * chart to setupChart, which turns each row into one x-axis label plus one bar entry per numeric y
 * field, then places the legend. buildChart then colours the single data set, builds a custom
 * legend with one entry per x label, sets up the axes and touch, and assigns the data. Some legend
 * values set in setupChart (formSize, yOffset) are later replaced in buildChart, because
 * buildChart runs last.
 */
package app.reports.viewholders

import android.content.Context
import android.graphics.Color
import v2.BaseViewHolder
import app.databinding.ChartBinding
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import dataRepository.database.models.ReportQuestionTable
import ma.dista.R
import kotlin.random.Random

class HorizontalBarChartViewHolder(binding: ChartBinding) :
    BaseViewHolder<ReportQuestionTable, ChartBinding>(binding) {

    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        mBinding!!.caption.text = data.getReportTitle()
        mBinding!!.executePendingBindings()
        setupChart(mBinding!!.chart, data)
    }

    private fun setupChart(chart: HorizontalBarChart, reportItem: ReportQuestionTable) {
        reportItem.rowsData
        val xAxisLabel = reportItem.getViewInfo()?.getxAxisFieldLabel()
        val yAxisDetails = reportItem.getViewInfo()?.getyAxisFieldLabel()
        val barEntriesList = ArrayList<BarEntry>()
        val xAxisValues = ArrayList<String>()
        val colors: List<String>? =
            reportItem.getViewInfo()?.getyAxisDetails()?.map { yAxisDetails -> yAxisDetails.color }


        // The row index is the bar's x position, so IndexAxisValueFormatter maps x back to the
        // label added for the same row. With several y fields, that row gives several entries at
        // the same x.
        reportItem.getGridViewData().forEachIndexed { x, item ->
            val xValue =
                item[xAxisLabel].toString()
            xAxisValues.add(xValue)

            yAxisDetails?.forEach { yvalue ->
                val yValue = item[yvalue].toString().toDoubleOrNull()
                yValue?.let { barEntriesList.add(BarEntry(x.toFloat(), it.toFloat())) }
            }
        }

        chart.legend.apply {
            // A null legend setting becomes the text "null" and falls to the else branch, so
            // anything other than "bottom" puts the legend at the top right.
            when (reportItem.getViewInfo()?.legend.toString()) {
                "bottom" -> {
                    verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                    horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                }

                else -> {
                    verticalAlignment = Legend.LegendVerticalAlignment.TOP
                    horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                }
            }
            orientation = Legend.LegendOrientation.HORIZONTAL
            textSize = 12f
            xEntrySpace = 7f
            yEntrySpace = 0f
            yOffset = 5f
            xOffset = 10F
            isWordWrapEnabled = true
            formSize = 12f
            setDrawInside(false)
        }

        buildChart(chart, barEntriesList, xAxisValues, colors)
    }

    private fun buildChart(
        chart: HorizontalBarChart, barEntries: ArrayList<BarEntry>,
        xAxisValues: java.util.ArrayList<String>, colors: List<String>?
    ) {
        val barDataSet = BarDataSet(barEntries, "")

        barDataSet.setDrawIcons(false)
        val colorArray = chart.resources.getStringArray(R.array.colors)

        val paletteColors = mutableListOf<Int>()
        for (color in colorArray) {
            paletteColors.add(Color.parseColor(color))
        }
        // One fallback colour is drawn per call. In the legend loop, every label beyond the end of
        // colors gets this same colour; for example, 5 labels with 3 colours give labels 4 and 5
        // the same random colour.
        val randomColor = colorArray[Random.nextInt(0, colorArray.size)]
        val arrayXAxis = xAxisValues.toTypedArray()
        val legendEntries = ArrayList<LegendEntry>()
        // Legend entries pair colours with x labels by index. When colors is null, the list stays
        // empty and the custom legend shows nothing.
        if (colors != null && arrayXAxis != null) {
            for (i in arrayXAxis.indices) {
                val legendEntry = LegendEntry()
                legendEntry.label = arrayXAxis[i]
                legendEntry.formColor = Color.parseColor(
                    if (i in colors.indices) colors[i] else randomColor
                )
                legendEntries.add(legendEntry)
            }
        }
        // The data set picks bar colours by entry index, cycling through the list. With one y
        // field per row, bar i and legend entry i therefore share colours[i].
        if (colors != null) {
            barDataSet.resetColors()
            for (color in colors) {
                barDataSet.addColor(Color.parseColor(color))
            }
        } else {
            barDataSet.colors = paletteColors
        }

        chart.legend.setExtra(legendEntries)
        chart.legend.formSize = 5f
        chart.legend.yOffset = 7.0f
        // setCustom makes the legend show only legendEntries rather than the data set's own entry,
        // whose label is empty.
        chart.legend.setCustom(legendEntries)

        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)
        chart.xAxis.textSize = 8f
        chart.axisLeft.textSize = 12f

        val xAxis: XAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.granularity = 1f
        xAxis.valueFormatter = IndexAxisValueFormatter(xAxisValues)

        val leftAxis: YAxis = chart.axisLeft
        leftAxis.setDrawGridLines(false)
        val rightAxis = chart.axisRight

        // The value axis starts at zero, so every bar grows from the same baseline.
        leftAxis.axisMinimum = 0f
        leftAxis.isInverted = false

        rightAxis.isEnabled = false
        val barData = BarData(barDataSet)
        barData.setValueTextColor(Color.BLACK)
        chart.data = barData

        chart.invalidate()
    }
}
