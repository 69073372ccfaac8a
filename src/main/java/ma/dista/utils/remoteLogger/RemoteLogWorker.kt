/*
 * Background job that uploads and deletes pending log files, then cancels the work tagged
 * "REMOTE_LOGGING_WORKER". It also clears both logging flags, so afterwards RemoteLogTree logs
 * only when the remoteLoggingEnabled preference is set.
 */
package ma.dista.utils.remoteLogger

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.json.AppConstants
import app.work.WorkManagerHelper

class RemoteLogWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        RemoteLogTree.uploadPendingLogs()
        WorkManagerHelper.cancelByTag("REMOTE_LOGGING_WORKER")
        AppConstants.analyticsEnabled = false
        AppConstants.offlineMode = false
        return Result.success()
    }
}
