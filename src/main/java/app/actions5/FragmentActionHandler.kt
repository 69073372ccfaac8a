package app.actions5

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import analytics.AnalyticsLogger
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import event.action.ActionHandler

/**
 * Opens the fragment the action names in its activityClass over the screen of the tapped view: a
 * dialog fragment is shown as a dialog, any other fragment goes on top of the content and onto the
 * back stack. The metadata map, when given, becomes the fragment's arguments.
 */
class FragmentActionHandler : ActionHandler {
    override fun perform(viewModel: ViewModel, v: View?, actionParams: ActionParams, metadata: Any?) {
        val activity = v?.context as? AppCompatActivity ?: return
        val fragment = try {
            Class.forName(actionParams.activityClass).getDeclaredConstructor().newInstance() as Fragment
        } catch (e: ReflectiveOperationException) {
            AnalyticsLogger.logErrorWithTag("FragmentActionHandler", "no fragment ${actionParams.activityClass}")
            return
        }
        (metadata as? Map<*, *>)?.let { map ->
            fragment.arguments = android.os.Bundle().apply { map.forEach { (k, value) -> putString(k.toString(), value?.toString()) } }
        }
        if (fragment is DialogFragment) {
            fragment.show(activity.supportFragmentManager, actionParams.customEvent)
        } else {
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, actionParams.customEvent)
                .addToBackStack(actionParams.customEvent)
                .commit()
        }
    }
}
