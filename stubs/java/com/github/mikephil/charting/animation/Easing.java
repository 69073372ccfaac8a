// Stand-in for MPAndroidChart (com.github.mikephil.charting.animation.Easing): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    /** Back-easing in and out: overshoots slightly at both ends (Penner's curve, s = 1.70158 * 1.525). */
    public static final EasingFunction EaseInOutBack = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float s = 1.70158f * 1.525f;
            float t = input * 2f;
            if (t < 1f) {
                return 0.5f * (t * t * ((s + 1f) * t - s));
            }
            t -= 2f;
            return 0.5f * (t * t * ((s + 1f) * t + s) + 2f);
        }
    };
}
