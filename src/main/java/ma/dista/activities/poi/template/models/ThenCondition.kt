/*
 * The outcome part of a Rule. It lists element checks and alerts to raise, and reuses
 * AutofillConfig as the value-setting instructions, so setting and autofill share one shape.
 */
package ma.dista.activities.poi.template.models

class ThenCondition {
    fun getConditionalChecks(): List<ConditionalCheck>? {
        return conditionalChecks
    }

    private var conditionalChecks: List<ConditionalCheck>? = null

    fun getAlerts(): List<ConditionalAlerts>? {
        return alerts
    }

    private var alerts: List<ConditionalAlerts>? = null

    fun getSetValues(): List<AutofillConfig>? {
        return setValues
    }

    private var setValues: List<AutofillConfig>? = null
}
