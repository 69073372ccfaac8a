/*
 * Builds and sends a periodic heartbeat row of asset, device and permission status to a BigQuery
 * table through the backend API. doWork first re-enqueues itself as unique periodic work whenever
 * asset info is stored. Then, unless the input action is "ActionSchedule", it checks network,
 * asset info and the heartbeat flag before calling uploadHeartBeatInfo. That method collects asset
 * fields from shared preferences, device fields from DeviceInfo, the exact-alarm state and one
 * granted/not granted entry per permission into a list of Field objects, wraps them in a
 * MaterializedEntityInput and pushes it. The push's reply is delivered to BackendCallback, which
 * is registered just before the call.
 */
package utils.workManagerUtils.workers

import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.work.Worker
import androidx.work.WorkerParameters

import analytics.AnalyticsLogger
import analytics.NetworkUtils

import app.json.AppConstants

import app.helpers.AndroidHelpers

import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.ResponseData
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.IBackendAPICallback
import dataRepository.backend.bigQueryAPI.model.Field
import dataRepository.backend.bigQueryAPI.model.MaterializedEntityInput
import dataRepository.backend.jobsAPI.models.FieldType
import dataRepository.backend.templateAPI.models.FieldDataType
import dataRepository.beans.DeviceInfo
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref

import androidx.work.ExistingPeriodicWorkPolicy

import app.work.WorkManagerHelper

import retrofit2.Call

import utils.BaseApplication

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Constructed by WorkManager from the enqueued request; the properties below are resolved once per
 * instance, so every run reads preferences afresh.
 */
class HeartBeatInfoWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Shared repository instance; its sharedPref supplies the asset info, the heartbeat
     * configuration and the interval used for rescheduling.
     */
    private val dataRepository: IDataRepository = DataRepository.getInstance(context)
    private val sharedPref: ISharedPref = dataRepository.sharedPref

    /**
     * Read from the request's input data. It is null when the key was not set, and then the
     * case-insensitive comparison in doWork is false, so a normal upload follows.
     */
    private val workAction = inputData.getString("WORK_MANAGER_ACTION")

    /**
     * Field order in the row is createdAt, asset fields, assetStatus, device fields, the alarm
     * state, then one entry per permission. Every field is built with the same shape: name, value,
     * null, a type string, a FieldDataType, null.
     */
    private fun uploadHeartBeatInfo() {
        val mDeviceInfo = DeviceInfo.newInstance(BaseApplication.getApplication())
        val assetInfo = sharedPref.getAssetInfo()

        val materializedEntityInput = MaterializedEntityInput()
        val fields = ArrayList<Field>()

        // createdAt is added only when formatting the current time with the
        // yyyy_MM_dd_T_HH_mm_ss_SSS_Z pattern and converting it to server input format gives a
        // non-null string; otherwise the row carries no timestamp.
        DateWrapper.getServerInputDateFormat(
            DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value)
        )?.let {
            fields.add(
                Field(
                    "createdAt",
                    it,
                    null,
                    "DATE",
                    FieldDataType.DATE,
                    null
                )
            )
        }

        // All asset fields are skipped when no asset info is stored. Each is sent as TEXT/STRING,
        // and the nullable ones below fall back to "NA" so the value passed is never null.
        assetInfo?.let {
            fields.add(
                Field(
                    "uniqueId",
                    it.uniqueId,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        // assetId goes through string interpolation, so a null assetId becomes the text "null"
        // rather than "NA".
        assetInfo?.let {
            fields.add(
                Field(
                    "assetId",
                    "${it.assetId}",
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }

        assetInfo?.let {
            fields.add(
                Field(
                    "name",
                    it.name,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        // mobileNo, skillSets, level and capacity are sent via toString, so a number or collection
        // arrives in its default string form; null gives "NA".
        assetInfo?.let {
            fields.add(
                Field(
                    "mobileNo",
                    it.mobileNo?.toString() ?: "NA",
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        assetInfo?.let {
            fields.add(
                Field(
                    "skillSets",
                    it.skillSets?.toString() ?: "NA",
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        assetInfo?.let {
            fields.add(
                Field(
                    "level",
                    it.level?.toString() ?: "NA",
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        assetInfo?.let {
            fields.add(
                Field(
                    "fsToken",
                    it.fsToken ?: "NA",
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        assetInfo?.let {
            fields.add(
                Field(
                    "sessionToken",
                    it.sessionToken ?: "NA",
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        assetInfo?.let {
            fields.add(
                Field(
                    "capacity",
                    it.capacity?.toString() ?: "NA",
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }

        // Added only when getAssetStatus returns non-null; the status's value string is what gets
        // sent.
        assetInfo.getAssetStatus()?.let {
            fields.add(
                Field(
                    "assetStatus",
                    it.value,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }

        // Device fields are added only when DeviceInfo.newInstance returned non-null. Their values
        // pass through unchanged, and the key names, including newtorkProvider and newtorkType as
        // spelled, become the column names the table receives.
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "appVersion",
                    it.appVersion,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "deviceName",
                    it.deviceName,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "deviceModel",
                    it.deviceModel,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }

        mDeviceInfo?.let {
            fields.add(
                Field(
                    "manufacturer",
                    it.manufacturer,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "brandName",
                    it.brandName,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "totalRamSize",
                    it.totalRamSize,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "availableRam",
                    it.availableRam,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "availableInternalMemory",
                    it.availableInternalMemory,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "batteryLevel",
                    it.batteryLevel,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "batteryOptimisation",
                    it.batteryOptimisation,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "chargingStatus",
                    it.chargingStatus,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }

        mDeviceInfo?.let {
            fields.add(
                Field(
                    "newtorkProvider",
                    it.newtorkProvider,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "newtorkType",
                    it.newtorkType,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "powerSaver",
                    it.powerSaver,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        mDeviceInfo?.let {
            fields.add(
                Field(
                    "playServiceVersion",
                    it.playServiceVersion,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        // Check if the app has permission to set exact alarms.
        val alarmManager =
            BaseApplication.getApplication()
                .getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // canScheduleExactAlarms exists only from API 31 (S); earlier versions have no exact-alarm
        // permission to check, so they are reported as "granted".
        val alarmStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) "granted" else "not granted"
        } else "granted"
        fields.add(
            Field(
                "alarm and reminder",
                alarmStatus,
                null,
                FieldType.TEXT.value,
                FieldDataType.STRING,
                null
            )
        )
        // Server-side heartbeat configuration kept in preferences. When it is absent or carries no
        // permission list, the app's default required permissions are checked instead.
        val appHeartBeatingRequired = sharedPref.getAppHeartBeatingRequired()
        val permissionsList =
            appHeartBeatingRequired?.requiredPermissions ?: AppConstants.requiredPermissions.toList()

        for (permission in permissionsList) {
            // Strips the platform prefix to form the column name. For example,
            // "android.permission.CAMERA" becomes "CAMERA" and "android.hardware.location.gps"
            // becomes "gps". A name containing "permission." under another prefix keeps its full
            // text, because only "android.permission." is removed.
            val key = permission.replace(
                if (permission.contains("permission.")) "android.permission." else "android.hardware.location.",
                ""
            )
            // Each permission yields exactly one field. A name listed twice adds two fields with
            // the same key.
            val value = if (isPermissionGranted(permission)) "granted" else "not granted"
            fields.add(
                Field(
                    key,
                    value,
                    null,
                    FieldType.TEXT.value,
                    FieldDataType.STRING,
                    null
                )
            )
        }
        // The data set falls back to the stored project id and the table to
        // "CAPTURED_APP_BASIC_INFO" when the configuration leaves them null.
        materializedEntityInput.setFields(fields)
        materializedEntityInput.setDataSetId(
            appHeartBeatingRequired.dataSetId ?: sharedPref.getProjectId()
        )
        materializedEntityInput.setTableId(
            appHeartBeatingRequired.tableId ?: "CAPTURED_APP_BASIC_INFO"
        )
        materializedEntityInput.setValidateInput(false)
        // The callback is set on the backend API before pushDataIntoBQ so that this push's
        // response is routed to BackendCallback.
        dataRepository.getBackendAPI().setBackendAPICallback(BackendCallback()).getBigQueryAPI()
            .pushDataIntoBQ(materializedEntityInput)
    }

    // Helper function to check if a permission is granted
    private fun isPermissionGranted(permission: String): Boolean {
        // Checked against the application context. Any result other than PERMISSION_GRANTED,
        // including for a name the app never declared, is reported as "not granted".
        return BaseApplication.getApplication().checkSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Every run, whether scheduled or triggered, first renews the periodic schedule and then
     * decides whether to upload. Failure is returned for no network, missing asset info, a
     * disabled heartbeat or any exception. Success only means uploadHeartBeatInfo returned without
     * throwing, not that the server accepted the row.
     */
    override fun doWork(): Result {
        AnalyticsLogger.logErrorWithTag(
            "HeartBeatInfoWorker",
            "*** FetchHeartBeatInfoWorker : Periodic Request :" + DateWrapper.getStringFromFormat(
                DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
                Date()
            )
        )

        // "ActionSchedule" in any letter case marks a run that only sets up the periodic schedule
        // and skips the upload.
        val isActionSchedule = "ActionSchedule".equals(workAction, true)
        val assetInfo = sharedPref.getAssetInfo()
        // Rescheduling happens only when asset info is stored; without it no new periodic work is
        // enqueued here.
        if (null != assetInfo) {
            val workManagerHelper = WorkManagerHelper
            val constraintsBuilder = workManagerHelper.getConstraintsBuilder()
            // Falls back to 20 minutes when no interval is configured
            val periodicRequestBuilder =
                workManagerHelper.getPeriodicWorkRequestBuilder(
                    HeartBeatInfoWorker::class.java,
                    if (AndroidHelpers.isNullOrZero(
                            sharedPref.getRepeatedIntervalTimeInMiliSec(
                                "periodic_fetch_heartBeatInfo"
                            )
                        )
                    ) 1200000L else
                        sharedPref.getRepeatedIntervalTimeInMiliSec("periodic_fetch_heartBeatInfo"),
                    TimeUnit.MILLISECONDS
                )

            // The initial delay equals the period, so the next run starts one full interval after
            // this enqueue. For example, a stored 900000 ms gives a first run after 15 minutes,
            // and a null or zero value gives 1200000 ms, which is 20 minutes.
            periodicRequestBuilder.setInitialDelay(
                if (AndroidHelpers.isNullOrZero(
                        sharedPref.getRepeatedIntervalTimeInMiliSec(
                            "periodic_fetch_heartBeatInfo"
                        )
                    )
                ) 1200000L else
                    sharedPref.getRepeatedIntervalTimeInMiliSec("periodic_fetch_heartBeatInfo"),
                TimeUnit.MILLISECONDS
            )
            // Constraints come from WorkManagerHelper's shared builder, so this job runs under the
            // same conditions as other work built from it.
            periodicRequestBuilder.setConstraints(constraintsBuilder.build())
            // The tag and the unique work name share the same string used as the preference key
            // for the interval.
            periodicRequestBuilder.addTag("periodic_fetch_heartBeatInfo")
            // REPLACE swaps any existing work under this unique name for the new request, so the
            // interval read in this run takes effect and only one chain with this name is kept.
            workManagerHelper.getWorkManager()
                .enqueueUniquePeriodicWork(
                    "periodic_fetch_heartBeatInfo",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicRequestBuilder.build()
                )
        }
        // Scheduling-only runs end here, after the schedule has been renewed and without checking
        // the network.
        if (isActionSchedule) {
            return Result.success()
        }
        try {
            // Offline runs are logged and reported as failure without building the row.
            if (!NetworkUtils.isNetworkConnected(applicationContext)) {
                AnalyticsLogger.logErrorWithTag("HeartBeatInfoWorker", "No Internet Connection.")
                return Result.failure()
            }

            // Asset info is read again here, so a run that found none above fails at this point.
            if (null == sharedPref.getAssetInfo()) {
                return Result.failure()
            }

            // The upload happens only when the heartbeat flag in preferences is set; otherwise the
            // run reports failure.
            if (sharedPref.isAppHeartBeatingRequired()) uploadHeartBeatInfo() else return Result.failure()

            return Result.success()
        } catch (e: Exception) {
            // Any exception while checking or building the row, including from DeviceInfo or the
            // backend call, is printed, logged under the worker's tag, and turned into failure.
            e.printStackTrace()
            AnalyticsLogger.logErrorWithTag(
                "HeartBeatInfoWorker",
                e.message ?: "Exception : $e"
            )
            return Result.failure()
        }
    }

    /**
     * Receives the response of the push started in uploadHeartBeatInfo; responses that are not a
     * BackendAPIResponse are ignored.
     */
    class BackendCallback : IBackendAPICallback<Any> {
        override fun onBackendAPICallback(response: Any, call: Call<*>?, serviceId: Int) {
            // The BackendAPIResponse is treated as ResponseData so that its failure and success
            // state can be read.
            if (response is BackendAPIResponse<*>) {
                val result: ResponseData<*> = response
                if (result.isFailure()) {
                    result.message
                } else {
                    result.isSuccess()
                }
            }
        }
    }
}
