/*
 * Holds the signed-in user's identity that is attached to logged events, read from shared
 * preferences. A null preference value becomes an empty string, so the four identity fields are
 * never null. forEntity reads the app-wide SharedPref and also sets entityId.
 */
package event.logging

import app.helpers.AndroidHelpers
import dataRepository.preferences.ISharedPref
import dataRepository.preferences.SharedPref
import utils.BaseApplication

/**
 * fromSharedPref leaves additionalParams and entityId null, and callers can set them later because
 * they are vars.
 */
data class EventLoggerMetaData(
    val userId: String,
    val emailId: String,
    val mobileNumber: String,
    val uniqueId: String,
    var additionalParams: HashMap<String, Any?>? = null,
    var entityId: String? = null
) {
    companion object {
        /**
         * The mobile number is read only when both AndroidHelpers.isNull checks pass; &&
         * short-circuits, so mobileNo is never read if the assetInfo check fails.
         */
        fun fromSharedPref(sharedPref: ISharedPref): EventLoggerMetaData {
            return EventLoggerMetaData(
                userId = sharedPref.userId ?: "",
                emailId = sharedPref.emailId ?: "",
                mobileNumber = if(!AndroidHelpers.isNull(sharedPref.assetInfo) && !AndroidHelpers.isNull(sharedPref.assetInfo.mobileNo)) {
                    sharedPref.assetInfo.mobileNo.toString()
                } else { "" },
                uniqueId = sharedPref.uniqueId ?: ""
            )
        }

        /** The signed-in user's metadata for an event about the given entity. */
        fun forEntity(entityId: String?): EventLoggerMetaData =
            fromSharedPref(SharedPref.getInstance(BaseApplication.getApplication())).also { it.entityId = entityId }
    }


}
