/*
 * Declares a callback that is handed one untyped result object.
 */
package app.callbacks

interface ResultListener {
    fun onResult(result: Object)
}
