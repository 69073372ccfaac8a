/*
 * Orders NavParentBean items by ascending sequence; compareValues ranks null sequences first.
 */
package ma.dista.activities.dashboard_bottom_navigation

import dataRepository.beans.NavParentBean

class SequenceComparator : Comparator<NavParentBean> {
    override fun compare(first: NavParentBean, second: NavParentBean): Int {
        return compareValues(first.sequence, second.sequence)
    }
}
