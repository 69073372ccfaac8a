package views.widgets.interfaces;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

/**
 * Wraps a ColorStateList so that a change of state fades from the old colour to the new one
 * instead of switching at once. The listener is told on every frame, so the owner can redraw.
 */
public class AnimatedColorStateList extends ColorStateList {
    private static final long DURATION_MS = 200;

    private final ColorStateList source;
    private final ValueAnimator.AnimatorUpdateListener listener;
    private final ValueAnimator animator;
    private int currentColor;
    private int targetColor;

    private AnimatedColorStateList(ColorStateList source, ValueAnimator.AnimatorUpdateListener listener) {
        super(new int[][]{new int[0]}, new int[]{source.getDefaultColor()});
        this.source = source;
        this.listener = listener;
        this.currentColor = source.getDefaultColor();
        this.targetColor = currentColor;
        this.animator = ValueAnimator.ofObject(new ArgbEvaluator(), currentColor, currentColor);
        this.animator.setDuration(DURATION_MS);
        this.animator.addUpdateListener(animation -> {
            currentColor = (Integer) animation.getAnimatedValue();
            if (this.listener != null) {
                this.listener.onAnimationUpdate(animation);
            }
        });
    }

    public static AnimatedColorStateList fromList(ColorStateList list, ValueAnimator.AnimatorUpdateListener listener) {
        return new AnimatedColorStateList(list, listener);
    }

    @Override
    public boolean isStateful() {
        return source.isStateful();
    }

    /**
     * Returns the colour shown now. When the state asks for another colour, a fade towards it
     * starts and later calls return the in-between colours.
     */
    @Override
    public int getColorForState(int[] stateSet, int defaultColor) {
        int wanted = source.getColorForState(stateSet, defaultColor);
        if (wanted != targetColor) {
            targetColor = wanted;
            animator.cancel();
            animator.setObjectValues(currentColor, wanted);
            animator.start();
        }
        return currentColor;
    }
}
