package app.settings

import preferences.PrefsHelper

/** Whether the calendar views show their add button, from the calendar preference store. */
val CalendarPreferences.showFab: Boolean
    get() = PrefsHelper.getSharedPrefs(context).getBoolean("show_fab", false)
