package views.widgets.interfaces

import com.google.android.material.shape.ShapeAppearanceModel as ShapeModel

interface ShapeModelView {

    /**
     * Both corner setters take top-left, top-right, bottom-left, bottom-right, in that order.
     */
    fun getShapeModel(): ShapeModel?

    fun setCornerRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float)

    fun setCornerCut(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float)

    fun setShapeModel(shape: ShapeModel?)
}
