package dataHolders

/**
 * Marks a request object that a storage handler (shared preferences, SQL, Couchbase or remote)
 * accepts; each handler casts it to the request type it understands.
 */
interface StorageDataHolder
