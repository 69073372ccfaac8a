/*
 * Builds a six-week month grid for a calendar view and attaches events to its days. parseEvents
 * turns raw row maps into EventData using the keys held in viewInfo, and updateEvents stores that
 * list and calls buildDays. buildDays fills 42 DayData cells, and applyEvents gives each cell the
 * events whose span covers its day code. Each build ends in one callback.updateCalendar call with
 * the title, the cells, the events flag and mTargetDate.
 */
package app.settings

import android.content.Context
import android.graphics.Color
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfo
import dataRepository.enums.DateWrapper
import app.calendar.CalendarFragmentListener
import app.calendar.DayData
import app.calendar.EventData
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarPresenter(var callback: CalendarFragmentListener, val context: Context) {

    /**
     * Six rows of seven columns, enough for any month together with its leading and trailing days.
     */
    private val maxCells = 42
    private val yearFormat = "yyyy"
    var viewInfo: CalendarViewInfo? = null
    lateinit var mTargetDate: Calendar
    private val today: Calendar = Calendar.getInstance()
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    /**
     * Fixed when the presenter is created, and isSameDay compares every cell against this one
     * code.
     */
    private val todayCode: String = dayFormat.format(today.time)
    var events: ArrayList<EventData> = arrayListOf()
    /**
     * Rebuilt from events on every applyEvents call, and keyed by DateUtils day codes.
     */
    private var eventsByDay: HashMap<String, ArrayList<EventData>> = hashMapOf()

    private fun monthTitle() : String{

        // Calendar.MONTH is zero-based, so January (0) is passed as 1.
        var monthName =
            DateUtils.getMonthName(context,mTargetDate[
                Calendar.MONTH] +1)
        val year = SimpleDateFormat(yearFormat, Locale.getDefault()).format(mTargetDate.time)
        val currentYear=SimpleDateFormat(yearFormat, Locale.getDefault())
            .format(Calendar.getInstance().time)
        // The year is appended only when the target month lies outside the current year.
        if(year!=currentYear)
            monthName="$monthName $year"

return monthName
    }

    private fun isSameDay(day: Calendar, curDayInMonth: Int ) : Boolean {
        val maxDay = day.getActualMaximum(Calendar.DAY_OF_MONTH)
        val dayDateFormat : DateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        // This changes the passed Calendar itself, clamping the day to its month's length. For
        // current-month cells that Calendar is mTargetDate, so a build leaves mTargetDate on the
        // month's last day.
        day.set(Calendar.DAY_OF_MONTH, curDayInMonth.coerceAtMost(maxDay))
        val formattedDayCode = dayDateFormat.format(day.time)
        return formattedDayCode == todayCode
    }
    private fun applyEvents(list : ArrayList<DayData>) {
        eventsByDay = groupEventsByDay()
        val validDays = arrayListOf<DayData>()

        for (day in list) {
            if (eventsByDay.keys.contains(day.dayCode))
                validDays.add(day)
        }


        for (day in validDays) {
            val dayEvents = eventsByDay.get(day.dayCode)
            // Each matching cell gets the grouped list itself, not a copy. The !! holds because
            // only days whose code is a key were collected.
            day.events = dayEvents!!
        }
        callback.updateCalendar(context, monthTitle(), list, true, mTargetDate)
    }

    fun groupEventsByDay(): HashMap<String, ArrayList<EventData>> {
        val eventsByDay = HashMap<String, ArrayList<EventData>>()

        for (event in events) {
            var currentDate = DateUtils.fromTimestamp(event.start)
            val endDate = DateUtils.fromTimestamp(event.end)

            var currentDayCode = DateUtils.toDayCode(currentDate)
            val endDayCode = DateUtils.toDayCode(endDate)

            // The loop stops when the codes match, or after the start day when the end day is
            // earlier than it.
            while (true) {
                // An event covering three calendar days is added under all three day codes, from
                // start to end inclusive.
                val dayEvents = eventsByDay[currentDayCode] ?: arrayListOf()
                dayEvents.add(event)
                eventsByDay[currentDayCode] = dayEvents

                if (currentDayCode == endDayCode || currentDate.after(endDate)) {
                    break
                }

                // Move to the next day
                currentDate.add(Calendar.DAY_OF_MONTH, 1)
                currentDayCode = DateUtils.toDayCode(currentDate)
            }
        }

        return eventsByDay
    }


    /**
     * mTargetDate must be initialized before this runs, or the lateinit access throws.
     */
    fun buildDays(withEvents: Boolean = true) {


        val list = ArrayList<DayData>(maxCells)
        val maxDay=Calendar.getInstance()
        maxDay.time=mTargetDate.time
        val max=maxDay.getActualMaximum(Calendar.DAY_OF_MONTH)
        val gmtCal = Calendar.getInstance()
        gmtCal.time=mTargetDate.time
        gmtCal.set(Calendar.DAY_OF_MONTH, 1)
        // DAY_OF_WEEK is 1 for Sunday, so this gives the number of leading cells; a month starting
        // on Wednesday (4) gets 3.
        var monthBeginningCell =
            gmtCal[Calendar.DAY_OF_WEEK] - 1
        gmtCal.time=mTargetDate.time
        gmtCal.add(Calendar.MONTH, -1)

        // Leading cells show the previous month's last days. With a 31-day previous month and 3
        // leading cells this starts at 29, giving 29, 30 and 31.
        var curDayOfMonth = gmtCal.getActualMaximum(Calendar.DAY_OF_MONTH) - monthBeginningCell + 1
        var thisMonth = false
        // Starts as mTargetDate, which covers months starting on Sunday, where the leading branch
        // never runs.
        var calendar : Calendar = mTargetDate
        for (i in 0 until maxCells) {
            if (i < monthBeginningCell) {

                // Leading cells use a Calendar set to the first of the previous month, and cellDay
                // then applies the real day number.
                calendar=Calendar.getInstance()
                calendar.time=mTargetDate.time
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.MONTH,-1)
                thisMonth=false
            } else if (i == monthBeginningCell) {

                calendar=mTargetDate
                curDayOfMonth = 1
                thisMonth=true
            } else if (curDayOfMonth == max + 1) {
                //new month
                calendar=Calendar.getInstance()
                // After the target month's last day, the remaining cells count from 1 in the next
                // month. With 3 leading cells and a 30-day month, cells 33 to 41 become days 1 to
                // 9.
                calendar.time=mTargetDate.time
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.MONTH,1)
                curDayOfMonth = 1
                thisMonth=false
            }
            val isToday=isSameDay(calendar,curDayOfMonth)
            val cellDay=Calendar.getInstance()
            cellDay.time=calendar.time
            cellDay.set(Calendar.DAY_OF_MONTH,curDayOfMonth)
            val dayCode=DateUtils.toDayCode(cellDay)
            list.add(
                DayData(
                    dayOfMonth = curDayOfMonth++,
                currentMonth = thisMonth,
                today = isToday,
                dayCode = dayCode,
                weekNumber = cellDay[Calendar.WEEK_OF_YEAR],
                events = arrayListOf(), index = i,
                        isWeekend = isWeekendDay(i % 7, true)
                    )
            )
        }

        // With withEvents false, grouping is skipped and every cell keeps an empty events list.
        if (withEvents)
        applyEvents(list)
        else
            callback.updateCalendar(context, monthTitle(),list, false, mTargetDate)

    }

    fun updateEvents(events: ArrayList<EventData>) {
        this.events = events
        buildDays(true)
    }

    fun parseEvents(data: ArrayList<HashMap<String, Any>>?): ArrayList<EventData> {
        val eventList = arrayListOf<EventData>()
        // Returns an empty list when viewInfo or data is null.
        if (viewInfo != null && data != null) {
            data.indices.forEach {
                val event = EventData()
                // The id is the row's position in data.
                event.id = it.toLong()
                // Both bounds are parsed with viewInfo.dateFormat and stored in seconds by
                // dividing the millisecond time by 1000.
                event.start = DateWrapper.getDateFromInput(viewInfo?.dateFormat.toString(),
                    data[it][(viewInfo?.startSlotKey)].toString()).time / 1000
                event.end = DateWrapper.getDateFromInput(viewInfo?.dateFormat.toString(),
                    data[it][(viewInfo?.endSlotKey)].toString()).time / 1000
                event.title = data[it][(viewInfo?.title)].toString()
                event.data = data[it]
                // An unparseable color string is ignored, and the event keeps whatever color
                // EventData starts with.
                try {
                    event.color = Color.parseColor(data[it][(viewInfo?.colorCodeKey)].toString())
                } catch (e: IllegalArgumentException) {
                }
                eventList.add(event)
            }

        }
        return eventList
    }
}
