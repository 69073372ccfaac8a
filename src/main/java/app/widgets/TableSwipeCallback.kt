/*
 * Drives drag and swipe gestures on a RecyclerView through ItemTouchHelper. Grid layouts may drag
 * in four directions and never swipe; other layouts drag up and down and swipe sideways. Moves and
 * swipes are passed to the ItemTouchListener adapter, and when a gesture ends clearView rebuilds
 * SelectionStore's selected items from the RecyclerView's adapter and hands them to the
 * SelectionCallback. The RecyclerView's adapter must be a MatchPairAdapter, or clearView throws
 * ClassCastException.
 */
package app.widgets

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class TableSwipeCallback(private val adapter: ItemTouchListener, callBackOfTableView: SelectionCallback) :
    ItemTouchHelper.Callback() {
    private var callback: SelectionCallback = callBackOfTableView

// * -------------------------------- Determine the directional movement --------------------------- *
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Swipe flags of 0 turn swiping off for grids.
        return if (recyclerView.layoutManager is GridLayoutManager) {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            val swipeFlags = 0
            makeMovementFlags(dragFlags, swipeFlags)
        } else {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
            makeMovementFlags(dragFlags, swipeFlags)
        }
    }

    /**
     * A long press starts a drag, with no separate drag handle.
     */
    override fun isLongPressDragEnabled(): Boolean = true
    // * -------------------------------- We allow swipe at the item's level --------------------------- *
    override fun isItemViewSwipeEnabled(): Boolean = true
        // * -------------------------------- Remove the item from the adaptor --------------------------- *
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position is read at swipe time, and the adapter handles the removal.
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

// * -------------------------------- Refill the selection store from the adapter's items and notify the callback --------------------------- *
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Clearing then adding all makes the store mirror the adapter's current order after any
        // drag.
        SelectionStore.getSelectedItems().clear()
        SelectionStore.getSelectedItems().addAll(
            (recyclerView.adapter as MatchPairAdapter).getItems()
        )
        callback.onSelectionChanged(SelectionStore.getSelectedItems())
        // Undoes the fading applied by onChildDraw during a swipe.
        viewHolder.itemView.alpha = 1.0f
        if (viewHolder is ActionListener) {
            viewHolder.onAction()
        }
    }

// * -------------------------------- Move items only between holders of the same view type --------------------------- *
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning false keeps a row from being dropped onto a row of another view type.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }
// * -------------------------------- Perform The Swipe Animations --------------------------- *
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades with distance: width 400 and dX -100 give alpha 0.75, and a full-width swipe
            // gives 0.
            val alpha = 1.0f - abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
        } else {
            // Drags keep ItemTouchHelper's default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    companion object
}
