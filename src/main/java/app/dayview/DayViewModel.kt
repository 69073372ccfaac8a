/*
 * Specializes JobEventViewModel for the day view's DayViewCallbacks and adds no members of its
 * own.
 */
package app.dayview

import android.app.Application
import app.config.JobEventViewModel
import ma.dista.activities.calendarActivity.ui.main.dayViewFragment.DayViewCallbacks

class DayViewModel(application: Application) : JobEventViewModel<DayViewCallbacks>(application)
