package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.GroupChatRowBinding;

import dataRepository.beans.GroupChatBean;

/**
 * A chat message sent by the current user. A text message shows its message; a photo message (no message,
 * a messageText and photoUrl) shows its messageText.
 */
public class OutgoingMessageViewHolder extends RecyclerView.ViewHolder {

    private final GroupChatRowBinding binding;

    public OutgoingMessageViewHolder(GroupChatRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * hideSenderName hides the sender's icon and name, for a message following one from the same
     * sender. The chat id is not needed to show the row.
     */
    public void bind(GroupChatBean chat, boolean hideSenderName, String chatId) {
        binding.setChat(chat);
        binding.setHideIcon(hideSenderName);
        binding.setUseMessageText(chat != null && chat.getMessage() != null);
        binding.executePendingBindings();
    }
}
