package app.storage

import app.storage2.CouchbaseStorageHandler
import app.storage2.RemoteStorageHandler
import app.storage2.SharedPrefStorageHandler
import app.storage2.SqlStorageHandler
import dataRepository.ResponseData
import app.errors.StorageException
import eventtypes.StorageType
import dataHolders.RemoteStorageDataHolder
import dataHolders.StorageDataHolder
import kotlinx.coroutines.runBlocking
import storage.ExpiringEntry

/**
 * Each call creates a new handler instance, so no handler state is kept between operations.
 */
object StorageManager {
    /**
     * Saves data to the specified storage type.
     *
     * @param storageDataHolder An object containing details of the data to be saved.
     * @param storageType The type of storage where data should be saved.
     *
     * Depending on the storage type, the corresponding storage handler is used to save the data.
     */
     fun saveData(storageType: StorageType, storageDataHolder: StorageDataHolder) {
        when (storageType) {
            StorageType.SQL -> {
                SqlStorageHandler().create(storageDataHolder)
            }
            StorageType.COUCHBASE -> {
                CouchbaseStorageHandler().ensureCollection(storageDataHolder)
                // A plain scope request only makes the collection; an entry is saved in it too.
                if (storageDataHolder is ExpiringEntry) CouchbaseStorageHandler().saveDocument(storageDataHolder)
            }
            StorageType.SHARED_PREF -> {
                SharedPrefStorageHandler().create(storageDataHolder)
            }
            // Saving to REMOTE does nothing and returns normally, so callers get no signal that
            // the data was not stored.
            StorageType.REMOTE -> {

            }
        }
    }

    /**
     * Loads data from the specified storage type.
     *
     * @param storageDataHolder An object containing details of the data to be loaded.
     * @param storageType The type of storage from which data should be loaded.
     *
     * Depending on the storage type, the corresponding storage handler is used to load the data.
     */
     @Throws(StorageException::class)
     fun loadData(storageType: StorageType, storageDataHolder: StorageDataHolder) {
        when (storageType) {
            StorageType.SQL -> {
                SqlStorageHandler().read(storageDataHolder)
            }
            StorageType.COUCHBASE -> {
                runBlocking { CouchbaseStorageHandler().retrieveDocuments(storageDataHolder) }
            }
            StorageType.SHARED_PREF -> {
                SharedPrefStorageHandler().read(storageDataHolder)
            }
            // Loading from REMOTE does nothing, and no exception is thrown for it.
            StorageType.REMOTE -> {

            }
        }
    }

    /**
     * Deletes data from the specified storage type.
     *
     * @param storageDataHolder An object containing details of the data to be deleted.
     * @param storageType The type of storage from which data should be deleted.
     *
     * Depending on the storage type, the corresponding storage handler is used to delete the data.
     */
     fun deleteData(storageType: StorageType, storageDataHolder: StorageDataHolder) {
        when (storageType) {
            StorageType.SQL -> {
                SqlStorageHandler().delete(storageDataHolder)
            }
            StorageType.COUCHBASE -> {
                CouchbaseStorageHandler().clearCollection(storageDataHolder)
            }
            StorageType.SHARED_PREF -> {
                SharedPrefStorageHandler().delete(storageDataHolder)
            }
            // Deleting from REMOTE does nothing.
            StorageType.REMOTE -> {

            }
        }
    }

    /**
     * Clears all data from the specified storage type.
     *
     * @param storageDataHolder An object containing details of the data to be cleared.
     * @param storageType The type of storage from which all data should be cleared.
     *
     * Depending on the storage type, the corresponding storage handler is used to clear all data.
     */
     fun clearData(storageType: StorageType, storageDataHolder: StorageDataHolder) {
        when (storageType) {
            StorageType.SQL -> {
                SqlStorageHandler().update(storageDataHolder)
            }
            StorageType.COUCHBASE -> {
                CouchbaseStorageHandler().deleteCollections(storageDataHolder)
            }
            StorageType.SHARED_PREF -> {
                SharedPrefStorageHandler().update(storageDataHolder)
            }
            // Clearing REMOTE does nothing, so a full clear across all storage types leaves remote
            // data untouched.
            StorageType.REMOTE -> {

            }
        }
    }

    /**
     * Fetches data from the specified storage type.
     *
     * @param storageDataHolder An object containing details of the data to be fetched.
     * @param storageType The type of storage from which data should be fetched.
     * @return The response holding the fetched data.
     *
     * Throws [NotImplementedError] if the storage type is SQL or SHARED_PREF.
     */
     suspend fun fetchData(storageType: StorageType, storageDataHolder: StorageDataHolder): ResponseData<String>? {
        return when (storageType) {
            StorageType.SQL -> {
                TODO("Not yet implemented")
            }
            StorageType.COUCHBASE -> {
                CouchbaseStorageHandler().retrieveDocuments(storageDataHolder)
            }
            StorageType.SHARED_PREF -> {
                TODO("Not yet implemented")
            }
            StorageType.REMOTE -> {
                // The cast throws ClassCastException unless the holder passed for REMOTE is a
                // RemoteStorageDataHolder.
                RemoteStorageHandler().retrieve(storageDataHolder as RemoteStorageDataHolder)
            }
        }
    }
}
