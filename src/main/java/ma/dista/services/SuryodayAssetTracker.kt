/*
 * Asset tracking service that checks its state on each start. If no asset info is stored, or the
 * asset is checked out, it posts a notification that opens the customer splash screen and then
 * stops itself. In every case it still passes the start on to the base tracker.
 */
package ma.dista.services

import android.content.Intent
import dataRepository.backend.assetAPI.enums.AssetStatus
import dataRepository.backend.chatAPI.models.NotificationInfo
import ma.dista.activities.splash.CustomerSplashActivity
import processors.customProcessor.assetTracker.DistaAssetTracker
import utils.BaseApplication

class SuryodayAssetTracker : DistaAssetTracker() {

    override fun onCreate() {
        super.onCreate()
    }

    private fun showCheckedOutNotification() {
        val notificationInfo = NotificationInfo()
        // The title shows the stored asset's status value, or the logout status when no asset info
        // exists.
        val status = if (mSharedPref.assetInfo != null)
            mSharedPref.assetInfo.getAssetStatus()?.value.toString()
        else AssetStatus.LOGOUT.value

        notificationInfo.title = "You are $status"
        notificationInfo.setDescription(BaseApplication.getLanguageValueFromKey("youAreCheckedOut") ?: "Please Check-In!... Click here")
        val intent = getIntent(CustomerSplashActivity::class.java)
        // The millisecond clock is narrowed to an Int, so notifications posted at different
        // moments usually get distinct ids.
        val id = System.currentTimeMillis().toInt()
        DistaMessagingService().sendWithId(notificationInfo, intent, id)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (mSharedPref.assetInfo == null || mSharedPref.isCheckout) {
            showCheckedOutNotification()
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }

}
