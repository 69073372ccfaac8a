package utils.workManagerUtils

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import analytics.NetworkUtils

/**
 * Receives the single alarm AssetTracker sets while the tracking service is not running, and
 * starts asset tracking again. The alarm path is asked for so the next alarm is scheduled.
 */
class LocationServiceReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "LocationServiceReceiver") {
            return
        }
        NetworkUtils.startAssetTrackingService(context.applicationContext as Application, true)
    }
}
