/*
 * Logging tree that can send each log line to two places, each gated by an app flag or the
 * "remoteLoggingEnabled" preference. One path writes the line as a Firestore document under the
 * current asset's record. The other appends it to local .txt files in the DISTA directory. Files
 * that grow past the size limit are uploaded to Firebase Storage and replaced. The companion's
 * uploadPendingLogs, called by RemoteLogWorker, pushes and deletes all remaining files.
 */
package ma.dista.utils.remoteLogger

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.StorageReference
import app.json.AppConstants
import dataRepository.backend.firebaseAPI.FirebaseAPI
import dataRepository.backend.firebaseAPI.IFirebaseAPI
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref
import dataRepository.preferences.SharedPref
import app.io.ImageFileUtils
import app.helpers.AndroidHelpers
import java.io.File
import java.util.Date
import java.util.HashMap
import logging.Logger
import utils.BaseApplication

class RemoteLogTree(context: Context) : Logger.Tree() {
    private val sharedPref: ISharedPref = SharedPref.getInstance(context)
    /**
     * 100 × 1024 = 102400, compared against ImageFileUtils.fileSize for each log file.
     */
    private val maxFileSize = (100 * 1024).toLong()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if(AppConstants.offlineMode || sharedPref.getBoolean("remoteLoggingEnabled")) {
            uploadLogEntry(priority, tag, message)
        }
        if(AppConstants.analyticsEnabled || sharedPref.getBoolean("remoteLoggingEnabled")) {
            writeLogFile(priority, tag, message)
        }
    }

    private fun formatLogLine(priority: Int, tag: String?, message: String): String {
        var tagMessage = ""
        if(!AndroidHelpers.isNullOrBlankString(tag)){
            tagMessage = " |$tag| "
        }
        // Example: tag "Net", Log.WARN and message "ok" give "<date> |Net|  |W| ok" plus a
        // newline. A blank tag drops the tag part.
        return Date().toString() + tagMessage +" |" + priorityToLetter(priority) + "| " + message + "\n"
    }

    private fun priorityToLetter(priority: Int): String {
        when(priority) {
            Log.VERBOSE -> return "V"
            Log.DEBUG -> return "D"
            Log.INFO -> return "I"
            Log.WARN -> return "W"
            Log.ERROR -> return "E"
        }
        // Priorities outside these five levels get an empty letter, which uploadLogEntry also uses
        // as the map key.
        return ""
    }

    companion object {
        private val firebaseApi: IFirebaseAPI = FirebaseAPI.getInstance()
        private val storage: StorageReference? = firebaseApi.firebaseStorage?.reference

        private fun uploadToStorage(file: File) {
            val fileUri = Uri.fromFile(file)
            storage?.child("logs/Android/" + fileUri.lastPathSegment)?.putBytes(file.readBytes())
                    ?.addOnSuccessListener(NoOpSuccessListener)
                    ?.addOnFailureListener(onUploadFailure())
        }

        private fun onUploadFailure() = { _: Exception ->  }

        private object NoOpSuccessListener : OnSuccessListener<UploadTask.TaskSnapshot?> {
            override fun onSuccess(snapshot: UploadTask.TaskSnapshot?) {}
        }

        /**
         * Does nothing when the directory holds no .txt files. Otherwise each file's upload is
         * started and the file is then deleted.
         */
        fun uploadPendingLogs(){
            val logFiles = ImageFileUtils.listFilesWithExtension(
                    BaseApplication.getDirectoryLocationByName("DISTA"),".txt")
            if(AndroidHelpers.isNotEmptyList(logFiles)) {
                for(file in logFiles) {
                    uploadToStorage(file)
                    ImageFileUtils.deleteByExtension(file,".txt")
                }
            }
        }
    }

    private fun writeLogFile(priority: Int, tag: String?, message: String) {

        val logLine = formatLogLine(priority, tag, message)
        var fileName: String? = null
        if (sharedPref.assetInfo != null) {
            val assetName = sharedPref.assetInfo.name!!.replace(" ", "")
            val assetId = sharedPref.assetInfo.assetId
            val timeStamp = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, Date()).replace(":", "_")
            // Example: asset "Van 12" with id 7 gives "U_Van12_ID_7_T_" followed by the timestamp
            // with colons replaced by underscores.
            fileName = "U_${assetName}_ID_${assetId}_T_$timeStamp"
        } else{
            val timeStamp = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, Date()).replace(":", "_")
        }
        val logFiles = ImageFileUtils.listFilesWithExtension(
                BaseApplication.getDirectoryLocationByName("DISTA"),".txt")
        if(AndroidHelpers.isNotEmptyList(logFiles)){
            // The line is appended to every .txt file currently in the directory.
            for(file in logFiles){
                var logFile = file
                val currentFileSize = ImageFileUtils.fileSize(logFile)
                // Once a file grows past the limit it is uploaded, deleted and replaced by a new one
                if(currentFileSize > maxFileSize){
                    uploadToStorage(logFile)
                    ImageFileUtils.deleteByExtension(logFile,".txt")
                    // The replacement is named from the current asset and time, so its name
                    // differs from the file just removed.
                    logFile = File(BaseApplication.getDirectoryLocationByName("DISTA"),"/$fileName.txt")
                    logFile.createNewFile()
                }
                AndroidHelpers.appendToFile(logFile, logLine)
            }
        }else{
            val logFile = File(BaseApplication.getDirectoryLocationByName("DISTA"),"/$fileName.txt")
            logFile.createNewFile()
            AndroidHelpers.appendToFile(logFile, logLine)
        }

    }

    /**
     * Kotlin runs property initializers in declaration order, so sharedPref is already set here.
     * This is evaluated once, at construction, and points at the document for the asset stored at
     * that moment.
     */
    private var logDocument: DocumentReference? = firebaseApi.getAssetSnapShotByAssetId(sharedPref, sharedPref.assetInfo.level.toString()).document("${sharedPref.assetInfo.assetId}")

    private fun uploadLogEntry(priority: Int, tag: String?, message: String) {
        val logLine = formatLogLine(priority, tag, message)
        val logLineMap = HashMap<String, String>()
        logLineMap[priorityToLetter(priority)] = logLine
        // Stored under App-logs/Android/<date>/<time>
        logDocument?.collection("App-logs")
                ?.document("Android")
                ?.collection(DateWrapper.getStringFromFormat(DateWrapper.dd_MMM_yyyy, Date()))
                ?.document(DateWrapper.getStringFromFormat("HH:mm:ss.SSS", Date()))?.set(logLineMap)
    }

}
