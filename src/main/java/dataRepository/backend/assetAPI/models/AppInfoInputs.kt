/*
 * Base request payload that fills in the stored asset id and device and app version details when
 * constructed.
 */
package dataRepository.backend.assetAPI.models

import analytics.NetworkUtils
import app.json.AppConstants
import dataRepository.preferences.SharedPref
import utils.BaseApplication

open class AppInfoInputs() {
    var assetId: Long? = null
    var deviceType: String? = null
    var osVersion: String? = null
    var packageName: String? = null
    var minorVersion: String? = null
    var majorVersion: String? = null

    /**
     * minorVersion holds the numeric version code and majorVersion the version name, both read
     * when the object is created.
     */
    init {
        val application = BaseApplication.getApplication()
        assetId = SharedPref.getInstance(application).assetId

        deviceType = "android"
        osVersion = AppConstants.OS_VERSION
        packageName = application.packageName
        minorVersion = NetworkUtils.getVersionCode(application).toString()
        majorVersion = NetworkUtils.getVersionName(application)
    }

}
