// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.LegendEntry): one legend row (label and form colour).
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LegendEntry {
    public String label;
    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    public float formSize = Float.NaN;
    public float formLineWidth = Float.NaN;
    public DashPathEffect formLineDashEffect;
    public int formColor = 1122867; // ColorTemplate.COLOR_NONE

    public LegendEntry() {
    }
}
