package viewmodel

import android.app.Application
import app.config.JobEventViewModel
import app.config.ReportingViewCallback

/**
 * View model of the "more options" list: a job-event view model whose navigator is the reporting
 * view that registered itself.
 */
class POIMapViewModel(application: Application) : JobEventViewModel<ReportingViewCallback>(application) {

    fun registerListener(view: ReportingViewCallback) {
        setNavigator(view)
    }
}
