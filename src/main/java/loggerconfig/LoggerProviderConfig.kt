package loggerconfig

/**
 * One analytics provider of the event logging configuration: its name, the events it receives and
 * its own settings (for example "eventBatchSize").
 */
class LoggerProviderConfig {
    var name: String? = null
    var events: List<LoggedEvent>? = null
    var config: Map<String, Any?>? = null

    /**
     * An event a provider receives, with the attributes it is sent with, if any.
     */
    class LoggedEvent {
        var name: String? = null
        var attributes: List<String>? = null
    }
}
