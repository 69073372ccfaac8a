/*
 * A RecyclerView adapter for notification actions. Each row inflates item_notification_action,
 * binds one NotificationAction, and forwards action-button taps to an optional listener.
 */
package ma.dista.activities.notifications

import app.adapter.BaseBindingAdapter
import android.content.Context
import android.view.View
import app.databinding.NotificationBindingBase
import dataRepository.backend.chatAPI.models.NotificationAction
import ma.dista.R
import v2.BaseViewHolder

class NotificationAdapter : BaseBindingAdapter<NotificationAction, NotificationBindingBase, NotificationAdapter.ViewHolder> {
    private var listener: OnNotificationActionListener? = null

    constructor(context: Context) : super(context) {}

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_notification_action
    }

    override fun createViewHolder(binding: NotificationBindingBase, viewType: Int): ViewHolder {
        return ViewHolder(binding)
    }

    /**
     * Returns the adapter so calls can be chained; passing null makes button taps do nothing.
     */
    fun setListener(listener: OnNotificationActionListener?): NotificationAdapter {
        this.listener = listener
        return this
    }

    inner class ViewHolder(binding: NotificationBindingBase?) :
        BaseViewHolder<NotificationAction, NotificationBindingBase>(
            binding
        ) {
        /**
         * executePendingBindings applies the data right away, so a recycled row never shows the
         * previous item. The click listener is replaced on every bind, so each tap reports the
         * item currently shown.
         */
        override fun bind(position: Int, data: NotificationAction, context: Context) {
            binding!!.setNotificationAction(data)
            binding!!.executePendingBindings()

            // The listener is read at tap time, so setListener still takes effect for rows already
            // bound.
            binding!!.actionButton.setOnClickListener(View.OnClickListener { listener?.onActionClicked(data) })
        }
    }

    /**
     * call back to handle clicks.
     */
    interface OnNotificationActionListener {
        fun onActionClicked(action: NotificationAction?)
    }
}
