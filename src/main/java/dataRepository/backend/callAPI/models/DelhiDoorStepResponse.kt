/*
 * Holds the status and value of a call response.
 */
package dataRepository.backend.callAPI.models

class DelhiDoorStepResponse {

    var status: String? = null
        get() {
            return field
        }
        set(status) {
            field = status
        }

    var value: String? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * The match ignores case, so "success" or "SUCCESS" also passes; a null status yields false.
     */
    val isSuccess: Boolean
        get() = status != null && status.equals("Success", true)
}
