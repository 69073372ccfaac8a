/*
 * Shows media summary items as thumbnails with a play icon, using the base binding adapter to
 * inflate rows and create holders. Each bind loads the image from the item's URL and hands the
 * item to the layout's binding. Taps on the play icon go to the click listener set through
 * setItemClickListener.
 */
package app.widgets

import android.content.Context
import app.adapter.BaseBindingAdapter
import app.databinding.MediaSummaryBinding
import app.helpers.AndroidHelpers
import app.listeners.ItemClickListener
import ma.dista.R
import ma.poi.models.SummaryViewMediaBean
import v2.BaseViewHolder

class SummaryImageAdapter(context: Context?)
    : BaseBindingAdapter<SummaryViewMediaBean,MediaSummaryBinding, SummaryImageAdapter.SummaryViewHolder>(
        context!!) {
    /**
     * Optional, and read at tap time, so a listener set after binding still applies to rows
     * already shown.
     */
    private var listener:ItemClickListener? = null

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_summary_view_image_text
    }

    override fun createViewHolder(binding: MediaSummaryBinding, viewType: Int): SummaryViewHolder {
           return SummaryViewHolder(binding)
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    inner class SummaryViewHolder(binding: MediaSummaryBinding)
        :BaseViewHolder<SummaryViewMediaBean, MediaSummaryBinding>(binding){
        override fun bind(position: Int, data: SummaryViewMediaBean, context: Context) {
            AndroidHelpers.loadImage(binding!!.thumbnail,data.imageUrl)
            binding!!.playIcon.setOnClickListener {
                listener?.onItemClick(data)
            }
            binding!!.setMedia(data)
            // Applies the new media to the views at once, so a recycled row does not briefly show
            // the previous item.
            binding!!.executePendingBindings()
        }

    }

}
