/*
 * Scrolling container that owns exactly one TimeLineLayoutGroup, built with the same attributes,
 * and forwards event views to it. addEvent and clearEvents rely on that group being child 0.
 */
package ma.dista.calendarView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import model.position.PositionHolder

class TimeLineLayout : NestedScrollView {

    /**
     * This constructor passes no attributes and still adds the group used by addEvent and clearEvents.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val childLayout = TimeLineLayoutGroup(context, attrs)
        // The view is not attached yet in the constructor, so rootView is this view itself.
        rootView.setOnTouchListener(::onRootTouch)
        addView(childLayout)
        // Deferred so that a layout is requested again once the view is attached.
        post(::requestLayoutDeferred)
    }

    private fun onRootTouch(view: View, event: MotionEvent): Boolean {
        // Asks the enclosing parent not to intercept, so outer scrolling containers leave the
        // gesture to the timeline; returning false lets normal scrolling continue.
        view.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    private fun requestLayoutDeferred() {
        requestLayout()
    }
    fun <T : PositionHolder>addEvent(eventView: DayEventView<T>) {
        val containerView = getChildAt(0) as ViewGroup
        containerView.addView(eventView)
    }
    fun clearEvents() {
        val containerView = getChildAt(0) as ViewGroup

        // Remove all child views from the container
        if (containerView.childCount > 0) {
            containerView.removeAllViews()
        }
    }
}
