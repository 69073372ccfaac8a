/*
 * Groups what one template event carries: a RulesConfig of handlers and rules, plus AutofillConfig
 * copy instructions. TemplateRules holds one of these per event.
 */
package ma.dista.activities.poi.template.models

class EventChangeConfig {
    fun getRulesConfig(): RulesConfig? {
        return rulesConfig
    }

    private var rulesConfig: RulesConfig? = null

    fun getAutofillConfig(): List<AutofillConfig>? {
        return autofillConfig
    }

    private var autofillConfig: List<AutofillConfig>? = null
}
