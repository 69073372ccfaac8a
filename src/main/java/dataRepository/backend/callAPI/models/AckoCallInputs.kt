/*
 * Bundles custNumber and phoneName from the caller with apiKey, userName, did and uui, which
 * BaseApplication looks up once when the object is built.
 */
package dataRepository.backend.callAPI.models

import dataRepository.enums.MappingConstants
import utils.BaseApplication

class AckoCallInputs(custNumber: String, phoneName: String) {
  var custNumber: String
  var phoneName: String
  var apiKey: String?
  var userName: String?
  var did: String?
  var uui: String?


  init {
    this.custNumber = custNumber
    this.phoneName = phoneName
    // The lookups may return null, so these four fields are nullable; changes to the mappings
    // after construction do not reach an existing instance.
    apiKey = BaseApplication.getMappingValueByKey(MappingConstants.ACKO_CALL_API_KEY)
    userName = BaseApplication.getMappingValueByKey(MappingConstants.ACKO_CALL_API_USER_NAME)
    did = BaseApplication.getMappingValueByKey(MappingConstants.ACKO_CALL_API_DID)
    uui = BaseApplication.getMappingValueByKey(MappingConstants.ACKO_CALL_API_UUI)
  }

}
