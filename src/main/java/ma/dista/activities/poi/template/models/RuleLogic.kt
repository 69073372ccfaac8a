/*
 * One rule logic step: condition names joined by an AND or OR operator, with an order and a result
 * string.
 */
package ma.dista.activities.poi.template.models

class RuleLogic {
    /**
     * Order is a String, so comparing as text puts "10" before "2".
     */
    fun getOrder(): String? {
        return order
    }

    private var order: String? = null

    fun getConditionNames(): List<String>? {
        return conditionNames
    }

    private var conditionNames: List<String>? = null

    fun getOperator(): LogicalOperator? {
        return operator
    }

    private var operator: LogicalOperator? = null

    fun getResult(): String? {
        return result
    }

    private var result: String? = null
}
