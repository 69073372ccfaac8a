/*
 * Compares elements by the order each reports once cast to RuleLogic; an element of any other type
 * throws ClassCastException.
 */
package ma.dista.activities.poi.formListeners

import ma.dista.activities.poi.template.models.RuleLogic

// sorts rules ascending by their order
class RuleOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as RuleLogic).getOrder(), (o2 as RuleLogic).getOrder())
    }
}
