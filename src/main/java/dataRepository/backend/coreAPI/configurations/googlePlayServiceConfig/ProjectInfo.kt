/*
 * Project-level settings: number, Firebase URL, project id and storage bucket, all nullable
 * strings that outside code can only read.
 */
package dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig

class ProjectInfo {
    var project_number : String? = null
        private set
    var firebase_url : String? = null
        private set
    var project_id : String? = null
        private set
    var storage_bucket : String? = null
        private set
}
