/*
 * Shows each NavParentBean as one text row coloured from the branding config of an optional view
 * model, and hands row taps to the listener given at construction. Rows read the view model only
 * when they are bound, so withViewModel has to be called before the list is submitted.
 * withViewModel returns the adapter, so it can be chained after the constructor.
 */
package ma.dista.fragments.bottom_navigation_more

import android.content.Context
import android.graphics.Color
import android.view.View
import app.adapter.BaseBindingAdapter
import app.databinding.RelativeTextBinding
import dataRepository.beans.NavParentBean
import ma.dista.R
import viewmodel.POIMapViewModel
import v2.BaseViewHolder
import theme.ThemeResolver

class MoreOptionAdapter (
    context: Context,
    val menuItemListener: MenuItemListener
        ): BaseBindingAdapter<NavParentBean, RelativeTextBinding, MoreOptionAdapter.MoreOptionViewHolder>(context) {
    interface MenuItemListener {
        fun onMenuItemClick(navParentBean: NavParentBean)
    }

    /**
     * Set only through withViewModel; stays null until then.
     */
    private var viewModel: POIMapViewModel? = null
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_more_option
    }

    override fun createViewHolder(
        binding: RelativeTextBinding,
        viewType: Int
    ): MoreOptionViewHolder {
        return MoreOptionViewHolder(
            binding
        )
    }

    inner class MoreOptionViewHolder(binding: RelativeTextBinding) :
        BaseViewHolder<NavParentBean, RelativeTextBinding>(binding) {

        override fun bind(position: Int, data: NavParentBean, context: Context) {
            val messageText = binding.messageText
            // Each step of the colour lookup passes null along, and the resulting string goes
            // straight to Color.parseColor.
            val resolver: ThemeResolver<*>? = viewModel
            val brandingConfigPref = resolver?.getPreferences()
            val brandingConfig = brandingConfigPref?.brandingConfig
            messageText.setTextColor(Color.parseColor(brandingConfig?.colorPrimaryDark));
            binding.messageText.text = data.name;
            binding.executePendingBindings()
            val parentLayout = binding.layoutRoot
            // The click handler is replaced on every bind, so a recycled row always reports the
            // bean it is showing now.
            parentLayout.setOnClickListener ({ v ->  onItemClick(data, v)})
        }

        private fun onItemClick(data: NavParentBean, view: View) {
            menuItemListener.onMenuItemClick(data)
        }
    }

    /**
     * Returns the same adapter so the call can follow the constructor.
     */
    fun withViewModel(viewModel: POIMapViewModel): MoreOptionAdapter {
        this.viewModel = viewModel
        return this
    }
}
