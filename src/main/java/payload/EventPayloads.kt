package payload

import event.logging.EventLogger
import loggerconfig.LoggerProviderConfig

/**
 * Builds what is sent to one analytics provider out of the logged events.
 */
object EventPayloads {

    /**
     * The events whose name is one of the provider's event names, ignoring case, in their logged
     * order.
     */
    @JvmStatic
    fun buildPayloads(provider: LoggerProviderConfig, events: List<EventLogger>): List<EventLogger> {
        val names = provider.events.orEmpty().mapNotNull { it.name }
        return events.filter { event -> names.any { it.equals(event.name, ignoreCase = true) } }
    }
}
