/*
 * Holds the status and message of a call response; both start null and their accessors do nothing
 * but read and write the field.
 */
package dataRepository.backend.callAPI.models

class AckoCallResponse {

    var status: String? = null
        get() {
            return field
        }
        set(status) {
            field = status
        }

    var message: String? = null
        get() {
            return field
        }
        set(message) {
            field = message
        }

}
