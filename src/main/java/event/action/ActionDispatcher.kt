/*
 * Picks an ActionHandler for the event identifier stored by withEvent and forwards each dispatch
 * call to it. withEvent has to run before dispatch, because context is lateinit and choosing any
 * handler that takes a context would otherwise throw UninitializedPropertyAccessException. The
 * identifier, context and current handler are mutable state on the instance, so each call to
 * withEvent changes what the next dispatch does.
 */
package event.action

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import app.actions2.FileViewActionHandler
import app.actions2.ShareActionHandler
import app.actions3.ActionLauncher
import app.email.ComposeEmailActionHandler
import app.actions5.FragmentActionHandler
import app.mapaction.FallbackActionHandler
import popup.PopUpMenuActionHandler
import app.actions.ActionHandler as AppActionHandler
import app.launch.TemplateLauncher
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import event.trigger.EventTrigger

open class ActionDispatcher : EventTrigger {
    /**
     * Stays null until withEvent runs, and null matches no branch below, so dispatch then does
     * nothing.
     */
    private var eventIdentifier: String? = null
    private lateinit var context: Context
    private var handler: ActionHandler? = null
    override fun dispatch(
        viewModel: ViewModel,
        v: View?,
        actionParams: ActionParams,
        metadata: Any?
    ) {
        // A new handler is built on every dispatch and replaces the previous one; several
        // identifiers share a handler type, for example "SHARE" and "ADD_CONTACT" both get a
        // ShareActionHandler.
        this.handler = when (eventIdentifier) {
            "VIEW" -> FileViewActionHandler(context)
            "ACTIVITY" -> ActionLauncher(context)
            "BROWSER" -> AppActionHandler(context)
            "SHARE", "ADD_CONTACT" -> ShareActionHandler(context)
            "FRAGMENT" -> FragmentActionHandler()
            "CREATE_TEMPLATE", "EDIT_TEMPLATE", "DYNAMIC_TEMPLATE", "VIEW_TEMPLATE" -> TemplateLauncher(
                context
            )
            "POP_UP_MENU" -> PopUpMenuActionHandler(context)
            "COMPOSE_EMAIL" -> ComposeEmailActionHandler(context)
            "MAP_NAVIGATION", "MAP_NAVIGATION_ADDRESS" -> FallbackActionHandler(
                context
            )
            else -> null
        }
        // An unrecognised identifier leaves handler null, and the safe call then skips the action.
        handler?.perform(viewModel, v, actionParams, metadata)
    }

    open fun withEvent(
        context: Context,
        eventIdentifier: String,
        eventData: Any?
    ): EventTrigger {
        // The context is kept per dispatcher.
        this.context = context
        // Returning this allows chaining such as withEvent(ctx, "VIEW", null).dispatch(...).
        this.eventIdentifier = eventIdentifier
        return this
    }
}
