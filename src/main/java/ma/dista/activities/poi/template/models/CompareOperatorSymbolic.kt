/*
 * Pairs the two comparison operators with their symbol text in rawValue; LessThan maps to "<".
 */
package ma.dista.activities.poi.template.models

enum class CompareOperatorSymbolic(var rawValue: String) {
    LessThan("<"), GreaterThan(">");
}
