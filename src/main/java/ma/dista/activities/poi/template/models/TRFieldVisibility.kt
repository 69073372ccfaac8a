/*
 * Visibility states kept as lowercase text: "show" or "hide".
 */
package ma.dista.activities.poi.template.models

enum class TRFieldVisibility(var rawValue: String) {
    SHOW("show"), HIDE("hide");
}
