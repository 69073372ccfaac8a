/*
 * Lists the two camera directions a camera parameter can name.
 */
package dataRepository.backend.templateAPI.enums

enum class CameraFacing {
    FRONT, BACK
}
