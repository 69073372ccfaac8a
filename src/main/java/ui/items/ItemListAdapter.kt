/*
 * Shows a list of CameraOption rows in a RecyclerView through data binding. Each row binds its
 * option together with the shared navigator, so the layout can report clicks. withNavigator should
 * be called before rows bind, or they get a null navigator. Selection is kept on the options
 * themselves: updateSelection marks matches, then the whole list redraws.
 */
package ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioItemBinding
import ma.dista.R
import camera.CameraOption
import holder.BaseViewHolder

class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {
    /**
     * The adapter's own copy; submitItems replaces its contents, so later changes to the caller's
     * list are not shown.
     */
    private val items = mutableListOf<CameraOption>()
    /**
     * Shared by every row and handed to the binding as selectedOption; it stays null until
     * withNavigator is called.
     */
    private var navigator: ItemNavigator? = null

    fun submitItems(newItems: List<CameraOption>) {
        items.clear()
        items.addAll(newItems)
        // The full refresh redraws every row, since no diff is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount(): Int = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The inflated layout must match RadioItemBinding, or the cast of the binding fails.
        val binding: RadioItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.custom_item_layout,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(
        private val binding: RadioItemBinding
    ) :  BaseViewHolder<CameraOption>(binding.root) {
        fun bind(data: CameraOption) {
            binding.optionItem = data
            binding.selectedOption = navigator
            // Applies the bindings now, so a recycled row shows its new option straight away.
            binding.executePendingBindings()
        }
    }

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    fun withNavigator(navigator: ItemNavigator): ItemListAdapter {
        this.navigator = navigator
        return this
    }

    fun updateSelection(selectedItem: CameraOption) {
        items.forEachIndexed { _, option ->
            option.isSelected = option.value.equals(selectedItem.value, ignoreCase = true)
        }
        notifyDataSetChanged()
    }
}
