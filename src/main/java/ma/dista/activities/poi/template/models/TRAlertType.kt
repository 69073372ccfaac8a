/*
 * Alert display kinds, "toast" or "dialog", as lowercase text in rawValue.
 */
package ma.dista.activities.poi.template.models

enum class TRAlertType(var rawValue: String) {
    TOAST("toast"), DIALOG("dialog");
}
