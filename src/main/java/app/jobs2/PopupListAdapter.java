/*
 * RecyclerView adapter that shows popup parameters as rows of item_popup. setPopups replaces its
 * own list and redraws every row. Each row binds its PopupParams with the shared JobEventViewModel
 * as action handler and puts the constructor's tag on its button container.
 */
package app.jobs2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.coreAPI.configurations.eventConfig.PopupParams;

import java.util.ArrayList;
import java.util.List;

import ma.dista.R;

import app.databinding.PopupBinding;

import app.config.JobEventViewModel;

public class PopupListAdapter extends RecyclerView.Adapter<PopupListAdapter.PopupViewHolder> {

    private final List<PopupParams> popups;
    private final Context context;
    private final JobEventViewModel listener;
    private final Object tag;

    public PopupListAdapter(Context context, JobEventViewModel listener, Object tag) {
        this.context = context;
        this.popups = new ArrayList<>();
        this.listener = listener;
        this.tag = tag;
    }

    public void setPopups(List<PopupParams> popups) {
        // The adapter keeps its own list, so later changes to the caller's list don't show until
        // setPopups runs again; passing null simply empties it.
        this.popups.clear();
        if (popups != null)
            this.popups.addAll(popups);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return popups.size();
    }

    @Override
    public void onBindViewHolder(PopupViewHolder holder, int position) {
        holder.bind(popups.get(position));
    }

    @Override
    public PopupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_popup, parent, false));
    }

    class PopupViewHolder extends RecyclerView.ViewHolder {
        private final PopupBinding binding;

        PopupViewHolder(PopupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(PopupParams param) {
            binding.buttonContainer.setTag(tag);
            binding.setActionHandler(listener);
            binding.setPopupParams(param);
            // Bindings are applied now rather than on the next frame, so a recycled row does not
            // briefly show the previous popup's data.
            binding.executePendingBindings();
        }
    }
}
