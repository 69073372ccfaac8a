/*
 * Applies fetched possible states to the fragment once loading finishes. It clears the listener's
 * loading state and binds the state names. It stores the first success state's entityName as
 * statesJson, refreshes action-button visibility, and fills the task list with the success and
 * failure states.
 */
package ma.dista.fragments.newbottomSheet

import dataRepository.database.models.PossibleStates
import kotlinx.coroutines.CoroutineScope

internal class PossibleStatesApplier(
    private val fragment: TaskStatusActionFragment,
    private val possibleStates: PossibleStates
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.listener?.setLoading(false)
        fragment.bindStateNames()
        // Null when the success list is null or empty.
        fragment.statesJson = possibleStates.successStateListApp?.firstOrNull()?.entityName
        // Must follow bindStateNames and the statesJson assignment, which prepare the states read back
        // here.
        fragment.updateActionButtonVisibility(fragment.possibleStates)
        fragment.setupTaskList(
            success = possibleStates.successStateListApp,
            failure = possibleStates.failureStateListApp
        )
    }
}
