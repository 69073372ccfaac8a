package triggers

import action.ActionHandler
import android.content.Context
import event.action.ActionDispatcher

/**
 * Picks the handler that performs a custom event: the event actions (status, call, API request)
 * go to ActionHandler, the screen actions (view, share, launch, template, map ...) to
 * ActionDispatcher. Any other event gets no trigger, so the caller falls back to its own handling.
 */
class EventTriggerFactory {

    fun create(context: Context, customEvent: String, eventData: Any?): EventTrigger? {
        return when (customEvent) {
            in HANDLER_EVENTS -> {
                val handler = ActionHandler().withEvent(context, customEvent, eventData)
                EventTrigger { viewModel, view, actionParams, metadata ->
                    handler.execute(viewModel, view, actionParams, metadata)
                }
            }
            in DISPATCHER_EVENTS -> {
                val dispatcher = ActionDispatcher().withEvent(context, customEvent, eventData)
                EventTrigger { viewModel, view, actionParams, metadata ->
                    dispatcher.dispatch(viewModel, view, actionParams, metadata)
                }
            }
            else -> null
        }
    }

    companion object {
        // The event names ActionHandler.execute has an executor for.
        private val HANDLER_EVENTS = setOf(
            "LOGOUT", "CHECKOUT", "CHECKIN", "UNAVAILABLE", "AVAILABLE",
            "CALL_DIALER", "CALL", "CALL_MASKING", "CALL_CLAIM_HANDLER_ACKO_API",
            "API_REQUEST"
        )

        // The event names ActionDispatcher.dispatch has a handler for.
        private val DISPATCHER_EVENTS = setOf(
            "VIEW", "ACTIVITY", "BROWSER", "SHARE", "ADD_CONTACT", "FRAGMENT",
            "CREATE_TEMPLATE", "EDIT_TEMPLATE", "DYNAMIC_TEMPLATE", "VIEW_TEMPLATE",
            "POP_UP_MENU", "COMPOSE_EMAIL", "MAP_NAVIGATION", "MAP_NAVIGATION_ADDRESS"
        )
    }
}
