/*
 * Shows one day's events on a timeline inside a reports screen, and keeps that screen's date
 * filter in step with the day shown. onCreate reads the event rows and a starting day from the
 * fragment arguments. onCreateView loads the "Day View" configuration and hands the date and
 * events to a CalendarController. onCalendarUpdated stores the controller's per-day event map,
 * which drawEvents turns into positioned event views for the current dayCode. Date changes through
 * navigateDay or onDatePicked update dayCode and call openReport, which asks ReportsActivity to
 * filter to that day when it lies outside the argument range. Until onCalendarUpdated has run,
 * eventsByDay is empty and drawEvents only clears the timeline.
 */
package ma.dista.activities.calendarActivity.ui.main.dayViewFragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.BR
import app.callback2.PaginatedSectionAdapter
import calendardata.CalendarFragmentListener
import app.calendar.DayData
import app.calendar.EventData
import calendarutils.CalendarController
import app.settings.DateUtils
import app.databinding.CalendarLayoutBinding
import app.helpers.AndroidHelpers
import app.json.JsonUtils
import app.config.ReportingViewUtils.getSectionViewsForInfo
import model.position.PositionHolder
import app.dayview.DayViewModel

import analytics.AnalyticsLogger

import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfoHolder
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import dataRepository.enums.DateWrapper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import ma.dista.R
import ma.dista.activities.reports.ReportsActivity
import ma.dista.calendarView.DayEventView
import ma.dista.calendarView.TimeLineLayout
import ma.dista.calendarView.TimeLineLayoutGroup
import ma.dista.dynamicViews.fragment.EventDialogFragment

import views.widgets.DVRecyclerView

/**
 * The fragment passes itself to CalendarController as both the listener and the day-view
 * callbacks.
 */
class DayViewFragment() : EventDialogFragment<CalendarLayoutBinding, DayViewModel>(), DayViewCallbacks, CalendarFragmentListener {

    // EventDialogFragment and CalendarViewCallbacks both implement these; the fragment's versions
    // (forwarding to the host activity) are the ones used.
    override fun onEvent(event: dataRepository.backend.coreAPI.configurations.eventConfig.Event?) =
        super<EventDialogFragment>.onEvent(event)

    override fun onJobInfoUpdated(event: dataRepository.backend.coreAPI.configurations.eventConfig.Event?,
                                  job: dataRepository.backend.jobsAPI.models.JobInfo?,
                                  jobStatusInfo: dataRepository.backend.jobsAPI.models.JobStatusInfo?) =
        super<EventDialogFragment>.onJobInfoUpdated(event, job, jobStatusInfo)

    override fun onJobStatusDetails(form: dataRepository.database.models.SurveyFormTable?,
                                    response: processors.coreProcessors.ProcessorResponse<dataRepository.backend.jobsAPI.models.JobStatusDetails>?) =
        super<EventDialogFragment>.onJobStatusDetails(form, response)

    /**
     * Both lateinit fields are assigned in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CalendarLayoutBinding
    private lateinit var viewModel : DayViewModel
    /**
     * Set in onCreate from the "viewInfoName" argument, falling back to "CALENDAR_VIEW".
     */
    private lateinit var viewInfoType : String
    /**
     * Null until onCreateView looks it up; every read goes through ?. so drawEvents falls back to
     * default row height and hour range when no configuration is found.
     */
    private var calendarViewInfo: CalendarViewInfo? = null
    /**
     * Raw event rows from the arguments; a null value makes onActivityCreated report an error and
     * stop.
     */
    private var calendarEventData: ArrayList<HashMap<String, Any>>? = null
    private var dayEventBuilder: CalendarController? = null
    private var viewInfoHolder: CalendarViewInfoHolder? = null
    private var pendingDate: String = ""

    private var selectedDate: String = ""
    /**
     * Day being shown, as a yyyyMMdd code; starts as today and is replaced in onCreate from the
     * arguments.
     */
    private var dayCode = DateWrapper.getCurrentDateInFormat(DateWrapper.YYYYMMdd)
    /**
     * Keyed by day code; drawEvents only reads the entry whose key equals dayCode exactly.
     */
    private var eventsByDay: HashMap<String, ArrayList<EventData>> = HashMap()

    override fun getScreenName() = "DAY_VIEW_SCREEN"

    override fun getBindingVariable() = BR.viewModel

    override fun getLayoutId() = R.layout.fragment_day_view

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so repeated calls return the same
     * instance.
     */
    override fun createViewModel() = ViewModelProvider(this).get(DayViewModel::class.java)

    override fun asFragment(): Fragment = this

    /**
     * Runs after onCreateView, so calendarViewInfo has already been looked up here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (AndroidHelpers.isNull(calendarEventData)) {
            onError("calendarEventDataGettingNull")
            return
        }
        // showFab must be exactly true; null or false hides the add button.
        binding.addButton.visibility = if (calendarViewInfo?.showFab == true) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unchecked cast: a missing key gives null, and a value of another type fails here.
        calendarEventData =
            requireArguments().getSerializable("CALENDAR_EVENT_DATA") as ArrayList<HashMap<String, Any>>?
        viewInfoType = requireArguments().getString("viewInfoName") ?: "CALENDAR_VIEW"
        val filterType = requireArguments().getString("filterType")
        // "Last 30 Days" opens on the end of the range, every other filter on its start
        val pastDateKey = if (filterType.equals("Last 30 Days")) "endDate" else "startDate"
        // A non-numeric string makes toLong throw NumberFormatException.
        val time = requireArguments().getString(pastDateKey)?.toLong()
        val mutableDate = DateWrapper.getDateFromMillis(time)
        dayCode = DateWrapper.getStringFromFormat(DateWrapper.YYYYMMdd, mutableDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The view model and binding are assigned before anything below reads them.
        viewModel = createViewModel()
        binding = getViewDataBinding()
        viewModel.setNavigator(this)
        // Two-step lookup: first the holder named by viewInfoType, then its entry named "Day
        // View".
        viewInfoHolder = viewModel.viewConfigPref.getCalendarViewInfoByName(viewInfoType)
        calendarViewInfo = viewModel.viewConfigPref.getCalendarViewInfoByViewInfoName(viewInfoHolder, "Day View")
        dayEventBuilder = CalendarController(this, requireContext())
        // setViewInfo is called before the date and events are set on the controller.
        dayEventBuilder!!.setViewInfo(calendarViewInfo)
        dayEventBuilder!!.apply {
            setDate(DateUtils.parseDayCode(dayCode))
            setEvents(prepareEvents(calendarEventData))
            isEnabled = true
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, so coming back to the screen shows the current dayCode.
        drawEvents(dayCode)
    }

    /**
     * Builds a fresh Calendar from dayCode, so a caller that changes it leaves the fragment's
     * state alone.
     */
    override fun getCalendarDate(): Calendar {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.time = DateUtils.parseDayCode(dayCode).time
        return calendar
    }

    override fun onCalendarUpdated(
        context: Context,
        month: String,
        days: ArrayList<DayData>,
        isSelectedDate: Boolean,
        currTargetDate: Calendar
    ) {
        // The arguments are ignored; only eventsByDay is rebuilt, and no redraw happens here.
        AnalyticsLogger.logError("updateCalendar : true")
        this.eventsByDay = dayEventBuilder!!.buildEvents()
    }

    override fun onDatePicked(dayCode: String) {
        // The parameter shadows the property, so this.dayCode is needed to store the new day.
        this.dayCode = dayCode
        AnalyticsLogger.logError("@@@ getDateFromDatePicker $dayCode")
        // The report filter is applied before the timeline is redrawn for the new day.
        openReport()
        drawEvents(dayCode)
    }

    // Converts a server date string into its local time of day in hours, e.g. 9.5 for 09:30
    private fun formatTime(dateWrapper: String, givenDate: String): Float? {
        val dateFromInput = DateWrapper.getDateFromInput(
            dateWrapper,
            DateWrapper.getLocalDateStringFromServerInput(dateWrapper, givenDate)
        )
        // A null formatted string returns null, which the callers replace with 0f. Example:
        // "18:45" splits into 18 and 45, giving 18 + 45/60 = 18.75.
        val hoursAndMinutes = DateWrapper.getStringFromFormat(DateWrapper.HH_mm, dateFromInput)?.split(":") ?: return null
        return hoursAndMinutes[0].toFloat() + hoursAndMinutes[1].toFloat() / 60
    }

    private fun drawEvents(dayCode: String) {
        // The timeline is found through the activity, not this fragment's binding. Its first child
        // must be a TimeLineLayoutGroup, or the cast throws ClassCastException.
        val layout = requireActivity().findViewById<TimeLineLayout>(R.id.timeLine)
        val layoutGroup = layout.getChildAt(0) as TimeLineLayoutGroup
        // Row height falls back to 65f when the configured value is null or 0f.
        layoutGroup.setEachRowHeight(
            if (calendarViewInfo?.eachHourHeightInDp != null && calendarViewInfo?.eachHourHeightInDp != 0f)
                calendarViewInfo?.eachHourHeightInDp!!
            else 65f)

        // The hour range defaults to 0 to 24 when the configuration is missing.
        layoutGroup.setHourRange(
            calendarViewInfo?.startBound ?: 0,
            calendarViewInfo?.endBound ?: 24
        )

        // Clearing first keeps repeated draws of the same day from stacking duplicate views.
        layout.clearEvents()
        if (AndroidHelpers.isNotEmptyMap(eventsByDay)) {
            val dayEvents = eventsByDay[dayCode]
            if (dayEvents != null) {
                // Adds one DayEventView per event, in list order.
                for (i in dayEvents.indices) {
                    AnalyticsLogger.logError("Event : " + JsonUtils.toJson(dayEvents[i]))
                    layout.addEvent(
                        DayEventView(
                            requireActivity(), PositionHolder().apply {
                            // The start and end slot values are read as local times of day in
                            // hours; a value that cannot be read falls back to 0f.
                            this.offsetX = (
                                formatTime(
                                    calendarViewInfo?.dateFormat.toString(),
                                    dayEvents[i].fields.get(calendarViewInfo?.startSlotKey)
                                        .toString()
                                ) ?: 0f
                            )
                            this.offsetY = (
                                formatTime(
                                    calendarViewInfo?.dateFormat.toString(),
                                    dayEvents[i].fields.get(calendarViewInfo?.endSlotKey)
                                        .toString()
                                ) ?: 0f
                            )
                        },
                            1,
                            R.layout.item_type_repeatable_view,
                            { myView ->
                                myView.background =
                                    ContextCompat.getDrawable(requireActivity(), R.drawable.drawable_black_border_color)
                                // The color key value must be a color string that Color.parseColor
                                // accepts. A missing key leaves the background without a color
                                // filter.
                                dayEvents[i].fields.get(
                                    calendarViewInfo?.colorCodeKey
                                )?.let { colorCode ->
                                    myView.background.setColorFilter(
                                        Color.parseColor(
                                            colorCode.toString()
                                        ),
                                        PorterDuff.Mode.ADD
                                    )
                                }
                                // The event's fields feed getSectionViewsForInfo, which supplies
                                // the section rows shown inside the event box.
                                val recyclerView = myView.findViewById<DVRecyclerView>(R.id.rv_list)
                                val list = getSectionViewsForInfo(viewModel, recyclerView, calendarViewInfo, dayEvents[i].fields, null, null)
                                // The list view is hidden when getSectionViewsForInfo returns null, so
                                // empty events take up no space.
                                recyclerView.setVisibility(if (list == null) View.GONE else View.VISIBLE)
                                recyclerView.setLayoutManager(LinearLayoutManager(myView.getContext(), LinearLayoutManager.VERTICAL, false))
                                // Each event view gets its own adapter and vertical layout
                                // manager, so lists in different boxes share no state.
                                val adapter = PaginatedSectionAdapter(myView.getContext(), null , viewModel)
                                recyclerView.setAdapter(adapter)
                                adapter.submitList(list)
                            }, {
                                // This second callback only logs the value it receives as JSON.
                                AnalyticsLogger.logError("Event : " + JsonUtils.toJson(it))
                            })
                    )
                }
            }
        }
    }

    /**
     * goLeft and goRight both redraw the current dayCode without changing it; moving between days
     * happens in navigateDay.
     */
    override fun goLeft() {
        AnalyticsLogger.logError("@@@ goLeft $dayCode")
        drawEvents(this.dayCode)
    }

    override fun goRight() {
        AnalyticsLogger.logError("@@@ goRight $dayCode")
        drawEvents(this.dayCode)
    }

    override fun formatDayLabel(mDayCode: String): String {
        // An empty argument falls back to the current dayCode. The result uses the
        // DateWrapper.dd_MMM_yyyy pattern in the default locale.
        val calendar = DateUtils.parseDayCode(if (mDayCode.isEmpty()) dayCode else mDayCode)
        val now = Calendar.getInstance()
        now.timeInMillis = calendar.timeInMillis
        return SimpleDateFormat(DateWrapper.dd_MMM_yyyy.value, Locale.getDefault()).format(now.time)
    }

    override fun onJobStarted(
        event: Event,
        surveyForm: SurveyFormTable,
        job: JobTable,
        jobStatusInfo: JobStatusInfo,
        jobData: HashMap<String, Any?>
    ) {
        TODO("Not yet implemented")
    }

    override fun navigateDay(operationToPerform: String) {
        // The match ignores case. Calendar.add rolls across month and year ends, so the day after
        // a month's last day is the next month's first. Any other string leaves dayCode as it is
        // but still calls openReport.
        if (operationToPerform.equals("PLUS", true)) {
            val calendar = DateUtils.parseDayCode(dayCode)
            val now = Calendar.getInstance()
            now.timeInMillis = calendar.timeInMillis
            now.add(Calendar.DATE, 1)
            dayCode = DateUtils.toDayCode(now)
        } else if (operationToPerform.equals("MINUS", true)) {
            val calendar = DateUtils.parseDayCode(dayCode)
            val now = Calendar.getInstance()
            now.timeInMillis = calendar.timeInMillis
            now.add(Calendar.DATE, -1)
            dayCode = DateUtils.toDayCode(now)
        }
        // navigateDay does not redraw; only the report filter is updated here.
        openReport()
    }

    fun openReport() {
        // Builds a window from the day's start to one minute before the same time the next day. If
        // parseDayCode gives midnight, the window runs 00:00 to 23:59.
        val startDate = DateUtils.parseDayCode(dayCode).time
        val day = DateUtils.parseDayCode(dayCode)
        val now = Calendar.getInstance()
        now.timeInMillis = day.timeInMillis
        val fromDate = now.time
        now.add(Calendar.DATE, 1)
        now.add(Calendar.MINUTE, -1)
        val toDate = now.time
        val calendarInfo: HashMap<String, Any?>
        // The argument range comes from the "startDate" and "endDate" millisecond strings that
        // onCreate also reads.
        val selectedStartDate = DateWrapper.getDateFromMillis(requireArguments().getString("startDate")?.toLong())
        val selectedEndDate = DateWrapper.getDateFromMillis(requireArguments().getString("endDate")?.toLong())

        // Although it is named areDatesEqual, this holds a range check. The filter is applied only
        // when the day's start falls outside the argument range; inside it, nothing happens.
        val areDatesEqual = DateUtils.isDateInRange(selectedStartDate, selectedEndDate, startDate)
        if (!areDatesEqual) {
            calendarInfo = HashMap<String, Any?>()
            val arr = ArrayList<Any?>()
            // Index 0 holds the window's start in milliseconds, index 1 its end, and index 2 the
            // tag "FTD".
            arr.add(0, DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, fromDate).time)
            arr.add(1, DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, toDate).time)
            arr.add(2, "FTD")
            calendarInfo["Date"] = arr
            (requireActivity() as ReportsActivity)
                .applyCalendarFilter(
                    AndroidHelpers.toIsoDateString(
                        fromDate.toString()),
                    AndroidHelpers.toIsoDateString(
                        toDate.toString()), calendarInfo)
        }
    }

    companion object {
        /**
         * Returns a fragment with no arguments; the caller must set them, because onCreate's
         * requireArguments throws IllegalStateException otherwise.
         */
        fun createInstance(): DayViewFragment {
            return DayViewFragment()
        }
    }
}
