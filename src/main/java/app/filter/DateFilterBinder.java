package app.filter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.databinding.SearchFilterBinding;
import app.helpers.AndroidHelpers;
import app.search.SearchClearListener;
import app.search.SearchFilterLoaderViewModel;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterSectionView;

import v2.BaseViewHolder;

/**
 * Binds a date filter section as a from/to pair of date fields, each picked with a date picker.
 * Once both dates are set the range is kept under the field name as a list of two Long values,
 * start of the from day and end of the to day in milliseconds.
 */
public class DateFilterBinder extends BaseViewHolder<Object, SearchFilterBinding> {
    private final SearchFilterBinding binding;
    private final Context context;
    private final SearchFilterLoaderViewModel callbacks;
    private final HashMap<String, Object> values = new HashMap<>();
    private SearchFilterInfo filterInfo;
    private String fieldName;
    private Long fromDate;
    private Long toDate;
    private SearchClearListener listener;

    public DateFilterBinder(SearchFilterBinding binding, Context context, SearchFilterLoaderViewModel callbacks) {
        super(binding);
        this.binding = binding;
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public void onBind(int position, Object o, Context context) {
        SearchFilterSectionView sectionView = (SearchFilterSectionView) o;
        this.filterInfo = sectionView.getSearchFilterInfo();
        this.binding.setSearchFilterInfo(filterInfo);
        // Same field-name rule as the list filter: the report query column when set, otherwise the
        // search field name.
        this.fieldName = AndroidHelpers.isNotEmptyString(filterInfo.getReportQueryColumnName()) ? filterInfo.getReportQueryColumnName() : filterInfo.getSearchFieldName();
        this.binding.minPriceInput.setHint(filterInfo.getSearchHint());
        this.binding.minPriceInput.setOnClickListener(v -> pickDate(true));
        this.binding.maxPriceInput.setOnClickListener(v -> pickDate(false));
    }

    private void pickDate(boolean isFrom) {
        Calendar calendar = Calendar.getInstance();
        Long current = isFrom ? fromDate : toDate;
        if (current != null) {
            calendar.setTimeInMillis(current);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day, 0, 0, 0);
            picked.set(Calendar.MILLISECOND, 0);
            if (isFrom) {
                fromDate = picked.getTimeInMillis();
            } else {
                picked.set(Calendar.HOUR_OF_DAY, 23);
                picked.set(Calendar.MINUTE, 59);
                picked.set(Calendar.SECOND, 59);
                picked.set(Calendar.MILLISECOND, 999);
                toDate = picked.getTimeInMillis();
            }
            showDates();
            storeRange();
            if (listener != null) {
                listener.onClear();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        long now = System.currentTimeMillis();
        if (filterInfo != null && !filterInfo.isFutureDateSelectionAllowed()) {
            dialog.getDatePicker().setMaxDate(now);
        }
        if (filterInfo != null && !filterInfo.isPastDateSelectionAllowed()) {
            dialog.getDatePicker().setMinDate(now - 1000);
        }
        // The to date cannot lie before the from date, nor the from date after the to date.
        if (!isFrom && fromDate != null) {
            dialog.getDatePicker().setMinDate(fromDate);
        } else if (isFrom && toDate != null) {
            dialog.getDatePicker().setMaxDate(toDate);
        }
        dialog.show();
    }

    private void storeRange() {
        if (fromDate != null && toDate != null) {
            List<Object> range = new ArrayList<>();
            range.add(fromDate);
            range.add(toDate);
            values.put(fieldName, range);
        } else {
            values.remove(fieldName);
        }
    }

    private void showDates() {
        showDate(binding.minPriceInput, fromDate);
        showDate(binding.maxPriceInput, toDate);
    }

    private void showDate(EditText input, Long date) {
        if (date == null) {
            input.setText("");
            return;
        }
        String pattern = filterInfo != null && AndroidHelpers.isNotEmptyString(filterInfo.getDateFormatForUi()) ? filterInfo.getDateFormatForUi() : "dd MMM yyyy";
        input.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(date));
    }

    /**
     * The range picked, under the field name; empty until both dates are set.
     */
    public HashMap<String, Object> getFilterValues() {
        return values;
    }

    /**
     * Shows a range saved earlier (a list of two millisecond values under the field name), or
     * clears both dates when the map has none.
     */
    public void restoreSelection(HashMap<String, Object> selected) {
        Object saved = AndroidHelpers.isNotEmptyMap(selected) ? selected.get(fieldName) : null;
        if (saved instanceof List && ((List<?>) saved).size() >= 2
                && ((List<?>) saved).get(0) instanceof Number && ((List<?>) saved).get(1) instanceof Number) {
            fromDate = ((Number) ((List<?>) saved).get(0)).longValue();
            toDate = ((Number) ((List<?>) saved).get(1)).longValue();
        } else {
            fromDate = null;
            toDate = null;
        }
        storeRange();
        showDates();
    }

    public void setListener(SearchClearListener listener) {
        this.listener = listener;
    }
}
