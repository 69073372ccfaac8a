// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.BarData): bar data sets and the bar width.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Width of one bar in x units. */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Width one group of bars takes: every set's bar plus its space, and the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Places the i-th entries of every set side by side from fromX on, one group per index, as
     * the library does; entries keep their order.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (dataSets.size() <= 1) {
            throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");
        }
        int maxEntryCount = 0;
        for (IBarDataSet set : dataSets) maxEntryCount = Math.max(maxEntryCount, set.getEntryCount());
        float groupSpaceHalf = groupSpace / 2f;
        float barSpaceHalf = barSpace / 2f;
        float barWidthHalf = barWidth / 2f;
        float interval = getGroupWidth(groupSpace, barSpace);
        for (int i = 0; i < maxEntryCount; i++) {
            float start = fromX;
            fromX += groupSpaceHalf;
            for (IBarDataSet set : dataSets) {
                fromX += barSpaceHalf + barWidthHalf;
                if (i < set.getEntryCount()) {
                    BarEntry entry = set.getEntryForIndex(i);
                    if (entry != null) entry.setX(fromX);
                }
                fromX += barWidthHalf + barSpaceHalf;
            }
            fromX += groupSpaceHalf;
            float diff = interval - (fromX - start);
            if (diff != 0f) fromX += diff;
        }
    }
}
