package ma.dista.activities.poi.template.models

/**
 * Comparison named in a rule condition. Raw values equal the constant names.
 */
enum class CompareOperator(var rawValue: String) {
    EQUALS("EQUALS"), NOT_EQUALS("NOT_EQUALS"), LESS_THAN("LESS_THAN"), GREATER_THAN("GREATER_THAN"), CONTAINS("CONTAINS");
}
