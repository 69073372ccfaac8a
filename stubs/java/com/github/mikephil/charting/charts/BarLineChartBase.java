// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.BarLineChartBase): x/y charts with two y axes, a visible x window and horizontal dragging.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private float dragOffsetX;
    private float minVisibleRange = 0f;
    private float maxVisibleRange = Float.MAX_VALUE;
    /** Left edge of the visible x window; NaN until the user or moveViewToX moves it. */
    private float lowestVisibleX = Float.NaN;
    private float lastTouchX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Extra room (dp) the content may be dragged past its left and right edges. */
    public void setDragOffsetX(float offset) {
        this.dragOffsetX = dp(offset);
    }

    public float getDragOffsetX() {
        return dragOffsetX;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        this.minVisibleRange = minXRange;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.maxVisibleRange = maxXRange;
    }

    /** Puts x at the left edge of the visible window. */
    public void moveViewToX(float xValue) {
        this.lowestVisibleX = xValue;
        invalidate();
    }

    /** Data x range before axis settings: subclasses widen it (bars have a width). */
    protected float dataXMin() {
        return data.getXMin();
    }

    protected float dataXMax() {
        return data.getXMax();
    }

    protected float axisXMin() {
        xAxis.calculate(dataXMin(), dataXMax());
        return xAxis.getAxisMinimum();
    }

    protected float axisXMax() {
        xAxis.calculate(dataXMin(), dataXMax());
        return xAxis.getAxisMaximum();
    }

    protected float visibleRange() {
        float full = axisXMax() - axisXMin();
        return Math.max(minVisibleRange, Math.min(maxVisibleRange, full));
    }

    /** Left edge of the visible window, kept inside the axis range (plus the drag offset). */
    protected float visibleXMin(float contentSize) {
        float min = axisXMin();
        float range = visibleRange();
        float slack = contentSize > 0 ? dragOffsetX * range / contentSize : 0f;
        float lowest = Float.isNaN(lowestVisibleX) ? min : lowestVisibleX;
        float upper = Math.max(min, axisXMax() - range) + slack;
        return Math.max(min - slack, Math.min(upper, lowest));
    }

    /** Y axis range: the left axis settings over the data range, starting at 0 for positive data. */
    protected float[] yRange() {
        axisLeft.calculate(Math.min(0f, data.getYMin()), Math.max(0f, data.getYMax()));
        float min = axisLeft.getAxisMinimum();
        float max = axisLeft.getAxisMaximum();
        if (max <= min) max = min + 1f;
        return new float[]{min, max};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || !dragEnabled || data == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                RectF content = contentRect();
                float size = content.width();
                if (size > 0) {
                    float current = visibleXMin(size);
                    lowestVisibleX = current - (event.getX() - lastTouchX) * visibleRange() / size;
                    lowestVisibleX = visibleXMin(size);
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The content leaves room below it for the x labels, as the library's offsets do. */
    @Override
    protected RectF contentRect() {
        RectF content = super.contentRect();
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) content.bottom -= dp(xAxis.getTextSize()) * 1.5f;
        return content;
    }

    /** Draws x labels below the content at whole steps of the granularity inside the window. */
    protected void drawXLabels(Canvas canvas, RectF content, float fromX, float toX) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        float shift = xAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        for (float x = (float) Math.ceil(fromX / step) * step; x <= toX; x += step) {
            String label = xAxis.getFormattedLabel(x);
            float px = content.left + (x + shift - fromX) / (toX - fromX) * content.width();
            canvas.drawText(label, px, content.bottom + paint.getTextSize(), paint);
        }
    }
}
