package ma.dista.calendarView.monthView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.calendar.DayData
import app.settings.CalendarPreferences
import ma.dista.R
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Draws the month grid under the day cells of MonthViewWrapper: the weekday letters on top, the
 * week numbers on the left (when configured), and 6 rows of 7 days with the dots of their events.
 * The selected cell is circled when backgrounds are hidden.
 */
class MonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var days: ArrayList<DayData> = ArrayList()
    private var backgroundHidden = true
    private var selectedColumn = -1
    private var selectedRow = -1

    private val mediumTextSize = resources.getDimensionPixelSize(R.dimen.text_size_medium).toFloat()
    private val smallTextSize = resources.getDimensionPixelSize(R.dimen.text_size_small).toFloat()
    private val gridTopOffset = mediumTextSize * 2

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = mediumTextSize
        color = Color.BLACK
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = Color.GRAY
    }

    fun updateDays(newDays: ArrayList<DayData>, backgroundHidden: Boolean) {
        days = newDays
        this.backgroundHidden = backgroundHidden
        invalidate()
    }

    fun selectDay(column: Int, row: Int) {
        selectedColumn = column
        selectedRow = row
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val showWeekNumbers = CalendarPreferences.create(context).isShowWeekNumbers()
        val horizontalOffset = if (showWeekNumbers) smallTextSize * 2 else 0f
        val cellWidth = (width - horizontalOffset) / 7f
        val cellHeight = (height - gridTopOffset) / 6f
        if (cellWidth <= 0f || cellHeight <= 0f) return

        // Weekday letters, starting with the locale's first day of the week.
        val shortDays = DateFormatSymbols.getInstance().shortWeekdays
        val firstDay = Calendar.getInstance().firstDayOfWeek
        textPaint.textSize = smallTextSize
        textPaint.color = Color.GRAY
        for (i in 0..6) {
            val weekDay = (firstDay - 1 + i) % 7 + 1
            val label = shortDays[weekDay].take(1).uppercase()
            canvas.drawText(label, horizontalOffset + cellWidth * i + cellWidth / 2, mediumTextSize * 1.4f, textPaint)
        }

        for (j in 0..5) {
            val rowTop = gridTopOffset + cellHeight * j
            if (showWeekNumbers) {
                days.getOrNull(j * 7)?.let { first ->
                    textPaint.textSize = smallTextSize
                    textPaint.color = Color.GRAY
                    canvas.drawText(first.weekNumber.toString(), horizontalOffset / 2, rowTop + smallTextSize * 1.5f, textPaint)
                }
            }
            for (i in 0..6) {
                val day = days.getOrNull(j * 7 + i) ?: continue
                val centerX = horizontalOffset + cellWidth * i + cellWidth / 2
                textPaint.textSize = mediumTextSize
                textPaint.color = when {
                    day.today -> Color.RED
                    !day.currentMonth -> Color.LTGRAY
                    day.isWeekend -> Color.DKGRAY
                    else -> Color.BLACK
                }
                val textY = rowTop + mediumTextSize * 1.4f
                canvas.drawText(day.dayOfMonth.toString(), centerX, textY, textPaint)

                if (backgroundHidden && i == selectedColumn && j == selectedRow) {
                    canvas.drawCircle(centerX, textY - mediumTextSize / 3, mediumTextSize, selectionPaint)
                }

                // One dot per event (at most three), under the day number.
                val radius = smallTextSize / 5
                val shown = day.events.take(3)
                var dotX = centerX - (shown.size - 1) * radius * 1.5f
                for (event in shown) {
                    dotPaint.color = if (event.color != 0) event.color else Color.GRAY
                    canvas.drawCircle(dotX, textY + mediumTextSize * 0.6f, radius, dotPaint)
                    dotX += radius * 3
                }
            }
        }
    }
}
