/*
 * Binds one Date-valued form entry to an EditText that cannot be typed into and opens a
 * DatePickerDialog when clicked or focused. createFieldView seeds the model without notification,
 * either from the saved server-format input value or, for auto-injected fields, from the current
 * time, and then renders through updateText. A chosen day goes to the model through setValue.
 * refresh re-runs updateText, which formats the Date, writes the server string back into the field
 * config and forwards it to child fields. The datePickerDialog reference is cleared on dismiss,
 * which limits the controller to one open picker.
 */
package app.form.camera;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.helpers.AndroidHelpers;
import analytics.CollectionUtils;
import analytics.ScreenUtils;

import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.enums.DateWrapper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ma.dista.R;
import ma.poi.controllers.FormController;
import ma.poi.controllers.LabeledFieldController;
import ma.poi.inject.FormListener;

public class DateFieldController extends LabeledFieldController {

    /**
     * Generated once per controller so that getTextField can find this EditText again inside
     * getView() after creation.
     */
    private final int viewId = FormController.generateViewId();
    /**
     * Non-null only while a picker is showing; showDatePicker checks it so that a click and a
     * focus change together do not stack two dialogs.
     */
    private DatePickerDialog datePickerDialog = null;

    public DateFieldController(Context context, FieldInfo fieldInfo, FormListener formListener) {
        super(context, fieldInfo.getName(), fieldInfo.getLabel(), fieldInfo.isMandatoryField(), formListener);
        this.setFieldConfig(fieldInfo);
    }

    private EditText getTextField() {
        return getView().findViewById(this.viewId);
    }

    @Override
    protected View createFieldView() {
        final EditText field = new EditText(getContext());
        field.setId(this.viewId);
        field.setHint(getFieldConfig().getLabel());
        field.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_transparent));
        field.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calender_icon_black, 0, 0, 0);
        field.setPadding(ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4),ScreenUtils.dpToPx(4),ScreenUtils.dpToPx(4));
        field.setCompoundDrawablePadding(10);
        field.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_DATETIME);
        // With no key listener, typing is blocked, so the value can only change through the
        // picker.
        field.setKeyListener(null);

        // A saved input value takes priority over auto-injection; the auto-injection branch runs
        // only when no value was stored.
        if (CollectionUtils.isNonEmptyString(getFieldConfig().getInputValue())) {
            getModel().setValueButDoNotNotify(getName(),
                    DateWrapper.getLocalDateFromServerInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, getFieldConfig().getInputValue()));
        } else if (getFieldConfig().isAutoInjection()) {
            String formatStr = getFieldConfig().getJavaDateTimeFormat();
            // A blank configured pattern falls back to the pattern held by the DateWrapper enum
            // constant.
            getModel().setValueButDoNotNotify(getName(), DateWrapper.getCurrentDateInFormat(AndroidHelpers.isNullOrBlankString(formatStr) ? DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.getValue() : formatStr));
            getFieldConfig().setReadOnlyField(true);
        }

        field.setEnabled(!getFieldConfig().isReadOnlyField());
        this.updateText(field);

        field.setOnClickListener(v -> onTextClicked(field, v));

        field.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(field, v, hasFocus));

        return field;
    }

    private void onTextClicked(EditText field, View v) {
        showDatePicker(getContext(), field);
    }

    private void onFocusChanged(EditText field, View v, boolean hasFocus) {
        if (hasFocus) {
            showDatePicker(getContext(), field);
        }
    }

    /**
     * Month is zero-based, as the picker reports it, and goes straight into Calendar.set. Because
     * the Calendar starts at "now", the time of day is kept: picking 5 March at 14:20 stores 5
     * March 14:20 local time.
     */
    private void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(year, month, day);
        getModel().setValue(getName(), calendar.getTime());
    }

    /**
     * Releasing the reference lets the next click or focus open a fresh picker.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        datePickerDialog = null;
    }

    /**
     * With no configured format, the value is shown in the default server format. With a format,
     * the Date is formatted by that pattern and then converted for display. In both cases the
     * formatted server string becomes the field's input value.
     */
    private void updateText(EditText field) {
        setError(null);

        Date d = (Date) getModel().getValue(this.getName());

        // Cleared first so that a null model value leaves the box empty; the input value in the
        // config stays unchanged in that case.
        field.setText("");

        if (getFieldConfig() != null) {
            if (d != null) {
                String format = getFieldConfig().getJavaDateTimeFormat();

                String serverDate = DateWrapper.getServerInputDateFormat(d);
                if (!AndroidHelpers.isNullOrBlankString(format)) {
                    serverDate = DateWrapper.getServerInputDateFormat(format, d);
                }
                field.setText(AndroidHelpers.isNullOrBlankString(format) ? serverDate : DateWrapper.getLocalDateStringFromServerInput(format, serverDate));
                getFieldConfig().setInputValue(serverDate);
            }
        }

        // Runs even when the date is null, so children receive whatever input value was stored
        // before.
        dispatchEventToChild(this.getFieldConfig().getInputValue());
    }

    private void showDatePicker(Context context, EditText field) {
        if (datePickerDialog == null) {
            // The picker opens on the model's date, or on today when nothing has been chosen yet.
            Date value = (Date) getModel().getValue(this.getName());
            if (value == null) value = new Date();

            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeZone(TimeZone.getDefault());
            calendar.setTime(value);

            datePickerDialog = new DatePickerDialog(context, this::onDateSet, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setOnDismissListener(this::onDialogDismissed);


            // The lower bound uses fromDate, or 0 (the epoch) when it is absent; getDayStart
            // truncates it to the start of that day. The upper bound is applied only when toDate
            // is set.
            if (getFieldConfig().isPastDateDisabled()) {
                datePickerDialog.getDatePicker().setMinDate(CollectionUtils.getDayStart(AndroidHelpers.isNotNull(getFieldConfig().getFromDate()) ? getFieldConfig().getFromDate() : 0).getTime());
            }
            if (AndroidHelpers.isNotNull(getFieldConfig().getToDate())) {
                datePickerDialog.getDatePicker().setMaxDate(CollectionUtils.getDayStart(getFieldConfig().getToDate()).getTime());
            }
            datePickerDialog.show();
        }
    }

    /**
     * Re-reads the model value into the existing EditText found through viewId.
     */
    @Override
    public void refresh() {
        this.updateText(this.getTextField());
    }
}
