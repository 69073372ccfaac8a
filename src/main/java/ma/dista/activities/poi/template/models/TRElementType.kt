/*
 * Element kinds a rule can target: "field" or "section" in rawValue.
 */
package ma.dista.activities.poi.template.models

enum class TRElementType(var rawValue: String) {
    FIELD("field"), SECTION("section");
}
