/*
 * RecyclerView adapter for the dashboard's child menu entries. setItems replaces an internal list
 * of entries. Each row is inflated with data binding and shows a localized name and an icon tinted
 * with the entry's own color or the primary color. A tap on a row goes to the optional click
 * listener, which is set through the chainable setClickListener.
 */
package ma.dista.activities.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.beans.NavChildBean;

import java.util.ArrayList;
import java.util.List;

import ma.dista.R;

import app.databinding2.NavChildItemBinding;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

public class NavChildAdapter
        extends RecyclerView.Adapter<NavChildAdapter.NavChildViewHolder> {

    private final Context context;
    private final String colorPrimary;

    /**
     * Owned by the adapter: setItems copies the entries in, so later additions or removals in the
     * caller's list do not show here.
     */
    private final List<NavChildBean> items;

    private NavChildClickListener clickListener;

    // ===============================
    // CLICK LISTENER
    // ===============================
    public interface NavChildClickListener {
        void onItemClick(NavChildBean item);
    }

    NavChildAdapter(
            Context context,
            String colorPrimary
    ) {

        this.context = context;
        this.colorPrimary = colorPrimary;

        this.items = new ArrayList<>();
    }

    // ===============================
    // SET DATA
    // ===============================
    public void setItems(
            List<NavChildBean> data
    ) {

        // Cleared before adding, so a null argument empties the grid instead of keeping the old
        // rows; the full refresh then redraws every cell.
        items.clear();

        if (data != null) {

            items.addAll(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    // ===============================
    // BIND
    // ===============================
    @Override
    public void onBindViewHolder(
            NavChildViewHolder holder,
            int position
    ) {

        NavChildBean item = items.get(position);

        holder.bind(item);

        // Set on every bind because holders are reused; the lambda captures this position's item,
        // so a recycled row never reports its previous entry.
        holder.binding.getRoot().setOnClickListener(v -> onItemClicked(item, v));
    }

    private void onItemClicked(
            final NavChildBean item,
            final View view
    ) {

        // Clicks that arrive before setClickListener, or after it is given null, are ignored.
        if (clickListener != null) {

            clickListener.onItemClick(item);
        }
    }

    // ===============================
    // VIEW HOLDER
    // ===============================
    @Override
    public NavChildViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {

        // Inflated with attachToParent false, because RecyclerView attaches the row view itself.
        NavChildItemBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.item_nav_child_vertical,
                        parent,
                        false
                );

        return new NavChildViewHolder(binding);
    }

    // ===============================
    // VIEW HOLDER
    // ===============================
    public class NavChildViewHolder extends RecyclerView.ViewHolder {
        private final NavChildItemBinding binding;

        NavChildViewHolder(NavChildItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(NavChildBean item) {
            // The name text is also set by hand from a language-key lookup, so the row shows the
            // translated value rather than the raw name.
            binding.setNavChild(item);
            binding.nameText.setText(
                    BaseApplication.getLanguageValueFromKey(item.getName())
            );

            // an empty item color means no tint; a missing one falls back to the primary color
            String color = AndroidHelpers.isNotNull(item.getColor()) ?
                    (item.getColor().isEmpty() ? null : item.getColor()) :
                    colorPrimary;
            // For example, a null color yields colorPrimary, "" yields null, and any other value
            // is passed through unchanged.
            AndroidHelpers.loadTintedImage(
                    binding.icon,
                    item.getIcon(),
                    color
            );

            // Applies the bound variable now instead of on the next frame, so a recycled row does
            // not briefly show its old entry.
            binding.executePendingBindings();
        }
    }

    /**
     * Returns the adapter so it can be built and configured in one expression.
     */
    public NavChildAdapter setClickListener(NavChildClickListener navChildClickListener) {
        this.clickListener = navChildClickListener;
        return this;
    }
}
