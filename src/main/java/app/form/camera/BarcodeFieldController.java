/*
 * Backs a form field whose value can be typed or filled in by a barcode scan. The constructors
 * collect a length limit, a default value and a regex rule from the field info. createFieldView
 * inflates the input row, wires the scan icon, and attaches a watcher that writes each edit into
 * the form model under the field's name. Tapping the icon starts the scanner and subscribes this
 * controller to the shared scanner LiveData, so onChanged puts the scanned code into the box, and
 * the watcher then stores it. updateText and refresh push the model value back into the box and
 * forward it to child fields.
 */
package app.form.camera;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import base.activities.PermissionBaseHelperActivity;

import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.ArrayList;
import java.util.List;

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

public class BarcodeFieldController extends LabeledFieldController implements Observer<String> {
    /**
     * Set as the text box's id in createFieldView; findEditText uses it to find the box again
     * through getView().
     */
    private final int viewId = FormController.generateViewId();
    private EditText valueField;
    private ImageView scanButton;
    protected final String hint;
    /**
     * InputType flags from the constructor; createFieldView applies them and isMultiLine reads the
     * multi-line flag from them.
     */
    private int inputType;
    /**
     * Zero means no limit, because createFieldView adds a length filter only when this is nonzero.
     */
    private int maxLength;
    /**
     * Written into the model without notification when the view is built, just before updateText
     * reads the model.
     */
    private String defaultValue;
    private final AppCompatActivity activity;


    public BarcodeFieldController(AppCompatActivity activity, FieldInfo fieldInfo, FormListener formListener) {
        // This overload yields a plain single-line text field.
        this(activity, fieldInfo, InputType.TYPE_CLASS_TEXT, formListener);
    }

    public BarcodeFieldController(AppCompatActivity activity, FieldInfo fieldInfo, int inputType, FormListener formListener) {
        // The field label is passed both as the label and as the hint key.
        this(activity, fieldInfo.getName(), fieldInfo.getLabel(), fieldInfo.getLabel(), fieldInfo.isMandatoryField(), inputType, formListener);
        // The config must be set here because createFieldView reads its read-only flag and
        // updateText writes the input value back into it.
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
        // The literal "regularExpression" is treated like an absent pattern; any other non-empty
        // string becomes a RegexRule that reports the field's error message.
        if (CollectionUtils.isNonEmptyString(reg) && !reg.equals("regularExpression")) {
            addValidator(new RegexRule(reg, fieldInfo.getFieldErrorMessage()));
        }
    }

    public BarcodeFieldController(AppCompatActivity activity, String name, String label, String hint, boolean mandatory, int inputType, FormListener formListener) {
        super(activity, name, label, mandatory, formListener);
        this.activity = activity;
        this.hint = hint;
        this.inputType = inputType;
    }

    /**
     * Wraps the single value in a one-element list, serializes it to JSON and dispatches that
     * string to child fields.
     */
    private void notifyChild(String s) {
        List<String> inputData = new ArrayList<>();
        inputData.add(s);
        String jsonString = JsonUtils.INSTANCE.toJson(inputData);
        dispatchEventToChild(jsonString);
    }

    @Override
    protected View createFieldView() {

        View commonView = LayoutInflater.from(getContext()).inflate(R.layout.form_barcode_scanner_container, null);
        scanButton = commonView.findViewById(R.id.iv_scan_barcode);
        scanButton.setOnClickListener(this);

        valueField = commonView.findViewById(R.id.et_barcode_scanner_value);
        valueField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_transparent));

        int padding = ScreenUtils.dpToPx(8.0f);
        valueField.setPadding(padding, padding, padding, padding);

        valueField.setLongClickable(false);
        valueField.setId(viewId);
        // A single-line box unless inputType carries the multi-line flag.
        valueField.setSingleLine(!isMultiLine());

        // The hint is a language key that is translated before display.
        if (hint != null) valueField.setHint(BaseApplication.getLanguageValueFromKey(hint));
        valueField.setInputType(inputType);
        if (maxLength != 0) {
            valueField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // Seeding without notification keeps model listeners quiet while the view is still being
        // built; updateText then shows the value.
        if (defaultValue != null) {
            getModel().setValueButDoNotNotify(getName(), defaultValue);
        }

        valueField.setEnabled(!getFieldConfig().isReadOnlyField());

        // This runs before the watcher is attached, so filling the box from the model does not
        // trigger a setValue back into the model.
        updateText(valueField);
        valueField.setOnClickListener(this);
        valueField.addTextChangedListener(new TextWatcher() {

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
                String updatedText = getEditText(BarcodeFieldController.this).getText().toString();
                getModel().setValue(getName(), updatedText);
            }

        });
        return commonView;
    }

    public EditText findEditText() {
        return getView().findViewById(viewId);
    }

    public boolean isMultiLine() {
        // Bitwise flag test: TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_MULTI_LINE gives true, while
        // TYPE_CLASS_TEXT alone gives false.
        return (inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
    }

    @Override
    public void handleEvent(Event event) {
        super.handleEvent(event);
        // Events that arrive before createFieldView are ignored for display; after that, setText
        // fires the watcher, which stores the data in the model.
        if (valueField != null) {
            valueField.setText(event.getData());
        }
    }

    @Override
    public void onChanged(String barcode) {
        // Null values are skipped, and onClick sets the LiveData to null just before observing, so
        // that reset never reaches the box.
        if(valueField != null && barcode != null) {
            valueField.setText(barcode);
        }
    }

    @Override
    protected boolean isLabelShown() {
        return true;
    }

    protected void updateText(EditText editText) {
        String name = getName();
        Object value = getModel().getValue(name);
        String strVal = "";
        // A missing model value is shown as an empty string.
        if (value != null) {
            strVal = value.toString();
        }

        // if updating editText, selection is reset, even if text is the same
        if (!strVal.equals(editText.getText().toString())) {
            editText.setText(strVal);
        }

        if(getFieldConfig() != null) {
            // Records the shown value in the field config so it matches what is displayed.
            getFieldConfig().setInputValue(strVal);
        }
        notifyChild(strVal);
    }

    static EditText getEditText(BarcodeFieldController controller) {
        return controller.valueField;
    }

    @Override
    protected int containerViewHeight() {
        return 54;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void onClick(View view) {
        // The scan icon opens the scanner, taps on the text box itself do nothing here, and any
        // other view goes to the base handler.
        if (view.getId() == R.id.iv_scan_barcode) {
            Toast.makeText(getContext(), "BarcodeScanner : Clicked :", Toast.LENGTH_LONG).show();
            PermissionBaseHelperActivity.startBarcodeScanner(getContext());
            // Order matters: removing every observer the activity holds, including other fields',
            // then clearing the value, stops LiveData from delivering an earlier scan to the new
            // observer.
            PermissionBaseHelperActivity.scannerResultLiveData.removeObservers(activity);
            PermissionBaseHelperActivity.scannerResultLiveData.setValue(null);
            PermissionBaseHelperActivity.scannerResultLiveData.observe(activity, this);
        } else if (view.getId() != R.id.et_barcode_scanner_value) {
            super.onClick(view);
        }
    }

    @Override
    public void setError(String error) {
        super.setError(error);
    }

    @Override
    public void refresh() {
        setError(null); // clear any errors
        // Clears the error and reloads the model value into the box found through viewId.
        updateText(findEditText());
    }
}
