/*
 * Bundles calledno, callerno and referenceno from the caller with ukey, serviceno and credittype,
 * which are read from the application mappings once, at construction.
 */
package dataRepository.backend.callAPI.models

import utils.BaseApplication

class DelhiDoorStepInputs(calledno: String, callerno: String, referenceno: String) {

  var calledno: String
  var callerno: String
  var referenceno: String
  var ukey: String?
  var serviceno: String?
  var credittype: String?


  init {
    this.calledno = calledno
    this.callerno = callerno
    this.referenceno = referenceno
    // These keys are literal strings rather than MappingConstants entries, and each result may be
    // null.
    ukey = BaseApplication.getMappingValueByKey("ukey")
    serviceno = BaseApplication.getMappingValueByKey("serviceno")
    credittype = BaseApplication.getMappingValueByKey("credittype")
  }

}
