/*
 * Mutable holder of a single nullable flag, which stays null until assigned.
 */
package dataRepository.backend.templateAPI.models

class SelectOptionParam {
    var searchEnabled: Boolean? = null
}
