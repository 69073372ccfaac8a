/*
 * Calendar ViewModel that inherits all behaviour from JobEventViewModel, typed to
 * CalendarViewCallbacks.
 */
package calendar.viewmodel

import android.app.Application

import ma.dista.activities.calendarActivity.ui.main.calendarViewFragment.CalendarViewCallbacks

import app.config.JobEventViewModel

class CalendarViewModel(application: Application) : JobEventViewModel<CalendarViewCallbacks>(application)
