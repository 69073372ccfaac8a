/*
 * Shows the user's notification list, optionally narrowed by a "notificationEvent" intent extra.
 * onCreate binds the list adapter to the view model. onStart registers the accept/reject observer
 * and observes loadNotifications, and onStop undoes both in reverse. JOB_BROADCAST events appear
 * as an error when their status is false and as a snackbar otherwise. Every createViewModel call
 * returns the same activity-scoped instance, so the adapter, the observer and stopListening all
 * share one view model.
 */
package ma.dista.activities.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.databinding.NotificationsBinding
import app.helpers.AndroidHelpers
import com.google.android.material.snackbar.Snackbar
import intentFactory.IntentFactory
import ma.dista.R
import ma.dista.activities.navigation.NavigationActivity
import app.notifications.NotificationViewModel
import processors.coreProcessors.ProcessorResponse
import processors.coreProcessors.eventReceivers.AbstractEventObserver
import analytics.SnackbarHelper

class NotificationActivity : NavigationActivity<NotificationsBinding, NotificationViewModel>() {

    private var notificationEvent: String? = null

    override fun getScreenName(): String {
        return "NOTIFICATION_SCREEN"
    }

    override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }

    override fun readIntentExtras() {
        super.readIntentExtras()

        // Read before onStart uses it; it stays null when the extra is absent and is passed on
        // unchanged.
        notificationEvent = intent.getStringExtra("notificationEvent")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notifications
    }

    override fun createViewModel(): NotificationViewModel {
        return ViewModelProvider(this, viewModelFactory).get(NotificationViewModel::class.java)
    }

    private lateinit var notificationAdapter: NotificationAdapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is bound to the same view model instance that onStart observes.
        notificationAdapter = NotificationAdapter2(this)
            .bindViewModel(createViewModel())

        binding.notificationList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.notificationList.adapter = notificationAdapter
    }

    override fun onEventReceived(name: String?, payload: Any?) {
        super.onEventReceived(name, payload)

        // Only this event name is handled here; all others reach just the superclass. The payload
        // is expected to be a ProcessorResponse.
        if (name == "JOB_BROADCAST") {
            // runOnUiThread keeps the error dialog and snackbar on the main thread, whatever
            // thread delivers the event.
            runOnUiThread {
                val response = payload as ProcessorResponse<*>
                val status = response.isStatus
                val message = response.message
                if (!status) {
                    onError(message)
                } else {
                    SnackbarHelper
                        .primarySnackbarOnContent(this, message, Snackbar.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Registering in onStart and unregistering in onStop means broadcasts arrive only while
        // the screen is visible.
        AbstractEventObserver.registerAcceptRejectObserver(this, this)

        // Each onStart calls loadNotifications again. The observer is tied to this activity's
        // lifecycle, so it stops receiving when the activity stops.
        this.createViewModel().loadNotifications(notificationEvent).observe(this, Observer { data ->
            binding.container.visibility =
                if (AndroidHelpers.isNotEmptyList(data)) View.GONE else View.VISIBLE
            notificationAdapter.submitList(data)
        })
    }

    override fun onStop() {
        AbstractEventObserver.unregisterAcceptRejectCreatedObserver(this, this)

        // Listening stops before super.onStop, mirroring the registration order in onStart.
        this.createViewModel().stopListening()
        super.onStop()
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return newIntentWithBackPress(
                context, null
            )
        }

        @JvmStatic
        fun newIntentWithBackPress(
            context: Context,
            intent: Intent?
        ): Intent {
            val updateIntent =
                IntentFactory.getIntent(context, NotificationActivity::class.java, intent)
            // The screen title and an up-navigation flag are added as extras on top of whatever
            // IntentFactory builds.
            updateIntent.putExtra("activityTitle", "Notifications")
            updateIntent.putExtra("activityUpEnabled", true)
            return updateIntent
        }
    }
}
