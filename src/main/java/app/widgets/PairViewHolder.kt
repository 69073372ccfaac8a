package app.widgets

import android.view.MotionEvent
import app.databinding.ConstraintContentBinding
import v2.BaseItemViewHolder

/**
 * Row holder for non-draggable match pairs. It shows the text and asks the listener to start a
 * drag when the content area is pressed.
 */
class PairViewHolder(private val binding:ConstraintContentBinding, private val listener: OnStartDragListener?):BaseItemViewHolder<String>(binding.root){
    fun bind( item: String?) {
        binding.titleView.text = item
        binding.contentLayout.setOnTouchListener{view,event->
            if(event.action == MotionEvent.ACTION_DOWN && view != null){
                listener!!.onStartDrag(this)
            }
            // Returning false leaves the touch event for other handlers.
            false
        }
    }
}
