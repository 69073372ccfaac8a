/*
 * VIEW_DATA's rawValue "environmentVariable" differs from its constant name, so text lookups must
 * match rawValue.
 */
package ma.dista.activities.poi.template.models

enum class SourceTargetType(var rawValue: String) {
    FIELD("field"), VIEW_DATA("environmentVariable");
}
