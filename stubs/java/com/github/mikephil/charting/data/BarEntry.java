// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.BarEntry): one bar value, or a stack of them.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** A stacked bar: its height is the sum of the values, one segment each. */
    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.yVals = vals;
    }

    private static float sum(float[] vals) {
        float total = 0f;
        for (float v : vals) total += v;
        return total;
    }

    public float[] getYVals() {
        return yVals;
    }
}
