package work.constraints

import androidx.work.impl.model.WorkSpec as WorkItem

/**
 * A callback for when the constraints of work items are met or not met.
 *
 */
interface ConstraintsCallback {
    /**
     * Denotes that the constraints of all items in `workSpecs` are met.
     *
     * @param workSpecs The items whose constraints are met
     */
    fun onConstraintsMet(workSpecs: List<WorkItem>)

    /**
     * Denotes that the constraints of all items in `workSpecs` are not met.
     *
     * @param workSpecs The items whose constraints are not met
     */
    fun onConstraintsNotMet(workSpecs: List<WorkItem>)
}
