/*
 * Callback by which a row holder asks to start dragging itself.
 */
package app.widgets

import androidx.recyclerview.widget.RecyclerView

interface OnStartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
