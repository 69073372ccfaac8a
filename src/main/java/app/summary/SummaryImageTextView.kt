package app.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import analytics.CollectionUtils
import app.helpers.AndroidHelpers
import app.json.AppConstants
import dataRepository.beans.MediaBean
import ma.dista.R
import ma.poi.inject.FormListener
import ma.poi.models.ButtonFieldConfiguration
import ma.poi.models.SummaryViewMediaBean

/**
 * Summary row under a LABEL_ICON button: for each configured item, the first picture held in the
 * form values under each section key, with the key as its label. Tapping a picture asks the form to
 * open the item's navigation section.
 */
class SummaryImageTextView(
    private val context: Context,
    private val config: ButtonFieldConfiguration,
    private val formListener: FormListener?
) {

    fun createView(): View {
        val container = LinearLayout(context)
        container.orientation = LinearLayout.HORIZONTAL
        for (media in collectMedia()) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_summary_view_image_text, container, false)
            val labelView = (itemView as LinearLayout).getChildAt(0) as TextView
            labelView.text = media.label
            val photo = itemView.findViewById<ImageView>(R.id.iv_photo)
            if (AndroidHelpers.isNotEmptyString(media.imageUrl)) {
                AndroidHelpers.loadImage(photo, media.imageUrl)
            }
            val navigationSection = media.buttonFieldConfigurationItem?.navigationConfig?.navigationSectionName
            itemView.setOnClickListener {
                formListener?.onSectionButtonClicked(media.label, navigationSection)
            }
            container.addView(itemView)
        }
        return container
    }

    private fun collectMedia(): List<SummaryViewMediaBean> {
        val result = ArrayList<SummaryViewMediaBean>()
        val values = formListener?.values ?: return result
        for (item in config.buttonFieldConfigurationItems ?: emptyList()) {
            for (section in item.sectionButtonConfig ?: emptyList()) {
                val key = section.keyValue ?: continue
                val media = firstMedia(values[key]) ?: continue
                val imageUrl = if (AndroidHelpers.isNotEmptyString(media.mediaUrl)) media.mediaUrl else media.localPath
                result.add(SummaryViewMediaBean(imageUrl, key, item))
            }
        }
        return result
    }

    /** The value may be the media list itself or its JSON text. */
    private fun firstMedia(value: Any?): MediaBean? {
        val json = when (value) {
            null -> return null
            is String -> value
            else -> AppConstants.JsonUtils.toJson(value)
        }
        return try {
            CollectionUtils.parseMediaList(json).firstOrNull()
        } catch (e: RuntimeException) {
            null
        }
    }
}
