// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.HorizontalBarChart): bars drawn left to right, x running down.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float fromX = visibleXMin(content.height());
        float toX = fromX + visibleRange();
        float[] y = yRange();
        boolean inverted = getAxisLeft().isInverted();
        float half = data.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        int save = canvas.save();
        canvas.clipRect(content);
        for (IBarDataSet set : data.getDataSets()) {
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = content.top + (e.getX() - half - fromX) / (toX - fromX) * content.height();
                float bottom = content.top + (e.getX() + half - fromX) / (toX - fromX) * content.height();
                float start = (Math.min(0f, e.getY() * phaseY) - y[0]) / (y[1] - y[0]) * content.width();
                float end = (Math.max(0f, e.getY() * phaseY) - y[0]) / (y[1] - y[0]) * content.width();
                float left = inverted ? content.right - end : content.left + start;
                float right = inverted ? content.right - start : content.left + end;
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
        canvas.restoreToCount(save);
    }
}
