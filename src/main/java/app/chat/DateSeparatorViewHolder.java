package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.TitleTextBinding;

import dataRepository.beans.GroupChatBean;

/**
 * The date line between chat messages of different days: shows the item's creation date, or
 * nothing for a null item or one not yet stamped by the server.
 */
public class DateSeparatorViewHolder extends RecyclerView.ViewHolder {

    private final TitleTextBinding binding;

    public DateSeparatorViewHolder(TitleTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(GroupChatBean item) {
        binding.setTitle(item != null ? item.getDisplayableCreatedAtDate() : "");
        binding.executePendingBindings();
    }
}
