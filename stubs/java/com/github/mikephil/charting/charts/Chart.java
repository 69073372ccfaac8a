// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.Chart): a View holding the chart data and settings, with a plain renderer.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private IMarker marker;
    protected Highlight[] indicesToHighlight;
    private float extraLeft, extraTop, extraRight, extraBottom;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    private String noDataText = "No chart data available.";
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return data;
    }

    /** New data clears the highlights; the chart is redrawn on invalidate(). */
    public void setData(T data) {
        this.data = data;
        this.indicesToHighlight = null;
        notifyDataSetChanged();
    }

    /** Recomputes ranges after the data changed. */
    public void notifyDataSetChanged() {
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    /** Highlights these values; null or empty clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        this.indicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraLeft = dp(left);
        this.extraTop = dp(top);
        this.extraRight = dp(right);
        this.extraBottom = dp(bottom);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    /** Grows the drawn values from 0 to full along x and y over the given times. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.setInterpolator(easing);
        animatorX.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            postInvalidate();
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.setInterpolator(easing);
        animatorY.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            postInvalidate();
        });
        phaseX = 0f;
        phaseY = 0f;
        animatorX.start();
        animatorY.start();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The area the data is drawn in: the view less padding and extra offsets. */
    protected RectF contentRect() {
        return new RectF(getPaddingLeft() + extraLeft, getPaddingTop() + extraTop,
                getWidth() - getPaddingRight() - extraRight, getHeight() - getPaddingBottom() - extraBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF content = contentRect();
        if (content.width() <= 0 || content.height() <= 0) return;
        drawData(canvas, content);
    }

    /** Draws the data inside the content area. */
    protected abstract void drawData(Canvas canvas, RectF content);
}
