package widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.beans.OptionBean;

import java.util.ArrayList;
import java.util.List;

import ma.poi.views.BaseFieldController;

/**
 * The options of a select field as toggle buttons. In single-select mode picking an option clears
 * the others; each pick is reported to the field's selection callback. Read-only fields show the
 * buttons disabled.
 */
public class OptionSelectAdapter extends RecyclerView.Adapter<OptionSelectAdapter.OptionHolder> {

    private final Context context;
    private final boolean multiSelect;
    private final BaseFieldController.OptionSelectionCallback callback;
    private final List<OptionBean> options = new ArrayList<>();
    private boolean readOnly;

    public OptionSelectAdapter(Context context, boolean multiSelect,
                               BaseFieldController.OptionSelectionCallback callback) {
        this.context = context;
        this.multiSelect = multiSelect;
        this.callback = callback;
    }

    /** Copies the list; a null list shows no options. */
    public void setOptions(List<OptionBean> newOptions) {
        options.clear();
        if (newOptions != null) {
            options.addAll(newOptions);
        }
        notifyDataSetChanged();
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ToggleButton button = new ToggleButton(context);
        button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(button);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        OptionBean option = options.get(position);
        ToggleButton button = holder.button;
        button.setOnCheckedChangeListener(null);
        button.setText(option.getValue());
        button.setTextOn(option.getValue());
        button.setTextOff(option.getValue());
        button.setChecked(option.isSelected());
        button.setEnabled(!readOnly);
        button.setOnCheckedChangeListener((view, checked) -> {
            if (!multiSelect && checked) {
                for (OptionBean other : options) {
                    other.setSelected(false);
                }
            }
            option.setSelected(checked);
            if (callback != null) {
                callback.onSelected(option);
            }
            if (!multiSelect) {
                // The other buttons show their cleared state on the next bind.
                view.post(this::notifyDataSetChanged);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final ToggleButton button;

        OptionHolder(ToggleButton button) {
            super(button);
            this.button = button;
        }
    }
}
