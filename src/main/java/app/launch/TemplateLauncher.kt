/*
 * Turns a view action into a launch of the dynamic form screen for a template. perform reads the
 * configured event for the action's custom event name, overlays values from the anchor view's tag
 * (when it is a Map) or from a JobInfo item, and builds a fresh Event holding the merged
 * TemplateParams plus a dictionary of "injected" entries. It then branches on the custom event
 * name: the create, edit and dynamic branches fetch a survey row through the JobEventViewModel off
 * the main thread before launching, while the view branch launches at once. startForm is the one
 * place that builds the form intent and picks a plain start or a start for result.
 */
package app.launch

import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.coreAPI.configurations.eventConfig.EventAction
import dataRepository.backend.coreAPI.configurations.eventConfig.TemplateParams
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.jobsAPI.models.JobInfo
import dataRepository.backend.poiAPI.enums.EAVEntityNames
import dataRepository.database.models.JobTable
import dataRepository.database.models.SurveyFormTable
import dataRepository.preferences.SharedPref
import dataRepository.preferences.configurations.IEventConfigPref

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import app.forms2.JobLaunchBuilder
import app.config.JobEventViewModel
import app.helpers.AndroidHelpers
import analytics.AnalyticsLogger
import event.action.ActionHandler
import ma.dista.activities.poi.fragment.DynamicFormFragment
import ma.poi.enums.LaunchType
import utils.BaseApplication

/**
 * Handles template actions for one screen. The context passed in must be an AppCompatActivity,
 * because the cast on the field runs at construction and throws otherwise.
 */
class TemplateLauncher(context: Context) : ActionHandler {

    /**
     * Used both as the Context for prefs and toasts and as the host that starts the form.
     */
    private var activity: AppCompatActivity = context as AppCompatActivity

    /**
     * Builds one form intent from the given values and starts DynamicFormFragment with it. A null
     * jobInfo gives a null JobTable, and a null surveyFormTable gives a null timestamp date.
     */
    private fun startForm(
        launchType: LaunchType,
        actionParams: ActionParams,
        surveyFormTable: SurveyFormTable?,
        jobInfo: JobInfo?,
        entityId: Long?,
        dynamicEvent: Event,
        entityHashMap: Map<String, Any>,
        title: String?,
        isActivityResultRequired: Boolean
    ) {
        // Both branches build the same intent. The flag decides only whether the caller gets a
        // result back.
        if (isActivityResultRequired) {
            // The request code falls back to 2 when the configured code is null or 0. For example,
            // null gives 2, 0 gives 2 and 7 gives 7.
            DynamicFormFragment.startForResult(
                activity, JobLaunchBuilder.createWithContext(activity)
                    .setLaunchType(launchType)
                    .setTimestampFromDate(surveyFormTable?.createdAt)
                    .setJobTable(if (null != jobInfo) JobTable(jobInfo) else null)
                    .setLevel(entityId)
                    .setJobId(title)
                    .setExtras(entityHashMap)
                    .setEvent(dynamicEvent)
                    .buildIntent(),
                actionParams.activityResultRequestCode?.takeIf { it != 0 } ?: 2
            )
        } else {
            // No request code is passed here, so the launching screen receives no result.
            DynamicFormFragment.start(
                activity, JobLaunchBuilder.createWithContext(activity)
                    .setLaunchType(launchType)
                    .setTimestampFromDate(surveyFormTable?.createdAt)
                    .setJobTable(if (null != jobInfo) JobTable(jobInfo) else null)
                    .setLevel(entityId)
                    .setJobId(title)
                    .setExtras(entityHashMap)
                    .setEvent(dynamicEvent)
                    .buildIntent()
            )
        }
    }

    /**
     * Resolves every template value, then launches according to actionParams.customEvent. Any
     * exception thrown while values are resolved or before the subscription is made ends in the
     * catch at the bottom, so nothing is launched. That covers a tag that is not a Map, a number
     * that does not parse, or an unknown entity name.
     */
    override fun perform(
        viewModel: ViewModel,
        anchor: View?,
        actionParams: ActionParams,
        item: Any?
    ) {
        try {
            // The shared preferences object is used only through its event configuration
            // interface.
            val eventConfigPref: IEventConfigPref = SharedPref.getInstance(this.activity)
            // Set only when the clicked item is a job. It is passed on to the form wrapped in a
            // JobTable.
            val jobInfo = if (item is JobInfo) item else null
            val tag = anchor?.tag
            // A missing custom event becomes an empty string. No branch of the when below matches
            // that, so nothing is launched.
            val customEvent = actionParams.customEvent ?: ""
            // The configured event may be absent. Every later read of it goes through a safe call
            // or through the fallbacks below.
            val event = eventConfigPref.getEventByToCustomEvent(customEvent)
            // A String tag is used as the form's title. Because tag comes from anchor?.tag, the
            // String check already implies the anchor exists.
            val title: String?= when {
                AndroidHelpers.isNotNull(anchor) && tag is String -> tag
                else -> null
            }
            // Stays empty when there is no tag and the item is not a JobInfo. Every lookup below
            // then falls back to the configured event or to null.
            var extrasJson: Map<String, Any> = HashMap()
            if (AndroidHelpers.isNotNull(tag)) {
                // A String tag serves as the title, so it contributes no extras.
                extrasJson = if (tag is String) {
                    emptyMap<String, Any>()
                } else if (tag != null) {
                    // Any other non-null tag is cast to a Map. A tag of another type throws
                    // ClassCastException, which the outer catch logs.
                    tag as Map<String, Any>
                } else {
                    emptyMap()
                }
            } else if (item is JobInfo) {
                // Used only when there is no tag, so a Map tag wins over the job's values.
                extrasJson = AndroidHelpers.getFieldsAsMap(item)
            }
            // Starts empty and receives only the action built below. Its other fields keep their
            // defaults.
            val mergedEvent = Event()
            val action = EventAction()
            // Values from the view's tag or the job take precedence over the configured event
            val cachingDisbaled: String = if (extrasJson["cachingDisbaled"] != null && extrasJson["cachingDisbaled"].toString().isNotEmpty()) { extrasJson["cachingDisbaled"].toString() } else { event?.templateParams?.isCachingDisbaled?.toString() ?: "false" }
            // Empty strings count as missing. A value of "true" in any letter case becomes true
            // when toBoolean runs later, and any other text, such as "yes", becomes false.
            val geoFenceCheckOnLaunch: String = if (extrasJson["geoFenceCheckOnLaunch"] != null && extrasJson["geoFenceCheckOnLaunch"].toString().isNotEmpty()) { extrasJson["geoFenceCheckOnLaunch"].toString() } else { event?.templateParams?.isGeoFenceCheckOnLaunch?.toString() ?: "false" }
            val templateName = if (extrasJson["templateName"] != null && extrasJson["templateName"].toString().isNotEmpty()) { extrasJson["templateName"].toString() } else { event?.templateParams?.templateName }
            // The extra may be a number or text, since its toString is parsed. For example, "42"
            // overrides the configured id with 42. Text that is not a number throws
            // NumberFormatException, which is caught below.
            val templateId: Long? = if (extrasJson["templateId"] != null && extrasJson["templateId"].toString().isNotEmpty()) { extrasJson["templateId"].toString().toLong() } else { event?.templateParams?.templateId }
            val distaEntitiesId: Long? = if (extrasJson["distaEntitiesId"] != null && extrasJson["distaEntitiesId"].toString().isNotEmpty()) { extrasJson["distaEntitiesId"].toString().toLong() } else { event?.templateParams?.distaEntitiesId }
            val distaEntityName = if (extrasJson["distaEntityName"] != null && extrasJson["distaEntityName"].toString().isNotEmpty()) { extrasJson["distaEntityName"].toString() } else { event?.templateParams?.distaEntityName }
            // The text must match an EAVEntityNames constant exactly. An unknown name throws from
            // valueOf, and the outer catch stops the launch.
            val entityName = if (extrasJson["entityName"] != null && extrasJson["entityName"].toString().isNotEmpty()) { EAVEntityNames.valueOf(extrasJson["entityName"].toString()) } else { event?.templateParams?.entityName }
            val parentEntityName = if (extrasJson["parentEntityName"] != null && extrasJson["parentEntityName"].toString().isNotEmpty()) { EAVEntityNames.valueOf(extrasJson["parentEntityName"].toString()) } else { event?.templateParams?.parentEntityName }
            val formListener = if (extrasJson["formListener"] != null && extrasJson["formListener"].toString().isNotEmpty()) { extrasJson["formListener"].toString() } else { event?.templateParams?.formListener }
            // The jobId key is preferred over entityId. The entityId fallback is parsed without an
            // emptiness check, so an empty string there throws and is caught below. There is no
            // fallback to the configured event.
            val entityId: Long? = if (extrasJson["jobId"] != null && extrasJson["jobId"].toString().isNotEmpty()) { extrasJson["jobId"].toString().toLong() } else { extrasJson["entityId"]?.toString()?.toLong() }
            // The job status comes from jobStatus, or else from entityStatus. It is passed only to
            // the survey lookup.
            val jobStatus: String? = if (extrasJson["jobStatus"] != null && extrasJson["jobStatus"].toString().isNotEmpty()) { extrasJson["jobStatus"].toString() } else  extrasJson["entityStatus"]?.toString()
            // Read only from the extras, and used as the form level only when entityId is null.
            val parentEntityId: Long? = if (extrasJson["parentEntityId"] != null && extrasJson["parentEntityId"].toString().isNotEmpty()) { extrasJson["parentEntityId"].toString().toLong() } else null
            val dictionary: HashMap<String, Map<String, String>> = HashMap()
            val map: HashMap<String, String> = HashMap()
            // Entries marked as injected go into the template's dictionary without the marker
            for (entry in extrasJson.entries) {
                val injected = "injected"
                // The match runs on the entry's key. The stored key is that key with every
                // "injected" removed, mapped to the entry's value text, so "nameinjected=x"
                // becomes "name" mapped to "x".
                val key = entry.key
                // The match is case sensitive, so "nameInjected" is not picked up.
                if (key.contains(injected, false)) {
                    val dictionaryKey = key.replace(injected, "", false)
                    // Two keys that reduce to the same name overwrite each other, and the one
                    // iterated last wins. For example, "ainjected" and "ainjectedinjected" both
                    // become "a".
                    map[dictionaryKey] = entry.value.toString()
                }
            }
            // The whole map is nested under the single key "Dictionary".
            dictionary["Dictionary"] = map
            // The arguments bind by position, so their order must follow the TemplateParams
            // constructor. The two false values and the three nulls are fixed here and do not
            // depend on the extras.
            val templateParams = TemplateParams(
                geoFenceCheckOnLaunch.toBoolean(),
                cachingDisbaled.toBoolean(),
                templateName,
                templateId,
                distaEntitiesId,
                distaEntityName,
                entityName,
                parentEntityName,
                false,
                false,
                null,
                null,
                null,
                formListener,
                dictionary
            )
            // The merged values reach the launched form only through this action, which is
            // attached to mergedEvent.
            action.templateParams = templateParams
            // Only mergedEvent carries the merged values; the configured event is kept as a fallback
            // when no template id was resolved.
            mergedEvent.action = action
            when (customEvent) {
                "CREATE_TEMPLATE" -> {
                    if (!AndroidHelpers.isNotNull(event) && !AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId)){
                        // The message text is looked up by key in the app's language values.
                        Toast.makeText(activity, BaseApplication.getLanguageValueFromKey("noTemplateConfigurationsFound"), Toast.LENGTH_LONG).show()
                        // Returns before any survey lookup, so no form opens.
                        return
                    }
                    (viewModel as JobEventViewModel<*>).getSurveyObservable(entityId, templateParams, jobStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { surveyFormTable: SurveyFormTable? ->
                            val dynamicEvent: Event =
                                mergedEvent.takeIf { AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId) } ?: event
                            // A job id or entity id is preferred as the level; the parent id is
                            // used only when both are missing. The title of mergedEvent wins over the
                            // tag title.
                            startForm(
                                LaunchType.CREATE,
                                actionParams,
                                surveyFormTable,
                                jobInfo,
                                entityId ?: parentEntityId,
                                dynamicEvent,
                                extrasJson,
                                if (mergedEvent.title.isNullOrEmpty()) title else mergedEvent.title,
                                actionParams.isActivityResultRequired
                            )
                        }, Consumer { throwable: Throwable? ->
                        AnalyticsLogger.logError(throwable?.message.toString())
                            // On a failed lookup the error is logged and the form still opens,
                            // with no survey row. A failing fetch therefore does not block
                            // creation.
                            val dynamicEvent: Event =
                                mergedEvent.takeIf { AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId) } ?: event
                            // The same as the success path except that surveyFormTable is null, so
                            // no timestamp is set on the intent.
                            startForm(
                                LaunchType.CREATE,
                                actionParams,
                                null,
                                jobInfo,
                                entityId ?: parentEntityId,
                                dynamicEvent,
                                extrasJson,
                                if (mergedEvent.title.isNullOrEmpty()) title else mergedEvent.title,
                                actionParams.isActivityResultRequired
                            )

                    })
                }
                "EDIT_TEMPLATE" -> {
                    // The same guard as for create. It passes when either a configured event or a
                    // resolved template id exists.
                    if (!AndroidHelpers.isNotNull(event)  && !AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId)){
                        Toast.makeText(activity, BaseApplication.getLanguageValueFromKey("noTemplateConfigurationsFound"), Toast.LENGTH_LONG).show()
                        return
                    }
                    (viewModel as JobEventViewModel<*>).getSurveyObservable(entityId, templateParams, jobStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { surveyFormTable: SurveyFormTable? ->
                            val dynamicEvent: Event =
                                mergedEvent.takeIf { AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId) }
                                    ?: event
                            // Opens in edit mode with the fetched row, whose createdAt becomes the
                            // intent's timestamp.
                            startForm(
                                LaunchType.EDIT,
                                actionParams,
                                surveyFormTable,
                                jobInfo,
                                entityId ?: parentEntityId,
                                dynamicEvent,
                                extrasJson,
                                if (mergedEvent.title.isNullOrEmpty()) title else mergedEvent.title,
                                actionParams.isActivityResultRequired
                            )
                        }, Consumer { throwable: Throwable? ->
                            AnalyticsLogger.logError(throwable?.message.toString())
                            // The same event choice as on success. The edit form opens even when
                            // the row could not be fetched.
                            val dynamicEvent: Event =
                                mergedEvent.takeIf { AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId) }
                                    ?: event
                            // Edit mode with no row, so the form gets no timestamp.
                            startForm(
                                LaunchType.EDIT,
                                actionParams,
                                null,
                                jobInfo,
                                entityId ?: parentEntityId,
                                dynamicEvent,
                                extrasJson,
                                if (mergedEvent.title.isNullOrEmpty()) title else mergedEvent.title,
                                actionParams.isActivityResultRequired
                            )

                        })
                }
                "DYNAMIC_TEMPLATE" -> {
                    // Only the merged template id is checked here. A configured event alone is not
                    // enough to launch a dynamic template.
                    if (!AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId)){
                        Toast.makeText(activity, BaseApplication.getLanguageValueFromKey("noTemplateConfigurationsFound"), Toast.LENGTH_LONG).show()
                        return
                    }
                    (viewModel as JobEventViewModel<*>).getSurveyObservable(entityId, templateParams, jobStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { surveyFormTable: SurveyFormTable? ->
                            val dynamicEvent: Event =
                                mergedEvent.takeIf { AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId) }
                                    ?: event
                            // Launched as CREATE, the same as CREATE_TEMPLATE. What differs is
                            // only the stricter guard above.
                            startForm(
                                LaunchType.CREATE,
                                actionParams,
                                surveyFormTable,
                                jobInfo,
                                entityId ?: parentEntityId,
                                dynamicEvent,
                                extrasJson,
                                if (mergedEvent.title.isNullOrEmpty()) title else mergedEvent.title,
                                actionParams.isActivityResultRequired
                            )
                        }, Consumer { throwable: Throwable? ->
                            AnalyticsLogger.logError(throwable?.message.toString())
                            // The configured event stays as the fallback here, as in the other
                            // branches.
                            val dynamicEvent: Event =
                                mergedEvent.takeIf { AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId) }
                                    ?: event
                            // Create mode without a survey row after a failed fetch.
                            startForm(
                                LaunchType.CREATE,
                                actionParams,
                                null,
                                jobInfo,
                                entityId ?: parentEntityId,
                                dynamicEvent,
                                extrasJson,
                                if (mergedEvent.title.isNullOrEmpty()) title else mergedEvent.title,
                                actionParams.isActivityResultRequired
                            )
                        })

                }
                "VIEW_TEMPLATE" -> {
                    // The same guard as create and edit, but no survey fetch follows.
                    if (!AndroidHelpers.isNotNull(event) && !AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId)){
                        Toast.makeText(activity, BaseApplication.getLanguageValueFromKey("noTemplateConfigurationsFound"), Toast.LENGTH_LONG).show()
                        return
                    }
                    // mergedEvent is used when a template id was resolved, and the configured
                    // event otherwise.
                    val dynamicEvent: Event =
                        mergedEvent.takeIf { AndroidHelpers.isNotNull(mergedEvent.templateParams.templateId) } ?: event
                    // View mode passes no survey row and always passes false for the result flag.
                    // The form is therefore started without a result, whatever actionParams
                    // requests.
                    startForm(
                        LaunchType.VIEW,
                        actionParams,
                        null,
                        jobInfo,
                        entityId ?: parentEntityId,
                        dynamicEvent,
                        extrasJson,
                        if (mergedEvent.title.isNullOrEmpty()) title else mergedEvent.title,
                        false
                    )
                }
                else -> {}
            }
        } catch (ex: Exception) {
            // Only the exception's message is logged. An exception with a null message leaves no
            // log entry, and in every case the action ends without launching a form.
            ex.message?.let { AnalyticsLogger.logError(it.toString()) }
        }
    }
}
