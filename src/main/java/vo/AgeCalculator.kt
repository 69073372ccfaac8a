package vo

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import java.util.Calendar
import java.util.Date
import java.util.Locale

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

    /**
     * Counts down the wait before an OTP may be sent again: count shows the time left as mm:ss,
     * resend is disabled until it has run out, and label shows while counting when showLabel is
     * true.
     */
    @JvmStatic
    fun startResendTimer(showLabel: Boolean, label: TextView?, resend: TextView?, count: TextView?, millis: Int): CountDownTimer {
        return startCountdown(showLabel, label, count, resend, millis)
    }

    /**
     * Counts down millis: count shows the time left as mm:ss, refresh is disabled until it has run
     * out, and label shows while counting when showLabel is true.
     */
    @JvmStatic
    fun startCountdown(showLabel: Boolean, label: View?, count: TextView?, refresh: View?, millis: Int): CountDownTimer {
        label?.visibility = if (showLabel) View.VISIBLE else View.GONE
        refresh?.isEnabled = false
        return object : CountDownTimer(millis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                count?.text = String.format(Locale.US, "%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60)
            }

            override fun onFinish() {
                count?.text = ""
                label?.visibility = View.GONE
                refresh?.isEnabled = true
            }
        }.start()
    }
}
