/*
 * Polls the ActivityManager for processes of this app's uid that are in the not-responding state,
 * and records an InstrumentData report when the main thread's stack trace is new and SDK-related.
 * start schedules checkRunnable on a single-thread scheduled executor. Each run gets the
 * application context from FacebookSdk and hands its ActivityManager to reportAnr. lastAnrMessage
 * is state kept across runs so that a repeat of the same main-thread trace is not saved twice in a
 * row.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.fensatix.FensaTix
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AnrDetector private constructor() {

    companion object {
        @JvmField
        val instance = AnrDetector()
        /**
         * Captured once; an error-state entry counts only when its uid matches this value.
         */
        private val myUid = Process.myUid()
        /**
         * A single thread, so checks scheduled through start run one at a time.
         */
        private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        private var lastAnrMessage = ""
        private val checkRunnable = Runnable {
            checkActivityManager()
        }

        private fun checkActivityManager() {
            if (FensaTix.isCrashed(AnrDetector::class.java)) return
            try {
                val context: Context = FacebookSdk.getApplicationContext()
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    ?: return
                reportAnr(am)
            } catch (e: Exception) {
                // ordinary failures while polling are ignored
            } catch (e: Throwable) {
                // Ordinary exceptions are swallowed above; only other throwables reach
                // FensaTix.
                FensaTix.handleCrash(e, AnrDetector::class.java)
            }
        }

        @JvmStatic
        fun reportAnr(am: ActivityManager?) {
            if (FensaTix.isCrashed(AnrDetector::class.java)) return
            try {
                if (am != null) {
                    // processesInErrorState may be null, and the safe call then skips the loop
                    // entirely.
                    am.processesInErrorState?.forEach {
                        if (it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && it.uid == myUid) {
                            val mainThread = Looper.getMainLooper().thread
                            // A null stack trace becomes an empty string, so the comparison with
                            // lastAnrMessage below always works on a non-null value.
                            val threadReport: String = InstrumentUtility.getStackTrace(mainThread).orEmpty()
                            // check that if already reported for the same report and the report is relevant
                            if (
                                threadReport != lastAnrMessage &&
                                InstrumentUtility.isSDKRelatedThread(mainThread)
                            ) {
                                // This is assigned before save, so if save throws, the same trace
                                // is skipped on later polls instead of being retried.
                                lastAnrMessage = threadReport
                                InstrumentData.Builder.build(it.shortMsg, threadReport).save()
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                FensaTix.handleCrash(e, AnrDetector::class.java)
            }
        }

        @JvmStatic
        fun start() {
            // Once FensaTix has recorded a crash for this class, every entry point returns
            // without doing work.
            if (FensaTix.isCrashed(AnrDetector::class.java)) return
            try {
                // The first run starts immediately. Each later run starts 500 ms after the
                // previous one finishes, so a slow check delays the next one instead of
                // overlapping it. Every call to start schedules one more periodic task on the same
                // executor.
                executor.scheduleWithFixedDelay(checkRunnable, 0, 500, TimeUnit.MILLISECONDS)
            } catch (e: Throwable) {
                FensaTix.handleCrash(e, AnrDetector::class.java)
            }
        }
    }
}
