/*
 * Gives one process-wide entry point for scheduling and cancelling background work and supplies
 * notification settings for it. The application and WorkManager are resolved lazily on first use,
 * so BaseApplication is not touched until a member needs it. Builder factories wrap WorkManager's
 * constraint, input-data and request builders, several under more than one name for Java and
 * Kotlin callers, while FlexPeriodicWorkBuilder collects flex, constraints and tags and applies
 * them only in build. The NotificationConfig overrides delegate to NotificationDefaults with this
 * object, except title and text, which read the held NotificationInfo with translated fallbacks.
 */
package app.work

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ListenableWorker

import analytics.NotificationConfig
import analytics.NotificationDefaults

import dataRepository.backend.chatAPI.models.NotificationInfo

import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import utils.BaseApplication

object WorkManagerHelper: NotificationConfig {

    /**
     * Resolved only when application is first read, which happens on the first workManager access;
     * Kotlin's default lazy is synchronized, so concurrent first reads share one value.
     */
    private val applicationLazy: Lazy<Application> = lazy { BaseApplication.getApplication() }
    /**
     * WorkManager.getInstance needs an application context, so this lazy chains off
     * applicationLazy.
     */
    private val workManagerLazy: Lazy<WorkManager> = lazy { WorkManager.getInstance(application) }
    /**
     * Source for getContentTitle and getContentText; any null field there falls back to a
     * translated key.
     */
    private var notificationInfo = NotificationInfo()

    private val application : Application
        get() = applicationLazy.value
    val workManager : WorkManager
        /**
         * JvmName keeps this getter from clashing on the JVM with getWorkManager() below, since
         * both would otherwise compile to the same method signature.
         */
        @JvmName("workManagerInstance") get() = workManagerLazy.value

    /** Java and Kotlin callers reach the helper as WorkManagerHelper.instance too. */
    @JvmField val instance: WorkManagerHelper = this

    /** Kotlin callers spell the helper as WorkManagerHelper.Instance. */
    val Instance: WorkManagerHelper
        get() = this

    fun getWorkManager(): WorkManager = workManager

    /**
     * Cancels every unfinished request in the app, not only those built through this helper.
     */
    fun cancelAll() { workManager.cancelAllWork() }

    /** At logout every piece of background work stops. */
    fun onLogout() { workManager.cancelAllWork() }
    /**
     * Matches tags set through addTag on a request builder; a tag no request carries cancels
     * nothing.
     */
    fun cancelByTag(workerTag: String) { workManager.cancelAllWorkByTag(workerTag) }
    fun cancelUniqueWork(uniqueWorkName : String) { workManager.cancelUniqueWork(uniqueWorkName) }

    /**
     * Each call returns a fresh Constraints.Builder, so settings made on one never reach another;
     * the three aliases below all route here.
     */
    fun newBuilder() = Constraints.Builder()
    fun createConstraintsBuilder(): Constraints.Builder = newBuilder()
    fun getConstraintsBuilder(): Constraints.Builder = newBuilder()
    val constraintsBuilder: Constraints.Builder
        /**
         * JvmName avoids the JVM clash with getConstraintsBuilder(), which has the same getter
         * signature.
         */
        @JvmName("newConstraintsBuilder") get() = newBuilder()
    /**
     * Returned unbuilt so the caller can add more keys before calling build.
     */
    fun createInputDataBuilder(key: String, value: String?): Data.Builder =
            Data.Builder().apply { putString(key, value) }
    /**
     * Builds at once, so the resulting Data holds exactly this one key.
     */
    fun createInputData(key: String, value: String?): Data =
            Data.Builder().putString(key, value).build()
    fun oneTimeRequestBuilder(workerClass: Class<out ListenableWorker>) =
            OneTimeWorkRequest.Builder(workerClass)
    fun createOneTimeWorkRequestBuilder(workerClass: Class<out ListenableWorker>): OneTimeWorkRequest.Builder =
            oneTimeRequestBuilder(workerClass)

    /**
     * The period goes straight to PeriodicWorkRequest.Builder, which raises intervals below
     * WorkManager's 15-minute minimum.
     */
    fun periodicRequestBuilder(
        workerClass: Class<out ListenableWorker>,
        repeatedIntervalTime: Long,
        repeatedTimeUnit: TimeUnit
    ) = PeriodicWorkRequest.Builder(workerClass, repeatedIntervalTime, repeatedTimeUnit)

    fun getPeriodicWorkRequestBuilder(
        workerClass: Class<out ListenableWorker>,
        repeatedIntervalTime: Long,
        repeatedTimeUnit: TimeUnit
    ): PeriodicWorkRequest.Builder = periodicRequestBuilder(workerClass, repeatedIntervalTime, repeatedTimeUnit)

    /**
     * Unlike the two factories around it, returns the helper's own builder so a flex interval can
     * be set after the period.
     */
    fun createPeriodicWorkBuilder(
        workerClass: Class<out ListenableWorker>,
        repeatedIntervalTime: Long,
        repeatedTimeUnit: TimeUnit
    ): FlexPeriodicWorkBuilder = FlexPeriodicWorkBuilder(workerClass, repeatedIntervalTime, repeatedTimeUnit)

    /**
     * A periodic request whose flex interval is given after the period, as the self-rescheduling
     * workers build it. Without a flex interval the whole period is flexible.
     */
    class FlexPeriodicWorkBuilder(
        private val workerClass: Class<out ListenableWorker>,
        private val repeatInterval: Long,
        private val repeatUnit: TimeUnit
    ) {
        // Flex defaults to the whole period: a 60-minute period without setFlexInterval lets each
        // run fall anywhere within those 60 minutes.
        private var flexInterval: Long = repeatInterval
        private var flexUnit: TimeUnit = repeatUnit
        // Null means build leaves WorkManager's default constraints in place.
        private var constraints: Constraints? = null
        // Kept in insertion order and passed one by one to the request builder in build.
        private val tags = mutableListOf<String>()

        fun setFlexInterval(flexInterval: Long, flexUnit: TimeUnit) = apply {
            this.flexInterval = flexInterval
            this.flexUnit = flexUnit
        }

        fun setConstraints(constraints: Constraints) = apply { this.constraints = constraints }

        fun addTag(tag: String) = apply { tags.add(tag) }

        // Settings are applied only here, so later setter calls do not alter a request already
        // built; each call produces a new request.
        fun build(): PeriodicWorkRequest {
            val builder = PeriodicWorkRequest.Builder(workerClass, repeatInterval, repeatUnit, flexInterval, flexUnit)
            constraints?.let { builder.setConstraints(it) }
            tags.forEach { builder.addTag(it) }
            return builder.build()
        }
    }

    /**
     * Same result as periodicRequestBuilder despite the capitalized name; it returns WorkManager's
     * builder, not FlexPeriodicWorkBuilder.
     */
    fun PeriodicWorkBuilder(
        workerClass: Class<out ListenableWorker>,
        repeatedIntervalTime: Long,
        repeatedTimeUnit: TimeUnit
    ): PeriodicWorkRequest.Builder = periodicRequestBuilder(workerClass, repeatedIntervalTime, repeatedTimeUnit)

    /**
     * This and the overrides below pass this object to NotificationDefaults, so each default
     * receives the full NotificationConfig.
     */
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

    override fun getContentTitle(): CharSequence {
        // With no title in the held info, shows the translated text for the key workManager.
        return notificationInfo.title ?: BaseApplication.getLanguageValueFromKey("workManager")
    }

    override fun getContentText(): CharSequence {
        // A null description shows the translated text for the key executionStarted.
        return notificationInfo.getDescription() ?: BaseApplication.getLanguageValueFromKey("executionStarted")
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

    /**
     * Overload of getIntent() that targets the given class instead of the default one.
     */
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
    /**
     * The info given here is used for this call only; the held notificationInfo read by
     * getContentTitle stays unchanged.
     */
    override fun sendNotification(info: NotificationInfo, id: Int) {
        NotificationDefaults.showNotification(this, info, id)
    }

}
