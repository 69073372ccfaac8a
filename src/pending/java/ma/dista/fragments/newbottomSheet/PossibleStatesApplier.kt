package ma.dista.fragments.newbottomSheet

import dataRepository.database.models.PossibleStates
import kotlinx.coroutines.CoroutineScope

/**
 * Pushes loaded possible states into the fragment's views and task lists.
 */
internal class PossibleStatesApplier(
    private val fragment: TaskStatusActionFragment,
    private val possibleStates: PossibleStates
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getListener()?.setLoading(false)
        fragment.refreshStateNames()
        // Takes the first success state's entity name; null when the success list is null or
        // empty.
        fragment.setStatesJson(possibleStates.successStateListApp?.get(0)?.entityName)
        // Must follow refreshStateNames and setStatesJson, which prepare the states read back
        // here.
        fragment.updateStateViews(fragment.getPossibleStates())
        fragment.setupTaskLists(
            successList = possibleStates.successStateListApp,
            failureList = possibleStates.failureStateListApp
        )
    }
}
