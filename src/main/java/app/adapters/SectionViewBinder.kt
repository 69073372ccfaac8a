/*
 * Binds one SectionView into a card with a label, an expand arrow and a nested RecyclerView of the
 * section's items. The chained setters store a listener, filter data, parameters and data that
 * bind later reads, so they must be called before bind to take effect. bind styles the label and
 * arrow and wires expand behavior, then picks a layout manager, and for grids a per-item span
 * lookup. Last it builds a fresh SectionAdapter, attaches it and fills it with the items.
 */
package app.adapters

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.callback2.IndexCallback
import app.callback2.SectionAdapter
import app.config.JobEventViewModel
import app.config.ViewConfigurator
import app.databinding2.CardListBinding2
import app.helpers.AndroidHelpers
import app.search.SearchItemListener
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView
import layouts.LayoutManagers
import v2.BaseViewHolder

class SectionViewBinder<T>(binding: CardListBinding2?, private val viewModel: JobEventViewModel<*>)
    :BaseViewHolder<SectionView, CardListBinding2>(binding) {

    private val context: Context
    private var sectionClickListener: IndexCallback? = null
    private var selectedFilterData: HashMap<String, Any>? = null
    private var reportInputParameter: HashMap<String, Any>? = null
    private var data: T? = null
    private var searchFilter: SearchItemListener? = null

    init {
        // The context comes from the binding's root view, so a null binding throws here at
        // construction.
        context = mBinding!!.root.context
    }


    /**
     * The context parameter shadows the field, so everything in this method uses the caller's
     * context, not the root view's.
     */
    override fun bind(position: Int, section: SectionView, context: Context) {
        section.setActionParams(section.actionParams)
        section.setSectionViewPosition(position)
        mBinding!!.executePendingBindings()
        ViewConfigurator.applyTextProperties(mBinding!!.tvLabel, section.label, data, viewModel)
        ViewConfigurator.applyExpandIconProperties(mBinding!!.imDownArrow, section.image, data, viewModel)
        ViewConfigurator.setupExpandableSection(
            context,
            mBinding!!.rvList,
            mBinding!!.imDownArrow,
            section,
            viewModel,
            data
        )

        val layoutManager = LayoutManagers.create(
            context,
            section.layoutManager,
            section.layoutManagerOrientation,
            section.gridSpan
        )
        mBinding!!.rvList.layoutManager = layoutManager
        mBinding!!.rvList.setHasFixedSize(false)

        val items = section.items
        // The cast assumes LayoutManagers.create returns a GridLayoutManager whenever isGrid is
        // true for the same layout value.
        if (LayoutManagers.isGrid(section.layoutManager)) {
            (layoutManager as GridLayoutManager).setSpanSizeLookup(SectionSpanSizeLookup(items, layoutManager))
        }

        // Extra params are set only when filter data exists, and both branches then get the same
        // presenter.
        val adapter = (if (selectedFilterData != null) {
            SectionAdapter(context, data, viewModel)
                .setSection(section)
                .setSectionListener(searchFilter)
                .setParams(reportInputParameter)
                .setExtraParams(selectedFilterData)
        } else {
            SectionAdapter(context, data, viewModel)
                .setSection(section)
                .setSectionListener(searchFilter)
                .setParams(reportInputParameter)
        }).setPresenter(sectionClickListener)

        mBinding!!.rvList.adapter = adapter
        // Items are supplied only after the adapter is attached to the list.
        adapter.replaceItems(items)

    }

    // Uses each item's own span, capped at the grid's span count.
    class SectionSpanSizeLookup(
        private val items: List<ItemInfo>,
        private val manager: GridLayoutManager
    ) : GridLayoutManager.SpanSizeLookup() {

        /**
         * With spanCount 3, a span of 2 stays 2, a span of 5 is capped at 3, and a null span takes
         * all 3 columns as a full row.
         */
        override fun getSpanSize(position: Int): Int {
            val itemGridSpan = items[position].getGridSpan()
            return if (!AndroidHelpers.isNull(itemGridSpan)) {
                if (itemGridSpan!! <= manager.spanCount) itemGridSpan else manager.spanCount
            } else {
                manager.spanCount
            }
        }
    }

    /**
     * Each setter returns this so calls can be chained, and the value is used only at the next
     * bind.
     */
    fun setSectionClickListener(sectionClickListener: IndexCallback?): SectionViewBinder<T> {
        this.sectionClickListener = sectionClickListener
        return this
    }

    fun setSelectedFilterData(selectedFilterData: HashMap<String, Any>?): SectionViewBinder<T> {
        this.selectedFilterData = selectedFilterData
        return this
    }

    fun setReportInputParameter(reportInputParameter: HashMap<String, Any>?): SectionViewBinder<T> {
        this.reportInputParameter = reportInputParameter
        return this
    }

    fun setData(data: T?): SectionViewBinder<T> {
        this.data = data
        return this
    }

    fun setSearchFilter(searchFilter: SearchItemListener?): SectionViewBinder<T> {
        this.searchFilter = searchFilter
        return this
    }

}
