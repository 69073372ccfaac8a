/*
 * A JobEventViewModel bound to MonthViewListener that adds no behaviour of its own.
 */
package app.dashboard2

import android.app.Application

import app.config.JobEventViewModel

import ma.dista.activities.calendarActivity.ui.main.monthViewFragment.MonthViewListener

class MonthViewModel(application: Application) : JobEventViewModel<MonthViewListener>(application)
