package views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ma.dista.R;

/**
 * A floating button that shows its content description as its word, in place of the icon art the
 * layouts lack; it is shown and hidden with the button.
 */
public class WordFloatingActionButton extends FloatingActionButton {
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordFloatingActionButton(Context context) {
        this(context, null);
    }

    public WordFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordPaint.setColor(ContextCompat.getColor(context, R.color.textPrimary));
        wordPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null) return;
        // 14sp, narrowed to the button's width when the word is longer
        wordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        float width = wordPaint.measureText(word.toString());
        if (width > getWidth() * 0.8f) wordPaint.setTextSize(wordPaint.getTextSize() * getWidth() * 0.8f / width);
        canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint);
    }
}
