/*
 * Shows a list of notifications in a vertical RecyclerView inside an event dialog, fed by a
 * NotificationViewModel. initViews wires the binding, the view model and NotificationAdapter2, and
 * must run before onStart, which reads the lateinit viewModel. While started, the fragment listens
 * for accept/reject broadcasts and observes the notification LiveData, and onStop undoes both. A
 * JOB_BROADCAST event becomes either an error or a snackbar on the UI thread.
 */
package ma.dista.fragments.notification

import analytics.SnackbarHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BR
import app.databinding.NotificationsBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.helpers.AndroidHelpers
import ma.dista.R
import ma.dista.activities.notifications.NotificationAdapter2
import ma.dista.dynamicViews.fragment.EventDialogFragment
import app.notifications.JobStatusCallback
import app.notifications.NotificationViewModel
import dataRepository.backend.chatAPI.models.NotificationInfo
import processors.coreProcessors.ProcessorResponse
import processors.coreProcessors.eventReceivers.AbstractEventObserver

class NotificationFragment :
    EventDialogFragment<NotificationsBinding, NotificationViewModel>(),
    JobStatusCallback {
    private var binding: NotificationsBinding? = null
    private var notificationEvent: String? = null

    private lateinit var notificationAdapter: NotificationAdapter2
    private lateinit var viewModel: NotificationViewModel

    private var listener: NotificationListener? = null

    interface NotificationListener {
        fun onReady()
    }

    override fun getDialogRequestCode(): Int = BR.viewModel
    override fun getScreenName(): String = "NOTIFICATION_SCREEN"
    override fun getLayoutId(): Int = R.layout.activity_notifications

    override fun createViewModel(): NotificationViewModel {
        // The !! throws when the fragment has no activity, so this may only be called while
        // attached.
        val application = activity?.application!!
        val viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        return ViewModelProvider(this, viewModelFactory)[NotificationViewModel::class.java]
    }

    fun setListener(listener: NotificationListener): NotificationFragment {
        this.listener = listener
        // Returns the fragment itself so the call can be chained onto construction.
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun initViews() {
        binding = viewDataBinding
        viewModel = createViewModel()
        viewModel.attach(this)
        binding?.setHeaderViewModel(viewModel)
        // Null when there are no arguments or no such key; it is passed unchanged to
        // loadNotifications in onStart.
        notificationEvent = arguments?.getString("notificationEvent")

        notificationAdapter =
            NotificationAdapter2(requireContext())
                .bindViewModel(viewModel)

        binding?.notificationList?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = notificationAdapter
        }
    }

    override fun onEventReceived(eventName: String?, data: Any?) {
        super.onEventReceived(eventName, data)
        if (eventName == "JOB_BROADCAST") {
            // handleJobResponse drives the error and snackbar UI, so it is posted with
            // runOnUiThread; with no activity the event is dropped.
            activity?.runOnUiThread { handleJobResponse(data, this) }
        }
    }

    override fun onStart() {
        super.onStart()

        AbstractEventObserver.registerAcceptRejectObserver(
            context,
            this,
        )

        // With the fragment as lifecycle owner, updates arrive only while it is at least started;
        // each onStart calls loadNotifications again.
        viewModel.loadNotifications(notificationEvent).observe(this) { list ->
            updateNotificationList(this, list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onReady fires only if setListener was called before the view was created.
        listener?.onReady()
    }

    override fun onStop() {
        // Pairs with the registration in onStart; requireContext throws if the fragment is already
        // detached.
        AbstractEventObserver.unregisterAcceptRejectCreatedObserver(
            requireContext(),
            this,
        )
        viewModel.stopListening()
        super.onStop()
    }

    companion object {
        private fun updateNotificationList(fragment: NotificationFragment, list: List<NotificationInfo>?) {
            fragment.apply {
                // A non-empty list hides the empty-state container and shows its rows; a null list
                // hands the adapter an empty list, and the container shows whenever isNotEmptyList
                // returns false.
                binding?.container?.visibility =
                    if (AndroidHelpers.isNotEmptyList(list)) View.GONE else View.VISIBLE
                notificationAdapter.submitList(list ?: emptyList())
            }
        }

        private fun handleJobResponse(
            data: Any?,
            notificationFragment: NotificationFragment,
        ) {
            // The cast throws if data is null or not a ProcessorResponse, so a JOB_BROADCAST event
            // must carry one.
            val response = data as ProcessorResponse<*>

            // A false status reports the message through onError; a true one shows it in a long
            // snackbar.
            if (!response.isStatus) {
                notificationFragment.onError(response.message)
            } else {
                SnackbarHelper
                    .primarySnackbarOnContent(
                        notificationFragment.context,
                        response.message,
                        BaseTransientBottomBar.LENGTH_LONG,
                    ).show()
            }
        }
    }
}
