/*
 * Holds data for one id in a scope and collection, with an optional expiration date.
 */
package storage

import java.util.Date

class ExpiringEntry(
        override val scopeName: String,
        override val collectionName: String,
        override val uniqueId: String,
        val data: Any,
        val expirationDate: Date?
): ScopedRequest(scopeName, collectionName, uniqueId, null)
