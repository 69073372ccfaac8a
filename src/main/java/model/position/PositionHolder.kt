/*
 * Open base class holding x and y float offsets, both initially zero.
 */
package model.position

open class PositionHolder {
    @Suppress("unused")
    private var label = ""
    var offsetX = 0f
    var offsetY = 0f
}
