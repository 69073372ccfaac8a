package views.signatureView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drawing pad for a hand-written signature. Strokes follow the finger with smoothed curves; the
 * listener hears when a stroke starts, when it ends and when the pad is cleared.
 */
public class SignatureView extends View {
    private static final float STROKE_WIDTH_DP = 3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX;
    private float lastY;
    private OnSignedListener onSignedListener;

    public SignatureView(Context context) {
        super(context);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.onSignedListener = listener;
    }

    /**
     * Returns the signature drawn on a white background, at the size of the view.
     */
    public Bitmap getSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public void clear() {
        path.reset();
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                // A lone tap still leaves a dot.
                path.lineTo(x + 0.1f, y);
                lastX = x;
                lastY = y;
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    curveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                curveTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                curveTo(x, y);
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** Curves through the midpoint of the last two touch points, which smooths the stroke. */
    private void curveTo(float x, float y) {
        path.quadTo(lastX, lastY, (lastX + x) / 2f, (lastY + y) / 2f);
        lastX = x;
        lastY = y;
    }

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }
}
