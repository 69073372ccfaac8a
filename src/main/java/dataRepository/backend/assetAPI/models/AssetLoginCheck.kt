/*
 * Carries the client, login id and login type used for a login check.
 */
package dataRepository.backend.assetAPI.models

import dataRepository.backend.assetAPI.enums.LoginType

class AssetLoginCheck {
    var clientCode: String? = null
    var clientId: Long? = null
    var loginId: String? = null
    var loginType: LoginType? = null
}
