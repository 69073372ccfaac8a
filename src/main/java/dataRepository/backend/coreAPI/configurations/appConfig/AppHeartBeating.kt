/*
 * Read-only view of three heartbeat settings.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

class AppHeartBeating {

    /**
     * The private setters let outside code read these values but not assign them, and the class
     * itself never assigns them.
     */
    var tableId : String? = null
        private set
    var dataSetId : String? = null
        private set
    var requiredPermissions : List<String>? = null
        private set
}
