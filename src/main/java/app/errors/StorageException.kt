package app.errors

/**
 * Raised when a storage handler cannot read, write or delete the requested data.
 */
class StorageException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
