// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarChart): vertical bars, one colour per data set (or per entry, or per stack segment).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return data;
    }

    /** Groups the bars of every data set per x index (see BarData.groupBars). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (data == null) throw new RuntimeException("You need to set data for the chart before grouping bars.");
        data.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float dataXMin() {
        return data.getXMin() - data.getBarWidth() / 2f;
    }

    @Override
    protected float dataXMax() {
        return data.getXMax() + data.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float fromX = visibleXMin(content.width());
        float toX = fromX + visibleRange();
        float[] y = yRange();
        float half = data.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        int save = canvas.save();
        canvas.clipRect(content);
        for (IBarDataSet set : data.getDataSets()) {
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = content.left + (e.getX() - half - fromX) / (toX - fromX) * content.width();
                float right = content.left + (e.getX() + half - fromX) / (toX - fromX) * content.width();
                // A stacked entry draws one segment per value, coloured by its place in the stack.
                float[] parts = e.getYVals() != null ? e.getYVals() : new float[] {e.getY()};
                float from = 0f;
                for (int k = 0; k < parts.length; k++) {
                    float to = from + parts[k];
                    float top = content.bottom - (Math.max(from, to) * phaseY - y[0]) / (y[1] - y[0]) * content.height();
                    float bottom = content.bottom - (Math.min(from, to) * phaseY - y[0]) / (y[1] - y[0]) * content.height();
                    paint.setColor(set.getColor(e.getYVals() != null ? k : i));
                    canvas.drawRect(left, top, right, bottom, paint);
                    from = to;
                }
            }
        }
        canvas.restoreToCount(save);
        drawXLabels(canvas, content, fromX, toX);
    }
}
