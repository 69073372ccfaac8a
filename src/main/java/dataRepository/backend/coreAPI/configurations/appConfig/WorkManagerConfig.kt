/*
 * Repeat interval in milliseconds, a unique name and extra string inputs, all null and settable
 * only inside the class.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

class WorkManagerConfig {
    var repeatedIntervalTimeInMiliSec: Long? = null
        private set
    var workUniqueName: String? = null
        private set
    var additionalInput: Map<String, String>? = null
        private set
}
