// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart): one polyline per data set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return data;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float fromX = visibleXMin(content.width());
        float toX = fromX + visibleRange();
        if (toX <= fromX) toX = fromX + 1f;
        float[] y = yRange();
        paint.setStyle(Paint.Style.STROKE);
        int save = canvas.save();
        canvas.clipRect(content);
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(set.getLineWidth()));
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            float lastX = 0f, lastY = 0f;
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = content.left + (e.getX() - fromX) / (toX - fromX) * content.width();
                float py = content.bottom - (e.getY() * phaseY - y[0]) / (y[1] - y[0]) * content.height();
                if (i > 0) canvas.drawLine(lastX, lastY, px, py, paint);
                lastX = px;
                lastY = py;
            }
        }
        canvas.restoreToCount(save);
        drawXLabels(canvas, content, fromX, toX);
    }
}
