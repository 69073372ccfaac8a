/*
 * Holds app feature settings as mutable properties, most of them nullable and null until assigned;
 * several string constants in EnabledAppFeature equal these property names exactly.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

class EnabledAppFeatures {

    var appHeartBeating: AppHeartBeating? = null
    /**
     * Unlike the other object-typed settings, this one is non-null and built at construction.
     */
    var callingServiceManager: CallingServiceManager = CallingServiceManager()
    var enableCaptureScreen: List<String>? = null
    var requiredPermissions: Map<String, List<String>>? = null
    var loggerTypes: List<String>? = null
    var uploadMediaOnCapture: List<String>? = null
    var retryMechanism: Map<String,Map<String,String>>? = null
    var enableCustomErrors: List<String>? = null
    var enabledProcessors: List<String>? = null
    var enabledOfflineFeature: List<String>? = null
    var paginationParams: PaginationParams? = null
    var captureAppPermission: Boolean? = false
    /**
     * Outside code can read this but not assign it, so it stays false unless set inside the class.
     */
    var enableFreeRASP: Boolean = false
        private set
    var termsAndConditionsOnLogin : TermsAndConditionsOnLogin? = null
    var firestoreDatabaseName : String?=null
    var isEventLoggingRequired : Boolean? = false
    var isAppAnalyticRequired : Boolean? = false
    var waterMarkInfo : WaterMarkInfo?= null

}
