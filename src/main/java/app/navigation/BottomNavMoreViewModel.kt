/*
 * Declares a JobEventViewModel typed on MoreOptionView and adds no members of its own.
 */
package app.navigation

import android.app.Application
import app.config.JobEventViewModel
import ma.dista.fragments.bottom_navigation_more.MoreOptionView

class BottomNavMoreViewModel(application: Application) :
    JobEventViewModel<MoreOptionView>(application) {
}
