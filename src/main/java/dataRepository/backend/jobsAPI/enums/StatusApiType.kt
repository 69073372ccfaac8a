/*
 * Three-valued choice: JobStatusMaster, EntityStateChain, or BOTH of them.
 */
package dataRepository.backend.jobsAPI.enums

enum class StatusApiType {
    JobStatusMaster,
    EntityStateChain,
    BOTH
}
