/*
 * Backs a text field built in code whose keyboard type is chosen by probing the field's regex with
 * sample strings. The constructor also reads a length limit, a default value and a regex
 * validator. createFieldView styles the EditText, seeds the model and shows its value, then
 * attaches a watcher that writes each edit back to the model. updateText reverses that flow and
 * forwards the value to child fields as a JSON list.
 */
package app.form.camera;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.Collections;
import java.util.regex.Pattern;

import ma.dista.R;
import ma.poi.controllers.FormController;
import ma.poi.controllers.LabeledFieldController;
import ma.poi.inject.FormListener;
import ma.poi.models.Event;

import validation.RegexRule;

import app.json.JsonUtils;

import utils.BaseApplication;

import analytics.ScreenUtils;
import analytics.CollectionUtils;
import app.helpers.AndroidHelpers;

public class TextFieldController extends LabeledFieldController {
    /**
     * Assigned as the EditText's id in createFieldView.
     */
    private final int viewId = FormController.generateViewId();
    private EditText editText;
    protected final String hint;
    /**
     * Set once by the constructor's regex probe.
     */
    private int inputType;
    /**
     * Zero means no limit, because a length filter is added only when this is nonzero.
     */
    private int maxLength;
    private String defaultValue;

    public TextFieldController(Context context, FieldInfo fieldInfo, FormListener formListener) {
        // The label doubles as the hint key, and the raw pattern goes to the probe before the
        // config is set.
        this(context, fieldInfo.getName(), fieldInfo.getLabel(), fieldInfo.getLabel(), fieldInfo.isMandatoryField(), fieldInfo.getRegularExpression(), formListener);
        setFieldConfig(fieldInfo);
        Integer maxLength = fieldInfo.getFieldLength();
        if (maxLength != null) {
            setMaxLength(maxLength);
        }
        String defaultValue = fieldInfo.getInputValue();
        if (defaultValue != null) {
            setDefaultValue(defaultValue);
        }
        String reg = fieldInfo.getRegularExpression();
        // The literal "regularExpression" skips the validator, although the probe above still
        // compiled it.
        if (CollectionUtils.isNonEmptyString(reg) && !reg.equals("regularExpression")) {
            addValidator(new RegexRule(reg, fieldInfo.getFieldErrorMessage()));
        }
    }

    public TextFieldController(Context context, String name, String label, String hint, boolean mandatory, String regularExp, FormListener formListener) {
        super(context, name, label, mandatory, formListener);
        this.hint = hint;
        if(AndroidHelpers.isNotEmptyString(regularExp)) {
            // Enclosing JavaScript-style delimiters such as /abc/ are removed so the pattern compiles.
            if (regularExp.length() > 1 && regularExp.startsWith("/") && regularExp.endsWith("/"))
                regularExp = regularExp.substring(1, regularExp.length() - 1);
            // An invalid pattern makes Pattern.compile throw PatternSyntaxException, so the
            // controller is not constructed.
            Pattern pattern = Pattern.compile(regularExp);
            // Test a few strings.
            boolean acceptsPlainName = pattern.matcher("Sam Example").matches();
            // The order of checks decides the type. "[^ ]+" rejects the name because of its space
            // but accepts "myp@ssw0rd", so it becomes a password even though it would also accept
            // "1234". "\d+" rejects both samples but accepts "1234", so it becomes numeric.
            if(!acceptsPlainName && pattern.matcher("myp@ssw0rd").matches())
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            else if(!acceptsPlainName && (pattern.matcher("123-456-7890").matches()  ||            // Phone number.
                    pattern.matcher("1234").matches()  ||
                    pattern.matcher("123.56").matches()  ||
                    pattern.matcher("1234567890").matches())) {
                inputType = InputType.TYPE_CLASS_NUMBER;
            } else if(!acceptsPlainName && pattern.matcher("This is\na multi-line\nmessage.").matches())
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            else inputType = InputType.TYPE_CLASS_TEXT;
        }
        else
            inputType = InputType.TYPE_CLASS_TEXT;
    }

    private void notifyChild(String s) {
        // Sends the value to child fields as a one-element JSON list.
        String jsonString = JsonUtils.INSTANCE.toJson(Collections.singletonList(s));
        dispatchEventToChild(jsonString);
    }

    @Override
    protected View createFieldView() {
        editText = new EditText(getContext());
        editText.setId(viewId);
        editText.setTextAppearance(getContext(), R.style.Style_Label_Field_EditText);
        editText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_transparent));
        editText.setLongClickable(false);
        // The 8dp padding is converted to pixels for the current screen density.
        int paddingPx = ScreenUtils.convertDpToPixel(8.0f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(lp);
        editText.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        // A single-line box unless the probe chose the multi-line flag.
        editText.setSingleLine(!isMultiLine());

        if (hint != null) editText.setHint(BaseApplication.getLanguageValueFromKey(hint));
        editText.setInputType(inputType);
        if (maxLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        if (defaultValue != null) {
            // Seeds the model without notification while the view is still being built.
            getModel().setValueButDoNotNotify(getName(), defaultValue);
        }

        editText.setEnabled(!getFieldConfig().isReadOnlyField());
        // This runs before the watcher is attached, so filling the box from the model does not
        // write back into it.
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
                // Every edit stores the full current text in the model.
                getModel().setValue(getName(), getEditText(TextFieldController.this).getText().toString());
            }

        });
        return editText;
    }

    public boolean isMultiLine() {
        return (inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
    }

    protected void updateText(EditText editText) {
        String name = getName();
        Object value = getModel().getValue(name);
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
        // Children are notified on every call, even when the text is unchanged.
        notifyChild(strVal);
    }

    static EditText getEditText(TextFieldController controller) {
        return controller.editText;
    }

    @Override
    public void handleEvent(Event event) {
        super.handleEvent(event);
        // setText triggers the watcher, which copies the event data into the model.
        editText.setText(event.getData());
    }

    @Override
    protected boolean isLabelShown() {
        return true;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void refresh() {
        setError(null);
        // Before createFieldView the box is null, so only the error is cleared.
        if (editText != null) {
            updateText(editText);
        }
    }
}
