/*
 * Request body settings: a type string plus named dynamic input values.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs

class APIRequestBody(
    var type: String? = null,
    var apiInput: HashMap<String, DynamicAPIValues>? = null
)
