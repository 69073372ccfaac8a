/*
 * Lists string keys for views that can be disabled, kept as const strings rather than an enum;
 * each value equals its constant's name.
 */
package dataRepository.backend.coreAPI.configurations.appConfig.enums

object DisableView {
    const val CLEAR_APP_DATA  = "CLEAR_APP_DATA"
    const val CLEAR_IMG_AND_VED  = "CLEAR_IMG_AND_VED"
    const val DISABLE_DASHBOARD1  = "DISABLE_DASHBOARD1"
    const val JOB_STATUS_BUTTONS = "JOB_STATUS_BUTTONS"
    const val JOB_STATUS_VIEW = "JOB_STATUS_VIEW"
    const val BUTTON_SKIP = "BUTTON_SKIP"
    const val REPORT_REFRESH_VIEW = "REPORT_REFRESH_VIEW"
    const val REFRESH_FILTER_VIEW = "REFRESH_FILTER_VIEW"
    const val DRAWER_CHECKIN = "DRAWER_CHECKIN"
    /**
     * The asset keys share the ASSET_ prefix in both name and value.
     */
    const val ASSET_AVAILABLE = "ASSET_AVAILABLE"
    const val ASSET_UNAVAILABLE = "ASSET_UNAVAILABLE"
    const val ASSET_CHECKOUT = "ASSET_CHECKOUT"
    const val ASSET_CHECKIN = "ASSET_CHECKIN"
    const val ASSET_LOGOUT = "ASSET_LOGOUT"
    /**
     * DISABLE_POWERED_BY and DISABLE_POWERED_BY_LOGO are distinct strings, so an exact-match check
     * for one never matches the other.
     */
    const val DISABLE_POWERED_BY = "DISABLE_POWERED_BY"
    const val DISABLE_POWERED_BY_LOGO = "DISABLE_POWERED_BY_LOGO"
    const val DISABLE_DRAWER = "DISABLE_DRAWER"
    const val DISABLE_DASHBOARD_MENU = "DISABLE_DASHBOARD_MENU"
    const val LANGUAGE_SETTING = "LANGUAGE_SETTING"
    const val RESEND_OTP = "RESEND_OTP"

}
