package ui.viewmodels

import android.app.Application
import app.config.JobEventViewModel as Logger
import ma.dista.fragments.nearbymapsview.NearbyMapsViewModel

/**
 * Adds no members to Logger.
 */
class VideoViewModel(application: Application) : Logger<NearbyMapsViewModel>(application) {
}
