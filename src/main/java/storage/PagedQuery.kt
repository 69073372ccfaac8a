/*
 * Like a find query but with paging; by default the limit is 10 and the offset 0.
 */
package storage

class PagedQuery(
        override val scopeName: String,
        override val collectionName: String,
        override val uniqueId: String? = null,
        override val queryParameter: HashMap<String, Any?>? = null,
        val limit: Int? = 10,
        val offset: Int? = 0
): ScopedRequest(scopeName, collectionName, uniqueId, queryParameter)
