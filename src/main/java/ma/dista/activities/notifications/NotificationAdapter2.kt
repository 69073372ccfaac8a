/*
 * Shows notifications in a list and decides what a tap on a row does, based on the notification's
 * event string. Most events open a screen through an intent that gets the up flag. Some events act
 * in place: logout, checkout, or starting the job detail screen directly. Any other event string
 * that names an asset status first asks for a location and then updates the asset status. Each
 * bind copies sharedPref and backendAPI from the bound view model, so bindViewModel must run
 * before rows bind, or the branches that use sharedPref!! will throw. Action buttons in a row go
 * to a nested adapter.
 */
package ma.dista.activities.notifications

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.location.Location
import android.view.View
import app.adapter.BaseBindingAdapter
import app.chat.ChatConfig
import app.databinding.NotificationBinding
import app.forms2.JobLaunchBuilder
import app.helpers.AndroidHelpers
import app.helpers.ContextHelper
import app.json.JsonUtils
import mappers.StatusMapper
import app.notifications.NotificationViewModel
import app.processors.AssetStatusUpdateProcessor
import v2.BaseViewHolder
import dataRepository.backend.IBackendAPI
import dataRepository.backend.assetAPI.enums.AssetStatus
import dataRepository.backend.chatAPI.models.ChatEntityName
import dataRepository.backend.chatAPI.models.NotificationAction
import dataRepository.backend.chatAPI.models.NotificationInfo
import dataRepository.preferences.ISharedPref
import intentFactory.IntentFactory
import ma.dista.R
import ma.dista.activities.agentLocation.AgentLocationActivity
import ma.dista.activities.changeLangauge.ChangeLangActivity
import ma.dista.activities.changePassword.ChangePasswordActivity
import ma.dista.activities.chat.GroupChatActivity
import ma.dista.activities.dashboard.DashboardActivity
import ma.dista.activities.leaderboard.LeaderboardActivity
import ma.dista.activities.poi.DynamicFormActivity
import ma.dista.activities.profile.ProfileActivity
import ma.dista.activities.reports.ReportsActivity
import ma.dista.activities.settings.SettingsActivity
import ma.dista.bharatfinance.AssetDistanceActivity
import ma.dista.jobs.jobDetails.JobDetailActivity
import ma.dista.jobs.listing.JobListingActivity
import ma.poi.enums.LaunchType
import processors.coreProcessors.eventReceivers.EventBroadcast
import utils.BaseApplication

class NotificationAdapter2(context: Context) :
    BaseBindingAdapter<NotificationInfo, NotificationBinding, NotificationAdapter2.NotificationViewHolder>(context) {
    /**
     * Only bindViewModel sets this, and row binding and click handling read it; while it is null,
     * view model calls are skipped and sharedPref stays null.
     */
    var viewModel: NotificationViewModel? = null
        private set
    /**
     * Overwritten on every row bind with the view model's value, and becomes null if no view model
     * is bound.
     */
    var sharedPref: ISharedPref? = null
    var backendAPI: IBackendAPI? = null
    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_notification
    }

    override fun createViewHolder(
        binding: NotificationBinding,
        viewType: Int
    ): NotificationViewHolder {
        return NotificationViewHolder(binding)
    }

    /**
     * Returns the adapter itself, so the call can be chained right after construction.
     */
    fun bindViewModel(viewModel: NotificationViewModel?): NotificationAdapter2 {
        this.viewModel = viewModel
        return this
    }

    inner class NotificationViewHolder constructor(
        binding: NotificationBinding
    ) : BaseViewHolder<NotificationInfo, NotificationBinding>(binding) {
        override fun bind(position: Int, data: NotificationInfo, context: Context) {
            val binding = mBinding!!
            binding.setNotification(data)
            binding.executePendingBindings()
            // Copied here on each bind because onNotificationClick reads adapter.sharedPref with
            // !! in the login, check-in and chat branches.
            sharedPref = viewModel?.getSharedPref()
            backendAPI = viewModel?.getBackendApi()

            //creating the adapter for the notification's actions
            val attachmentAdapter = NotificationAdapter(binding.root.context)
                .setListener(NotificationActionListener(data, context))

            //setting the adapter
            binding.attachmentList.adapter = attachmentAdapter
            // orEmpty turns a missing actions list into an empty one, so a recycled row drops the
            // previous notification's actions.
            attachmentAdapter.submitList(data.actions.orEmpty())

            // The lambda captures this bind's data, and binding the row again replaces the
            // listener, so a tap always acts on the notification now shown.
            binding.rootLayout.setOnClickListener { view ->
                onNotificationClick(
                    data,
                    context,
                    this@NotificationAdapter2,
                    view
                )
            }
        }

        private fun onNotificationClick(
            data: NotificationInfo,
            context: Context,
            adapter: NotificationAdapter2,
            view: View
        ) {
            AnalyticsLogger.logVerboseLocal("Noti", "********* : " + data.notificationEvent)
            // Branches that handle the click themselves yield null
            val intent: Intent? = when (data.notificationEvent) {
                "LOGIN_SCREEN" -> {
                    adapter.sharedPref!!.setLogoutPending(true)
                    viewModel?.handleCustomEventName("LOGOUT")
                    null
                }
                "DASHBOARD_SCREEN" -> {
                    DashboardActivity.createIntent(context)
                }
                "CHECKIN_SCREEN" -> {
                    // Fires CHECKOUT only when the stored status is CHECKIN; in any other status
                    // the tap only marks the notification as seen.
                    if (AssetStatus.CHECKIN == adapter.sharedPref!!.getAssetStatus()) {
                        viewModel?.handleCustomEventName("CHECKOUT")
                    }
                    null
                }
                "CHECKOUT_SCREEN" -> ProfileActivity.createIntent(context)
                "REPORT_SCREEN" -> {
                    // The extras come from the notification's key/value data; when activityTitle
                    // is blank, the title falls back to "Report Dashboard".
                    ReportsActivity.createIntent(context).apply {
                        putExtra("dashboardId", data.getValueByKey("dashboardId"))
                        putExtra("dataSource", data.getValueByKey("dataSource"))
                        putExtra(
                            "reportDuration",
                            data.getValueByKey("reportDuration")
                        )
                        putExtra("reportQuestionFilter", data.appData)
                    }.also {
                        IntentFactory.addExtendedParamsToIntent(
                            data.appData, it,
                            if (AndroidHelpers.isNullOrBlankString(data.getValueByKey("activityTitle"))) "Report Dashboard" else data.getValueByKey(
                                "activityTitle"
                            )
                        )
                    }
                }
                "TEMPLATE_SCREEN" -> {
                    DynamicFormActivity.createIntent(context).apply {

                        // The builder is serialized to JSON below and sent as an extra keyed by
                        // its class name; its event is looked up from the customEvent value and is
                        // null when there is no view model or shared pref.
                        val jobLaunchBuilder = JobLaunchBuilder.createWithContext(context)
                            .setLaunchType(LaunchType.CREATE)
                            .setTitle(if (AndroidHelpers.isNullOrBlankString(data.getValueByKey("activityTitle"))) "Template Screen" else data.getValueByKey("activityTitle"))
                            .apply {
                                setEvent(
                                    viewModel?.getSharedPref()
                                        ?.getEventByToCustomEvent(data.getValueByKey("customEvent"))
                                )
                            }


                        IntentFactory.addExtendedParamsToIntent(
                            data.appData,
                            this,
                            if (AndroidHelpers.isNullOrBlankString(data.getValueByKey("activityTitle"))) "Template Screen" else data.getValueByKey(
                                "activityTitle"
                            )
                        )
                        putExtra("customEvent", data.getValueByKey("customEvent"))
                        putExtra(
                            JobLaunchBuilder::class.java.name,
                            JsonUtils.toJson(jobLaunchBuilder)
                        )


                    }
                }
                "LEADERBOARD_SCREEN" -> LeaderboardActivity.createIntent(context)
                "PROFILE_SCREEN" -> ProfileActivity.createIntent(context)
                "JOB_DETAIL_SCREEN" -> {
                    // A class name stored in shared pref for JOB_DETAIL_SCREEN replaces the
                    // default screen; Class.forName throws ClassNotFoundException if that name
                    // does not resolve.
                    var intent: Intent? = null
                    val screenNavigationFlows =
                        adapter.viewModel?.getSharedPref()
                            ?.getScreenNavigationFlows("JOB_DETAIL_SCREEN", null)
                    if (AndroidHelpers.isNotNull(screenNavigationFlows)) {
                        // Map with the corresponding activity
                        val aClass = Class.forName(screenNavigationFlows)
                        // Launch the Screen
                        intent = Intent(context, aClass)
                    }
                    if (intent == null) {
                        // When appData has isNotClickable set to the string "true", the job id is
                        // cleared first, so the detail screen opens with a null id; a map without
                        // that key keeps the id.
                        if (AndroidHelpers.isNotEmptyMap(data.appData)
                            && data.appData?.containsKey("isNotClickable") == true
                            && data.appData?.get("isNotClickable").equals("true")
                        ) {
                            data.setJobId(null)
                        }
                        intent = JobDetailActivity.createIntent(context, data.getJobId())
                        intent.putExtra("activityUpEnabled", true)
                        // viewInfoName defaults to "jobDetailView" when appData has no such key or
                        // is null.
                        intent.putExtra(
                            "viewInfoName",

                            data.appData?.get("viewInfoName")
                                ?: "jobDetailView"
                        )
                        intent.putExtra(
                            "reportAdditionalParameter",
                            data.appData
                        )
                    }
                    // This branch starts the activity itself and yields null, so an intent from
                    // the class-name route never gets the activityUpEnabled extra added below.
                    context.startActivity(intent)
                    null
                }
                "ASSET_DISTANCE_SCREEN" -> AssetDistanceActivity.createIntent(context)
                "JOB_LISTING_SCREEN" -> JobListingActivity.newOngoingIntent(context)
                "SETTINGS_SCREEN" -> SettingsActivity.createIntent(context)
                "CHANGE_LANGUAGE_SCREEN" -> ChangeLangActivity.createIntent(context)
                "CHANGE_PASSWORD_SCREEN" -> ChangePasswordActivity.getStartIntent(context)
                "CHAT_SCREEN" -> {
                    // Entity id and job name both reuse the job id, so one null job id makes all
                    // three null.
                    var jobId = data.getJobId()
                    var entityId = jobId
                    val entityName = ChatEntityName.JOB
                    var jobName = entityId
                    // The path joins the client id, entity name and entity id; for client 42 and
                    // job J1 it reads "/clients/42/CHAT/" + entity name + "/J1".
                    val linkId = "/clients/" + adapter.sharedPref!!.getClientId() + "/CHAT/" + entityName + "/" + entityId
                    // chatConfig is null when the asset has no name, and that null is what the
                    // chat screen receives.
                    val chatConfig = adapter.sharedPref!!.getAssetInfo().name?.let {
                        ChatConfig
                            .create(
                                adapter.sharedPref!!.getAssetId().toString(),
                                it,
                                linkId
                            )
                            .setEntityName(entityName)
                            .setEntityId(entityId)
                            .setJobName(jobName)
                    }

                    // The job detail intent, with the ongoing job listing as its own parent, is
                    // given to the chat screen along with the config.
                    GroupChatActivity.getStartIntent(
                        context,
                        chatConfig,
                        JobDetailActivity.createIntent(
                            context,
                            jobId,
                            JobListingActivity.newOngoingIntent(context)
                        )
                    )
                }
                "AGENT_LOCATION_SCREEN" -> AgentLocationActivity.createIntent(context)
                "NOTIFICATION_SCREEN" -> NotificationActivity.newIntent(context)

                else -> {
                    // Event strings that no case above matches go to updateStatus, which acts only
                    // on the five status names it lists.
                    data.notificationEvent?.let {
                        adapter.updateStatus(it)
                    }
                    null
                }
            }
            // Only intents returned from the when get the up flag here; branches that yield null
            // have already done their work.
            if (intent != null) {
                intent.putExtra("activityUpEnabled", true)
                context.startActivity(intent)
            }
            // Runs after every branch, including ones that only fired an event, so any tap that
            // does not throw marks the notification as seen.
            viewModel?.updateSeenStatus(true, data)
        }
    }

    /**
     * Handles taps on a row's action buttons, and forwards them as an accept/reject broadcast only
     * for JOB_BROADCAST notifications; actions on other events do nothing.
     */
    private class NotificationActionListener internal constructor(
        private val info: NotificationInfo,
        private val context: Context
    ) : NotificationAdapter.OnNotificationActionListener {
        override fun onActionClicked(action: NotificationAction?) {
            if (info.notificationEvent == "JOB_BROADCAST") {
                EventBroadcast.sendAcceptRejectBroadcast(context, info, action)
            }
        }
    }

    /**
     * Example: "AVAILABLE" starts a location request, while an unknown string such as "FOO" is
     * ignored with no log.
     */
    private fun updateStatus(status: String) {
        when (status) {
            "LOGOUT",
                "CHECKIN",
                "CHECKOUT",
                "AVAILABLE",
                "UNAVAILABLE" -> callStatusUpdate(status)
        }
    }

    private fun callStatusUpdate(status: String) {
        // The callback captures the status string so it can be mapped to an AssetStatus once a
        // location arrives; the helper is obtained with the application context.
        ContextHelper.getInstance(BaseApplication.getApplication())
            .setLocationCallback { location, errorMessage ->
                onLocationResult(
                    this@NotificationAdapter2,
                    status,
                    location,
                    errorMessage
                )
            }.requestLocation()
    }

}

/**
 * Declared at top level, so it reaches the adapter only through the adapter parameter the callback
 * passes in.
 */
private fun onLocationResult(
    adapter: NotificationAdapter2,
    notificationEvent: String,
    location: Location?,
    errorMessage: String
) {
    // A null location only logs the error text: the status is not updated and location updates are
    // not stopped.
    if (location == null) {
        AnalyticsLogger.logErrorWithTag(
            "NotificationAdapter",
            "onLocationChanged : errorMessage : $errorMessage"
        )
    } else {
        // Location updates stop once a fix arrives, and then the event string is mapped to an
        // AssetStatus and sent with that location.
        ContextHelper.getInstance(adapter.getActivityContext())
            .stopLocationUpdates()
        AssetStatusUpdateProcessor.getInstance(BaseApplication.getApplication())
            .updateAssetStatus(
                location,
                StatusMapper.toAssetStatus(notificationEvent)
            )
    }
}
