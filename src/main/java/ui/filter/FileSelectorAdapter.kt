/*
 * Shows each SectionView of a ViewInfo as one row that holds its own nested list. Each row builds
 * a PaginatedSectionAdapter for just that section, sharing this adapter's CameraViewModel, and
 * forwards selections made there to the listener given through setSingleFilterListener. That
 * listener must be set before any selection arrives, because reading an unset lateinit property
 * throws.
 */
package ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.PaginatedSectionAdapter
import app.databinding2.ItemsListBinding
import app.helpers.AndroidHelpers
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import ma.dista.R
import v2.BaseViewHolder

class FileSelectorAdapter(
    private val viewInfo: ViewInfo?,
    private val viewModel: CameraViewModel,
    context: Context
) : RecyclerView.Adapter<FileSelectorAdapter.FileSelectorViewHolder>() {

    /**
     * A null viewInfo throws here at construction, and the size of this list is the row count.
     */
    private var sectionViews: List<SectionView> = viewInfo!!.sectionViews
    val context: Context = context
    val fileSelectorViewModel: CameraViewModel = viewModel
    private lateinit var filterListener: ItemClickListener

    /**
     * Returns the adapter so the call can be chained onto the constructor.
     */
    fun setSingleFilterListener(singleFilterListener: ItemClickListener): FileSelectorAdapter {
        filterListener = singleFilterListener
        return this
    }

    override fun getItemCount(): Int = sectionViews.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileSelectorViewHolder {
        // The row is not attached here because the RecyclerView attaches it itself.
        val binding = DataBindingUtil.inflate<ItemsListBinding>(
            LayoutInflater.from(context),
            R.layout.item_file_selector,
            parent,
            false
        )
        return FileSelectorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FileSelectorViewHolder, position: Int) {
        holder.bind(position, sectionViews[position], context)
    }

    inner class FileSelectorViewHolder(private val binding: ItemsListBinding) :
        BaseViewHolder<Any, ItemsListBinding>(binding) {

        /**
         * The cast throws if data is not a SectionView, and the one-element list makes the nested
         * adapter show only this section.
         */
        override fun bind(position: Int, data: Any, context: Context) {
            val sectionView = data as SectionView
            val sectionList = ArrayList<SectionView>()
            sectionList.add(sectionView)

            val sectionAdapter =
                PaginatedSectionAdapter(this@FileSelectorAdapter.context, sectionView, fileSelectorViewModel)
            // The value returned by setSectionListener is the adapter attached and filled below,
            // so selections from it reach dispatchFilterSelection.
            val itemsAdapter = sectionAdapter.setSectionListener { obj ->
                dispatchFilterSelection(
                    this@FileSelectorAdapter,
                    obj
                )
            }

            // A new layout manager and adapter are set on every bind, so a recycled row drops the
            // previous section's list.
            binding.recyclerView.layoutManager = LinearLayoutManager(this@FileSelectorAdapter.context)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = itemsAdapter

            itemsAdapter.submitList(sectionList)
        }

        private fun dispatchFilterSelection(adapter: FileSelectorAdapter, obj: Any) {
            if (AndroidHelpers.isNotNull(adapter.filterListener)) {
                adapter.filterListener.onFilterSelected(obj)
            }
        }
    }
}
