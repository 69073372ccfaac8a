/*
 * Holds an alert's type and message text. The type is a plain String rather than TRAlertType, so
 * any value read in passes through unchecked.
 */
package ma.dista.activities.poi.template.models

class ConditionalAlerts {
    fun getAlertType(): String? {
        return alertType
    }

    private var alertType: String? = null

    fun getAlertMessage(): String? {
        return alertMessage
    }

    private var alertMessage: String? = null
}
