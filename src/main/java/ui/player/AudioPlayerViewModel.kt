/*
 * Job event view model typed by NearbyMapsViewModel, with no members of its own.
 */
package ui.player

import android.app.Application
import app.config.JobEventViewModel
import ma.dista.fragments.nearbymapsview.NearbyMapsViewModel

class AudioPlayerViewModel(application: Application) :
    JobEventViewModel<NearbyMapsViewModel>(application) {

}
