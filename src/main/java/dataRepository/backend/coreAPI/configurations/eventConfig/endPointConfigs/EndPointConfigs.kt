/*
 * Endpoint settings: method, domain and path, plus the request body, headers mapped to dynamic
 * values, and the response body.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs

class EndPointConfigs(
    var method: String? = null,
    var domain: String? = null,
    var path: String? = null,
    var apiRequestBody: APIRequestBody? = null,
    var apiRequestHeader: HashMap<String, DynamicAPIValues>? = null,
    var apiResponseBody: APIResponseBody? = null
)
