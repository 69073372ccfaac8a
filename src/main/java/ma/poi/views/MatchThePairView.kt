/*
 * Shows a match-the-pair field as two vertical lists: left items that stay in place and right
 * items that can be reordered, both taken from the field's values. Once the views are bound,
 * setupAdapters splits and sorts the values, fills both lists and writes an initial pairing. When
 * the right list's order changes, a selection callback replaces pairedItems. updatePairedValues
 * then pairs each right item with the left item at the same index and stores the result in both
 * the field config and the model.
 */
package ma.poi.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.SelectFieldInfo
import app.helpers.AndroidHelpers
import ma.dista.R
import ma.poi.inject.FormListener
import app.widgets.MatchPairAdapter
import app.widgets.OnStartDragListener
import app.widgets.SelectionCallback
import app.widgets.TableSwipeCallback

class MatchThePairView(context: Context, fieldInfo: FieldInfo,
                             formListener : FormListener) : BaseFieldController(context,fieldInfo,formListener) {
    private var recyclerView1: RecyclerView? = null
    private var recyclerView2: RecyclerView? = null
    /**
     * Set in setupAdapters only when there are right items; only the right list's drag callback
     * reads it, and that callback exists only under the same condition.
     */
    lateinit var itemTouchHelper: ItemTouchHelper

    private val leftItems = mutableListOf<SelectFieldInfo>()
    private val rightItems = mutableListOf<SelectFieldInfo>()
    private var sortedLeftItems: List<SelectFieldInfo> =    mutableListOf<SelectFieldInfo>()
    private var sortedRightItems: List<SelectFieldInfo> = mutableListOf<SelectFieldInfo>()
    /**
     * Right items in their current on-screen order; each entry's index picks its left partner in
     * updatePairedValues.
     */
    val pairedItems = mutableListOf<SelectFieldInfo>()


    private fun setupAdapters() {


        for (item in fieldConfig.values) {

            // A missing place or position defaults to "1", so such an item goes to the left list
            // and sorts as position "1".
            if(AndroidHelpers.isNull(item.place)) item.place = "1"
            if(AndroidHelpers.isNull(item.position)) item.position = "1"
            // An item whose place is neither "1" nor "2" goes into neither list.
            if(item.place.equals("1")){
                leftItems.add(item)
            }
            else if(item.place.equals("2")){
                rightItems.add(item)
            }

        }

        // sort the left and right item

        sortedLeftItems = leftItems.     sortedWith(PositionComparator())
        // Both comparators use compareValues on the position strings, which sorts them
        // lexicographically: positions "1", "2", "10" come out as "1", "10", "2".
        sortedRightItems = rightItems.sortedWith(PositionSortComparator())

        // Left rows start no drags, so their drag callback is empty and their selection callback
        // ignores changes.
        val adapter1viewHolderCallback:OnStartDragListener = object :OnStartDragListener{
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
            }
        }

        val adapter2viewHolderCallback:OnStartDragListener = object :OnStartDragListener{
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                // Hands the touched row to the ItemTouchHelper built below, which then drives the
                // drag on the right list.
                itemTouchHelper.startDrag(viewHolder)
            }
        }

        val emptySelectionCallback = object :SelectionCallback{
            override fun onSelectionChanged(selectFieldInfoList: List<SelectFieldInfo>) {
                //do nothing
            }

        }

        // Receives the right list's new order and rebuilds pairedItems from it, so the stored
        // pairs follow the screen.
        val selectionCallback = object :SelectionCallback{
            override fun onSelectionChanged(selectFieldInfoList: List<SelectFieldInfo>) {
                // update the pair values

                pairedItems.clear()
                for (item in selectFieldInfoList) {
                    pairedItems.add(item)

                }
                updatePairedValues()
            }

        }


       // The adapter expects a MutableList, so the sorted left items are copied into one.
       var adapter1 = MatchPairAdapter(false,mContext,sortedLeftItems.toMutableList(),adapter1viewHolderCallback,emptySelectionCallback)


        // only on sorted right items we add gesture helper

        recyclerView1?.setAdapter(adapter1)
        // With no right items there is no right adapter or touch helper, and pairedItems keeps
        // whatever it held.
        if (sortedRightItems.isNotEmpty()) {
            // Seeds pairedItems with the sorted order, so the field holds a pairing before any
            // drag.
            pairedItems.clear()
            for (rightItem in sortedRightItems) {
                pairedItems.add(rightItem)

            }

            updatePairedValues()

            // The cast hands the adapter the sortedRightItems list itself, not a copy.
            val adapter2 = MatchPairAdapter(true,mContext,sortedRightItems as MutableList<SelectFieldInfo>,adapter2viewHolderCallback,selectionCallback)
            // TableSwipeCallback gets adapter2 and the same selectionCallback, so any change it
            // reports goes through the same pairedItems rebuild.
            val tableSwipeHelper = TableSwipeCallback(adapter2,selectionCallback)
            itemTouchHelper = ItemTouchHelper(tableSwipeHelper)
            itemTouchHelper.attachToRecyclerView(recyclerView2)
            recyclerView2?.setAdapter(adapter2)
        }

    }


    // called when items in pairedItems change
    private fun updatePairedValues() {

        // Builds one [leftId, rightId] list per index; for example, left A,B and right X,Y give
        // [[A, X], [B, Y]]. A null id is left out, so an entry can hold fewer than two ids. A
        // right item with no left item at its index is stored without a left id.
        val values = ArrayList<ArrayList<String>>()
        for ((index, item) in pairedItems.withIndex()) {
            val pair = ArrayList<String>()
            val left = sortedLeftItems.getOrNull(index)
            left?.id?.let { pair.add(it) }
            item.id?.let { pair.add(it) }
            values.add(pair)

        }

        // update the field value
        fieldConfig.setInputValue(values.toString())
        // The string form goes to the field config, and the list itself goes to the model under
        // the field's name.
        model.setValue(fieldConfig.name,values)



    }


    private class PositionComparator : Comparator<SelectFieldInfo> {
        override fun compare(item1: SelectFieldInfo, item2: SelectFieldInfo): Int {


            return compareValues(item1.position, item2.position)
        }

    }

    /**
     * Same ordering as PositionComparator; used for the right items.
     */
    private class PositionSortComparator : Comparator<SelectFieldInfo> {
        override fun compare(item1: SelectFieldInfo, item2: SelectFieldInfo): Int {
            return compareValues(item1.position, item2.position)
        }
    }

    override fun getLayoutId2(): Int {
            return R.layout.activity_match_the_pair_table_view
        }


    override fun bindOptionViews(view: View?) {

        // Both lists must be found before setupAdapters runs below. A missing id leaves a null
        // view, and the safe calls then skip its setup.
        recyclerView1    = view?.findViewById<View>(R.id.recycler_view1) as RecyclerView?
        recyclerView2    = view?.findViewById<View>(R.id.recycler_view2) as RecyclerView?
        recyclerView1?.setHasFixedSize(true)
        var layoutManager: RecyclerView.LayoutManager?
        layoutManager = LinearLayoutManager(mContext)
        recyclerView1?.setLayoutManager(layoutManager)

        recyclerView2?.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(mContext )
        recyclerView2?.setLayoutManager(layoutManager)

        this.setupAdapters()

    }


    /**
     * Rewrites the stored pairs from the current pairedItems. With no right items, this stores an
     * empty list, whose string form is [].
     */
    override fun refresh() {
        updatePairedValues()
    }

}
