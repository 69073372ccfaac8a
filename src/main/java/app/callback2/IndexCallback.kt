/*
 * Declares one callback that reports a chosen index as an Int.
 */
package app.callback2

interface IndexCallback {
    fun onIndexSelected(index: Int)
}
