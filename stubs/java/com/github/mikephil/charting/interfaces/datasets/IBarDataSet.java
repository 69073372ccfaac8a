// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets.IBarDataSet).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    int getHighLightAlpha();
}
