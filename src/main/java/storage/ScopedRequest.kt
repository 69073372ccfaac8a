/*
 * Base storage request: scope and collection are required, while the id and parameters may be
 * null.
 */
package storage

import dataHolders.StorageDataHolder

open class ScopedRequest(
        open val scopeName: String,
        open val collectionName: String,
        open val uniqueId: String? = null,
        open val queryParameter: HashMap<String, Any?>? = null
): StorageDataHolder
