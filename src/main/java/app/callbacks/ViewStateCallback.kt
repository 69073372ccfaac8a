/*
 * Exposes a view binding and reports selection changes by item position.
 */
package app.callbacks

import androidx.viewbinding.ViewBinding

interface ViewStateCallback {
    val state: ViewBinding
    fun onItemSelected(position: Int)
    fun onItemDeselected(position: Int)
}
