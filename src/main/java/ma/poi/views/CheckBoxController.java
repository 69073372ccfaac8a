/*
 * Selection field that shows its options as check boxes in a borderless RecyclerView list. Each
 * box is wired to the shared option listener, so a toggle goes through onOptionChanged in the base
 * class. The list direction comes from the selection group config.
 */
package ma.poi.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widgets.CheckBoxAdapter;

import dataRepository.backend.templateAPI.enums.Orientation;
import dataRepository.backend.templateAPI.models.FieldInfo;

import ma.dista.R;
import ma.poi.inject.FormListener;

public class CheckBoxController extends BaseFieldController {

    public CheckBoxController(Context context, FieldInfo fieldConfig, FormListener formListener) {
        super(context, fieldConfig, formListener);
    }

    @Override
    protected boolean isBorderEnabled() {
        return false;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.item_check_box_view_controller;
    }

    @Override
    public void bindOptionViews(View view) {
        // Falls back to VERTICAL only when the config or its selection group is missing. A present
        // config with a null orientation gives a horizontal list, like HORIZONTAL, because only
        // VERTICAL maps to vertical.
        Orientation displayOrientation = (getFieldParam() != null && getFieldParam().getSelectionGroupConfig() != null)
                ? getFieldParam().getSelectionGroupConfig().getDisplayOrientation() : Orientation.VERTICAL;
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                Orientation.VERTICAL.equals(displayOrientation)
                        ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));

        // The adapter gets the field config, the current option list and the shared callback.
        // Read-only mode comes from the field config at bind time.
        CheckBoxAdapter adapter = new CheckBoxAdapter(getContext(), getFieldConfig(), getOptionList(), getOptionListener());
        adapter.setReadOnly(getFieldConfig().isReadOnlyField());
        recyclerView.setAdapter(adapter);

    }
}
