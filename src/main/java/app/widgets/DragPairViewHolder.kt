/*
 * Row holder for draggable match pairs. It shows the item text and starts a drag when its handle
 * is pressed.
 */
package app.widgets

import android.view.MotionEvent
import app.databinding.MatchPairDragableBinding
import v2.BaseItemViewHolder

class DragPairViewHolder(private val binding:MatchPairDragableBinding, private val listener: OnStartDragListener?):BaseItemViewHolder<String>(binding.root){
    fun bind( item: String?) {
        binding.titleView.text = item
        binding.dragHandle.setOnTouchListener{view,event->
            if(event.action == MotionEvent.ACTION_DOWN && view != null){
                listener!!.onStartDrag(this)
            }
            // Returning false leaves the touch event unconsumed for other handlers.
            false
        }
    }
}
