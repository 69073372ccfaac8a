/*
 * Base for entry-set views. Subclasses supply matchesEntry and removeEntry; contains and remove
 * are final and delegate to them.
 */
package app.collections

import kotlin.collections.AbstractMutableSet

abstract class EntrySetBase<E: Map.Entry<K,V>,K,V>: AbstractMutableSet<E>() {

  final override fun contains(element: E): Boolean = containsEntry(element)

  final override fun remove(element: E): Boolean = removeEntry(element)

  abstract fun matchesEntry(element: Map.Entry<K,V>): Boolean

  abstract fun removeEntry(element: Map.Entry<*, *>): Boolean

  fun containsEntry(element: E): Boolean = matchesEntry(element)
}
