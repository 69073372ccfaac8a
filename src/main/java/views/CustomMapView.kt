/*
 * A MapView that stops its parent from intercepting touches between finger-down and finger-up, so
 * a scrolling container holding the map does not take over a drag on it. The parent asked is the
 * one given through setViewParent, or else the view's real parent.
 */
package views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView

class CustomMapView : MapView {
    /**
     * Stays null until setViewParent is called.
     */
    private var mViewParent: ViewParent? = null

    /**
     * Each constructor forces a non-null context with !!, so a null context throws; the
     * three-argument one also needs non-null attrs.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs!!,
        defStyle
    )

    constructor(context: Context?, options: GoogleMapOptions?) : super(context!!, options)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Keep the parent from intercepting touch events while the map is being touched.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> (mViewParent ?: parent).requestDisallowInterceptTouchEvent(
                true
            )
            MotionEvent.ACTION_UP -> (mViewParent ?: parent).requestDisallowInterceptTouchEvent(
                false
            )
            else -> {}
        }
        // Handle MapView's touch events.
        return super.onInterceptTouchEvent(event)
    }

    fun setViewParent(parent: ViewParent?) {
        mViewParent = parent
    }
}
