/*
 * Copies a string map of extended parameters onto Android Intent extras and defines the extra keys
 * that senders and receiving screens share. addExtendedParamsToIntent is the entry point: when
 * both arguments are non-null it writes the title argument, then runs the base, job listing, job
 * detail, notification, report and web view helpers in that order, so a later put under the same
 * key replaces an earlier one. The helpers convert values as they copy them: "true" in any case
 * becomes a boolean, numeric text becomes an Int or Long, and comma-separated text becomes a
 * string array list. Other entry points build an intent that carries a back-press intent, store
 * enabled actions as JSON, or copy extras from view data.
 */
package intentFactory

import android.content.Context
import android.content.Intent
import app.json.AppConstants
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions
import java.util.ArrayList

/**
 * As an object with only constants and functions, it holds no mutable state, and each function
 * writes only to the intent passed to it.
 */
object IntentFactory {

    /**
     * Most constants below are extra keys, and several share one string value, so writing through
     * any of them sets the same extra. For example, ACTIVITY_TITLE, IMAGE_ACTIVITY_TITLE and
     * PDF_ACTIVITY_TITLE are all "activityTitle", and ACTIVITY_VIEW_INFO_NAME and VIEW_INFO_NAME
     * are both "viewInfoName".
     */
    const val SEARCH_FILTERS_DATA = "searchFiltersData"
    const val ACTION_PARAMS = "actionParams"
    const val PROFILE_VIEW = "PROFILE_VIEW"
    const val ACTIVITY_VIEW_INFO_NAME = "viewInfoName"
    const val ACTIVITY_TITLE = "activityTitle"
    const val ACTIVITY_BACK_PRESSED_INTENT = "activity_back_press_intent"
    const val ACTIVITY_INPUT_KEY = "activityInputKey"
    const val QUESTION_ID = "questionId"
    const val VIDEO = "VIDEO"
    /**
     * This is a file name, not an extra key.
     */
    const val VIDEO_FILE_NAME = "document.mp4"
    const val IMAGE = "IMAGE"
    const val PDF = "PDF"
    const val AUDIO = "AUDIO"
    const val FILE_SELECTOR = "FILE_SELECTOR"
    const val BARCODE_GENERATOR_VIEW = "BARCODE_GENERATOR_VIEW"
    const val OUTLOOK = "outlook"
    const val WHATSAPP = "whatsapp"
    const val ASSET_ID = "assetId"
    const val JOB_DETAIL = "JOB_DETAIL"
    const val JOB_ID = "job_id"
    const val JOB_INFO = "jobInfo"
    const val JOB_STATE = "jobState"
    const val JOB_TABLE = "jobTable"
    const val EMAIL_ID_FOR_SHARE = "emailIdFieldName"
    const val MEDIA_URL = "url"
    /**
     * Holds the same string as ENTITY_ID_FIELD_NAME, so both constants read and write one extra.
     */
    const val FILE_URL = "entityIdFieldName"
    const val FILE_PATH = "filePath"
    const val FILE_NAME = "fileName"
    const val ACTIVITY_LISTING_TYPE = "activityListingType"
    const val ACTIVITY_API_TYPE = "activityApiType"
    const val DOCUMENT_URL = "documentURL"
    /**
     * Same value as FILE_NAME, so both constants refer to a single extra.
     */
    const val DOCUMENT_FILE_NAME = "fileName"
    const val DISABLE_SHARE_BUTTON = "disableShareButton"
    const val ADD_CONTACT_BUTTON = "enableContactButton"
    const val JOB_LIST_VIEW = "JOB_LIST_VIEW"
    const val ACTIVITY_VIEW_INFO_TYPE = "viewInfoType"
    const val ACTIVITY_DRAWER = "activityDrawer"
    const val ACTIVITY_UP_ENABLED = "activityUpEnabled"
    const val CALENDAR_VIEW = "CALENDAR_VIEW"
    const val DAY_VIEW = "DAY_VIEW"
    const val MONTH_VIEW = "MONTH_VIEW"
    const val WEEK_VIEW = "WEEK_VIEW"
    const val MONTH_AND_DAY_VIEW = "MONTH_AND_DAY_VIEW"
    const val YEAR_VIEW = "YEAR_VIEW"
    const val CALENDAR_EVENT_DATA = "CALENDAR_EVENT_DATA"
    const val UNIQUE_ID = "uniqueId"
    const val CUSTOM_SHARE = "customShare"
    const val ASSETINFO_NAME = "assetInfoName"
    const val SEARCH_ENTITY = "SEARCH_ENTITY"
    const val CUSTOMER_ENTITY_TYPE = "customerEntityType"
    const val JOB_VIEW_ONLY = "JOB_VIEW_ONLY"
    const val ENTITY_ID_FIELD_NAME = "entityIdFieldName"
    const val ALLOWED_JOB_STATUS_ID = "allowedJobStatusId"
    const val PAYMENT_PROVIDER = "paymentProvider"
    const val PAYMENT_AMOUNT = "paymentAmount"
    const val BROWSER = "BROWSER"
    const val DISTA_ENTITY_ID = "distaEntityId"
    const val EMAIL_ID = "emailId"
    const val PAYMENT_EVENT = "paymentEvent"
    const val ENTITY_ID = "entityId"
    const val JOBID = "jobId"
    const val CLIENT_ID = "client-id"
    const val GSFID = "gsf-id"
    const val APP_NAME = "packageName"
    const val MOBILE_NUMBER = "mobileNumberFieldName"
    /**
     * Same value as MOBILE_NUMBER, and SUBJECT below matches SUBJECT_OF_EMAIL in the same way.
     */
    const val MOBILE_NUMBER_FOR_SHARE = "mobileNumberFieldName"
    const val SUBJECT_OF_EMAIL = "subjectOfEmail"
    const val SUBJECT = "subjectOfEmail"
    const val LOGOUT_URL = "logoutURL"
    const val LOGIN_URL = "loginURL"
    const val VIEW_BUNDLE = "viewBundle"
    const val EMAIL_SEND_TO_LIST = "emailSendToList"
    const val EMAIL_CC_LIST = "emailCCList"
    const val EMAIL_BCC_LIST = "emailBCCList"
    const val EMAIL_SUBJECT = "emailSubject"
    const val EMAIL_CONTENT = "emailContent"
    const val SEARCH_FILTER_VIEW_INFO_NAME = "searchFilterInfoName"
    const val DATE_FILTERS_INFO_REPORTS = "dateFiltersInfoReports"
    const val DATE_FILTER_INFOS = "dateFilterInfos"
    const val VARIABLE_INFOS = "variableInfos"
    const val PREDEFINED_FILTERS = "predefinedFilters"
    const val MESSAGE = "message"
    const val CAMERA_FACING = "cameraFacing"
    const val PREDEFINED_FILTERS_REPORTS = "predefinedFiltersReports"
    const val ACTIVITY_EXIT_ANIMATION = "activityExitAnimation"
    const val ACTIVITY_ENTER_ANIMATION = "activityEnterAnimation"
    const val VIEW_INFO_NAME = "viewInfoName"
    const val VIEW_EVENT_TYPE = "viewEventType"
    const val DISABLE_JOB_DETAILS_CACHING = "disableJobDetailsCaching"
    const val DISABLE_JOB_ACTION = "disableJobActions"
    const val ACTIVITY_LOADER_MESSAGE = "loaderText"
    const val NO_DATA_FOUND_TEXT = "noDataFoundText"
    const val NO_DATA_FOUND_TEXT_COLOR = "noDataFoundTextColor"
    const val NO_DATA_FOUND_IMAGE = "noDataFoundImage"
    const val BOTTOM_SHEET_EVENT = "bottomSheetEvent"
    const val JOB_STATUS_ID = "jobStatusId"
    const val TEMPLATE_ID = "templateId"
    const val ENTITY_STATUS = "entityStatus"
    const val ENTITY_NAME = "entityName"
    const val ENTITY_STATE = "entityState"
    const val ENTITY_STATE_ID = "entityStatusId"
    const val LOGIN_WITH = "loginWith"
    const val LAUNCHED_FROM = "launchedFrom"
    const val ALLOWED_JOB_STATE = "allowedJobState"
    const val CAMERA_MODE = "cameraMode"
    const val ACTIVITY_DESTROY = "activityDestroy"
    const val HOW_TO_OPEN_ACTIVITY = "howToOpen"
    const val NEARBY_MAPVIEW_TITLE = "nearbyMapView"
    const val IMAGE_ACTIVITY_TITLE = "activityTitle"
    const val PDF_ACTIVITY_TITLE = "activityTitle"
    const val NOTIFICATION_EVENT = "notificationEvent"
    const val NOTIFICATION_ACTION = "notification_action"
    const val NOTIFICATION_INFO = "notification_info"
    const val NOTIFICATION_ID = "notification_id"
    /**
     * This is an Int request code, unlike the string keys around it.
     */
    const val SEARCH_FILTER_REQUEST_CODE = 101
    const val CHAT_TYPE = "chatType"
    const val CUSTOM_EVENT = "customEvent"
    const val CHAT_EXTRAS = "group_chat_extras"
    const val ACTIVITY_ASSET_STATUS_CHECKIN_ENABLED = "activityAssetStatusCheckinEnabled"
    const val EXTENDED_PARAMS_V2 = "extendedParamsV2"
    const val MINOR_UPDATE_REQUIRED = "minorUpdatedRequired"
    const val MAJOR_UPDATE_REQUIRED = "majorUpdatedRequired"
    const val IS_FILE_SECURE = "isPdfSecure"
    const val MAP_VIEW_DATA_PROVIDER = "mapViewDataProvider"
    const val REPORT_SCREEN_VIEW = "ReportsActivity"
    const val REPORT_DURATION = "reportDuration"
    const val PAST_REPORT_DURATION = "pastReportDuration"
    const val FUTURE_REPORT_DURATION = "futureReportDuration"
    const val DATA_SOURCE = "dataSource"
    const val DATA_SET_ID = "datasetId"
    const val REPORT_ADDITIONAL_PARAMETER = "reportAdditionalParameter"
    const val DASHBOARD_ID = "dashboardId"
    const val WEB_VIEW_DATA = "WebViewData"
    const val REPORT_ORIENTATION_TYPE = "orientationType"
    const val REPORT_DETAIL_ACTIVITY_TITLE = "detailsActivityTitle"
    const val REPORT_SEARCH_VIEW_ENABLED = "reportSearchViewEnabled"
    const val WEB_URL = "webUrl"
    const val WEB_URL_FIELD_NAME = "WebUrlFieldName"
    const val REPORT_QUESTION_FILTER = "reportQuestionFilter"
    const val SHOW_TOOL_BAR = "showToolBar"
    const val REPORT_ADDITIONAL_IDENTIFIERS = "additionalIdentifiers"
    const val IS_PSEUDO_TEMPLATE = "isPseudoTemplate"
    /**
     * Same string as MESSAGE, so a notification payload message and a plain message share one
     * extra.
     */
    const val NOTIFICATION_PAYLOAD_MESSAGE = "message"
    const val VIEW_WEB = "viewWeb"
    const val COOKIE_MAP = "cookieMap"
    const val AUTHENTICATE_SCREEN_PRE_CONDITIONS = "authenticationMechanism"
    const val FILTERED_LIST_DATA = "FilteredList"
    const val FILTERED_HASH_MAP_DATA = "FilteredHashMap"
    const val SELECTED_FILTER_DATA = "SelectedHashMap"
    const val SEARCH_FILTER_DATA_HOLDER = "SearchFilterDataHolder"
    const val SEARCHED_LIST_DATA = "SearchedList"
    const val AUTHENTICATE_OTP_AGAINST = "authenticateOTPAgainst"
    const val AUTHENTICATE_HASHMAP_INPUT = "authenticateHashMapInput"
    const val REPORT_DASHBOARD_CACHE_VALIDITY = "dashboardCacheValidity"
    const val LEVEL = "level"
    const val JOB_ACTION_COLOR = "jobActionColor"
    const val MAP_VIEW_DATA_HOLDER = "MapViewDataHolder"
    const val MAP_VIEW_DATA_HOLDER_HASHMAP = "MapViewDataHolderHashMap"
    const val MAP_VIEW_RAW_DATA = "MapViewRawData"
    const val PRINT_INPUT = "printInput"
    const val DATA = "data"
    const val IS_LISTING_DASHBOARD = "isListingDashboard"
    const val REVERSE_GEO_CODING_ENABLED = "reverseGeoCodingEnabled"
    const val TABLE_ID = "tableId"
    const val REPORT_QUESTION_CACHE_VALIDITY = "questionCacheValidity"
    const val AUTHENTICATE_FETCH_VALUE_KEY = "fetchValueForKey"
    const val VIEW_HASH_MAP = "ViewHashMap"
    const val EVENT_HASH_MAP = "EventHashMap"

    const val JOB_STATUS_HISTORY = "JOB_STATUS_HISTORY"
    const val MORE_OPTION_VIEW = "MORE_OPTION_VIEW"
    const val BARCODE_GENERATOR_SCREEN_VIEW = "BARCODE_GENERATOR_SCREEN_VIEW"
    const val BUTTON_SKIP_DISABLE = "BUTTON_SKIP_DISABLE"
    const val ENABLED_JOB_ACTIONS_BY_STATE = "enabled_job_actions_by_state"
    const val ADD_CONTACT = "ADD_CONTACT"

    /**
     * Copies only the notificationEvent entry, as a string, and only when the map has it.
     */
    private fun addExtendedParamsToNotificationIntent(
        map: Map<String, String>,
        intent: Intent
    ) {
        map[NOTIFICATION_EVENT]?.let {
            intent.putExtra(NOTIFICATION_EVENT, it)
        }
    }

    /**
     * Stores the list as one JSON string using the shared Gson instance in AppConstants, so the
     * receiver must parse the JSON back into EnabledActions. A null list or a null intent adds
     * nothing, and an empty list is stored as "[]".
     */
    @JvmStatic
    fun addEnabledJobActionByState(
        enabledActions : List <EnabledActions>?,
        intent: Intent?
    ) {
        enabledActions?.let {
            intent?.putExtra(ENABLED_JOB_ACTIONS_BY_STATE,
                AppConstants.gson.toJson(enabledActions))
        }
    }

    /**
     * Creates an explicit intent for activityClass and attaches backPressedIntent as a Parcelable
     * extra. That intent may be null, in which case the key is still written with a null value.
     */
    fun getIntent(
        context: Context,
        activityClass: Class<*>,
        backPressedIntent : Intent?
    ) :Intent {
        val intent = Intent(context, activityClass)
        intent.putExtra(ACTIVITY_BACK_PRESSED_INTENT, backPressedIntent)
        return intent
    }



    /**
     * Does nothing unless both intent and map are non-null. The order of the helper calls matters
     * because each put overwrites any earlier value stored under the same key.
     */
    @JvmStatic
    fun addExtendedParamsToIntent(
        map: Map<String, String>?,
        intent: Intent?,
        activityTitle: String?
    ) {
            if (intent !=null && map != null) {
                // The argument title is written first, so addExtendedParamsToBaseIntent replaces
                // it whenever the map has its own "activityTitle" entry. If the map has no such
                // entry and the argument is null, the key holds null.
                intent?.putExtra(ACTIVITY_TITLE, activityTitle)
                //Normal ExtendedParams
                addExtendedParamsToBaseIntent(map, intent)

                addExtendedParamsToJobListingIntent(map, intent)

                addExtendedParamsToJobDetailIntent(map, intent)

                addExtendedParamsToNotificationIntent(map, intent)

                addExtendedParamsToReportIntent(map, intent)

                addExtendedParamsToWebViewIntent(map, intent)

            }
    }

    /**
     * Each map entry pairs an extra key with a field name in viewData. The value found under that
     * field is converted with toString and stored under the extra key. No extras are written when
     * map or viewData is null, and entries whose field is missing or null are skipped.
     */
    @JvmStatic
    fun addExtendedParamsToIntentFromViewTag(
        map: Map<String, String>?,
        viewData : Map<*,*>?,
        intent: Intent?
    ) {
        map?.let {
            it.forEach {pair->
                if(pair.key != REPORT_ADDITIONAL_IDENTIFIERS
                    && viewData!= null){
                    // For example, map {"jobId" -> "id"} with viewData {"id" -> 42} stores the
                    // string extra "jobId" = "42".
                    val value = viewData[pair.value]
                    if(value!=null){
                        intent?.putExtra(pair.key,value.toString())
                    }
                }
            }
        }
    }



    /**
     * Copies the report settings, changing each value to the type its key needs. Each numeric
     * entry must parse as a number. If it does not, toInt or toLong throws NumberFormatException
     * and no later puts in this helper run.
     */
    private fun addExtendedParamsToReportIntent(
        map: Map<String, String>,
        intent: Intent
    ) {
        map[DASHBOARD_ID]?.let {
            intent.putExtra(DASHBOARD_ID, it)
        }
        map[REPORT_ORIENTATION_TYPE]?.let {
            intent.putExtra(REPORT_ORIENTATION_TYPE, it)
        }
        // For example, "30" is stored as the Int 30. The past and future durations below are
        // handled the same way.
        map[REPORT_DURATION]?.let {
            intent.putExtra(REPORT_DURATION, it.toInt())
        }
        map[PAST_REPORT_DURATION]?.let {
            intent.putExtra(PAST_REPORT_DURATION, it.toInt())
        }
        map[FUTURE_REPORT_DURATION]?.let {
            intent.putExtra(FUTURE_REPORT_DURATION, it.toInt())
        }
        map[DATA_SOURCE]?.let {
            intent.putExtra(DATA_SOURCE, it)
        }
        // Both cache validities are stored as Long, so a value such as "3600000" fits even when it
        // is beyond Int range.
        map[REPORT_DASHBOARD_CACHE_VALIDITY]?.let {
            intent.putExtra(REPORT_DASHBOARD_CACHE_VALIDITY, it.toLong())
        }

        map[REPORT_QUESTION_CACHE_VALIDITY]?.let {
            intent.putExtra(REPORT_QUESTION_CACHE_VALIDITY, it.toLong())
        }
        // Splits on commas without trimming, so "a,b" becomes ["a", "b"], "a, b" becomes ["a", "
        // b"], and text without a comma becomes a one-element list.
        map[REPORT_ADDITIONAL_IDENTIFIERS]?.let {
            intent.putStringArrayListExtra(REPORT_ADDITIONAL_IDENTIFIERS,
                (if(it.contains(",")){
                    it.split(",")
                }
                else{
                    arrayListOf(it)
                }) as ArrayList<String>
            )
        }

        // toBoolean gives true only for "true" in any case. Any other text, such as "yes" or "1",
        // gives false.
        map[IS_LISTING_DASHBOARD]?.let {
            intent.putExtra(IS_LISTING_DASHBOARD, it.toBoolean())
        }
    }

    /**
     * Copies the listing type and API type unchanged, each only when it is present.
     */
    private fun addExtendedParamsToJobListingIntent(
        map: Map<String, String>,
        intent: Intent
    ) {
        map[ACTIVITY_LISTING_TYPE]?.let {
            intent.putExtra(ACTIVITY_LISTING_TYPE, it)
        }
        map[ACTIVITY_API_TYPE]?.let {
            intent.putExtra(ACTIVITY_API_TYPE, it)
        }
    }

    /**
     * Both flags are always written. Each is true only when the map value equals "true" ignoring
     * case, so a missing entry or any other text stores false.
     */
    private fun addExtendedParamsToJobDetailIntent(
        map: Map<String, String>,
        intent: Intent
    ) {
        intent.putExtra(DISABLE_JOB_ACTION, ("true").equals(map[DISABLE_JOB_ACTION],true))
        intent.putExtra(DISABLE_JOB_DETAILS_CACHING, ("true").equals(map[DISABLE_JOB_DETAILS_CACHING],true))
    }

    /**
     * Copies only the web URL entry, as a string.
     */
    private fun addExtendedParamsToWebViewIntent(
        map: Map<String, String>,
        intent: Intent
    ) {
        map[WEB_URL]?.let {
            intent.putExtra(WEB_URL, it)
        }
    }

    private fun addExtendedParamsToBottomSheetIntent(
        map: Map<String, String>,
        intent: Intent
    ){
        map[ENTITY_STATE].let {
            intent.putExtra(ENTITY_STATE, map[ENTITY_STATE])
        }

        map[CUSTOMER_ENTITY_TYPE].let {
            intent.putExtra(CUSTOMER_ENTITY_TYPE, map[CUSTOMER_ENTITY_TYPE])
        }

        map[ENTITY_STATUS].let {
            intent.putExtra(ENTITY_STATUS, map[ENTITY_STATUS])
        }

        map[ENTITY_STATE_ID].let {
            intent.putExtra(ENTITY_STATE_ID, map[ENTITY_STATE_ID])
        }

        map[ENTITY_NAME].let {
            intent.putExtra(ENTITY_NAME, map[ENTITY_NAME])
        }
    }

    /**
     * Copies the common screen settings. Plain strings are copied only when present, the flags are
     * changed to booleans, and the display texts fall back to fixed values when absent.
     */
    private fun addExtendedParamsToBaseIntent(
        map: Map<String, String>,
        intent: Intent
    ) {
        map[ACTIVITY_TITLE]?.let {
            intent.putExtra(ACTIVITY_TITLE, it)
        }


        map[DISABLE_SHARE_BUTTON]?.let {
            intent.putExtra(DISABLE_SHARE_BUTTON, it)
        }


        map[CUSTOM_SHARE]?.let {
            intent.putExtra(CUSTOM_SHARE, it)
        }

        map[ADD_CONTACT_BUTTON]?.let {
            intent.putExtra(ADD_CONTACT_BUTTON, it)
        }

        map[ACTIVITY_VIEW_INFO_TYPE]?.let {
            intent.putExtra(ACTIVITY_VIEW_INFO_TYPE, it)
        }
        map[ACTIVITY_VIEW_INFO_NAME]?.let {
            intent.putExtra(ACTIVITY_VIEW_INFO_NAME, it)
        }
        // Only "true" in any case gives true. Other values give false, while an absent key writes
        // nothing at all.
        map[ACTIVITY_DRAWER]?.let {
            intent.putExtra(ACTIVITY_DRAWER, ("true").equals(it,true))
        }
        map[ACTIVITY_UP_ENABLED]?.let {
            intent.putExtra(ACTIVITY_UP_ENABLED, ("true").equals(it,true))
        }
        map[ACTIVITY_DESTROY]?.let {
            intent.putExtra(ACTIVITY_DESTROY, ("true").equals(it,true))
        }
        map[ACTIVITY_UP_ENABLED]?.let {
            intent.putExtra(ACTIVITY_UP_ENABLED, ("true").equals(it,true))
        }
        map[HOW_TO_OPEN_ACTIVITY]?.let {
            intent.putExtra(HOW_TO_OPEN_ACTIVITY,it)
        }

        // Both animation keys are written even when absent, holding null, so a receiver's key
        // lookup finds the key either way.
        intent.putExtra(ACTIVITY_ENTER_ANIMATION, map[ACTIVITY_ENTER_ANIMATION])

        intent.putExtra(ACTIVITY_EXIT_ANIMATION, map[ACTIVITY_EXIT_ANIMATION])

        // Missing values fall back to default placeholders
        intent.run {
            // The fallback values below, such as "noDataFoundText" and "bottomSheetEvent", are the
            // same text as their own keys, so a receiver gets that literal when the map has no
            // entry.
            putExtra(ACTIVITY_LOADER_MESSAGE, map[ACTIVITY_LOADER_MESSAGE]?:"loading")
        }
        intent.run {
            putExtra(NO_DATA_FOUND_TEXT, map[NO_DATA_FOUND_TEXT]?:"noDataFoundText")
        }
        intent.run {
            putExtra(NO_DATA_FOUND_TEXT_COLOR, map[NO_DATA_FOUND_TEXT_COLOR]?:"noDataFoundTextColor")
        }

        intent.run {
            putExtra(NO_DATA_FOUND_IMAGE, map[NO_DATA_FOUND_IMAGE]?:"noDataFoundImage")
        }

        // The bottom sheet event is always written, falling back to "bottomSheetEvent" when the
        // map lacks it.
        intent.run {
            putExtra(BOTTOM_SHEET_EVENT, map[BOTTOM_SHEET_EVENT]?:"bottomSheetEvent")
        }

    }
}
