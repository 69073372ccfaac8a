package eventtypes

/**
 * Where a piece of data is stored.
 */
enum class StorageType {
    COUCHBASE,
    SQL,
    SHARED_PREF,
    REMOTE
}
