/*
 * Lists the vertical and horizontal layout directions used by selection groups.
 */
package dataRepository.backend.templateAPI.enums

enum class Orientation {
    VERTICAL, HORIZONTAL
}
