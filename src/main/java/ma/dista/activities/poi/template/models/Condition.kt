/*
 * Holds one named condition as four nullable strings: name, type, operator and value. Operator is
 * a plain String, so it is not limited to CompareOperatorSymbolic's two symbols.
 */
package ma.dista.activities.poi.template.models

class Condition {
    fun getName(): String? {
        return name
    }

    private var name: String? = null

    fun getType(): String? {
        return type
    }

    private var type: String? = null

    fun getOperator(): String? {
        return operator
    }

    private var operator: String? = null

    fun getValue(): String? {
        return value
    }

    private var value: String? = null
}
