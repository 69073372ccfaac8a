/*
 * Identifies an element by name, type and section. It also lists associated rule identifiers as
 * strings, alongside the ruleList map that RulesConfig keeps.
 */
package ma.dista.activities.poi.template.models

class EventHandlingConfig {
    fun getName(): String? {
        return name
    }

    private var name: String? = null

    fun getType(): String? {
        return type
    }

    private var type: String? = null

    fun getParentHierarchy(): ParentHierarchy? {
        return parentHierarchy
    }

    private var parentHierarchy: ParentHierarchy? = null

    fun getAssociatedRuleList(): List<String>? {
        return associatedRuleList
    }

    private var associatedRuleList: List<String>? = null

    fun getMandatoryCheck(): String? {
        return mandatoryCheck
    }

    /**
     * This is a plain string rather than TRMandatoryState, so "mandatory" and "non-mandatory" are
     * not enforced here.
     */
    private var mandatoryCheck: String? = null
}
