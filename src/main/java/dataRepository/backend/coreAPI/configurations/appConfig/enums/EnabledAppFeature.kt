/*
 * String keys equal to property names in EnabledAppFeatures, so a value such as waterMarkInfo
 * names that field exactly; not every property has a key here.
 */
package dataRepository.backend.coreAPI.configurations.appConfig.enums

object EnabledAppFeature {
    const val ENABLE_CAPTURE_SCREEN = "enableCaptureScreen"
    const val REQUIRED_PERMISSIONS = "requiredPermissions"
    const val ENABLE_WATER_MARK_INFO = "waterMarkInfo"
    const val LOGGER_TYPES = "loggerTypes"
    const val UPLOAD_MEDIA_ON_CAPTURE = "uploadMediaOnCapture"
    const val RETRY_MECHANISM = "retryMechanism"
    const val ENABLE_CUSTOM_ERRORS = "enableCustomErrors"
    const val ENABLED_PROCESSORS = "enabledProcessors"
    const val ENABLED_OFFLINE_FEATURES = "enabledOfflineFeature"
    /**
     * Its value matches the Boolean captureAppPermission property.
     */
    const val CAPTURE_APP_PERMISSION = "captureAppPermission"
}
