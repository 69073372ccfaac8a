// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieEntry): one slice value with its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    /** Any object as the entry's data; a String is also taken as its label. */
    public PieEntry(float value, Object data) {
        super(0f, value);
        setData(data);
        if (data instanceof String) this.label = (String) data;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
