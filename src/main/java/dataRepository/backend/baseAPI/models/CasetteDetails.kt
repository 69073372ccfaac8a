/*
 * Holds four cassette values passed to the constructor, plus isCassetteExist and message, which
 * stay null until assigned.
 */
package dataRepository.backend.baseAPI.models

class CasetteDetails
    (
    var denomination :String?,
    var count :String?,
    var cassetteId :String?,
    var sealNumber :String?
) {
    var isCassetteExist: Boolean? = null
    var message: String? = null
}
