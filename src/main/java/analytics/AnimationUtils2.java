/*
 * Two one-shot entrance animations driven by View.animate(): scaleIn makes the view visible and
 * grows it from zero to full size over 200 ms with deceleration, and slideIn moves a view from the
 * given vertical offset back to its layout position over 500 ms.
 */
package analytics;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class AnimationUtils2 {

    public static void scaleIn(View view, int startDelay) {
        view.setVisibility(View.VISIBLE);
        view.setScaleY(0);
        view.setScaleX(0);
        view.animate()
                .scaleY(1f)
                .scaleX(1f)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator())
                .setStartDelay(startDelay)
                .start();
    }

    public static void slideIn(View view, float translationYStart, int startDelay) {
        view.setTranslationY(translationYStart);
        view.animate()
                .translationY(0)
                .setDuration(500)
                .setStartDelay(startDelay);
    }
}
