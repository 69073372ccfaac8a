package analytics

/**
 * Log tag of the calling object: the simple name of its class.
 */
fun Any.logTag(): String = this::class.java.simpleName
