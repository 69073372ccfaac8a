/*
 * Handles the case where no possible states are found. It clears the listener's loading state and
 * shows a long toast with the localized possibleStatesNotFound text.
 */
package ma.dista.fragments.newbottomSheet

import android.view.View
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import utils.BaseApplication

internal class PossibleStatesNotFoundHandler(private val fragment: TaskStatusActionFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.listener?.setLoading(false)
        Toast.makeText(
            fragment.context,
            BaseApplication.getLanguageValueFromKey("possibleStatesNotFound"),
            Toast.LENGTH_LONG
        ).show()
    }
}
