/*
 * LinearLayout whose addEvent appends the given child after the existing ones through addView,
 * leaving measuring and layout to LinearLayout.
 */
package ma.poi.controllers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class LinearViewWrapper : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun<T : View> addEvent(child : View) {
        addView(child)
    }

}
