/*
 * Shows selectable options as text rows on a rounded background. A selected row is filled with the
 * brand's primary color; other rows are transparent. The adapter keeps its own copy of the option
 * list, which updateItems replaces wholesale. Each bind reads the branding config from shared
 * preferences, so the highlight color follows the stored value.
 */
package app.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.CollectionUtils
import dataRepository.beans.OptionBean
import dataRepository.preferences.ISharedPref
import dataRepository.preferences.SharedPref
import ma.dista.R
import java.util.ArrayList

class OptionListAdapter(private val context: Context, optionBean: List<OptionBean>) :
    RecyclerView.Adapter<OptionListAdapter.PromptViewHolder>() {

    private var items: MutableList<OptionBean>
    private val prefs: ISharedPref = SharedPref.getInstance(context)

    init {
        // Copies the given list, so later changes to the caller's list do not alter the rows.
        items = ArrayList(optionBean)
    }

    companion object

    fun updateItems(itemList: List<OptionBean>) {
        items.clear()
        if (CollectionUtils.isNotEmpty(itemList)) {
            // The old entries were already cleared, so the adapter then holds only copies from
            // itemList.
            items.addAll(ArrayList(itemList))
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_multi_select_prompt_adaptor, parent, false)
        return PromptViewHolder(view)
    }

    inner class PromptViewHolder(container: View) : RecyclerView.ViewHolder(container) {
        private val valueView: TextView = container.findViewById(R.id.tv_data)
        private val promptLayout: LinearLayout = container.findViewById(R.id.ll_prompt)

        fun bind(bean: OptionBean?) {
            valueView.text = bean!!.value
            val brandingConfig = prefs.brandingConfig
            // Falls back to the app's primary color resource when no branding config is stored.
            // Otherwise it parses the config's colorPrimary string, for example "#FF5722".
            var color = ContextCompat.getColor(context, R.color.colorPrimary)
            if (brandingConfig != null) color = Color.parseColor(brandingConfig.colorPrimary)
            // mutate gives this row's background its own drawable state, so setting its color does
            // not recolor other rows sharing the same drawable from the resource.
            val shape: GradientDrawable = promptLayout.background.mutate() as GradientDrawable
            // Both branches set the fill and text color, so a recycled row never keeps the
            // previous option's fill or text color.
            if (bean.isSelected) {
                // Set a background color
                shape.setColor(color)
                shape.cornerRadius = 16f;
                valueView.setTextColor(Color.WHITE)
            } else {
                // Set a background color
                shape.setColor(Color.TRANSPARENT)
                valueView.setTextColor(Color.BLACK)
            }
        }
    }

}
