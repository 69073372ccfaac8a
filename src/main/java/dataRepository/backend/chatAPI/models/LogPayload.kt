/*
 * Serializable logging settings made up of isActive, loggingType, notificationEvent and
 * timeInterval, each with accessors that only read or write the field.
 */
package dataRepository.backend.chatAPI.models

import java.io.Serializable

class LogPayload : Serializable {

    /**
     * Defaults to false, so a payload that never sets it reads as inactive.
     */
    var isActive: Boolean = false
        get() {
            return field
        }
        set(active) {
            field = active
        }

    var loggingType: String? = null
        get() {
            return field
        }
        set(loggingType) {
            field = loggingType
        }

    var notificationEvent: String? = null
        get() {
            return field
        }
        set(notificationEvent) {
            field = notificationEvent
        }

    /**
     * Defaults to 0 when it is never set.
     */
    var timeInterval: Int = 0
        get() {
            return field
        }
        set(timeInterval) {
            field = timeInterval
        }

}
