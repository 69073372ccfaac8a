/*
 * Describes one asset: its status, last check-in and check-out times and places, schedule,
 * template and section data, and audit fields.
 */
package dataRepository.backend.assetAPI.models

import dataRepository.backend.assetAPI.enums.AssetStatus
import dataRepository.backend.templateAPI.models.SectionInfo
import java.util.Date

class AssetDetails() {

    /**
     * Most fields are val with null or false defaults, so Kotlin code cannot set them; only the
     * creation and update audit fields, entityEAVList, sectionList and templateConfigs are var.
     */
    val assetBaseAddress: String? = null
    val assetBaseLocation: String? = null
    val assetId: Long? = null
    val assetStatus: AssetStatus? = null
    val clientId: Long? = null
    var createdAt: Date? = null
    var createdBy: Long? = null
    val customJavascriptFilePath: String? = null
    val directiveForCustomJavascript: String? = null
    val endTime: String? = null
    var entityEAVList: List<EntityEAV>? = null
    val isActive: Boolean = false
    val isDeleted: Boolean = false
    val lastCheckInAtLocation: Coordinate? = null
    val lastCheckOutAtLocation: Coordinate? = null
    val lastCheckedInAt: Date? = null
    val lastCheckedOutAt: Date? = null
    val lastLoginDeviceId: String? = null
    val level: Long? = null
    val name: String? = null
    var sectionList: List<SectionInfo?>? = null
    val skillSets: List<String>? = null
    val startTime: String? = null
    var templateConfigs : String? = null
    val templateId: Long? = null
    var updatedAt: Date? = null
    var updatedBy: Long? = null


}
