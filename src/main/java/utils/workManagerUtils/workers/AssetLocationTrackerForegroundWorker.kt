/*
 * Runs location tracking as a WorkManager coroutine worker. doWork may promote itself to a
 * foreground service, re-enqueues its periodic request, builds a GoogleApiClient and then blocks
 * in a loop until the AssetTracker reports tracking stopped or the work is stopped. Each pass
 * reconnects or re-runs onConnected, which registers fused location updates, saves each fix to
 * shared preferences and hands the latest location to LocationHandler for filtering on an io
 * thread. LocationHandler answers through onLocationFiltered, which stores accepted entries,
 * pushes to FireStore on its own interval and runs static job actions. Apart from the content
 * title and text, the NotificationConfig overrides delegate to NotificationDefaults.
 */
package utils.workManagerUtils.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.app.NotificationCompat
import analytics.NotificationDefaults
import dataRepository.backend.chatAPI.models.NotificationInfo

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.work.WorkManagerHelper
import base.activities.PermissionBaseHelperActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.coreAPI.configurations.assetConfig.TrackerParams
import dataRepository.database.models.LocationInfoTable
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import app.jobs.StaticJobProcessor
import processors.coreProcessors.assetTracker.AssetTracker
import processors.coreProcessors.assetTracker.IBaseUtils
import processors.coreProcessors.assetTracker.LocationHandler
import processors.coreProcessors.eventReceivers.EventBroadcast
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor
import app.json.JsonUtils
import utils.BaseApplication
import app.helpers.AndroidHelpers
import analytics.AnalyticsLogger
import analytics.NetworkUtils
import analytics.NotificationConfig

/**
 * Acts as both the GoogleApiClient callback target and the LocationHandler listener, so one
 * instance receives connection events and filtered results. The fields below are per-run state
 * shared by doWork, the tracking loop and these callbacks.
 */
class AssetLocationTrackerForegroundWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), NotificationConfig, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationHandler.ILocationHandlerListener {
    private val dataRepository: IDataRepository
    val sharedPref: ISharedPref
    private var googleApiClient: GoogleApiClient? = null
    private var assetTracker: AssetTracker? = null
    private var locationHandler: LocationHandler? = null
    /**
     * Set in init and read again when the loop starts. captureInterval and uploadInterval read it
     * on every access.
     */
    private var trackerParams: TrackerParams
    /**
     * Written by the location callback on the main looper and read in onConnected. It keeps its
     * value across loop passes, so fetchInitialLocation runs only while no fix has arrived during
     * this run.
     */
    private var lastLocation: Location? = null
    /**
     * Starts at 0, so the first pass with a network connection always passes the upload check for
     * any realistic uploadInterval.
     */
    private var lastUploadTime: Long = 0
    private var locationManager: LocationManager? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null


    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay above geofenceEnabled, which reads sharedPref.
     */
    init {
        this.dataRepository = DataRepository.getInstance(context)
        this.sharedPref = this.dataRepository.sharedPref
        this.trackerParams = sharedPref.trackerParams
    }

    /**
     * Computed once per worker instance. A change to the enabled processors takes effect only on
     * the next run.
     */
    private val geofenceEnabled: Boolean =
        sharedPref.enabledProcessorContains("GEOFENCE_JOBSTATE_CHANGE_PROCESSOR")
    private val jobStatusProcessor: IBaseJobStatusProcessor? =
        StaticJobProcessor.getInstance(applicationContext)

    private fun createForegroundInfo(): ForegroundInfo {
        // The trackers' shared foreground notification id. Reusing the same id updates one
        // notification instead of stacking new ones.
        return ForegroundInfo(IBaseUtils.FOREGROUND_ID, NotificationDefaults.buildNotification(this))
    }

    private fun getLocationHandler(): LocationHandler? {
        return locationHandler
    }

    /**
     * Does nothing unless the geofence processor is enabled. The job stream is subscribed
     * fire-and-forget on io: stream errors are printed, and exceptions thrown while building it
     * are logged.
     */
    private fun runStaticJobActions(location: Location?) {
        if (!geofenceEnabled)
            return
        try {
            jobStatusProcessor?.performStaticJobActions(location)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.subscribe({ }, { throwable -> throwable.printStackTrace() })
        } catch (e: Exception) {
            AnalyticsLogger.logErrorWithTag(
                "AssetLocationTrackerForegroundWorker",
                "performStaticJobActions : ${e.message}"
            )
        }
    }

    /**
     * This functions runs in a loop a task every given time period
     * i.e., Fetching location and uploading it to server
     */

    private fun runTrackingLoop() {

        // Read once per run. Parameters saved while the loop is running are not picked up until
        // the next run.
        trackerParams = sharedPref.trackerParams

        // The loop runs on the worker's coroutine thread and ends when the tracker's status
        // turns false or the work is stopped, so doWork does not return until then. Each pass
        // sleeps for captureInterval, which spaces out reconnects and uploads.
        while (assetTracker!!.trackingStatus && !isStopped) {

            // When already connected, onConnected is called directly to re-register updates and
            // reprocess lastLocation. Otherwise connect() is called, and the client then triggers
            // onConnected through the callback.
            googleApiClient?.run {
                if (isConnected)
                    onConnected(null)
                else
                    connect()
            }


            // handleLocation also performs the per-pass sleep. When the stored location is
            // rejected as mock, it returns before sleeping, so the next pass starts at once.
            handleLocation(trackerParams)
        }
        // Detaches the last registered callback once the loop ends, so the fused provider stops
        // delivering fixes to this finished run.
        removeLocationUpdates()
    }

    /**
     * Acts only after onConnected has registered at least once, because both fields are still null
     * before that.
     */
    private fun removeLocationUpdates() {
        if(locationCallback != null && fusedLocationClient != null){
            fusedLocationClient?.removeLocationUpdates(locationCallback!!)
        }
    }

    /**
     * The mock check here uses the location saved in shared preferences by the location callback,
     * not the in-memory lastLocation. Any exception is logged, and the loop carries on with its
     * next pass.
     */
    private fun handleLocation(trackerParams: TrackerParams) {

        try {

            val lastLocInfo = sharedPref.lastLocation
            if (!trackerParams.isMockAllowed && AndroidHelpers.isNotNull(lastLocInfo) && AndroidHelpers.isMockLocation(
                    applicationContext,
                    lastLocInfo?.getLocation()
                )
            ) {
                AnalyticsLogger.logErrorWithTag(
                    "AssetLocationTrackerForegroundWorker",
                    "AssetLocationTrackerForegroundWorker : Ignoring mock location."
                )
                EventBroadcast.sendMockLocationDetectedBroadcast(applicationContext)
                return
            }



            if (NetworkUtils.isNetworkConnected(applicationContext)) {
                // Example: with uploadInterval 300000 and a last upload at T, a pass at T+290000
                // skips and a pass at T+300000 uploads. The timestamp moves forward even when
                // submitLocationOnBackend returns early because the user is checked out.
                if (System.currentTimeMillis() - lastUploadTime >= uploadInterval) {
                    submitLocationOnBackend()
                    lastUploadTime = System.currentTimeMillis()
                }
            }

            /*sleeping thread for capture interval */
            AndroidHelpers.sleepMillis(captureInterval)

        } catch (e: Exception) {
            AnalyticsLogger.logErrorWithTag(
                "AssetLocationTrackerForegroundWorker",
                "AssetLocationTrackerForegroundWorker : ${e.message}"
            )
            e.printStackTrace()
        }

    }

    /**
     * Converted to milliseconds on each read. It is used both for the loop sleep and for the fused
     * location request interval.
     */
    private val captureInterval: Long
        get() = trackerParams.captureInterval.toLong()

    private val uploadInterval: Long
        get() = trackerParams.uploadInterval.toLong()


    private fun initLocationManager() {
        locationManager =
            applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Does nothing when isGpsOn is true. Otherwise it starts the permission flow and passes the
     * tracker's GPS-only flag. Every caller in this class passes false.
     */
    private fun promptGpsEnable(isGpsOn: Boolean) {
        if (!isGpsOn) {
            PermissionBaseHelperActivity.startLocationPermission(
                applicationContext,
                trackerParams.isGpsOnly
            )
        }
    }

    /**
     * Registers this worker as the handler's listener so filtered results arrive in
     * onLocationFiltered, and caches the handler in the field.
     */
    private fun initLocationHandler(assetTracker: AssetTracker): LocationHandler {
        return assetTracker.locationHandler.setHandlerListener(this).also {
            locationHandler = it
        }
    }

    /**
     * The text depends on the check-in state at the moment the notification is built, so it
     * reflects whether locations are being uploaded.
     */
    override fun getContentText(): CharSequence {
        return BaseApplication.getLanguageValueFromKey(
            if (sharedPref.isCheckIn)
                "weAreUploadingLocationsOnServer" else "youAreCheckedOut"
        )

    }

    override fun getContentTitle(): CharSequence {
        return BaseApplication.getLanguageValueFromKey(
            if (sharedPref.isCheckIn)
                "syncing" else "offline"
        )


    }

    // NotificationConfig's defaults, taken from NotificationDefaults as the other configs do.
    override fun getNotificationManager(): NotificationManager {
        return NotificationDefaults.getNotificationManager(this)
    }

    override fun getNotificationChannel(context: Context): NotificationChannel {
        return NotificationDefaults.createChannel(this, context)
    }

    override fun getChannelId(context: Context): String {
        return NotificationDefaults.getPackage(this, context)
    }

    override fun getNotificationImportance(): Int {
        return NotificationDefaults.getNotificationImportance(this)
    }

    override fun getChannelName(context: Context): String {
        return NotificationDefaults.getChannelNameKey(this, context)
    }

    override fun getNotificationBuilder(): NotificationCompat.Builder {
        return NotificationDefaults.createBuilder(this)
    }

    override fun getSmallIcon(): Int {
        return NotificationDefaults.getLauncherIconResource(this)
    }

    override fun getLargeIcon(): Int {
        return NotificationDefaults.getSmallIconResource(this)
    }

    override fun getPriority(): Int {
        return NotificationDefaults.getPriorityValue(this)
    }

    override fun getIntent(): Intent {
        return NotificationDefaults.getIntentOf(this)
    }

    override fun getPendingIntent(intent: Intent): PendingIntent {
        return NotificationDefaults.createPendingIntent(this, intent)
    }

    override fun getPendingIntentFlag(): Int {
        return NotificationDefaults.getPendingIntentFlags(this)
    }

    override fun getPendingIntentRequestCode(): Int {
        return NotificationDefaults.getPendingIntentRequest(this)
    }

    override fun getNotificationStyle(): NotificationCompat.Style {
        return NotificationDefaults.createBigTextStyle(this)
    }

    override fun getBigText(): CharSequence {
        return NotificationDefaults.getBigText(this)
    }

    override fun getIntent(clazz: Class<*>): Intent {
        return NotificationDefaults.createIntent(this, clazz)
    }

    override fun isOngoing(): Boolean {
        return NotificationDefaults.isOngoingEnabled(this)
    }

    override fun isAutoCancel(): Boolean {
        return NotificationDefaults.isAutoCancelEnabled(this)
    }

    override fun getSound(): Uri {
        return NotificationDefaults.getSound(this)
    }

    override fun getActivityClass(): Class<*> {
        return NotificationDefaults.resolveActivityClass(this)
    }

    override fun getLargeIconDrawable(): Drawable {
        return NotificationDefaults.getLargeIconDrawable(this)
    }

    override fun getLargeIconBitmap(): Bitmap {
        return NotificationDefaults.getLargeIconBitmap(this)
    }

    override fun getColor(): Int {
        return NotificationDefaults.getColor(this)
    }
    override fun sendNotification(info: NotificationInfo, id: Int) {
        NotificationDefaults.showNotification(this, info, id)
    }

    /**
     * Runs in this order: cancel any stale one-off run, then optionally go foreground and
     * re-enqueue the periodic request, then build the client and tracker, then block in the loop.
     * The result is returned only after the loop ends.
     */
    override suspend fun doWork(): Result {
        AnalyticsLogger.logDebugWithTag(
            "AssetLocationTrackerForegroundWorker",
            "*** AssetLocationTrackerForegroundWorker : Periodic Request :" + DateWrapper.getStringFromFormat(
                DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, Date()
            )
        )


        // A run that is not itself the one-off work clears a one-off run that is still active, so
        // its loop stops. The periodic chain below is handled on its own.
        if (!tags.contains("asset_location_tracker") && !(applicationContext as BaseApplication).getActiveWorkers("asset_location_tracker")) {
            WorkManagerHelper.workManager.cancelUniqueWork("asset_location_tracker")
        }

        // Foreground promotion and re-enqueueing happen only when BaseApplication reports an
        // active periodic tracker worker.
        if ((applicationContext as BaseApplication).getActiveWorkers(
                "periodic_asset_location_tracker"
            )
        ) {
            // The worker goes foreground only if the config enables the foreground service and the
            // app is either visible or exempt from battery optimizations.
            if (sharedPref.appConfig.foregroundService &&
                (NetworkUtils.isAppInForeground(applicationContext) || AndroidHelpers.isIgnoringBatteryOptimizations(
                    applicationContext
                ))
            ) {
                setForeground(createForegroundInfo())
            }

            if (sharedPref.assetInfo != null) {
                // The periodic request is enqueued with REPLACE only while none is unfinished, so a
                // periodic run never replaces itself. The initial delay equals the period. A
                // null or zero stored interval falls back to 600000 ms, which is 10 minutes.
                WorkManagerHelper.workManager.cancelUniqueWork("periodic_asset_location_tracker")
                // The periodic request uses the shared constraints from WorkManagerHelper, so
                // network or battery requirements come from there.
                val constraintsBuilder = WorkManagerHelper.constraintsBuilder
                WorkManagerHelper.PeriodicWorkBuilder(
                    AssetLocationTrackerForegroundWorker::class.java,
                    if (AndroidHelpers.isNullOrZero(sharedPref.getRepeatedIntervalTimeInMiliSec("periodic_asset_location_tracker"))
                    ) 600000L
                    else sharedPref.getRepeatedIntervalTimeInMiliSec(
                        "periodic_asset_location_tracker"
                    ), TimeUnit.MILLISECONDS
                )
                    .setInitialDelay(
                        if (AndroidHelpers.isNullOrZero(sharedPref.getRepeatedIntervalTimeInMiliSec("periodic_asset_location_tracker"))
                        ) 600000L else
                            sharedPref.getRepeatedIntervalTimeInMiliSec(
                                "periodic_asset_location_tracker"
                            ), TimeUnit.MILLISECONDS
                    )
                    .setConstraints(constraintsBuilder.build())
                    .addTag("periodic_asset_location_tracker").apply {
                        WorkManagerHelper.workManager
                            .enqueueUniquePeriodicWork(
                                "periodic_asset_location_tracker", ExistingPeriodicWorkPolicy.REPLACE, build()
                            )
                    }

            }
        }

        /*GoogleApiClient States*/
        googleApiClient =
            GoogleApiClient.Builder(applicationContext).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build()

        // Uses the AssetTracker singleton. Its trackingStatus ends the loop, and its
        // locationHandler receives this worker as listener.
        assetTracker = AssetTracker.getInstance()
        locationHandler = initLocationHandler(assetTracker!!)
        initLocationManager()
        // Blocks the worker's coroutine until tracking stops or the work is cancelled.
        runTrackingLoop()
        return Result.success()
    }

    /**
     * Called both by GoogleApiClient and directly from the loop with a null bundle. The bundle is
     * never read.
     */
    override fun onConnected(bundle: Bundle?) {
        try {

            removeLocationUpdates()
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)

            // The interval and the maximum wait are both captureInterval, so batched fixes arrive
            // at most one interval late. Turning off the wait for an accurate location lets the
            // first fix come without holding out for high accuracy.
            val request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setWaitForAccurateLocation(false)
                .setInterval(captureInterval)
                .setMaxWaitTime(captureInterval)

            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Keeps both the in-memory copy used by onConnected and the preference copy
                    // read by handleLocation and fetchInitialLocation.
                    lastLocation = locationResult.lastLocation
                    sharedPref.setLastLocation(lastLocation)
                }
            }

            // onConnected runs on every loop pass, and each call registers a new callback object
            // after the previous one has been detached.
            fusedLocationClient!!.requestLocationUpdates(request,locationCallback!!, Looper.getMainLooper())

            // Fills lastLocation only when no fix has arrived yet this run, so the first pass
            // still has a location to filter.
            if (lastLocation == null) {
                lastLocation = fetchInitialLocation()

            }

            // A mock location, when mocks are not allowed, is broadcast and is never passed to the
            // filter.
            if (!trackerParams.isMockAllowed && AndroidHelpers.isNotNull(lastLocation) && AndroidHelpers.isMockLocation(
                    applicationContext,
                    lastLocation
                )
            ) {
                AnalyticsLogger.logErrorWithTag(
                    "AssetLocationTrackerForegroundWorker",
                    "AssetLocationTrackerForegroundWorker : Ignoring mock location."
                )
                EventBroadcast.sendMockLocationDetectedBroadcast(applicationContext)
            } else {
                if (lastLocation == null) {
                    if(locationCallback != null){
                        fusedLocationClient!!.requestLocationUpdates(request,locationCallback!!, Looper.getMainLooper())
                    }
                    AnalyticsLogger.logErrorWithTag(
                        "AssetLocationTrackerForegroundWorker",
                        "AssetLocationTrackerForegroundWorker : No location fetched."
                    )
                } else {
                    // A disabled location setting only triggers a log and the prompt. The location
                    // is still filtered afterwards.
                    if (!NetworkUtils.isLocationEnabled(applicationContext)) {
                        AnalyticsLogger.logErrorWithTag(
                            "AssetLocationTrackerForegroundWorker",
                            "AssetLocationTrackerForegroundWorker : GPS is off."
                        )
                        promptGpsEnable(false)
                    }
                    // Filtering runs on an io thread. Its outcome comes back asynchronously
                    // through onLocationFiltered.
                    Observable.fromCallable { locationHandler?.run { filterLocation(lastLocation) } }
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                }
            }
        } catch (se: SecurityException) {
            AnalyticsLogger.logErrorWithTag(
                "AssetLocationTrackerForegroundWorker",
                "AssetLocationTrackerForegroundWorker : SecurityException : ${se.message}"
            )
            // A missing location permission surfaces as SecurityException, so the permission flow
            // is started again.
            promptGpsEnable(false)
        } catch (e: Exception) {
            AnalyticsLogger.logErrorWithTag(
                "AssetLocationTrackerForegroundWorker",
                "AssetLocationTrackerForegroundWorker : Exception : ${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * Prefers the location last saved in shared preferences and logs its capture time. The method
     * also assigns lastLocation itself, and the caller assigns the returned value again.
     */
    private fun fetchInitialLocation(): Location? {
        val sharedPrefLocation = sharedPref.lastLocation
        if (sharedPrefLocation != null) {
            AnalyticsLogger.logVerboseWithTag(
                "AssetLocationTrackerForegroundWorker",
                "AssetLocationTrackerForegroundWorker : No location fetched Updating from Shared Pref ${
                    DateWrapper.getStringFromMillis(
                        DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, sharedPrefLocation.time
                    )
                }\n${JsonUtils.toJson(sharedPrefLocation)}"
            )
            lastLocation = sharedPrefLocation.getLocation()

        } else {
            // With no saved location, it creates a fresh Location with latitude and longitude set
            // to 0.0, so this branch never leaves lastLocation null.
            lastLocation = Location("")
            lastLocation!!.latitude = 0.0
            lastLocation!!.longitude = 0.0
        }

        return lastLocation
    }

    override fun onConnectionSuspended(cause: Int) {
        AnalyticsLogger.logErrorWithTag(
            "AssetLocationTrackerForegroundWorker",
            "onConnectionSuspended - $cause"
        )
    }

    /**
     * Retries the connection right away when the client is not connected. The loop also calls
     * connect on each pass while disconnected.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        AnalyticsLogger.logErrorWithTag(
            "AssetLocationTrackerForegroundWorker",
            "AssetLocationTrackerForegroundWorker : onConnectionFailed - ${connectionResult.errorMessage}"
        )
        googleApiClient?.run {
            if (!isConnected)
                connect()
        }
    }

    /**
     * This method will submit payload to server, payload contain
     * list of locations
     */
    override fun submitLocationOnBackend() {
        if (!sharedPref.isCheckIn)
            return
        getLocationHandler()?.run {
            pushLocationsToDataStore()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(Schedulers.io())
                ?.subscribe({ }, { throwable -> throwable.printStackTrace() })
        }

    }

    /**
     * Called by LocationHandler after filterLocation has decided whether the fix is usable. The
     * filter message explains that decision.
     */
    override fun onLocationFiltered(
        filterMessage: String,
        locationInfoTable: LocationInfoTable,
        canShowOnFireStore: Boolean
    ) {

        // While checked out, nothing is stored or pushed, but the static job actions at the end
        // still run.
        if (sharedPref.isCheckIn) {

            // Accepted entries are inserted into the local database and the new row id is logged
            // with the message. Rejected ones only have the message logged.
            if (canShowOnFireStore) {
                /*Insert location to local DB*/
                getLocationHandler()?.run {
                    insertLocationIntoDatabase(locationInfoTable)
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(Schedulers.io())
                        ?.subscribe({ id ->
                            AnalyticsLogger.logInfoWithTag(
                                "AssetLocationTrackerForegroundWorker",
                                "$id = $filterMessage"
                            )
                        }, PrefixedErrorLogger(filterMessage))
                }
            } else {
                AnalyticsLogger.logErrorWithTag(
                    "AssetLocationTrackerForegroundWorker",
                    filterMessage
                )
            }

            /*Push the location to FireStore once the FireStore upload interval has passed*/
            val currentTime = System.currentTimeMillis()
            // Example: with the 60000 ms default, lastLocTime 1000000 and now 1059999 skips the
            // push, while now 1060000 pushes.
            val lastLocTime = sharedPref.lastLocationCaptureTime
            val firestoreInterval:Long =
                if (sharedPref.trackerParams.uploadIntervalToFireStore == null) {
                    60000L
                } else {
                    sharedPref.trackerParams.uploadIntervalToFireStore.toLong()
                }
            if (currentTime - lastLocTime >= firestoreInterval) {
                // The FireStore push is skipped when no location handler is set.
                getLocationHandler().run {
                    this?.pushLocationToFireStore(locationInfoTable)
                }
            }
        }

        // Runs whatever the check-in state, using the location object of the filtered entry.
        runStaticJobActions(locationInfoTable.locationObject)

    }

}
