/*
 * Single-method callback for an action that takes no arguments and returns nothing.
 */
package app.widgets

interface ActionListener {
    fun onAction()
}
