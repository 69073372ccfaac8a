package vo

import java.util.Calendar
import java.util.Date

/**
 * Calculations on ages and times of day.
 */
object AgeCalculator {

    /**
     * Whole years, months and days from the birth date to today. A date in the future gives
     * negative years.
     */
    @JvmStatic
    fun calculateAge(birthDate: Date): Age {
        val birth = Calendar.getInstance().apply { time = birthDate }
        val today = Calendar.getInstance()
        var years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        var months = today.get(Calendar.MONTH) - birth.get(Calendar.MONTH)
        var days = today.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH)
        if (days < 0) {
            months--
            val previousMonth = (today.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
            days += previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        if (months < 0) {
            years--
            months += 12
        }
        return Age(years, months, days)
    }

    /**
     * A time of day as "HH:mm" turned into hours, e.g. "13:30" gives 13.5.
     */
    @JvmStatic
    fun hoursToFloat(time: String): Float {
        val parts = time.trim().split(":")
        val hours = parts[0].trim().toInt()
        val minutes = if (parts.size > 1) parts[1].trim().toInt() else 0
        return hours + minutes / 60f
    }

    data class Age(val years: Int, val months: Int, val days: Int)
}
