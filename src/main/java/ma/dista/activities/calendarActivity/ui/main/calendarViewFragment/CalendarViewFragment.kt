/*
 * Hosts a calendar screen that swaps a day or month child fragment inside spinnerContainer. Around
 * it sit a view-type spinner, a bottom options list built from calendar view configuration, arrow
 * buttons and a tappable date label. onCreate reads the event list and a start or end date from
 * the arguments, and onViewCreated fires the OnReadyListener; the host answers by calling
 * setupView, which does all configuration lookups and UI wiring. A CalendarPresenter holds the
 * active child view, and every navigation step, label update and view switch goes through
 * calendar.getActiveView(). The chosen view type is also kept in the SelectedViewType object, so a
 * later instance starts on it.
 */
package ma.dista.activities.calendarActivity.ui.main.calendarViewFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.BR
import app.callback2.PaginatedSectionAdapter
import app.config.ReportingViewUtils
import app.databinding.FragmentCalendarViewBinding
import presenter.CalendarPresenter
import calendar.viewmodel.CalendarViewModel
import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarBottomViewInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfoHolder
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import dataRepository.enums.DateWrapper
import java.text.SimpleDateFormat
import ma.dista.R
import ma.dista.activities.calendarActivity.ui.main.dayViewFragment.DayViewFragment
import ma.dista.activities.calendarActivity.ui.main.monthViewFragment.MonthViewFragment
import ma.dista.dynamicViews.fragment.EventDialogFragment
import analytics.AnalyticsLogger
import calendarview.CalendarViewActions
import app.helpers.AndroidHelpers
import utils.BaseApplication
import datepicker.AgeCalculator

class CalendarViewFragment
    : EventDialogFragment<FragmentCalendarViewBinding, CalendarViewModel>()
    , CalendarViewCallbacks
    , CalendarViewActions {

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

    // Inflated in onCreateView and then reassigned in setupView through createBinding; all the
    // view wiring in setupView uses the second value.
    private var binding: FragmentCalendarViewBinding? = null
    private lateinit var viewModel: CalendarViewModel
    private var viewInfoName: String? = null
    private var calendarViewInfoHolder: CalendarViewInfoHolder? = null
    private var calendarBottomViewInfo: CalendarBottomViewInfo? = null
    // Set first by withData and then replaced in onCreate from the CALENDAR_EVENT_DATA argument;
    // only the first map is used, as the data for the bottom sections.
    private var calendarData: ArrayList<HashMap<String, Any>>? = null
    // Set only through withData, so an instance built without it never calls onReady from
    // onViewCreated.
    private var listener: OnReadyListener? = null
    // Filled in onCreate using the DateWrapper.YYYYMMdd format and passed to formatDayLabel at
    // setup and on view switches, while the arrow and picker handlers pass an empty string
    // instead.
    private var displayDate: String = ""
    private var spinnerItems: List<String> = emptyList()
    var selectedViewType: String? = null
    lateinit var calendar: CalendarPresenter

    // Remembers the last chosen view type across fragment instances.
    object SelectedViewType {
        /**
         * An empty string means no choice has been made yet; as an object, this value outlives
         * individual fragment instances within the process.
         */
        var selectedType: String = ""
    }

    // Returns this so the host can chain it straight after the constructor.
    fun withData(listener: OnReadyListener, data: ArrayList<HashMap<String, Any>>?): CalendarViewFragment {
        this.calendarData = data
        this.listener = listener
        return this
    }

    override fun getRequestCode() = BR.viewModel

    override fun asFragment(): Fragment {
        return this
    }

    override fun getScreenName() = "CALENDAR_VIEW_SCREEN"

    override fun getLayoutId() = R.layout.fragment_calendar_view

    override fun onJobStarted(
        event: Event?,
        surveyForm: SurveyFormTable?,
        job: JobTable?,
        jobStatusInfo: JobStatusInfo?,
        data: HashMap<String, Any>?
    ) {
        TODO("Not yet implemented")
    }

    override fun onActionClicked(
        v: View?,
        actionParams: ActionParams?,
        item: Any?
    ) {
        super.onActionClicked(v, actionParams, item)
    }

    override fun createViewModel(): CalendarViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.getApplication())
        ).get(CalendarViewModel::class.java)
    }

    // Needs the view and arguments to exist already, so the host calls it from onReady, which runs
    // at the end of onViewCreated.
    fun setupView() {
        viewModel = createViewModel()
        binding = createBinding()
        viewModel.setNavigator(this)

        // Falls back to "CALENDAR_VIEW" when the arguments are missing or have no viewInfoName.
        viewInfoName = arguments?.getString("viewInfoName") ?: "CALENDAR_VIEW"
        calendarViewInfoHolder = viewModel.viewConfigPref.getCalendarViewInfoByName(
            viewInfoName
        )
        spinnerItems = buildViewNames()
        // When no holder is found, calendarBottomViewInfo stays null, which leads to the toast
        // below, and selectedViewType stays null until it defaults to "Day View".
        if (calendarViewInfoHolder != null) {
            calendarBottomViewInfo =
                viewModel.viewConfigPref.getCalendarBottomViewInfoByViewInfoName(
                    calendarViewInfoHolder!!,
                    calendarViewInfoHolder!!.defaultCalendarViewInfoType
                )
            // For example, a stored type of "" with a null configured default gives "Day View",
            // while a stored "Month View" wins over whatever the configuration says.
            selectedViewType =
                if (SelectedViewType.selectedType.equals(""))
                    calendarViewInfoHolder!!.defaultCalendarViewInfoType ?: "Day View"
                else
                    SelectedViewType.selectedType
        }

        calendar = CalendarPresenter(
            this,
            BaseApplication.getApplication()
        )
        // The presenter's view info always follows the holder's default type, even when
        // selectedViewType came from an earlier choice.
        calendar.setViewInfo(
            viewModel.viewConfigPref.getCalendarViewInfoByViewInfoName(
                calendarViewInfoHolder,
                calendarViewInfoHolder?.defaultCalendarViewInfoType
            )
        )

        binding?.let {
            if (calendarBottomViewInfo != null) {
                // Uses the first event map, or an empty map when there are no events, as the data
                // the sections are built from.
                val data: HashMap<String, Any> = if (calendarData.isNullOrEmpty()) HashMap() else calendarData!![0]
                val sections = ReportingViewUtils.getSectionViewsForInfo(viewModel, it.optionsList, calendarBottomViewInfo, data, null, null)
                // When no sections are built, the list is hidden.
                it.optionsList.visibility = if (sections == null) View.GONE else View.VISIBLE
                it.optionsList.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                val sectionAdapter = PaginatedSectionAdapter(requireActivity(), null, viewModel)
                it.optionsList.adapter = sectionAdapter
                sectionAdapter.submitList(sections)
            } else {
                Toast.makeText(
                    context,
                    BaseApplication.getLanguageValueFromKey("calendarViewConfigMissing"),
                    Toast.LENGTH_LONG
                ).show()
            }
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                spinnerItems
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.filterSpinner.adapter = adapter
            // The listener is removed so the setSelection call below runs while nothing is
            // listening; the real listener is attached afterwards.
            it.filterSpinner.onItemSelectedListener = null
            selectedViewType = selectedViewType ?: "Day View"
            // With fewer than two view names there is nothing to switch between, so the spinner
            // loses its background and clicks.
            if (spinnerItems.size < 2) {
                it.filterSpinner.background = null
                it.filterSpinner.isClickable = false

                // With a single view type the spinner swallows touches so it never opens.
                it.filterSpinner.setOnTouchListener { _, _ -> true }
            }
            // Any value other than "Month View" maps to "Day View" here, so the fallback branch of
            // createViewFragmentFor is not reached on setup.
            calendar.setActiveView(createViewFragmentFor(if (selectedViewType == "Month View") "Month View" else "Day View"))
            attachFragment(calendar.getActiveView(), arguments)

            // Selects the position of selectedViewType in spinnerItems, or position 0 when it is
            // blank.
            it.filterSpinner.setSelection(
                if (!(AndroidHelpers.isNullOrBlankString(selectedViewType))) spinnerItems.indexOf(selectedViewType) else 0, true
            )

            it.filterLabel.text = calendar.getActiveView().formatDayLabel(displayDate)

            it.filterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, id: Long) {
                    AnalyticsLogger.logError("**** onItemSelected : $i")
                    selectedViewType = parent.getItemAtPosition(i) as String
                    // Stores the choice so that the next CalendarViewFragment starts on the same
                    // view type.
                    SelectedViewType.selectedType = selectedViewType as String
                    it.filterSpinner.setSelection(i, true)

                    // The outgoing child's arguments are carried over to the new child, so it
                    // starts from the same bundle.
                    val activeFragment = calendar.getActiveView().asFragment()
                    val bundle = activeFragment?.arguments
                    // An unrecognised name shows a toast and returns the current view, which is
                    // then attached again with its own bundle.
                    calendar.setActiveView(createViewFragmentFor(selectedViewType!!))
                    attachFragment(calendar.getActiveView(), bundle)
                    it.filterLabel.text = calendar
                        .getActiveView()
                        .formatDayLabel(displayDate)
                }

                override fun onNothingSelected(p: AdapterView<*>?) {}
            }

            // Steps the active view back one period, then relabels it; the empty string lets
            // formatDayLabel work from the view's own date.
            it.clearIcon.setOnClickListener {
                calendar.getActiveView().navigate("MINUS")
                calendar.getActiveView().goLeft()
                binding?.filterLabel?.text = calendar.getActiveView().formatDayLabel("")
            }

            // Mirrors the back arrow: steps the active view forward one period, then relabels it.
            it.dropdownIcon.setOnClickListener {
                calendar.getActiveView().navigate("PLUS")
                calendar.getActiveView().goRight()
                binding?.filterLabel?.text = calendar.getActiveView().formatDayLabel("")
            }

            // Opens a date picker preset to the active view's calendarDate in dd_MMM_yyyy form;
            // the picked date moves the view and refreshes the label.
            it.filterLabel.setOnClickListener {
                val ageCalculator = AgeCalculator.getInstance()
                val currentDate = calendar.getActiveView().calendarDate
                val pattern = DateWrapper.dd_MMM_yyyy.value
                val currentDateText = SimpleDateFormat(pattern).format(currentDate.time)
                ageCalculator.showDatePicker(requireContext(), false, pattern, DateWrapper.YYYYMMdd.value, currentDateText, true, true, null, false)
                ageCalculator.setDateListener { label, dateTimeForUI, timeInMillis ->
                    calendar.getActiveView().onDatePicked(dateTimeForUI)
                    binding?.filterLabel?.text = calendar.getActiveView().formatDayLabel("")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when no arguments were set; the host
        // activity always sets a bundle before adding this fragment.
        calendarData = requireArguments().getSerializable("CALENDAR_EVENT_DATA") as ArrayList<HashMap<String, Any>>?

        val filter = requireArguments().getString("filterType")

        // For "Last 30 Days" the label starts from endDate, and for any other filter, including
        // null, from startDate; both are millisecond strings parsed with toLong, which throws on
        // non-numeric text.
        if (filter.equals("Last 30 Days")) {
            displayDate =
                DateWrapper.getStringFromFormat(
                    DateWrapper.YYYYMMdd,
                    DateWrapper.getDateFromMillis(
                        requireArguments().getString("endDate")?.toLong()
                    )
                )
        } else {
            displayDate =
                DateWrapper.getStringFromFormat(
                    DateWrapper.YYYYMMdd,
                    DateWrapper.getDateFromMillis(
                        requireArguments().getString("startDate")?.toLong()
                    )
                )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host's setupView runs at this point, after the view hierarchy exists.
        listener?.onReady()
    }

    // Collects view names in configuration order and skips empty ones; returns an empty list when
    // there is no holder or it has no view infos.
    private fun buildViewNames(): List<String> {
        val spinnerList = kotlin.collections.ArrayList<String>()
        val viewInfos = calendarViewInfoHolder?.calendarViewInfos
        if (AndroidHelpers.isNotEmptyList(viewInfos)) {
            for (viewInfo in viewInfos!!) {
                if (AndroidHelpers.isNotEmptyString(viewInfo.viewInfoName)) {
                    spinnerList.add(viewInfo.viewInfoName.toString())
                }
            }
        }
        return spinnerList
    }

    interface OnReadyListener {
        fun onReady()
    }

    companion object

    // Builds a fresh DayViewFragment or MonthViewFragment for those two names; any other name
    // keeps the current active view.
    private fun createViewFragmentFor(selectedItem: String): CalendarViewActions {
        return when (selectedItem) {
            "Day View" -> DayViewFragment.createInstance()
            "Month View" -> MonthViewFragment.create()
            else -> {
                Toast.makeText(requireContext(), "Not yet implemented", Toast.LENGTH_SHORT).show()
                calendar.getActiveView()
            }
        }
    }

    // Posts the swap to the UI thread, gives the child the supplied arguments, and replaces
    // whatever spinnerContainer currently holds with it.
    private fun attachFragment(calendarView: CalendarViewActions, arguments: Bundle?) {
        activity?.runOnUiThread {
            val fragment = calendarView.asFragment()
            fragment?.apply {
                this.arguments = arguments
                this@CalendarViewFragment.childFragmentManager.beginTransaction()
                    .replace(this@CalendarViewFragment.binding?.spinnerContainer?.id!!, this).commit()
            }
        }
    }
}
