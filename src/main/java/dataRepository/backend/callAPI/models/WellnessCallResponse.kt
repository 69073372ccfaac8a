/*
 * Holds the code and desc of a call response.
 */
package dataRepository.backend.callAPI.models

class WellnessCallResponse {

    var code: String? = null
        get() {
            return field
        }
        set(code) {
            field = code
        }

    var desc: String? = null
        get() {
            return field
        }
        set(desc) {
            field = desc
        }

    /**
     * Success is judged by desc, not code; the match ignores case, and a null desc yields false.
     */
    val isSuccess: Boolean
        get() = desc != null && desc.equals("Success", true)
}
