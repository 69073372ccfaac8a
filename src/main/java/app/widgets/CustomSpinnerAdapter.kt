/*
 * Backs a dropdown list of OptionBean rows, each showing a checkbox and a text, with text
 * filtering and an ordering helper. getCount and getItem read either allItems or filteredItems,
 * depending on filterActive, which the Filter's publishResults sets. A tap on a row's checkbox or
 * text finds that row among the rows now on screen by its text and reports the item's index in
 * allItems to the listener. setListView must be called before any tap, because the lookup reads
 * listView. sortAndSplit reorders allItems in place and returns the selected and unselected items
 * apart.
 */
package app.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ListView
import android.widget.TextView
import analytics.CollectionUtils
import dataRepository.beans.OptionBean
import ma.dista.R

// * -------------------------- Custom AdaptorClass for filtering spinner --------------------------- *
class CustomSpinnerAdapter(context: Context, originalItems: MutableList<OptionBean>) : ArrayAdapter<OptionBean>(context, R.layout.item_multi_select_adaptor, originalItems), Filterable {

    /**
     * Same list object the constructor received, not a copy, so the in-place sort in sortAndSplit
     * also reorders the caller's list.
     */
    private val allItems = originalItems
    /**
     * Replaced as a whole by publishResults and resetFilter; never edited item by item.
     */
    private var filteredItems = allItems.toMutableList()
    /**
     * True only after a non-empty constraint was published; while false, filteredItems is ignored.
     */
    private var filterActive = false
    /**
     * lateinit: a tap before setListView throws UninitializedPropertyAccessException in
     * findVisibleItemView.
     */
    private lateinit var listView: ListView
    /**
     * Written in performFiltering and read by convertResultToString when no filter is active.
     */
    private var currentFilter: CharSequence? = null

// * -------------------------- Find the item view children from the listview --------------------------- *
    private fun findVisibleItemView(position: Int): Pair<Int, View>? {
        // position is in the list now shown, so indexOf maps it back to allItems by equals; an
        // item missing from allItems gives -1 and no result.
        val item = getItem(position)
        val indexOfItem = allItems.indexOf(item)
        if (indexOfItem != -1) {
            // Only rows now attached to the ListView are searched; an item scrolled off screen
            // yields null and the tap is dropped.
            for (i in 0 until listView.childCount) {
                val child = listView.getChildAt(i)
                val holder = child.tag as? ViewHolder
                if (holder != null) {
                    // Matches on shown text, so with two rows of equal text the first attached one
                    // wins.
                    if (holder.textView.text == item.value) {
                        // Example: allItems [Pear, Apple] filtered by "ap" shows Apple at position
                        // 0; this returns index 1 paired with Apple's row view.
                        return indexOfItem to child
                    }
                }
            }
        }
        return null
    }

// * -------------------------- Notify the parent view about the item selection --------------------------- *
    private fun notifyItemClicked(position: Int) {
        // The listener gets the allItems index, not the adapter position; nothing is sent if no
        // listener is set or no row matched.
        findVisibleItemView(position)?.let {
            val index = it.first;
            val view = it.second;
            itemClickListener?.onItemClick(view, index)
        }
    }

// * -------------------------- Filtering Feature Over the spinner items --------------------------- *
    override fun getCount(): Int {
        return if (filterActive) filteredItems.size else allItems.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Reads allItems and writes only currentFilter; the lists the adapter shows are
             * swapped later in publishResults.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null or empty constraint returns a full copy, and publishResults then clears
                // filterActive too.
                if (constraint.isNullOrEmpty()) {
                    filterResults.values = allItems.toMutableList()
                } else {
                    // Filter items based on the constraint (input text)
                    val filteredList = ArrayList<OptionBean>()
                    for (item in allItems) {
                        val value = item.value
                        // Case-insensitive substring match: "app" matches "Apple" and "PINEAPPLE";
                        // items with a null value never match.
                        if (value != null && value.contains(constraint.toString(), true)) {
                            filteredList.add(item)
                        }
                    }

                    // Remove duplicates from the filtered list
                    val uniqueItems = HashSet<String?>()
                    // Keeps the first item of each distinct value in allItems order, so two beans
                    // both valued "Red" show as one row.
                    val uniqueFilteredItems = mutableListOf<OptionBean>()
                    for (item in filteredList) {
                        if (uniqueItems.add(item.value)) {
                            uniqueFilteredItems.add(item)
                        }
                    }

                    // Set the filtered results
                    filterResults.values = uniqueFilteredItems
                }
                // Store the current filter
                currentFilter = constraint
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // getCount and getItem read filteredItems and filterActive, which are updated
                // here on the main thread from the results object.
                @Suppress("UNCHECKED_CAST")
                val items = results?.values as? MutableList<OptionBean>
                // A missing or wrongly typed result falls back to a full copy of allItems.
                filteredItems = items ?: allItems.toMutableList()
                // Based on the constraint, not on the result size, so a non-empty filter with no
                // matches shows zero rows.
                filterActive = !constraint.isNullOrEmpty()
                notifyDataSetChanged()
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                // While filtering return the item's value, otherwise the current filter text
                return if (filterActive) {
                    (resultValue as? OptionBean)?.value ?: ""
                } else {
                    currentFilter ?: ""
                }
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        // A recycled row keeps its ViewHolder in its tag, which findVisibleItemView also reads to
        // compare texts.
        val view = convertView ?: run {
            LayoutInflater.from(context).inflate(R.layout.item_multi_select_adaptor, parent, false).also {
                it.tag = ViewHolder(it)
            }
        }

        val holder = view.tag as ViewHolder
        holder.checkBox.isChecked = item.isSelected
        // Listeners are set again on every bind so a recycled row reports its current position,
        // not the one it was first bound to.
        holder.checkBox.setOnClickListener { notifyItemClicked(position) }
        holder.textView.setOnClickListener { notifyItemClicked(position) }
        // findVisibleItemView matches rows by this text.
        holder.textView.text = item.value
        return view
    }

    private class ViewHolder(view: View) {
        val textView: TextView = view.findViewById(R.id.tv_spinner_item)
        val checkBox: CheckBox = view.findViewById(R.id.cb_spinner_item)
    }

// * -------------------------- Custom Comparators For comparison --------------------------- *
    class SelectAllOrderComparator : Comparator<OptionBean> {
        /**
         * Boolean true compares above false, so comparing o2 to o1 puts "Select All" first: o1
         * "Select All", o2 "Red" gives false.compareTo(true) = -1.
         */
        override fun compare(o1: OptionBean, o2: OptionBean): Int {
            val o1IsSelectAll = (o1.value == "Select All")
            val o2IsSelectAll = (o2.value == "Select All")
            return o2IsSelectAll.compareTo(o1IsSelectAll)
        }
    }

    /**
     * On a tie in the wrapped comparator, selected items come before unselected ones.
     */
    class ThenBySelectedComparator(private val comparator: Comparator<OptionBean>) : Comparator<OptionBean> {
        override fun compare(o1: OptionBean, o2: OptionBean): Int {
            val result = comparator.compare(o1, o2)
            return if (result == 0) o2.isSelected.compareTo(o1.isSelected) else result
        }
    }

    /**
     * On a tie, orders by value with compareValues: null first, then case-sensitive string order.
     */
    class ThenByValueComparator(private val comparator: Comparator<OptionBean>) : Comparator<OptionBean> {
        override fun compare(o1: OptionBean, o2: OptionBean): Int {
            val result = comparator.compare(o1, o2)
            return if (result == 0) compareValues(o1.value, o2.value) else result
        }
    }

    /**
     * On a tie, orders by sequenceNumber ascending, null first.
     */
    class ThenBySequenceNumberComparator(private val comparator: Comparator<OptionBean>) : Comparator<OptionBean> {
        override fun compare(o1: OptionBean, o2: OptionBean): Int {
            val result = comparator.compare(o1, o2)
            return if (result == 0) compareValues(o1.sequenceNumber, o2.sequenceNumber) else result
        }
    }

    /**
     * Same ordering as SelectAllOrderComparator; starts the chain used when sequence numbers are
     * not used.
     */
    class SelectAllOrderFallbackComparator : Comparator<OptionBean> {
        override fun compare(o1: OptionBean, o2: OptionBean): Int {
            val o1IsSelectAll = (o1.value == "Select All")
            val o2IsSelectAll = (o2.value == "Select All")
            return o2IsSelectAll.compareTo(o1IsSelectAll)
        }
    }

    class ThenBySelectedFallbackComparator(private val comparator: Comparator<OptionBean>) : Comparator<OptionBean> {
        override fun compare(o1: OptionBean, o2: OptionBean): Int {
            val result = comparator.compare(o1, o2)
            return if (result == 0) o2.isSelected.compareTo(o1.isSelected) else result
        }
    }

// * -------------------------------- Sorted items's component Data Class --------------------------- *
    class SortedItems(val selected: List<OptionBean>, val unselected: List<OptionBean>) {
        /**
         * Two instances are equal when both lists are equal element by element, in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SortedItems) {
                return false
            }
            if (selected != other.selected) {
                return false
            }
            if (unselected != other.unselected) {
                return false
            }
            return true
        }

        /**
         * Built from the same two lists as equals, so equal instances share a hash.
         */
        override fun hashCode(): Int {
            var result = selected.hashCode()
            result = 31 * result + unselected.hashCode()
            return result
        }

        override fun toString(): String {
            return "SortedItems(selected=$selected, unselected=$unselected)"
        }
    }
    private var itemClickListener: OnItemClickListener? = null

// * -------------------------------- Util Methods --------------------------- *
    fun sortAndSplit(isSequential: Boolean): SortedItems {
        // CollectionUtils.hasSequenceNumber(allItems) is true when some item lacks a sequence
        // number, so sequence-number ordering is used only when isSequential is true and every
        // item has one. Otherwise items are ordered by value.
        val comparator = if (isSequential && !CollectionUtils.hasSequenceNumber(allItems)) {
            // Order: "Select All", then selected, then by sequence number.
            ThenBySequenceNumberComparator(ThenBySelectedComparator(SelectAllOrderComparator()))
        } else {
            // Order: "Select All", then selected, then by value.
            ThenByValueComparator(ThenBySelectedFallbackComparator(SelectAllOrderFallbackComparator()))
        }

        // Sorts in place without notifyDataSetChanged, and filteredItems keeps its old order until
        // the next filter run or resetFilter.
        allItems.sortWith(comparator)

        // "Select All" goes in neither list; both keep the sorted order, e.g. [Select All, B(sel),
        // A, C] gives selected [B] and unselected [A, C].
        val selected = allItems.filter { it.isSelected && it.value != "Select All" }
        val unselected = allItems.filter { !it.isSelected && it.value != "Select All" }

        return SortedItems(selected, unselected)
    }
    fun resetFilter() {
        // No notifyDataSetChanged here, and currentFilter is kept, so the list on screen changes
        // only when it is next notified.
        filteredItems = allItems.toMutableList()
        filterActive = false
    }

// * -------------------------- Listener Interface Definition --------------------------- *
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

// * -------------------------------- Additional Getter/Setters --------------------------- *
    fun setListView(listView: ListView) {
        this.listView = listView
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun getItem(position: Int): OptionBean {
        // position must lie within the list now shown; a position valid only for allItems throws
        // once a filter has shrunk the list.
        return if (filterActive) filteredItems[position] else allItems[position]
    }

}
