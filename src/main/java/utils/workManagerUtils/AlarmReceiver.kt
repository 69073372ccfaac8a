package utils.workManagerUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import analytics.AnalyticsLogger
import utils.BaseApplication

/**
 * Receives the time-slot alarms set by BaseApplication.scheduleAutoStatusAlarm. At a slot's start
 * it hands over to the auto check-in/check-out worker, which applies the slot's asset status.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "auto_checkin_checkout") {
            return
        }
        AnalyticsLogger.logVerboseWithTag(
            "AlarmReceiver",
            "Time slot alarm received : startTimeSlot : ${intent.getStringExtra("startTimeSlot")}"
        )
        BaseApplication.getBaseApplication().initializeAutoCheckinCheckoutWorker()
    }
}
