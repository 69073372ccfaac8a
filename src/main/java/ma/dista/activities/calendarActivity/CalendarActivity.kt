/*
 * Opens the calendar screen. readIntentExtras parses a bundled JSON asset into viewInfo and sets
 * the view type and the title. onCreate asks a TimelineViewModel for the event items and hands
 * them to a new CalendarViewFragment, which it places in the binding's container. The fragment
 * reports through OnReadyListener once its view exists, and only then does the activity call
 * setupView on it.
 */
package ma.dista.activities.calendarActivity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.BR
import app.databinding.FrameBinding3
import app.helpers.AndroidHelpers
import app.json.AppConstants
import app.timeline.TimelineViewModel
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import ma.dista.R
import ma.dista.activities.calendarActivity.ui.main.calendarViewFragment.CalendarViewFragment
import ma.dista.activities.navigation.NavigationActivity

class CalendarActivity : NavigationActivity<FrameBinding3, TimelineViewModel>(), View.OnClickListener {
    private var viewInfo: ViewInfo? = null
    lateinit var calendarViewFragment: CalendarViewFragment

    override fun getScreenName() = "CALENDAR_VIEW_SCREEN"

    override fun getViewModelVariableId() = BR.calendarViewModel

    override fun readIntentExtras() {
        super.readIntentExtras()
        val jsonString = AndroidHelpers.loadJsonFromAsset(this, "question_empty_test.json")
        viewInfoType = "CALENDAR_VIEW"
        viewInfo = AppConstants.JsonUtils.fromJson(jsonString, ViewInfo::class.java)
        title = "CalendarActivity"
    }

    override fun getLayoutId() = R.layout.activity_calendar

    override fun createViewModel(): TimelineViewModel {
        return ViewModelProvider(this, viewModelFactory).get(TimelineViewModel::class.java)
    }

    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBackNavigation()
        // createViewModel goes through a ViewModelProvider scoped to this activity, so repeated
        // calls return the same TimelineViewModel instance while the activity lives.
        val calendarEvents = createViewModel().buildTimelineItems()
        // This runs only on first creation, so a recreated activity does not add a second calendar
        // fragment on top of the one the fragment manager restores.
        if (savedInstanceState == null) {
            calendarViewFragment = CalendarViewFragment().withData(
                object : CalendarViewFragment.OnReadyListener {
                    override fun onReady() {
                        calendarViewFragment.setupView()
                    }
                },
                calendarEvents
            )

            val bundle = Bundle()
            // The fragment's onCreate reads the events back from this key, replacing the copy
            // passed in through withData.
            bundle.putSerializable("CALENDAR_EVENT_DATA", calendarEvents)
            calendarViewFragment.setArguments(bundle)

            replaceFragment(
                binding.container.id,
                calendarViewFragment,
                calendarViewFragment::class.java.name
            )
        }
    }
}
