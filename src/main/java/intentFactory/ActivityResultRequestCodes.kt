/*
 * Integer request codes that tell apart which activity result came back.
 */
package intentFactory

object ActivityResultRequestCodes {
    const val SELECT_FILE_REQUEST_CODE = 1
    const val BOTTOMSHEET_REQUEST_CODE = 2
    const val JOB_DETAIL_REFRESH = 3
}
