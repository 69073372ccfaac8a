/*
 * Contract for views whose outline is a Material ShapeAppearanceModel, set whole or through
 * per-corner radius or cut sizes.
 */
package views.widgets.interfaces

import com.google.android.material.shape.ShapeAppearanceModel

interface ShapeModelView {

    fun getShapeModel(): ShapeAppearanceModel?

    fun setCornerRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float)

    fun setCornerCut(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float)

    fun setShapeModel(shape: ShapeAppearanceModel?)
}
