/*
 * Closed set of three caller kinds used by the jobs API.
 */
package dataRepository.backend.jobsAPI.enums

enum class Caller {
    USER, ASSET, SCHEDULING_ALGO
}
