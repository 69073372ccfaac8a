/*
 * A rule: named conditions (keys may be null), logic steps combining them, and a ThenCondition
 * outcome.
 */
package ma.dista.activities.poi.template.models

class Rule {
    fun getConditions(): HashMap<String?, Condition?>? {
        return conditions
    }

    private var conditions: HashMap<String?, Condition?>? = null

    fun getRuleLogic(): List<RuleLogic>? {
        return ruleLogic
    }

    private var ruleLogic: List<RuleLogic>? = null

    fun getThen(): ThenCondition? {
        return then
    }

    private var then: ThenCondition? = null
}
