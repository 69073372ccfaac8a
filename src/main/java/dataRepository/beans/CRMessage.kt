/*
 * Chat message with text, sender and Firestore timestamp, plus a time string for display.
 */
package dataRepository.beans

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import dataRepository.enums.DateWrapper

class CRMessage(
    var messageText: String?,
    var sentAt: Timestamp?,
    var sentBy: String
) {
    @Exclude
    fun getSentAtString(): String {
        return if (sentAt == null) {
            ""
        } else DateWrapper.getStringFromFormat(
            DateWrapper.hh_mm_a,
            DateWrapper.getDateFromTimeStamp(sentAt!!)
        )
    }
}
