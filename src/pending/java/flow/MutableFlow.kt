/*
 * Combines source and receiver of T, and adds setValue to push a value.
 */
package flow

interface MutableFlow<T>: Flow<T>, FlowCollector<T> {

    fun setValue(value: T)
}
