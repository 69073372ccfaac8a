/*
 * Declares four operations, create, read, update and delete, each accepting one StorageDataHolder
 * and returning nothing, sharing no state between them.
 */
package app.storage2

import dataHolders.StorageDataHolder

class SqlStorageHandler {
    fun create(storageDataHolder: StorageDataHolder) {
        TODO("Not yet implemented")
    }

    fun read(storageDataHolder: StorageDataHolder) {
        TODO("Not yet implemented")
    }

    fun update(storageDataHolder: StorageDataHolder) {
        TODO("Not yet implemented")
    }

    fun delete(storageDataHolder: StorageDataHolder) {
        TODO("Not yet implemented")
    }
}
