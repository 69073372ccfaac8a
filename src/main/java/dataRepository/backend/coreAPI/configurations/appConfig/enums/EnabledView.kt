/*
 * String forms of view identifiers; each value equals both its constant name and an EnabledViews
 * entry name.
 */
package dataRepository.backend.coreAPI.configurations.appConfig.enums

object EnabledView {
    const val REASSIGN_VIEW = "REASSIGN_VIEW"
    const val SHREYAS_BE_PRINTER = "SHREYAS_BE_PRINTER"
    const val APP_TERMS_AND_CONDITIONS = "APP_TERMS_AND_CONDITIONS"
    const val RESEND_OTP_TIMER = "RESEND_OTP_TIMER"
    const val JOB_FILTER_VIEW = "JOB_FILTER_VIEW"
    const val APP_SIGNATURE_TOAST = "APP_SIGNATURE_TOAST"
    const val ON_BOARD_FROM_ANY_POINT = "ON_BOARD_FROM_ANY_POINT"
    const val BARCODE_FROM_CAMERA_SCAN  = "BARCODE_FROM_CAMERA_SCAN"
    const val SEND_APP_LOGS  = "SEND_APP_LOGS"
    /**
     * UPLOAD_IMAGE_IN_CAMERA_CONTROLLER and CAMERA_SELECTION_POPUP from EnabledViews have no
     * string constant here.
     */
    const val EXPORT_MEDIA  = "EXPORT_MEDIA"
}
