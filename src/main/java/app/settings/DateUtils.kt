/*
 * Converts between Calendar values, Unix-second timestamps and yyyyMMdd day codes, and formats
 * dates and month names for display. Day codes are written by toDayCode through formatDate and
 * read back by parseDayCode, which formatMonthYear builds on.
 */
package app.settings

import android.content.Context
import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ma.dista.R

object DateUtils {

    @JvmStatic
    fun formatDate(year: Int, month: Int, day: Int, pattern: String): String {
        val calendar = Calendar.getInstance()
        // Takes a 1-based month and converts it to Calendar's 0-based month. Fields not set here
        // keep the current time of day.
        calendar.set(year, month - 1, day)
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(calendar.getTime())
    }

    fun formatMonthYear(dayCode: String): String {
        return DateFormat.format("MMMyyyy", parseDayCode(dayCode)).toString()
    }

    fun parseDayCode(dayCode: String): Calendar {
        val dateTime = Calendar.getInstance()
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // Day codes are parsed as local midnight, the zone toDayCode writes them in, so the date
        // stays the same however the time is read.
        dateTime.setTime(format.parse(dayCode))
        return dateTime
    }

    fun fromTimestamp(ts: Long): Calendar {
        val dateTime = Calendar.getInstance()
        // Timestamps are in seconds: 86400 becomes 86400000 milliseconds, one day after the epoch.
        dateTime.setTimeInMillis(ts * 1000)
        return dateTime
    }

    fun toDayCode(dateTime: Calendar): String {
        return DateUtils.formatDate(dateTime.get(Calendar.YEAR), dateTime.get(Calendar.MONTH) + 1, dateTime.get(Calendar.DAY_OF_MONTH), "yyyyMMdd")
    }

    fun getMonthName(context: Context, id: Int): String {
        // id is 1-based, so 1 picks the first entry of the months array.
        return context.getResources().getStringArray(R.array.months)[id - 1]
    }

    fun isDateInRange(startDate: Date, endDate: Date, dateToCheck: Date): Boolean {
        // Both ends count as inside the range: a check date equal to endDate returns true.
        return startDate == dateToCheck || dateToCheck.after(startDate) && dateToCheck.before(endDate) || endDate == dateToCheck
    }

}
