package entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ClickableTextBinding;
import lj.EntityClickListener;
import ma.dista.R;

/**
 * Lists the entity names of a module; tapping a name hands it to the click listener.
 */
public class EntityAdapter extends RecyclerView.Adapter<EntityAdapter.EntityViewHolder> {

    private final Context context;
    private final EntityClickListener listener;
    private final List<String> entities = new ArrayList<>();

    public EntityAdapter(Context context, EntityClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the shown names; null shows none.
     */
    public void setItems(List<String> items) {
        entities.clear();
        if (items != null) {
            entities.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EntityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClickableTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_entity, parent, false);
        return new EntityViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull EntityViewHolder holder, int position) {
        holder.bind(entities.get(position));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    class EntityViewHolder extends RecyclerView.ViewHolder {
        private final ClickableTextBinding binding;

        EntityViewHolder(ClickableTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(String entityName) {
            binding.setTitle(entityName);
            binding.setNotificationType(listener::onEntitySelected);
            binding.executePendingBindings();
        }
    }
}
