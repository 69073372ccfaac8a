/*
 * A source that delivers values of T to a collector during suspending collect.
 */
package flow

interface Flow<T> {
    suspend fun collect(collector: FlowCollector<in T>)
}
