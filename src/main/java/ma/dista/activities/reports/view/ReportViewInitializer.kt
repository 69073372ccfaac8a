package ma.dista.activities.reports.view

import dataRepository.preferences.ISharedPref
import dataRepository.preferences.SharedPref
import utils.BaseApplication

/**
 * Gives report views the app's shared preferences; initialize() returns the holder whose
 * getInstance() reads the preference store of the application context.
 */
object ReportViewInitializer {

    fun initialize(): ReportViewInitializer = this

    fun getInstance(): ISharedPref = SharedPref.getInstance(BaseApplication.getApplication())
}
