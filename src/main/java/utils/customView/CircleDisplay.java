package utils.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round progress display: a full ring in a dimmed copy of the colour, an arc for the part of the
 * maximum reached, an optional white inner circle and an optional centre text with a unit. When
 * touch is enabled, touching the ring sets the value from the touch angle.
 */
public class CircleDisplay extends View {
    private static final float RING_FRACTION = 0.25f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();

    private int color = Color.rgb(192, 255, 140);
    private int dimAlpha = 80;
    private boolean drawText = true;
    private boolean drawInnerCircle = true;
    private boolean touchEnabled = true;
    private String unit = "%";
    private int animDuration = 1000;
    private float value;
    private float maxValue = 100f;
    /** Share of the arc drawn, from 0 to 1; animated towards value / maxValue. */
    private float phase;
    private ValueAnimator animator;

    public CircleDisplay(Context context) {
        super(context);
        init();
    }

    public CircleDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        arcPaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(24f * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setDrawText(boolean drawText) {
        this.drawText = drawText;
        invalidate();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDrawInnerCircle(boolean drawInnerCircle) {
        this.drawInnerCircle = drawInnerCircle;
        invalidate();
    }

    /** Alpha, 0 to 255, of the ring behind the arc; 0 hides it. */
    public void setDimAlpha(int dimAlpha) {
        this.dimAlpha = dimAlpha;
        invalidate();
    }

    public void setAnimDuration(int durationMillis) {
        this.animDuration = durationMillis;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Shows value out of maxValue; with animated true the arc grows from empty over the animation
     * duration.
     */
    public void showValue(float value, float maxValue, boolean animated) {
        this.value = value;
        this.maxValue = maxValue;
        float target = maxValue > 0 ? Math.max(0f, Math.min(1f, value / maxValue)) : 0f;
        if (animator != null) {
            animator.cancel();
        }
        if (animated && animDuration > 0) {
            animator = ValueAnimator.ofFloat(0f, target);
            animator.setDuration(animDuration);
            animator.addUpdateListener(animation -> {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            phase = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (diameter <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = diameter / 2f;
        circleBox.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        if (dimAlpha > 0) {
            arcPaint.setColor(color);
            arcPaint.setAlpha(dimAlpha);
            canvas.drawCircle(centerX, centerY, radius, arcPaint);
        }
        arcPaint.setColor(color);
        canvas.drawArc(circleBox, 270f, 360f * phase, true, arcPaint);

        if (drawInnerCircle) {
            canvas.drawCircle(centerX, centerY, radius * (1f - RING_FRACTION), innerCirclePaint);
        }
        if (drawText) {
            String text = Math.round(value) + (unit != null ? unit : "");
            canvas.drawText(text, centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Angle measured clockwise from the top of the circle.
            double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            if (angle < 0) {
                angle += 360;
            }
            showValue((float) (angle / 360.0) * maxValue, maxValue, false);
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
