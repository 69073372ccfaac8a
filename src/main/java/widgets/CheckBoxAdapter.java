package widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.beans.OptionBean;

import java.util.ArrayList;
import java.util.List;

import ma.poi.views.BaseFieldController;

/**
 * One check box per option of a check box group. Ticking a box flips the option's selected flag and
 * reports the option to the field's selection callback; read-only fields show the boxes disabled.
 */
public class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.CheckBoxHolder> {

    private final Context context;
    private final FieldInfo fieldInfo;
    private final List<OptionBean> options;
    private final BaseFieldController.OptionSelectionCallback callback;
    private boolean readOnly;

    public CheckBoxAdapter(Context context, FieldInfo fieldInfo, List<OptionBean> options,
                           BaseFieldController.OptionSelectionCallback callback) {
        this.context = context;
        this.fieldInfo = fieldInfo;
        this.options = options != null ? options : new ArrayList<>();
        this.callback = callback;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CheckBoxHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CheckBoxHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckBoxHolder holder, int position) {
        OptionBean option = options.get(position);
        CheckBox checkBox = holder.checkBox;
        // The listener is cleared first, so setting the recycled box's state reports nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(option.getValue());
        checkBox.setChecked(option.isSelected());
        checkBox.setEnabled(!readOnly);
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            option.setSelected(checked);
            if (callback != null) {
                callback.onSelected(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class CheckBoxHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        CheckBoxHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }
}
