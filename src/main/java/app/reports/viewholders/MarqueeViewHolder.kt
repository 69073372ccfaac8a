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

    private var populated: List<HashMap<String, Any?>>? = null
    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        // Messages are added again only when the rows differ from those shown, so a rebind of the
        // same rows adds no duplicates and a recycled holder or refreshed item shows its own rows.
        val rows = data.getGridViewData()
        if (rows != populated) {
            marqueeLayout.clearTexts()
            val notifications =
                rows.mapNotNull { it["tickerText"]?.toString() }
            notifications.forEach { notification ->
                marqueeLayout.addText(notification)
            }
            val colors = rows.mapNotNull { it["colorCode"]?.toString() }
            // Only the first colour is used; rows with none keep the layout's background.
            colors.firstOrNull()?.let { color -> marqueeLayout.setBackgroundColor(Color.parseColor(color)) }
            marqueeLayout.startScrolling()
            populated = rows
        }
    }

    companion object {}
}
