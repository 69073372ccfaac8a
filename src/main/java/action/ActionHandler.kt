/*
 * Picks and runs an action by the event name set through withEvent, so withEvent must be called
 * before execute. withEvent stores the context and name on the handler and returns it, so the two
 * calls can be chained. execute maps the name to a new executor and hands on all of its arguments.
 */
package action

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import apiaction.ApiAction
import app.actions4.CallActionHandler
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import event.EventTrigger
import ui.events.EventActionHandler

open class ActionHandler : EventTrigger {

    companion object {
        lateinit var context:Context
    }

    private var currentAction: ActionExecutor? = null
    private var eventName: String? = null
    private lateinit var context: Context

    override fun execute(
        viewModel: ViewModel,
        view: View?,
        actionParams: ActionParams,
        data: Any?
    ) {
        // A new executor is built on every call; a null or unlisted event name gives null, and
        // then nothing runs.
        currentAction =
            when (eventName) {
                "LOGOUT",
                "CHECKOUT",
                "CHECKIN",
                "UNAVAILABLE",
                "AVAILABLE" -> EventActionHandler()
                "CALL_DIALER","CALL", "CALL_MASKING", "CALL_CLAIM_HANDLER_ACKO_API" -> CallActionHandler(context)

                "API_REQUEST" -> ApiAction(context)

                else -> null
            }
        // Here context means the handler's own property, not the companion's, and reading it
        // before withEvent throws UninitializedPropertyAccessException.
        currentAction?.execute(viewModel, view, actionParams, data)
    }

    override fun withEvent(
        context: Context,
        eventIdentifier: String,
        eventData: Any?
    ) : EventTrigger {
        // The context is kept per handler; the companion only holds the application context.
        this.context = context
        // Holding only the application context in the shared companion avoids keeping a
        // short-lived context alive.
        Companion.context = context.applicationContext
        this.eventName = eventIdentifier
        return this
    }

}
