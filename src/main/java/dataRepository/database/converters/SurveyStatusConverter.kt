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

    @TypeConverter
    @JvmStatic
    fun convertStringToEnum(status: String): SurveyStatus {
        // PENDING has no branch, so a stored "pending" reads back as CREATED, as any unknown text
        // does.
        return when (status) {
            SurveyStatus.CREATED.value -> SurveyStatus.CREATED
            SurveyStatus.UPDATED.value -> SurveyStatus.UPDATED
            SurveyStatus.SYNCED.value -> SurveyStatus.SYNCED
            SurveyStatus.COMPLETED.value -> SurveyStatus.COMPLETED
            SurveyStatus.SYNCING.value -> SurveyStatus.SYNCING
            else -> SurveyStatus.CREATED
        }

    }
}
