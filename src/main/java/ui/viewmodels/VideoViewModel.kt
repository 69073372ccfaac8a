package ui.viewmodels

import android.app.Application
import app.config.JobEventViewModel
import ma.dista.fragments.nearbymapsview.NearbyMapsViewModel

/**
 * Adds no members to JobEventViewModel.
 */
class VideoViewModel(application: Application) : JobEventViewModel<NearbyMapsViewModel>(application) {
}
