/*
 * Looks up a scope and collection, optionally narrowed by an id or query parameters.
 */
package storage

class FindQuery(
        override val scopeName: String,
        override val collectionName: String,
        override val uniqueId: String? = null,
        override val queryParameter: HashMap<String, Any?>? = null
): ScopedRequest(scopeName, collectionName, uniqueId, queryParameter)
