/*
 * Mutable, Java-serializable record of one asset's details. Ids, audit stamps, times, capacity and
 * location are all kept as nullable strings. The numeric and flag fields are non-null with
 * defaults instead, so an unset value reads as 0 or false.
 */
package dataRepository.backend.assetAPI.models.assetDetailsList

import java.io.Serializable

class AssetDetailsList: Serializable {
    var updatedBy: String? = null
    var updatedAt: String? = null
    var createdBy: String? = null
    var createdAt: String? = null
    var assetId: String? = null
    var templateId: String? = null
    var assetType: String? = null
    var mobileNo: String? = null
    var clientId: String? = null
    var name: String? = null
    var address: String? = null
    var uniqueId: String? = null
    var level: String? = null
    var skillSets: List<String>? = null
    var capacity: String? = null
    /**
     * Non-null Int defaulting to 0, unlike the string fields, so an unset cost prints as 0 rather
     * than null.
     */
    var cost = 0
    var startTime: String? = null
    var endTime: String? = null
    var speedFactor = 0
    var assetBaseLocation: String? = null
    /**
     * The three flags default to false, and toString labels them tncAgreed, active and deleted
     * without the is prefix.
     */
    var isTncAgreed = false
    var isActive = false
    var isDeleted = false
    /**
     * Builds the text by concatenation, so a null string field prints as 'null' inside quotes,
     * e.g. name='null'. skillSets uses the List's own form, such as [a, b], or null.
     */
    override fun toString(): String {
        return "AssetDetailsList{" +
                "updatedBy='" + updatedBy + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", assetId='" + assetId + '\'' +
                ", templateId='" + templateId + '\'' +
                ", assetType='" + assetType + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", clientId='" + clientId + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", level='" + level + '\'' +
                ", skillSets=" + skillSets +
                ", capacity='" + capacity + '\'' +
                ", cost=" + cost +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", speedFactor=" + speedFactor +
                ", assetBaseLocation='" + assetBaseLocation + '\'' +
                ", tncAgreed=" + isTncAgreed +
                ", active=" + isActive +
                ", deleted=" + isDeleted +
                '}'
    }
}
