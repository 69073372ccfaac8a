// Stand-in for Couchbase Lite 3.x ktx (com.couchbase.lite ConfigurationFactories.kt): DatabaseConfigurationFactory.newConfig.
package com.couchbase.lite

val DatabaseConfigurationFactory: DatabaseConfiguration? = null

/** A new configuration copied from the receiver (when there is one) with the given directory. */
fun DatabaseConfiguration?.newConfig(databasePath: String? = null): DatabaseConfiguration {
    val config = DatabaseConfiguration()
    val dir = databasePath ?: this?.directory
    if (dir != null) config.setDirectory(dir)
    return config
}
