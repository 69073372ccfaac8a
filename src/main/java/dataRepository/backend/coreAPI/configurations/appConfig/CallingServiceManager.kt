/*
 * Holds which calling provider is chosen, null by default, and whether calls connect, false by
 * default.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

class CallingServiceManager {

    var callingServiceProvider: CallingServiceProvider? = null
    var isCallConnect: Boolean = false

    enum class CallingServiceProvider {
        TCN
    }
}
