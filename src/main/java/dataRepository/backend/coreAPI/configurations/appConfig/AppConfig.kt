/*
 * Holds the app's configuration, most of it nullable, with fixed defaults for the boolean
 * switches. Two getters fill in fallbacks when a value is missing. The companion offers a minimal
 * stand-alone config built through the private constructor.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

import dataRepository.backend.OkHttpClientBuilderConstant

import intentFactory.ScreenFlowCriteria

import utils.BaseApplication

import app.json.AppConstants

import app.helpers.isNullOrBlankString


class AppConfig() {

    // falls back to the built-in project id when none is configured
    var projectId: String? = null
        get() = if (isNullOrBlankString(field)) AppConstants.PROJECT_ID else field
    var endpointUrl: String? = null
    var launcherAfterLogin: String? = null
    var defaultLanguage : String? = null
    var clientLanguages: Map<String, Map<String, String>>? = null
    var updateUrl : String? = null

    var enabledViews: List<EnabledViews>? = null
    var disabledViews: List<DisabledViews>? = null
    var enabledAppFeatures: EnabledAppFeatures? = null

    var launcherActivityInput: Map<String, Map<String, String>>? = null
    var okHttpClientBuilderParams: OkHttpClientBuilderConstant? = null
    var completedJobsDuration: Int? = null
    var helpingConstants : Map<String,  Map<String, String>>? = null
    var mappingConstants : Map<String,  String>? = null
    var isSecurePayload : Boolean = false
    var isImageUploadAsPDF : Boolean= false
    var referral : String? = null
    var sslPinning : Boolean = false
    var isDeviceRootedRequired : Boolean = true
    var screenNavigationFlows : List<ScreenFlowCriteria>? = null
    var shortcutLauncher : Boolean = false
    var workManagerConfigs : List<WorkManagerConfig>? = null
    var foregroundService : Boolean = true
    // defaults to the application's package name when not configured
    var appName: String? = null
        get() = field ?: BaseApplication.getApplication().packageName

    /**
     * Sets only eight properties; all others keep their declared defaults, so
     * isDeviceRootedRequired and foregroundService stay true and sslPinning stays false.
     */
    private constructor(
            projectId: String?,
            endpointUrl: String?,
            launcherAfterLogin: String?,
            defaultLanguage : String?,
            clientLanguages: Map<String, Map<String, String>>?,
            updateUrl : String?,
            disabledViews : List<DisabledViews>?,
            mappingConstants: Map<String, String>?
    ) : this() {
        this.projectId = projectId
        this.endpointUrl = endpointUrl
        this.launcherAfterLogin = launcherAfterLogin
        this.defaultLanguage = defaultLanguage
        this.updateUrl = updateUrl
        this.disabledViews = disabledViews
        this.clientLanguages = clientLanguages
        this.mappingConstants = mappingConstants
    }

    companion object {
        /**
         * This is a getter, so each access builds a new AppConfig instead of sharing one instance.
         */
        @JvmStatic
        val dummy: AppConfig
            get() {
                val projectId: String = AppConstants.PROJECT_ID
                // The endpoint is the project id placed between an https scheme and the appspot
                // host with its API path.
                val endpointUrl = "https://" + AppConstants.PROJECT_ID + ".appspot.com/_ah/api/"
                val launcherAfterLogin = "ma.dista.jobs.listing.JobListingActivity"
                val defaultLanguage = "en-US"
                // Language map, update URL, disabled views and mapping constants are passed as
                // null.
                return AppConfig(projectId, endpointUrl, launcherAfterLogin,defaultLanguage,null,null,null,null)
            }
    }
}
