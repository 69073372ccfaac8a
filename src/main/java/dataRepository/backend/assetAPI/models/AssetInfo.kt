/*
 * Holds one asset's profile, location, tokens and flags, and turns its private status into yes/no
 * checks for availability, check-in, check-out and logout. Status and start location can be set
 * only through setters that return the same object, so those calls can be chained.
 */
package dataRepository.backend.assetAPI.models

import dataRepository.backend.assetAPI.enums.AssetStatus

class AssetInfo {
    var assetId: Long? = null
    private var assetStatus: AssetStatus? = null

    var storeLocation: Coordinate? = null
    private var startLocation: Coordinate? = null
    var clientId: Long? = null
    var moduleId: Long? = null
    var referenceEntityId: Long? = null
    var skillSets: List<String>? = null
    var address: String? = null
    var capacity: Int? = null
    var mobileNo: Long? = null
    var name: String? = null
    var photoName: String? = null
    var entityEAVList: List<EntityEAV>? = null
    var referenceEntityName: String? = null
    var registrationNo: String? = null
    var storeName: String? = null
    var storeCode: String? = null
    var storeId: Long? = null
    var uniqueId: String? = null
    var fsToken: String? = null
    var sessionToken: String? = null
    var level: Long? = null
    var appState: String? = null
    var templateId: Long? = null
    var isDeleted: Boolean? = false
    var isActive: Boolean? = true
    var tncAgreed: Boolean? = false
    var isJobDeliveryOTPRequired: Boolean? = false

    /**
     * True for any non-null status other than UNAVAILABLE, so CHECKOUT or CREATED also count as
     * available. A null status gives false.
     */
    val isAvailable: Boolean
        get() = assetStatus != null && assetStatus != AssetStatus.UNAVAILABLE

    val isCheckIn: Boolean
        get() = assetStatus != null && (assetStatus == AssetStatus.CHECKIN
                || assetStatus == AssetStatus.AVAILABLE
                || assetStatus == AssetStatus.UNAVAILABLE)

    /**
     * Unlike the other checks, a null status counts here, so a new object with no status reads as
     * checked out. For example, CHECKOUT makes both this check and isAvailable true.
     */
    val isCheckout: Boolean
        get() = assetStatus == null
                || assetStatus == AssetStatus.CHECKOUT
                || assetStatus == AssetStatus.CREATED

    val isLogout: Boolean
        get() = assetStatus != null && assetStatus == AssetStatus.LOGOUT

    fun getAssetStatus(): AssetStatus? {
        return assetStatus
    }

    fun getStartLocation(): Coordinate? {
        return startLocation
    }

    /**
     * Returns this object so that the call can be chained.
     */
    fun setAssetStatus(assetStatus: AssetStatus?): AssetInfo {
        this.assetStatus = assetStatus
        return this
    }

    fun setStartLocation(startLocation: Coordinate?): AssetInfo {
        this.startLocation = startLocation
        return this
    }
}
