/*
 * View model that adds no members of its own and is typed by a nullable ReportingViewCallback.
 */
package ui.filter

import android.app.Application
import app.config.JobEventViewModel
import app.config.ReportingViewCallback

class CameraViewModel(application: Application) :
    JobEventViewModel<ReportingViewCallback?>(application)
