package ma.dista.activities.reports.adapters.viewHolders

import android.content.Context
import com.github.mikephil.charting.components.MarkerView

/**
 * Tooltip shown over a highlighted chart value, inflated from the given layout; the chart it
 * belongs to is attached with setChartView.
 */
class TooltipMarkView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource)
