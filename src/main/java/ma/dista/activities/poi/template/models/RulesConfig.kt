/*
 * Holds event handler entries and a rule map whose keys and values may both be null.
 */
package ma.dista.activities.poi.template.models

class RulesConfig {
    fun getEventHandlingConfig(): List<EventHandlingConfig>? {
        return eventHandlingConfig
    }

    private var eventHandlingConfig: List<EventHandlingConfig>? = null

    fun getRuleList(): HashMap<String?, Rule?>? {
        return ruleList
    }

    private var ruleList: HashMap<String?, Rule?>? = null
}
