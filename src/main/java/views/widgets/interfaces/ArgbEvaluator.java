/*
 * Interpolates two packed ARGB ints for property animations, splitting each into four 8-bit
 * channels and blending each channel linearly by fraction before repacking.
 */
package views.widgets.interfaces;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    // Both values must be non-null Integers, or the cast or unboxing throws.
    int startInt = (Integer) startValue;
    int startA = (startInt >> 24) & 0xff;
    int startR = (startInt >> 16) & 0xff;
    int startG = (startInt >> 8) & 0xff;
    int startB = startInt & 0xff;
    int endInt = (Integer) endValue;
    int endA = (endInt >> 24) & 0xff;
    int endR = (endInt >> 16) & 0xff;
    int endG = (endInt >> 8) & 0xff;
    int endB = endInt & 0xff;
    // Addition binds tighter than <<, so each channel sum is shifted whole. For example, fraction
    // 0.5 from 0xFF000000 to 0xFFFFFFFF keeps alpha 255 and gives each colour channel
    // 0+(int)127.5=127, that is 0xFF7F7F7F.
    return (startA + (int)(fraction * (endA - startA)) << 24) |
        (startR + (int)(fraction * (endR - startR)) << 16) |
        (startG + (int)(fraction * (endG - startG)) << 8) |
        (startB + (int)(fraction * (endB - startB)));
  }
}
