package views.widgets.interfaces;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.view.View;

import app.resources.ids.SectionViewLayoutAttrs;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class ViewAttributeUtils {

  /**
   * Returns the alpha channel (the 8 most significant bits) of a TintedView's background tint
   * for its current drawable state, or 255 if there is no tint.
   **/
  public static float getBackgroundTintAlpha(View view) {
    // Views without a background tint count as fully opaque, 255.
    if (!(view instanceof TintedView)) {
      return 255;
    }

    ColorStateList tint = ((TintedView) view).getBackgroundTint();
    if (tint == null) {
      return 255;
    }

    // The mask undoes sign extension: 0x80FF0000 >> 24 is negative, and & 255 leaves 0x80, which
    // is 128. States with no match fall back to the default color.
    return (tint.getColorForState(view.getDrawableState(), tint.getDefaultColor()) >> 24) & 255;
  }


  /**
   * Returns whether every corner size of the given shape is small enough for the shape to be
   * treated as a rectangle.
   */
  public static boolean isAlmostRectangular(ShapeAppearanceModel shape, RectF bounds) {
    // All four corners must pass. A size of 0.2 or less counts as zero, so tiny residual rounding
    // still reads as rectangular.
    float approximateZero = 0.2f;
    return shape.getTopLeftCornerSize().getCornerSize(bounds) <= approximateZero
        && shape.getTopRightCornerSize().getCornerSize(bounds) <= approximateZero
        && shape.getBottomRightCornerSize().getCornerSize(bounds) <= approximateZero
        && shape.getBottomLeftCornerSize().getCornerSize(bounds) <= approximateZero;
  }

  /**
   * Apply the elevation, the shadow color and, when present, the ambient shadow color and the
   * spot shadow color from the corresponding {@link SectionViewLayoutAttrs} to the
   * {@link ShadowView}.
   */
  public static void applyElevation(ShadowView shadowView, TypedArray attributes) {
    shadowView.setElevation(
        attributes.getDimension(SectionViewLayoutAttrs.SectionViewLayout_elevation, 0.0F));
    ColorStateList elevationShadowColorAsColorStateList =
        attributes.getColorStateList(SectionViewLayoutAttrs.SectionViewLayout_elevationShadowColor);
    // withAlpha(255) makes the shadow color opaque whatever alpha the attribute carries. An absent
    // color passes null through.
    shadowView.setElevationShadowColor(
        elevationShadowColorAsColorStateList == null
            ? null
            : elevationShadowColorAsColorStateList.withAlpha(255));

    // Without the attribute, the view keeps its current ambient color rather than being reset.
    if (attributes.hasValue(
        SectionViewLayoutAttrs.SectionViewLayout_elevationAmbientShadowColor)) {
      ColorStateList elevationAmbientShadowColorAsColorStateList =
          attributes.getColorStateList(
              SectionViewLayoutAttrs.SectionViewLayout_elevationAmbientShadowColor);
      shadowView.setOutlineAmbientShadowColor(
          elevationAmbientShadowColorAsColorStateList == null
              ? null
              : elevationAmbientShadowColorAsColorStateList.withAlpha(255));
    }

    // Same rule as the ambient color: the spot color is only touched when the attribute is set.
    if (attributes.hasValue(SectionViewLayoutAttrs.SectionViewLayout_elevationSpotShadowColor)) {
      ColorStateList elevationSpotShadowColorAsColorStateList =
          attributes.getColorStateList(
              SectionViewLayoutAttrs.SectionViewLayout_elevationSpotShadowColor);
      shadowView.setOutlineSpotShadowColor(
          elevationSpotShadowColorAsColorStateList == null
              ? null
              : elevationSpotShadowColorAsColorStateList.withAlpha(255));
    }
  }

  /**
   * Apply the stroke color and the stroke width from the corresponding {@link
   * SectionViewLayoutAttrs} to the {@link StrokeView}.
   */
  public static void applyStroke(StrokeView strokeView, TypedArray attributes) {
    int strokeColor = SectionViewLayoutAttrs.SectionViewLayout_stroke;
    int strokeWidth = SectionViewLayoutAttrs.SectionViewLayout_strokeWidth;

    // Every StrokeView passed here must also be a View, or this cast throws.
    View view = (View) strokeView;
    ColorStateList color = attributes.getColorStateList(strokeColor);
    if (color != null) {
      // Each animated color frame posts an invalidate, so the stroke repaints while it changes.
      // postInvalidate is usable off the UI thread.
      strokeView.setStroke(
          AnimatedColorStateList.fromList(color, animator -> view.postInvalidate()));
    }

    // A missing width attribute gives a stroke width of 0.
    strokeView.setStrokeWidth(attributes.getDimension(strokeWidth, 0.0F));
  }
}
