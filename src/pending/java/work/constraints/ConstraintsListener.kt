package work.constraints

import androidx.work.impl.model.WorkSpec as WorkItem

/**
 * Callback for work constraint changes.
 *
 */
interface ConstraintsListener {
    /**
     * Called with the work items that are affected by the update in constraints.
     *
     * @param workSpecs The items that were affected
     */
    fun onConstraintsChanged(workSpecs: Iterable<WorkItem>)
    fun reset()
}
