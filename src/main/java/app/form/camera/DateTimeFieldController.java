/*
 * Provides a Date-plus-time form entry. A click or focus opens a DatePickerDialog, and a chosen
 * day opens a TimePickerDialog that shares the same Calendar. onTimeSet writes to the model only
 * when the chosen hour and minute pass both checkMinTime and checkMaxTime, which compare against
 * "hour:minute" strings from the field config and call setError when a check fails. Seeding at
 * creation, rendering in updateText and the dismiss listeners that clear the dialog references
 * work as in DateFieldController.
 */
package app.form.camera;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import app.helpers.AndroidHelpers;
import analytics.AnalyticsLogger;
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

import utils.BaseApplication;

public class DateTimeFieldController extends LabeledFieldController {

    private final int viewId = FormController.generateViewId();
    /**
     * False gives the time picker a 12-hour clock with AM/PM.
     */
    private final boolean is24Hour = false;
    private DatePickerDialog datePickerDialog = null;
    /**
     * Assigned each time showTimePicker runs and cleared on dismiss.
     */
    private TimePickerDialog timePickerDialog = null;

    public DateTimeFieldController(Context context, FieldInfo fieldInfo, FormListener formListener) {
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
        field.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drawable_transparent));
        field.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calender_icon_black, 0, 0, 0);
        field.setPadding(ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(4),ScreenUtils.dpToPx(4),ScreenUtils.dpToPx(4));
        field.setCompoundDrawablePadding(10);
        field.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        field.setSingleLine(true);
        field.setInputType(InputType.TYPE_CLASS_DATETIME);
        // With the key listener removed, the value can only be changed through the two pickers.
        field.setKeyListener(null);

        if (CollectionUtils.isNonEmptyString(getFieldConfig().getInputValue())) {
            getModel().setValueButDoNotNotify(getName(), DateWrapper.getLocalDateFromServerInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, getFieldConfig().getInputValue()));
        } else if (getFieldConfig().isAutoInjection()) {
            String formatStr = getFieldConfig().getJavaDateTimeFormat();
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
     * Month is zero-based, as the picker reports it. The Calendar starts at "now", so its seconds
     * and milliseconds stay with it through the time step. Nothing is stored yet; the date only
     * reaches the model if the time step is accepted.
     */
    private void onDateSet(Context context, DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(year, month, day);

        showTimePicker(context, calendar);
    }

    private void onDatePickerDismissed(DialogInterface dialog) {
        datePickerDialog = null;
    }

    /**
     * Mutates the Calendar captured by showTimePicker. The && short-circuits, so when the minimum
     * check fails the maximum is not checked, and only the minimum error message is shown. A
     * rejected time discards the chosen date as well.
     */
    private void onTimeSet(Calendar calendar, TimePicker timePicker, int hour, int minute) {
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        if (checkMinTime(hour, minute, getFieldConfig().getMinTimeToBeShown()) && checkMaxTime(hour, minute, getFieldConfig().getMaxTimeToBeShown())) {
            getModel().setValue(getName(), calendar.getTime());
        }
    }

    private void onTimePickerDismissed(DialogInterface dialog) {
        timePickerDialog = null;
    }

    /**
     * Builds the server string with the configured pattern, or with the default pattern when the
     * pattern is blank. That string is stored as the input value and sent to children. Unlike the
     * date-only controller, the displayed text always goes through
     * getLocalDateStringFromServerInput with the configured format, even a blank one.
     */
    private void updateText(EditText field) {
        setError(null);

        // The cast relies on the model holding a Date for this name, as set by the seeding code
        // and by onTimeSet.
        Date d = (Date) getModel().getValue(this.getName());

        // Emptied before formatting so that a null value shows a blank field.
        field.setText("");

        if (getFieldConfig() != null) {
            if (d != null) {
                String format = getFieldConfig().getJavaDateTimeFormat();

                String serverDate = DateWrapper.getServerInputDateFormat(d);
                if (!AndroidHelpers.isNullOrBlankString(format)) {
                    serverDate = DateWrapper.getServerInputDateFormat(format, d);
                }

                field.setText(DateWrapper.getLocalDateStringFromServerInput(format, serverDate));
                getFieldConfig().setInputValue(serverDate);
            }
        }

        dispatchEventToChild(this.getFieldConfig().getInputValue());
    }

    private void showDatePicker(Context context, EditText field) {

        if (datePickerDialog == null) {
            Date value = (Date) getModel().getValue(this.getName());
            if (value == null) value = new Date();

            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeZone(TimeZone.getDefault());
            calendar.setTime(value);

            // The lambda captures the dialog's Context so that onDateSet can open the time picker
            // with it.
            datePickerDialog = new DatePickerDialog(context, (picker, year, month, day) -> onDateSet(context, picker, year, month, day), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setOnDismissListener(this::onDatePickerDismissed);

            // The minimum date is fromDate, or 0 (the epoch) when it is absent, truncated by
            // getDayStart. The maximum is applied only when toDate is set.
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
     * The time picker starts at the hour and minute already held by the Calendar, which onDateSet
     * built from "now".
     */
    private void showTimePicker(Context context, Calendar calendar) {
        timePickerDialog = new TimePickerDialog(context, (view, hours, minutes) -> onTimeSet(calendar, view, hours, minutes), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), this.is24Hour);
        timePickerDialog.setOnDismissListener(this::onTimePickerDismissed);
        timePickerDialog.show();
    }


    /**
     * The minimum is read as "hour:minute". With "09:30", a selection of 9:15 fails, 9:30 passes
     * and 10:05 passes. A null minimum, or one without a colon, always passes. A parse error is
     * logged, and the selection is accepted.
     */
    private boolean checkMinTime(int selectedHour, int selectedMin, String minTime) {

        try {
            String[] arr = null;

            if (minTime != null && minTime.contains(":")) {
                arr = minTime.split(":");
            }

            if (arr != null && arr.length >= 2) {

                // Only hours at or below the minimum need checking; an equal hour falls through to
                // the minute comparison.
                if (selectedHour <= Integer.parseInt(arr[0])) {

                    if (selectedHour < Integer.parseInt(arr[0])) {
                        setError(BaseApplication.getLanguageValueFromKey("moreThanTime") + minTime);
                        return false;
                    } else {
                        if (selectedMin < Integer.parseInt(arr[1])) {
                            setError(BaseApplication.getLanguageValueFromKey("moreThanTime") + minTime);
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag("DateTimePickerController", e.getMessage());
        }
        return true;
    }

    /**
     * Mirrors checkMinTime for an upper bound. With "18:00", a selection of 18:00 passes, while
     * 18:01 and 19:00 fail with the "lessThanTime" message. Missing, colon-less or unparsable
     * values also pass.
     */
    private boolean checkMaxTime(int selectedHour, int selectedMin, String maxTime) {

        try {
            String[] arr = null;

            if (maxTime != null && maxTime.contains(":")) {
                arr = maxTime.split(":");
            }

            if (arr != null && arr.length >= 2) {

                if (selectedHour >= Integer.parseInt(arr[0])) {
                    if (selectedHour > Integer.parseInt(arr[0])) {
                        setError(BaseApplication.getLanguageValueFromKey("lessThanTime") + maxTime);
                        return false;
                    } else {
                        if (selectedMin > Integer.parseInt(arr[1])) {
                            setError(BaseApplication.getLanguageValueFromKey("lessThanTime") + maxTime);
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag("DateTimePickerController", e.getMessage());
        }
        return true;
    }

    @Override
    public void refresh() {
        // Re-renders from the model into the EditText located through viewId.
        this.updateText(this.getTextField());
    }
}
