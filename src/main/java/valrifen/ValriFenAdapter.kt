package valrifen

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ConversationItemBinding
import dataRepository.beans.ValriFenBean
import app.helpers.AndroidHelpers
import ma.dista.R
import v2.BaseViewHolder
import views.customMarker.IconGenerator
import java.util.Locale

/**
 * Adapter that shows one row per recipient: the name, the last message text, its send time, and a
 * generated avatar bitmap showing initials. setRecipients replaces the whole list and redraws it.
 * Tapping a row passes its bean to the listener set through setOnRecipientClickListener. Because
 * that listener is lateinit, it must be set before any row can be tapped.
 */
class ValriFenAdapter(private val viewModel: RecipientListModel, private val context: Context) : RecyclerView.Adapter<ValriFenAdapter.RecipientViewHolder>() {
    private val recipients: MutableList<ValriFenBean> = ArrayList()

    /**
     * A click before setOnRecipientClickListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnRecipientClickListener

    override fun getItemCount(): Int {
        return recipients.size
    }

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        holder.bind(position, recipients[position], context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        // The item_chat_recipent layout must produce a ConversationItemBinding, or this cast
        // fails.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_chat_recipent, parent, false) as ConversationItemBinding
        return RecipientViewHolder(binding)
    }

    /**
     * Copies the items into the adapter's own list. Passing null simply empties it.
     */
    fun setRecipients(recipients: Collection<ValriFenBean>?) {
        this.recipients.clear()
        if (recipients != null) {
            this.recipients.addAll(recipients)
        }
        // There is no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun setOnRecipientClickListener(listener: OnRecipientClickListener) {
        this.listener = listener
    }

    // Builds the initials shown in the avatar: first letter of the first two words, or of the only word
    private fun getInitials(fullName: String): String {
        var initials = ""
        if (AndroidHelpers.isNotEmptyString(fullName)) {
            // Dropping empty tokens handles repeated or leading spaces. For example, "  ADA
            // LOVELACE KING" splits to three words and gives "AL".
            val splitName = fullName.split(" ").filter { it.isNotEmpty() }.toTypedArray()
            initials = when (splitName.size) {
                0 -> ""
                1 -> splitName[0][0].toString()
                2 -> splitName[0][0].toString() + splitName[1][0]
                else -> splitName[0][0].toString() + splitName[1][0]
            }
        }
        return initials
    }

    private fun createIcon(name: String): Bitmap {
        val mIconGenerator = IconGenerator(context)
        val background = ContextCompat.getDrawable(context, R.drawable.ic_chat_circle_bg)
        // The name is uppercased first so the initials are capitals: "ada lovelace" becomes "AL".
        return mIconGenerator.makeIcon(background, getInitials(name.uppercase(Locale.ROOT)), "#FFB9A6")
    }

    inner class RecipientViewHolder(mBinding: ConversationItemBinding) : BaseViewHolder<Any, ConversationItemBinding>(mBinding) {
        override fun bind(position: Int, data: Any, context: Context) {
            // Items are always ValriFenBean, since the adapter only holds those.
            val recipient = data as ValriFenBean
            binding.tvRecipientName.text = recipient.name
            binding.tvLastMessage.text = recipient.recentMessage?.messageText
            // The unread-count badge is always hidden.
            binding.tvMsgCount.visibility = View.GONE
            binding.tvMsgTime.text = recipient.recentMessage?.getSentAtString()
            // A new IconGenerator and bitmap are created on every bind, not cached per recipient.
            binding.imageView.setImageBitmap(createIcon(recipient.name.toString()))
            binding.root.setOnClickListener { onRecipientClick(recipient) }
        }

        private fun onRecipientClick(recipient: ValriFenBean) {
            listener.onRecipientSelected(recipient)
        }
    }
}
