package extensions

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs a block on each global layout pass of a view, for as long as the view is attached.
 */
object CameraIdleListener {

    fun onGlobalLayout(view: View, callback: () -> Unit) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener { callback() }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }
}
