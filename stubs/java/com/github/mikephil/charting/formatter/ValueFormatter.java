// Stand-in for MPAndroidChart (com.github.mikephil.charting.formatter.ValueFormatter): turns chart values into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /** Default: the value with one decimal, as the library's DefaultValueFormatter does. */
    public String getFormattedValue(float value) {
        return String.format(java.util.Locale.getDefault(), "%.1f", value);
    }
}
