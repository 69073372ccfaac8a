package fe

import dataRepository.backend.coreAPI.configurations.eventConfig.enums.LocalEvent

/**
 * Tells the call events apart: CALL dials the number on the device, CALL_MASKING connects the
 * parties of a job through the backend; the other call events go to the asset contact call.
 */
object NumberTypes {

    fun isPhoneNumber(customEvent: String?): Boolean = LocalEvent.CALL == customEvent

    fun isJobNumber(customEvent: String?): Boolean = LocalEvent.CALL_MASKING == customEvent
}
