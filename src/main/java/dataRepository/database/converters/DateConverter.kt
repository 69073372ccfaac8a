/*
 * Room type converter that stores dates as text in DateWrapper's yyyy_MM_dd_HH_mm_ss pattern and
 * parses them back. A null value stays null in both directions.
 */
package dataRepository.database.converters

import androidx.room.TypeConverter
import dataRepository.enums.DateWrapper
import java.util.Date

object DateConverter {

    @TypeConverter
    @JvmStatic
    fun fromTimestamp(value: String?): Date? {
        return value?.let { DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_HH_mm_ss, it) }
    }

    @TypeConverter
    @JvmStatic
    fun dateToTimestamp(value: Date?): String? {
        return value?.let { DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_HH_mm_ss, value) }
    }
}
