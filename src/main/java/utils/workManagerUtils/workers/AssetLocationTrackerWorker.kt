/*
 * Runs as a periodic WorkManager job that re-enqueues itself each run. When an asset is registered
 * and tracking is on, it connects to Google Play location services and asks the fused provider for
 * one high-accuracy fix, falling back to the location kept in local storage. That fix is passed to
 * an RxJava task on the io scheduler, which feeds it to the location handler and uploads it when
 * the upload interval has passed. The lastLocation and locationHandler fields carry state between
 * these asynchronous steps.
 */
package utils.workManagerUtils.workers

import android.content.Context
import android.location.Location

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.Task

import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.coreAPI.configurations.assetConfig.TrackerParams
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref

import androidx.work.ExistingPeriodicWorkPolicy

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import app.work.WorkManagerHelper

import analytics.AnalyticsLogger
import analytics.NetworkUtils

import app.helpers.AndroidHelpers

import processors.coreProcessors.assetTracker.AssetTracker
import processors.coreProcessors.assetTracker.LocationHandler
import processors.coreProcessors.eventReceivers.EventBroadcast
import processors.customProcessor.assetTracker.DistaAssetTracker

class AssetLocationTrackerWorker(context: Context, workerParams: WorkerParameters) :
	Worker(context, workerParams) {
	private val dataRepository: IDataRepository =
		DataRepository.getInstance(applicationContext)
	val sharedPref: ISharedPref = dataRepository.sharedPref
	val assetTracker: DistaAssetTracker =
		DistaAssetTracker(applicationContext)
	/**
	 * Built fresh in each doWork run and disconnected before doWork returns.
	 */
	private var googleApiClient: GoogleApiClient? = null
	/**
	 * Assigned in startLocationUpdates. The null-location branch of updateLocationHandler reads
	 * it, so it must be assigned before any tracking task runs.
	 */
	private lateinit var fusedLocationClient: FusedLocationProviderClient
	private var locationHandler: LocationHandler? = null

	/**
	 * Written by the location listeners and read by updateLocationHandler to choose between the
	 * mock, missing and normal branches.
	 */
	private var lastLocation: Location? = null

	/**
	 * Returns success once the connection attempt finishes, whether or not it connected, without
	 * waiting for the location task. It returns failure when there is no network, when tracking is
	 * off, or when an exception is thrown.
	 */
	override fun doWork(): Result {
		AnalyticsLogger.logErrorWithTag(
			"AssetLocationTrackerWorker", "*** " +
					"AssetLocationTrackerWorker : Periodic Request :" + DateWrapper.getStringFromFormat(
				DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, Date()
			)
		)
		// Rescheduling needs only asset info, not tracking status. It runs before the network
		// check, so an offline run still renews the periodic request.
		if (sharedPref.getAssetInfo() != null) {
			val workManagerHelper = WorkManagerHelper.Instance
			workManagerHelper.getWorkManager().cancelAllWorkByTag("periodic_asset_location_tracker")
			val constraintsBuilder = workManagerHelper.getConstraintsBuilder()
			// Uses the stored interval for this key, or 30000 ms when it is null or zero. For
			// example, a stored 0 gives 30000 and a stored 60000 gives 60000.
			val repeatedIntervalTimeInMiliSec: Long =
				if (AndroidHelpers.isNullOrZero(
						sharedPref.getRepeatedIntervalTimeInMiliSec(
							"periodic_asset_location_tracker"
						)
					)
				) 30000L else sharedPref.getRepeatedIntervalTimeInMiliSec(
					"periodic_asset_location_tracker"
				)
			val builder = workManagerHelper.getPeriodicWorkRequestBuilder(
				AssetLocationTrackerWorker::class.java,
				repeatedIntervalTimeInMiliSec,
				TimeUnit.MILLISECONDS
			)
			// The initial delay equals the interval, so the replacement request first fires one
			// full interval from now.
			builder.setInitialDelay(
				if (AndroidHelpers.isNullOrZero(
						sharedPref.getRepeatedIntervalTimeInMiliSec(
							"periodic_asset_location_tracker"
						)
					)
				) 30000L else sharedPref.getRepeatedIntervalTimeInMiliSec(
					"periodic_asset_location_tracker"
				), TimeUnit.MILLISECONDS
			)
			builder.setConstraints(constraintsBuilder.build())
			builder.addTag("periodic_asset_location_tracker")
			workManagerHelper.getWorkManager()
				.enqueueUniquePeriodicWork(
					"periodic_asset_location_tracker", ExistingPeriodicWorkPolicy.REPLACE,
					builder.build()
				)
		}
		try {
			if (!NetworkUtils.isNetworkConnected(applicationContext)) {
				AnalyticsLogger.logErrorWithTag(
					"AssetLocationTrackerWorker",
					"No Internet Connection."
				)
				return Result.failure()
			}
			// Both conditions must hold; otherwise control falls through to the final failure.
			if (sharedPref.getAssetInfo() != null &&
				sharedPref.getTrackingStatus()
			) {

				assetTracker.setApplicationContext(applicationContext)
				googleApiClient = GoogleApiClient.Builder(applicationContext).addApi(LocationServices.API)
					.build()
				// blockingConnect blocks the calling thread, which is acceptable because
				// Worker.doWork runs off the main thread.
				val connectionResult =
					if (googleApiClient != null) googleApiClient!!.blockingConnect() else null
				if (connectionResult != null && connectionResult.isSuccess()) {
					assetTracker.initialiseLocationManager()
					val trackerParams = sharedPref.getTrackerParams()
					startLocationUpdates(trackerParams)
				} else {
					assetTracker.onConnectionFailed(connectionResult!!)
				}
				// The fix is requested through the fused client, not this client, so disconnecting
				// here does not cancel that request.
				googleApiClient?.disconnect()
				return Result.success()
			}
		} catch (e: Exception) {
			e.printStackTrace()
			AnalyticsLogger.logErrorWithTag(
				"AssetLocationTrackerWorker",
				e.message ?: "Exception : $e"
			)
		}

		return Result.failure()
	}

	private fun startLocationUpdates(trackerParams: TrackerParams) {
		try {
			fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
			// The null cancellation token means the request cannot be cancelled from here.
			val locationTask = fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
			// The fix may be null when none is available. In that case the stored location is used
			// instead.
			locationTask.addOnSuccessListener { location: Location? ->
				lastLocation = location
				if (lastLocation == null) {
					lastLocation = assetTracker.getLastKnownLocationFromLocalStorage()
				}
				// Saved even when both sources gave null.
				sharedPref.setLastLocation(lastLocation)

				// If both the fetched and the stored location are null no tracking task is
				// scheduled.
				lastLocation?.let { scheduleTrackingTask(trackerParams, it) }
			}.addOnFailureListener { e: Exception ->
				e.printStackTrace()
				// On failure the stored location is used, but unlike the success path it is not
				// written back to shared preferences.
				lastLocation = assetTracker.getLastKnownLocationFromLocalStorage()
				lastLocation?.let { scheduleTrackingTask(trackerParams, it) }
			}
		} catch (e: SecurityException) {
			AnalyticsLogger.logErrorWithTag(
				"AssetLocationTrackerWorker",
				"AssetLocationTrackerWorker : SecurityException : ${e.message}"
			)
			assetTracker.onGPSStateChanged(false)
		} catch (e: Exception) {
			AnalyticsLogger.logErrorWithTag(
				"AssetLocationTrackerWorker",
				"AssetLocationTrackerWorker : Exception : ${e.message}"
			)
			e.printStackTrace()
		}
	}

	/**
	 * Moves handler setup and upload onto the io scheduler. Errors are printed and dropped.
	 */
	private fun scheduleTrackingTask(trackerParams: TrackerParams, location: Location) {
		Observable.fromCallable {
			runTrackingTask(

				trackerParams
			)
		}.subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
	}

	/**
	 * A mock fix, when mocks are not allowed, is broadcast and never filtered. A missing fix
	 * triggers a second request. Any other fix is filtered, even with GPS off.
	 */
	private fun updateLocationHandler(trackerParams: TrackerParams) {
		locationHandler = assetTracker.initializeLocationHandler(AssetTracker.getInstance())
		if (!trackerParams.isMockAllowed && AndroidHelpers.isNotNull(lastLocation) && AndroidHelpers.isMockLocation(
				applicationContext, lastLocation
			)
		) {
			AnalyticsLogger.logWarning(
				"AssetLocationTrackerWorker",
				"AssetLocationTrackerWorker : Ignoring mock location."
			)
			EventBroadcast.sendMockLocationDetectedBroadcast(applicationContext)
		} else if (lastLocation == null) {
			// If this request fails, the handler is given the stored location instead.
			requestLocation(fusedLocationClient).addOnSuccessListener { location: Location? ->
				with(locationHandler!!) { filterLocation(location) }
			}.addOnFailureListener { exception: Exception ->
				exception.printStackTrace()
				lastLocation = assetTracker.getLastKnownLocationFromLocalStorage()
				with(locationHandler!!) { filterLocation(lastLocation) }
			}
			// Logged immediately, before the request above completes.
			AnalyticsLogger.logErrorWithTag(
				"AssetLocationTrackerWorker", "AssetLocationTrackerWorker : No location fetched."
			)
		} else {
			if (!NetworkUtils.isLocationEnabled(applicationContext)) {
				AnalyticsLogger.logErrorWithTag(
					"AssetLocationTrackerWorker", "AssetLocationTrackerWorker : GPS is off."
				)
				assetTracker.onGPSStateChanged(false)
			}
			with(locationHandler!!) { filterLocation(lastLocation) }
		}
	}

	private fun requestLocation(fusedClient: FusedLocationProviderClient): Task<Location> {
		return fusedClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
	}

	/**
	 * Uploads only when there is a network and the interval has elapsed. Example: last upload at
	 * 1000000 ms with an interval of 60000 ms skips at 1050000 (50000 elapsed) and uploads at
	 * 1060000.
	 */
	private fun runTrackingTask(trackerParams: TrackerParams) {
		updateLocationHandler(trackerParams)
		if (NetworkUtils.isNetworkConnected(applicationContext) &&
			System.currentTimeMillis() - assetTracker.getLastLocationUpdateTime() >= assetTracker.getLocationUploadInterval()
		) {
			assetTracker.submitLocationOnBackend()
			// Stamped after submitting, so the next check measures from this upload.
			assetTracker.setLastLocationUpdateTime(System.currentTimeMillis())
		}
	}
}
