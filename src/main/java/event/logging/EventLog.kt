/*
 * Defines a log-event record and a builder for it. The builder takes the name, bucket and level
 * when it is created, fills the optional fields through chained setters, and stamps the time.
 */
package event.logging

import dataRepository.enums.DateWrapper
import eventtypes.LogLevel
import java.util.Date

/**
 * An event to be logged, with its metadata and log level
 */
data class EventLogger(
    var id: String?,
    val name: String,
    var label: String?,
    val bucketName: String?,
    val data: HashMap<String, Any?>?,
    val metaData: EventLoggerMetaData?,
    val logLevel: LogLevel,
    val timestamp: String
) {
    /**
     * The timestamp has no setter, so it always holds the builder's creation time and never the
     * time build is called.
     */
    class EventLogBuilder(
        private val name: String,
        private val bucketName: String?,
        private val logLevel: LogLevel
    ) {
        private var id: String? = null
        private var label: String? = null
        private var data: HashMap<String, Any?>? = null
        private var metaData: EventLoggerMetaData? = null
        /**
         * Formatted once, with the dd_MM_yyyy_HH_mm_ss pattern, when the builder is created.
         */
        private var timestamp: String = DateWrapper.getServerInputDateFormat(DateWrapper.dd_MM_yyyy_HH_mm_ss, Date())

        /**
         * Each call returns a new EventLogger, but the instances share the same data map and
         * metadata references.
         */
        fun build() = EventLogger(id, name, label, bucketName, data, metaData, logLevel, timestamp)

        /**
         * Every setter returns the builder for chaining, and passing null clears a value set
         * earlier.
         */
        fun setData(data: HashMap<String, Any?>?): EventLogBuilder {
            this.data = data
            return this
        }

        fun setId(id: String?): EventLogBuilder {
            this.id = id
            return this
        }

        fun setLabel(label: String?): EventLogBuilder {
            this.label = label
            return this
        }

        fun setMetaData(metaData: EventLoggerMetaData?): EventLogBuilder {
            this.metaData = metaData
            return this
        }
    }
}
