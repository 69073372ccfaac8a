package app.reports.viewholders

import android.content.Context
import android.graphics.Color
import v2.BaseViewHolder
import app.databinding.MarqueeBindingBase
import dataRepository.database.models.ReportQuestionTable
import ma.poi.views.customView.MarqueeLayout

class MarqueeViewHolder(binding: MarqueeBindingBase) :
    BaseViewHolder<ReportQuestionTable, MarqueeBindingBase>(binding) {

    private val marqueeLayout: MarqueeLayout = mBinding!!.marquee

    private var populated = false
    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        // Messages are added only on the first bind; a holder recycled for another item goes on
        // showing the first item's ticker.
        if (!populated) {
            val rows = data.getGridViewData()
            val notifications =
                rows.mapNotNull { it["tickerText"]?.toString() }
            notifications.forEach { notification ->
                marqueeLayout.addText(notification)
            }
            val colors = rows.mapNotNull { it["colorCode"]?.toString() }
            // Throws when no row has a colour code; only the first colour is used.
            var color = colors[0]
            marqueeLayout.setBackgroundColor(Color.parseColor(color))
            marqueeLayout.startScrolling()
            populated = true
        }
    }

    companion object {}
}
