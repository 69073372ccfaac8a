/*
 * Holds one log tag shared by constraint-tracking code.
 */
package work.constraints

import androidx.work.Logger as LogTags

object ConstraintTag {
    /**
     * Computed once, when the object is first accessed.
     */
    val TAG: String = LogTags.tagWithPrefix("WorkConstraintsTracker")
}
