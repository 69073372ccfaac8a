/*
 * Room converter that stores a SurveyStatus as its value text and maps that text back to the
 * matching constant.
 */
package dataRepository.database.converters

import androidx.room.TypeConverter
import dataRepository.beans.SurveyStatus

/**
 * Survey status converter class
 */
object SurveyStatusConverter {

    @TypeConverter
    @JvmStatic
    fun convertEnumToString(status: SurveyStatus): String {
        return status.value
    }

    /**
     * Matching is exact and case-sensitive, so "Synced" does not match "synced". A constant added
     * to SurveyStatus needs its own branch here, or its stored text loads as the default.
     */
    @TypeConverter
    @JvmStatic
    fun convertStringToEnum(status: String): SurveyStatus {
        // Unknown text reads back as CREATED.
        return when (status) {
            SurveyStatus.CREATED.value -> SurveyStatus.CREATED
            SurveyStatus.PENDING.value -> SurveyStatus.PENDING
            SurveyStatus.UPDATED.value -> SurveyStatus.UPDATED
            SurveyStatus.SYNCED.value -> SurveyStatus.SYNCED
            SurveyStatus.COMPLETED.value -> SurveyStatus.COMPLETED
            SurveyStatus.SYNCING.value -> SurveyStatus.SYNCING
            else -> SurveyStatus.CREATED
        }

    }
}
