/*
 * Marker interface, with no members, for receivers of a flow's values.
 */
package flow

interface FlowCollector<T>
