/*
 * Contract for views with a stroke width and a stroke colour given as string, int or
 * ColorStateList.
 */
package views.widgets.interfaces

import android.content.res.ColorStateList

interface StrokeView {
    var strokeWidth: Float
    fun getStroke(): ColorStateList?
    fun setStroke(strokeColor: String?)
    fun setStroke(colorId: Int)
    fun setStroke(colorStateList: ColorStateList?)
}
