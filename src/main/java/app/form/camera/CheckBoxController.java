/*
 * Shows one checkbox field whose Boolean state lives in the form model. createView restores a
 * saved input value and shows the label, read-only and inactive state. Each tap stores the new
 * state in the model and sends "true" or "false" to child fields. refresh copies the model value
 * back into the field config, and a single shared RequiredRule is attached only to mandatory
 * fields.
 */
package app.form.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import dataRepository.backend.templateAPI.models.FieldInfo;

import ma.dista.R;
import ma.poi.controllers.CommonBaseController;
import ma.poi.inject.FormListener;

import validation.RequiredRule;

import analytics.CollectionUtils;

public class CheckBoxController extends CommonBaseController implements View.OnClickListener {

    private TextView errorView;
    /**
     * One static instance is shared by every checkbox controller.
     */
    private static RequiredRule validator;
    static {
        validator = new RequiredRule();
    }
    public CheckBoxController(Context context, FieldInfo fieldInfo, FormListener listener) {
        super(context, fieldInfo, listener);
        if (fieldInfo.isMandatoryField()) addValidator(validator);
    }

    @Override
    protected View createView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.item_single_check_box_view_controller, null);
        CheckBox checkBox = root.findViewById(R.id.cb_single);
        checkBox.setOnClickListener(this);

        // read default/previously-set value
        if (CollectionUtils.isNonEmptyString(getFieldConfig().getInputValue())) {
            // parseBoolean gives true only for "true" in any letter case; any other non-empty
            // value, such as "yes", gives false.
            boolean checked = Boolean.parseBoolean(getFieldConfig().getInputValue());
            // Seeds the model without notification while the view is being built.
            getModel().setValueButDoNotNotify(getName(), checked);
            checkBox.setChecked(checked);
        }

        TextView labelView = root.findViewById(R.id.tv_label);
        labelView.setText(getFieldConfig().getLabel());
        checkBox.setText(labelView.getText());

        // set error view
        errorView = root.findViewById(R.id.field_error);

        // enable/disable state
        root.setEnabled(!getFieldConfig().isReadOnlyField());
        checkBox.setEnabled(!getFieldConfig().isReadOnlyField());
        // An inactive field hides the whole row rather than only disabling it.
        root.setVisibility(getFieldConfig().isInactive() ? View.GONE : View.VISIBLE);

        return root;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cb_single) {
            boolean checked = ((CheckBox) view).isChecked();
            // Boolean objects are stored because refresh casts the model value to Boolean.
            getModel().setValue(getName(), checked ? Boolean.TRUE : Boolean.FALSE);
            dispatchEventToChild(String.valueOf(checked));
        }
    }

    @Override
    public void refresh() {
        Object value = getModel().getValue(getName());
        // A missing model value clears the input value to null.
        getFieldConfig().setInputValue((value != null) ? ((Boolean) value).toString() : null);
        setError(null);
    }

    @Override
    public void setError(String errorMessage) {
        // errorView is assigned only in createView, so this and refresh need the view to be built
        // first; a null or empty message hides the error line.
        if (CollectionUtils.isNonEmptyString(errorMessage)) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(errorMessage);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }
}
