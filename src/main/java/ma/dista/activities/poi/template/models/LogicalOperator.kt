/*
 * Joins conditions with AND or OR; each rawValue equals the constant's name.
 */
package ma.dista.activities.poi.template.models

enum class LogicalOperator(var rawValue: String) {
    AND("AND"), OR("OR");
}
