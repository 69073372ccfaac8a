/*
 * Enumerates view identifiers; the first ten names equal EnabledView's string values, and the last
 * two have no string there.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

enum class EnabledViews {
    REASSIGN_VIEW,
    SHREYAS_BE_PRINTER,
    APP_TERMS_AND_CONDITIONS,
    RESEND_OTP_TIMER,
    JOB_FILTER_VIEW,
    APP_SIGNATURE_TOAST,
    ON_BOARD_FROM_ANY_POINT,
    BARCODE_FROM_CAMERA_SCAN,
    SEND_APP_LOGS,
    EXPORT_MEDIA,
    UPLOAD_IMAGE_IN_CAMERA_CONTROLLER,
    CAMERA_SELECTION_POPUP
}
