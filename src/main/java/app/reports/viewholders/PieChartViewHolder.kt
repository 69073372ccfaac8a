/*
 * Renders a report table as a pie or donut chart in a list row. bind sets the title, and
 * populatePieChart reads the grid rows into one slice per row and y-axis field plus one label per
 * row. It then sets legend placement and hole style from the table's view info and hands off to
 * setupPieData. setupPieData colors slices from the R.array.colors palette and builds a custom
 * legend from the row labels before assigning the data and redrawing.
 */
package app.reports.viewholders

import android.content.Context
import android.graphics.Color
import app.databinding.PieChartBinding
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import dataRepository.database.models.ReportQuestionTable
import v2.BaseViewHolder
import ma.dista.R
import kotlin.random.Random

class PieChartViewHolder(binding: PieChartBinding?) :
    BaseViewHolder<ReportQuestionTable, PieChartBinding>(binding) {

    /**
     * View type that draws a full pie; any other view type draws a donut.
     */
    private val pieType = "Pie"

    private fun populatePieChart(chart: PieChart, table: ReportQuestionTable) {
        val values = ArrayList<PieEntry>()
        val xAxisFieldName = table.getViewInfo()?.getxAxisFieldLabel()
        val yAxisFieldNames = table.getViewInfo()?.getyAxisFieldLabel()
        val labels = ArrayList<String>()

        // Each row adds one label, so labels line up with rows; the row's x cell must be a
        // non-null String or the cast throws. With several y fields, one row yields several slices
        // that share that label.
        table.getGridViewData().forEach { row ->
            labels.add(row[xAxisFieldName] as String)
            yAxisFieldNames?.forEach { yField ->
                // A missing or non-numeric cell is skipped and draws no slice.
                (row[yField] as String?)?.toFloatOrNull()?.let { values.add(PieEntry(it, row[xAxisFieldName])) }
            }
        }

        chart.legend.apply {
            // Only the exact value "bottom" puts the legend at bottom-left; anything else,
            // including a null legend that prints as "null", puts it at top-right.
            if(table.getViewInfo()?.legend.toString() == "bottom"){
                verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            }else{
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
                horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            }

            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            textSize = 12f
            xEntrySpace = 7f
            yEntrySpace = 0f
            yOffset = 5f
            xOffset = 10f
            formSize = 12f
            isWordWrapEnabled = true
        }

        chart.setUsePercentValues(false)
        chart.description.isEnabled = false
        chart.setExtraOffsets(5f, 10f, 5f, 5f)

        if (table.getViewType().equals(pieType)) {
            chart.isDrawHoleEnabled = false
        } else {
            chart.isDrawHoleEnabled = true
        }
        chart.setHoleColor(Color.WHITE)
        chart.setTransparentCircleColor(Color.WHITE)
        chart.setTransparentCircleAlpha(110)
        // Both radii are percentages of the chart radius, and they only show when the hole is
        // enabled.
        chart.holeRadius = 58f
        chart.transparentCircleRadius = 61f

        chart.isHighlightPerTapEnabled = true
        chart.setEntryLabelColor(Color.WHITE)
        chart.setEntryLabelTextSize(12f)

        setupPieData(chart, values, labels)
    }

    private fun setupPieData(
        chart: PieChart,
        values: java.util.ArrayList<PieEntry>,
        labels: java.util.ArrayList<String>?
    ) {
        // Every palette string is parsed up front, so one invalid color throws before any data is
        // set.
        val array = chart.resources.getStringArray(R.array.colors)
        val colors: ArrayList<Int> = ArrayList()
        array.forEach {
            colors.add(Color.parseColor(it))
        }
        // Picked once per call, so every legend entry past the end of the palette shares one
        // random color; an empty palette makes nextInt throw.
        val fallbackColor = array[Random.nextInt(0, array.size)]

        val legendItems = labels?.toTypedArray()
        val legendEntries = ArrayList<LegendEntry>()

        // Entries beyond the palette fall back to the randomly picked color
        (legendItems?.withIndex() ?: emptyList()).forEach { (index, item) ->
            val legendEntry = LegendEntry()
            legendEntry.label = item
            legendEntry.formColor =
                Color.parseColor(if (index in 0..array.lastIndex) array[index] else fallbackColor)
            legendEntries.add(legendEntry)
        }

        val dataSet = PieDataSet(values, "")
        dataSet.setDrawIcons(false)

        dataSet.setIconsOffset(MPPointF(0f, 40f))

        // Values are drawn outside their slices; entry labels are turned off below, so the legend
        // carries the names.
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE

        // The library assigns slice colors by cycling through this list by slice index.
        dataSet.setColors(colors)

        val data = PieData(dataSet)
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.BLACK)

        chart.legend.setExtra(legendEntries)
        // A custom legend is no longer rebuilt from the data set; it shows these row-label entries
        // instead.
        chart.legend.setCustom(legendEntries)
        chart.legend.formSize = 7f
        chart.legend.textSize = 12f
        chart.legend.yOffset = 7f

        chart.data = data
        chart.setDrawEntryLabels(false)
        // Clears any highlight left from a previous bind before redrawing.
        chart.highlightValues(null)
        chart.invalidate()
    }

    /**
     * The title is set and bindings flushed first; mBinding must be non-null.
     */
    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        mBinding!!.centerText.text = data.getReportTitle()
        mBinding!!.executePendingBindings()

        val chart = mBinding!!.chart
        populatePieChart(chart, data)
    }
}
