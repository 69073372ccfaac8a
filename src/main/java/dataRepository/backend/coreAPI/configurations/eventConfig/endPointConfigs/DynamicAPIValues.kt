/*
 * Settings for one dynamic API value: entity, input key, format, default value, and prefix and
 * suffix text.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs

class DynamicAPIValues(
    val entityName: String? = null,
    val inputKey: Any? = null,
    val format: String? = null,
    val defaultValue: Any? = null,
    val prefixText: String? = null,
    val suffixText: String? = null,
)
