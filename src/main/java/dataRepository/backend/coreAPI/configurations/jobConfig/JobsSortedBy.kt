/*
 * Holds three string constants naming job orderings; each constant's value equals its own name.
 */
package dataRepository.backend.coreAPI.configurations.jobConfig

object JobsSortedBy {
    const val JOB_SEQUENCE : String = "JOB_SEQUENCE"
    const val EXPECTED_TIME : String = "EXPECTED_TIME"
    const val EXPECTED_TIME_DESC : String = "EXPECTED_TIME_DESC"
}
