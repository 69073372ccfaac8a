/*
 * Lists the views that AppConfig.disabledViews can name; the dummy config passes null for that
 * list.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

enum class DisabledViews {
    DRAWER_CHECKIN,
    ASSET_AVAILABLE,
    ASSET_UNAVAILABLE,
    CLEAR_APP_DATA,
    DEBUG_MODE,
    JOB_STATUS_BUTTONS,
    DISABLE_DRAWER,
    LANGUAGE_SETTING,
    CLEAR_IMG_AND_VED,
    BUTTON_SKIP,
    RESEND_OTP,
    ASSET_CHECKIN,
    ASSET_CHECKOUT,
    ASSET_LOGOUT,
    DISABLE_POWERED_BY,
    DISABLE_POWERED_BY_LOGO,
    DISABLE_DASHBOARD_MENU,
    DISABLE_DASHBOARD1,
    REFRESH_FILTER_VIEW,
    JOB_STATUS_VIEW,
    REPORT_REFRESH_VIEW
}
