/*
 * Response body settings: a type string and untyped data of any shape.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs

class APIResponseBody {
    var type: String? = null
    var data: Any? = null
}
