/*
 * Call logging settings: off by default, interval 15 * 60 * 1000 = 900000 ms, fifteen minutes.
 */
package dataRepository.backend.coreAPI.configurations.assetConfig

class CallLoggerParams {
    val isCallLoggingEnabled: Boolean = false
    val callLoggingType: String = ""
    val callLoggingPeriodicIntervalInMili: Long = 15 * 60 * 1000
}
