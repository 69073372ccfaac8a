/*
 * Turns a list of chat messages into RecyclerView rows of three kinds: outgoing (the sender equals
 * the current user), incoming, and date separator (a null message or a null sender). setMessages
 * replaces the whole list and resets the binding-tracking state. onBindViewHolder remembers the
 * holder it bound last and the sender of the last incoming message. It uses them to hide the
 * sender name on consecutive messages. That tracking follows the order in which RecyclerView binds
 * rows, not the neighbouring positions in the list.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.beans.GroupChatBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ma.dista.R;

import app.databinding2.TitleTextBinding;
import app.databinding2.GroupChatItemBinding;
import app.databinding2.GroupChatRowBinding;

public class GroupChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String chatId;
    private List<GroupChatBean> messages;
    private String currentUserId;

    /**
     * Sender of the most recently bound incoming message. Only the incoming branch updates it, so
     * outgoing rows bound in between leave it unchanged.
     */
    private String lastSenderId = null;
    /**
     * Holder bound just before the current one. Its type decides whether the next row repeats the
     * sender name.
     */
    private RecyclerView.ViewHolder lastHolder;

    public GroupChatAdapter(String currentUserId, String chatId) {
        this.currentUserId = currentUserId;
        this.chatId = chatId;
        this.messages = new ArrayList<>();
    }


    /**
     * Copies the given elements into the adapter's own list, so a null argument leaves the chat
     * empty. The tracking fields are cleared so that the first row bound after a reset always
     * shows its sender name.
     */
    public void setMessages(Collection<GroupChatBean> messages) {
        this.messages.clear();
        this.lastHolder = null;
        this.lastSenderId = null;
        if (messages != null)
            this.messages.addAll(messages);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These local codes must match those in onCreateViewHolder: 0 is outgoing, 1 is incoming,
        // and any other value becomes a separator.
        int TYPE_INCOMING_MESSAGE = 1;
        int TYPE_OUTGOING_MESSAGE = 0;
        int TYPE_DATE_SEPARATOR = 2;

        GroupChatBean message = this.messages.get(position);
        // A null bean or a bean without a sender is shown as a date separator.
        if (message == null || message.getSenderId() == null)
            return TYPE_DATE_SEPARATOR;

        // If currentUserId is null, every message that has a sender is classed as incoming.
        return message.getSenderId().equals(this.currentUserId) ? TYPE_OUTGOING_MESSAGE : TYPE_INCOMING_MESSAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupChatBean item = this.messages.get(position);
        String senderId = item.getSenderId();
        if (holder instanceof IncomingMessageViewHolder) {
            IncomingMessageViewHolder incomingMessageViewHolder = (IncomingMessageViewHolder) holder;
            // Example: incoming messages from "A" then "A" bound back to back hide the name on the
            // second. If an outgoing row is bound between them, lastHolder is outgoing and the
            // name shows again.
            boolean hideSenderName = this.lastHolder != null && this.lastHolder instanceof IncomingMessageViewHolder && this.lastSenderId != null && this.lastSenderId.equals(senderId);
            incomingMessageViewHolder.bind(item, hideSenderName, this.chatId);
            this.lastSenderId = senderId;
        } else if (holder instanceof OutgoingMessageViewHolder) {
            OutgoingMessageViewHolder outgoingMessageViewHolder = (OutgoingMessageViewHolder) holder;
            // Outgoing rows hide the name whenever the previous bound row was also outgoing,
            // without comparing senders.
            boolean hideSenderName = this.lastHolder != null && this.lastHolder instanceof OutgoingMessageViewHolder;
            outgoingMessageViewHolder.bind(item, hideSenderName, this.chatId);
        } else if (holder instanceof DateSeparatorViewHolder) {
            DateSeparatorViewHolder dateSeparatorViewHolder = (DateSeparatorViewHolder) holder;
            dateSeparatorViewHolder.bind(this.messages.get(position));
        }
        // Updated for every holder type, so a separator bound between two messages breaks a run of
        // same-sender rows.
        this.lastHolder = holder;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int TYPE_INCOMING_MESSAGE = 1;
        int TYPE_OUTGOING_MESSAGE = 0;

        // The final else branch takes type 2 and any other unknown view type, inflating the
        // date-separator layout.
        if (viewType == TYPE_OUTGOING_MESSAGE) {
            GroupChatRowBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_chat_outgoing, parent, false);
            return new OutgoingMessageViewHolder(rowBinding);

        } else if (viewType == TYPE_INCOMING_MESSAGE) {
            GroupChatItemBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_chat_incoming, parent, false);
            return new IncomingMessageViewHolder(rowBinding);
        } else {
            //TYPE DATE SEPARATOR
            TitleTextBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_chat_date_separator, parent, false);
            return new DateSeparatorViewHolder(rowBinding);
        }
    }
}
