/*
 * JobEventViewModel<Any> built from the Application that adds no members.
 */
package viewmodel.app

import android.app.Application
import app.config.JobEventViewModel

class BottomSheetListener (application: Application) : JobEventViewModel<Any>(application)
