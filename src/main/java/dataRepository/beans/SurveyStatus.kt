/*
 * Survey lifecycle states, each carrying the text stored for it.
 */
package dataRepository.beans

enum class SurveyStatus(val value: String) {
    CREATED("created"),
    PENDING("pending"),
    UPDATED("updated"),
    COMPLETED("completed"),
    SYNCING("syncing"),
    SYNCED("synced")
}
