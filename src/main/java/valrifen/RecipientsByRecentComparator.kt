package valrifen

import comparators.compareValues
import dataRepository.beans.ValriFenBean

// Orders recipients so that the most recent message comes first
class RecipientsByRecentComparator : Comparator<ValriFenBean> {
    override fun compare(o1: ValriFenBean, o2: ValriFenBean): Int {
        // Arguments are swapped for descending order; a null sentAt sorts last.
        return compareValues(o2.recentMessage?.sentAt, o1.recentMessage?.sentAt)
    }
}
