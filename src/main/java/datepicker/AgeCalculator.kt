package datepicker

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date picker of the calendar screens: shows a date (and optionally time) dialog seeded with the
 * current value and reports the picked moment as display text, as text in the output pattern and
 * as epoch millis.
 */
class AgeCalculator private constructor() {

    fun interface DateListener {
        fun onDateSelected(label: String, dateTimeForUI: String, timeInMillis: Long)
    }

    private var dateListener: DateListener? = null

    fun setDateListener(listener: DateListener) {
        dateListener = listener
    }

    /**
     * [currentValue] is read with [displayPattern] (today when null or unreadable). [allowPast] /
     * [allowFuture] false keep the pick from today on / up to today; [minDate] is a further lower
     * bound; [endOfDay] moves a date-only pick to 23:59:59.999 of that day.
     */
    fun showDatePicker(
        context: Context,
        withTime: Boolean,
        displayPattern: String,
        outputPattern: String,
        currentValue: String?,
        allowPast: Boolean,
        allowFuture: Boolean,
        minDate: Date?,
        endOfDay: Boolean
    ) {
        val displayFormat = SimpleDateFormat(displayPattern, Locale.getDefault())
        val outputFormat = SimpleDateFormat(outputPattern, Locale.getDefault())
        val selected = Calendar.getInstance()
        currentValue?.let { value ->
            runCatching { displayFormat.parse(value) }.getOrNull()?.let { selected.time = it }
        }

        val dialog = DatePickerDialog(context, { _, year, month, dayOfMonth ->
            selected.set(year, month, dayOfMonth)
            if (withTime) {
                TimePickerDialog(context, { _, hourOfDay, minute ->
                    selected.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    selected.set(Calendar.MINUTE, minute)
                    selected.set(Calendar.SECOND, 0)
                    selected.set(Calendar.MILLISECOND, 0)
                    notifyPicked(selected, displayFormat, outputFormat)
                }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true).show()
            } else {
                if (endOfDay) {
                    selected.set(Calendar.HOUR_OF_DAY, 23)
                    selected.set(Calendar.MINUTE, 59)
                    selected.set(Calendar.SECOND, 59)
                    selected.set(Calendar.MILLISECOND, 999)
                }
                notifyPicked(selected, displayFormat, outputFormat)
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH))

        val now = System.currentTimeMillis()
        var lowerBound: Long? = if (allowPast) null else now
        if (minDate != null) lowerBound = maxOf(lowerBound ?: minDate.time, minDate.time)
        lowerBound?.let { dialog.datePicker.minDate = it }
        if (!allowFuture) dialog.datePicker.maxDate = now
        dialog.show()
    }

    private fun notifyPicked(selected: Calendar, displayFormat: SimpleDateFormat, outputFormat: SimpleDateFormat) {
        dateListener?.onDateSelected(
            displayFormat.format(selected.time),
            outputFormat.format(selected.time),
            selected.timeInMillis
        )
    }

    companion object {
        @JvmStatic
        fun getInstance(): AgeCalculator = AgeCalculator()
    }
}
