package app.database

import com.couchbase.lite.DatabaseConfiguration

private val defaultConfig: DatabaseConfiguration? = null

fun getDefaultConfig(): DatabaseConfiguration? {
    return defaultConfig
}

// Falls back to the receiver's path when no path is given
fun DatabaseConfiguration?.createConfig(databasePath: String? = null): DatabaseConfiguration {
    // A new configuration is always returned; the receiver is only read, never changed.
    val config = DatabaseConfiguration()
    (databasePath ?: this?.directory)?.let { config.setDirectory(it) }
    return config
}
