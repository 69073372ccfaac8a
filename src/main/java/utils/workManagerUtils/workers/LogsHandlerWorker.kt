package utils.workManagerUtils.workers

import android.content.Context
import analytics.AnalyticsLogger
import analytics.NetworkUtils
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.work.WorkManagerHelper
import app.helpers.AndroidHelpers
import app.io.ImageFileUtils
import app.processors.MediaUploaderProcessor
import dataRepository.beans.MediaBean
import dataRepository.database.dao_Impl.interfaces.ILogCache
import dataRepository.database.models.LoggerTable
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref
import dataRepository.preferences.SharedPref
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import processors.coreProcessors.eventProcessor.IMediaUploaderProcessor
import utils.BaseApplication
import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

/*
 * Auto Logger
 */
class LogsHandlerWorker(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams)
{
    private val preferences: ISharedPref = SharedPref.getInstance(applicationContext)
    private val mediaUploaderProcessor : IMediaUploaderProcessor<*> =
            MediaUploaderProcessor.create(BaseApplication.getApplication())
    private val logCache: ILogCache = BaseApplication.getBaseApplication().dataRepository.database.logCache
    private val action: String? = inputData.getString("ACTION")

    override fun doWork(): Result
    {
        // Logged at error level so each run shows up in the analytics log; the message is a
        // timestamp, not a failure.
        AnalyticsLogger.logErrorWithTag(
                TAG,
                "*** Periodic Request :" + DateWrapper.getStringFromFormat(
                        DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, Date()))

        // Without asset info there is nothing to name or upload, so the "Send_Logs" chain is
        // cancelled and will not reschedule itself.
        if (preferences.assetInfo == null)
        {
            WorkManagerHelper.workManager
                    .cancelUniqueWork("Send_Logs")
            return Result.failure()
        }

        var result = Result.failure()
        try
        {
            // Case-insensitive match; a run started with ACTION "ActionSendLogs" is a one-off send
            // that skips rescheduling and the size gate below.
            val actionEnabled = "ActionSendLogs".equals(action, true)
            // Periodic runs re-enqueue themselves under "Send_Logs" with REPLACE, which swaps out
            // the work currently running; anything after this point must tolerate that.
            if (!actionEnabled)
            {
                val workManagerHelper = WorkManagerHelper
                val constraintsBuilder = workManagerHelper.constraintsBuilder
                constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
                // A missing or zero stored interval falls back to 7200000 ms (2 hours); the same
                // value is used as the flex interval, so the run may land anywhere inside each
                // period.
                val workRequestBuilder = workManagerHelper.createPeriodicWorkBuilder(
                        LogsHandlerWorker::class.java,
                        if (AndroidHelpers.isNullOrZero(preferences.getRepeatedIntervalTimeInMiliSec(
                                        "Send_Logs")))
                            7200000L
                        else
                            preferences.getRepeatedIntervalTimeInMiliSec("Send_Logs"),
                        TimeUnit.MILLISECONDS)
                        .setFlexInterval(
                                if (AndroidHelpers.isNullOrZero(preferences.getRepeatedIntervalTimeInMiliSec(
                                                "Send_Logs")))
                                    7200000L
                                else
                                    preferences.getRepeatedIntervalTimeInMiliSec("Send_Logs"),
                                TimeUnit.MILLISECONDS)
                        .setConstraints(constraintsBuilder.build())
                workManagerHelper.workManager
                        .enqueueUniquePeriodicWork(
                                "Send_Logs",
                                ExistingPeriodicWorkPolicy.REPLACE,
                                workRequestBuilder.build())

                AnalyticsLogger.logErrorWithTag(
                        TAG,
                        "AUTO_LOGGER : logs will be uploaded")
            }

            // A periodic run proceeds only when the "AUTO_LOGGER" logger type is configured; an
            // explicit send bypasses that check.
            if (!preferences.containsLoggerType("AUTO_LOGGER") && !actionEnabled)
            {
                AnalyticsLogger.logErrorWithTag(
                        TAG,
                        "AUTO_LOGGER AutoLoggerProcessor not configured.")
                return Result.failure()
            }

            val assetInfo = preferences.assetInfo
            if (AndroidHelpers.isNotNull(assetInfo))
            {
                // Spaces are stripped from the asset name because it becomes part of a file name.
                val unameWithoutSpacesForAssetName = Regex(" ")
                        .replace(assetInfo.name!!, "")

                val assetId = assetInfo.assetId
                val lastLogUploadTime = preferences.lastLogUploadTime

                val lastLogUploadTimeText = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
                        Date(lastLogUploadTime))

                // Colons in the timestamp become underscores so the text can be used in a file
                // name.
                val sanitizedLastLogUploadTime = lastLogUploadTimeText.replace(":", "_")

                val versionCode = NetworkUtils.getVersionCode(applicationContext)
                // The cached logs are always written to disk first, even when the upload below
                // cannot happen.
                writeLogFiles(
                        "U_${unameWithoutSpacesForAssetName}_ID_${assetId}_T_${sanitizedLastLogUploadTime}_VER_${versionCode}_",
                        "txt",
                        "DATABASES", logCache.type.logs)

                // With no network the logs already written to file are kept, but the cache is
                // cleared and the upload time advanced so the same entries are not written again
                // next run.
                if (!NetworkUtils.isNetworkConnected(applicationContext))
                {
                    preferences.lastLogUploadTime = System.currentTimeMillis()
                    logCache.clear()
                    AnalyticsLogger.logErrorWithTag(TAG, "No Internet Connection.")
                    return Result.failure()
                }

                val fileList = ImageFileUtils.listFilesWithExtension(
                        BaseApplication.getDirectoryLocationByName("DATABASES"), ".txt")
                // Files of 1 MB (1048576 bytes) or less stop the run on a periodic trigger, so
                // later files in the list are skipped until an earlier one grows; an explicit send
                // uploads every file regardless of size.
                fileList.forEach {
                    if (ImageFileUtils.fileSize(it) > 1048576 || actionEnabled) {
                        uploadLogFile(it)
                    } else {
                        return Result.failure()
                    }
                }
                // Reached only when every listed file was uploaded or attempted.
                preferences.lastLogUploadTime = System.currentTimeMillis()
                result = Result.success()
            }
            else
            {
                AnalyticsLogger.logErrorWithTag(TAG, "AssetInfo cannot be null")
            }
        }
        catch (ex: Exception)
        {
            ex.printStackTrace()
            AnalyticsLogger.logErrorWithTag(TAG, ex.message ?: "Exception : $ex")
        }

        return result
    }

    private fun writeLogFiles(fileNamePrefix: String?,
                              extension: String,
                              directoryName: String,
                              logs: List<LoggerTable>?)
    {
        // Every entry is preceded and followed by a blank line, e.g. "\n\n<date> : <type> :
        // <message>\n\n".
        var fileWriteTemplate = "\n\n"
        logs?.forEach {
            fileWriteTemplate += (DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss, it.logDate)
                    + " : " + it.logType
                    + " : " + it.logMessage).plus("\n\n")
        }

        val fileList = ImageFileUtils.listFilesWithExtension(
                BaseApplication.getDirectoryLocationByName("DATABASES"), ".$extension")
        var file : File? = null
        if (AndroidHelpers.isNotEmptyList(fileList))
        {
            for (fileFound in fileList)
            {
                // an existing log file is reused only while it is below 5 MB
                file = getLogFileIfSmall(fileFound, 5242880L)
                // When a file is full, the base "<prefix>.txt" file is targeted instead; if that
                // also exists, a numbered sibling is created, e.g. index 0 gives "<prefix>1.txt",
                // and the loop moves on without writing.
                if (file == null && fileList.size >= 1)
                {
                    file =
                            File(BaseApplication.getDirectoryLocationByName(directoryName), "/${fileNamePrefix}.$extension")

                    if (file.exists())
                    {
                        if (getLogFileIfSmall(fileFound, 5242880L) != null)
                        {
                            break
                        }
                        else
                        {
                            File(BaseApplication.getDirectoryLocationByName(directoryName),
                                    "/${fileNamePrefix}${fileList.indexOf(fileFound) + 1}.$extension")
                                    .createNewFile()
                            continue
                        }
                    } else
                        file.createNewFile()

                }

                // The same text is appended once for every file it visits, so with several small
                // files the batch is duplicated across them.
                AndroidHelpers.appendToFile(file, fileWriteTemplate)
            }
        } else {
            // With no log files yet, a fresh "<prefix>.txt" is created to hold the batch.
            file =
                    File(BaseApplication.getDirectoryLocationByName(directoryName), "/${fileNamePrefix}.$extension")
            file.createNewFile()
            AndroidHelpers.appendToFile(file, fileWriteTemplate)
        }
    }

    /**
     * Returns the file only when it exists and is strictly smaller than maxSize; otherwise null.
     */
    private fun getLogFileIfSmall(logFile: File, maxSize: Long): File?
    {
        val fileSize = ImageFileUtils.fileSize(logFile)
        return if (logFile.exists() && fileSize < maxSize)
        {
            logFile
        }
        else
        {
            null
        }
    }

    private fun uploadLogFile(logFile: File?)
    {
        if (logFile != null) {
            val params = HashMap<String, Any>().apply {
                put("field_name", "user_logs")
                // Uploads are attributed through the stored asset id, not the id embedded in the
                // file name.
                put("respectiveId", preferences.assetId.toString())
            }
            val mediaBean = MediaBean("FILE").apply {
                this.params = params
                mimeType = AndroidHelpers.getMimeType(logFile)
                mediaCaption = "Database Backup"
                fileName = logFile.name
                localPath = logFile.absolutePath
                length = logFile.length()
            }

            val uploadedMediaBean = mediaUploaderProcessor.executeMediaUpload(mediaBean)
            // Success is judged only by a returned media URL; on failure the cache and local files
            // are kept for the next run.
            if (uploadedMediaBean.containsMediaUrl())
            {
                // The whole log cache is cleared and every ".txt" file is deleted alongside this
                // one, so later files in the caller's loop may no longer exist.
                logCache.type.clear()

                AnalyticsLogger.logVerboseLocal(TAG, "File Deleted : "
                        + ImageFileUtils.deleteByExtension(logFile, ".txt") + " : Log uploaded successfully !!! " + uploadedMediaBean.mediaUrl)
            }
        }
    }

    companion object
    {
        private const val TAG = "LogsHandlerWorker"
    }
}
