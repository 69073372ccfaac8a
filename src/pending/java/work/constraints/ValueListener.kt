package work.constraints

/**
 * Listener for changes of a tracked value.
 *
 */
fun interface ValueListener<T> {
    /**
     * Called when the tracked value changes.
     *
     * @param newValue The latest information about this value
     */
    fun onValueChanged(newValue: T)
}
