package app.config.version

/** Versions a strategy configuration can be tagged with. */
object VersionInfo {
    enum class Version {
        V_1,
        V_2
    }
}
