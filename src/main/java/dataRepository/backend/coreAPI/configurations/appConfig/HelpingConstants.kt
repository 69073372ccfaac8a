/*
 * Pairs a string map with a screen name, which outside code can only read.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

class HelpingConstants {

    var constants : Map<String,String>? = null
        private set
    var screenName : String? = null
        private  set
}
