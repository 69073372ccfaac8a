/*
 * Backs a multi-line text field inflated from a layout. The constructor adds a regex rule when a
 * pattern is given. createFieldView applies the hint, length limit, read-only state and initial
 * value, then attaches a watcher that writes each edit to the model. updateText sends the model
 * value back into the box and on to child fields as a JSON list, and handleEvent replaces the text
 * with event data.
 */
package app.form.camera;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.ArrayList;
import java.util.List;

import ma.dista.R;
import ma.poi.controllers.LabeledFieldController;
import ma.poi.inject.FormListener;
import ma.poi.models.Event;

import validation.RegexRule;

import app.json.JsonUtils;

import utils.BaseApplication;

import analytics.CollectionUtils;

public class TextAreaFieldController extends LabeledFieldController {
    private EditText editText;

    public TextAreaFieldController(Context context, FieldInfo fieldInfo, FormListener formListener) {
        super(context, fieldInfo.getName(), fieldInfo.getLabel(), fieldInfo.isMandatoryField(), formListener);
        setFieldConfig(fieldInfo);
        // The literal "regularExpression" counts as no pattern, so no rule is added for it.
        if (CollectionUtils.isNonEmptyString(fieldInfo.getRegularExpression())
                && !fieldInfo.getRegularExpression().equals("regularExpression")
        ) {
            addValidator(new RegexRule(fieldInfo.getRegularExpression(), fieldInfo.getFieldErrorMessage()));
        }
    }

    private void notifyChild(String s) {
        List<String> inputData = new ArrayList<>();
        inputData.add(s);
        String jsonString = JsonUtils.INSTANCE.toJson(inputData);
        dispatchEventToChild(jsonString);
    }

    @Override
    protected View createFieldView() {
        editText = (EditText)
                LayoutInflater.from(getContext()).inflate(R.layout.item_edit_text_area, null);
        // The hint comes from the hidden-field default value and is translated as a language key.
        if (getFieldConfig().getHiddenFieldDefaultValue() != null) {
            editText.setHint(BaseApplication.getLanguageValueFromKey(getFieldConfig().getHiddenFieldDefaultValue()));
        }
        // A null field length means no length filter.
        if (getFieldConfig().getFieldLength() != null)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getFieldConfig().getFieldLength())});
        if (getFieldConfig().getInputValue() != null)
            getModel().setValueButDoNotNotify(getName(), getFieldConfig().getInputValue());
        editText.setEnabled(!getFieldConfig().isReadOnlyField());
        // This runs before the watcher is attached, so showing the model value does not write it
        // back.
        updateText(editText);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit replaces the model value with the full current text.
                getModel().setValue(getName(), getEditText(TextAreaFieldController.this).getText().toString());
            }

        });

        return editText;
    }

    protected void updateText(EditText editText) {
        Object value = getModel().getValue(getName());
        String strVal = "";
        if (value != null) {
            strVal = value.toString();
        }

        // if updating editText, selection is reset, even if text is the same
        if (!strVal.equals(editText.getText().toString())) {
            editText.setText(strVal);
        }
        if (getFieldConfig() != null) {
            getFieldConfig().setInputValue(strVal);
        }
        // Children are notified on every call, even when the text did not change.
        notifyChild(strVal);
    }

    static EditText getEditText(TextAreaFieldController controller) {
        return controller.editText;
    }

    @Override
    public void handleEvent(Event event) {
        super.handleEvent(event);
        // Before createFieldView there is no box to update; afterwards setText triggers the
        // watcher, which stores the event data in the model.
        if (editText != null) {
            editText.setText(event.getData());
        }
    }

    @Override
    public void refresh() {
        setError(null);
        // Before createFieldView, editText is null and there is no text to update.
        if (editText != null) {
            updateText(editText);
        }
    }
}
