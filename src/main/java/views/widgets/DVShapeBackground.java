package views.widgets;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Shape, stroke and shadow colour state shared by the DV widgets. The first shape or stroke call
 * replaces the view background with a MaterialShapeDrawable that keeps a plain background colour
 * as its fill; a background set later by the view's owner replaces it again.
 */
final class DVShapeBackground {
    private final View view;
    private StrokeShapeDrawable drawable;
    private ShapeAppearanceModel shapeModel = new ShapeAppearanceModel();
    /** Corner sizes in top-left, top-right, bottom-left, bottom-right order. */
    private final float[] cornerRadius = new float[4];
    private final float[] cornerCut = new float[4];
    private ColorStateList stroke;
    private float strokeWidth;

    DVShapeBackground(View view) {
        this.view = view;
    }

    private StrokeShapeDrawable drawable() {
        if (drawable == null || view.getBackground() != drawable) {
            Drawable previous = view.getBackground();
            drawable = new StrokeShapeDrawable(shapeModel);
            drawable.setFillColor(ColorStateList.valueOf(previous instanceof ColorDrawable
                    ? ((ColorDrawable) previous).getColor() : Color.TRANSPARENT));
            drawable.setStrokeWidth(strokeWidth);
            drawable.setStrokeSource(stroke);
            view.setBackground(drawable);
        }
        return drawable;
    }

    ShapeAppearanceModel getShapeModel() {
        return shapeModel;
    }

    void setShapeModel(ShapeAppearanceModel model) {
        shapeModel = model != null ? model : new ShapeAppearanceModel();
        drawable().setShapeAppearanceModel(shapeModel);
    }

    void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        set(cornerRadius, topLeft, topRight, bottomLeft, bottomRight);
        applyCorners();
    }

    void setCornerCut(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        set(cornerCut, topLeft, topRight, bottomLeft, bottomRight);
        applyCorners();
    }

    private static void set(float[] corners, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        corners[0] = topLeft;
        corners[1] = topRight;
        corners[2] = bottomLeft;
        corners[3] = bottomRight;
    }

    /** A corner with a cut is cut; any other corner is rounded by its radius. */
    private void applyCorners() {
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        builder.setTopLeftCorner(family(0), size(0));
        builder.setTopRightCorner(family(1), size(1));
        builder.setBottomLeftCorner(family(2), size(2));
        builder.setBottomRightCorner(family(3), size(3));
        setShapeModel(builder.build());
    }

    private int family(int corner) {
        return cornerCut[corner] > 0 ? CornerFamily.CUT : CornerFamily.ROUNDED;
    }

    private float size(int corner) {
        return Math.max(0f, cornerCut[corner] > 0 ? cornerCut[corner] : cornerRadius[corner]);
    }

    ColorStateList getStroke() {
        return stroke;
    }

    void setStroke(String strokeColor) {
        setStroke(strokeColor == null || strokeColor.isEmpty() ? null : ColorStateList.valueOf(Color.parseColor(strokeColor)));
    }

    void setStroke(int colorId) {
        setStroke(ContextCompat.getColorStateList(view.getContext(), colorId));
    }

    void setStroke(ColorStateList colorStateList) {
        stroke = colorStateList;
        drawable().setStrokeSource(stroke);
    }

    float getStrokeWidth() {
        return strokeWidth;
    }

    void setStrokeWidth(float width) {
        strokeWidth = width;
        drawable().setStrokeWidth(strokeWidth);
    }

    void setElevationShadowColor(ColorStateList shadowColor) {
        setOutlineAmbientShadowColor(shadowColor);
        setOutlineSpotShadowColor(shadowColor);
    }

    /** Shadow colours need Android 9; older versions keep the default shadow. */
    void setOutlineAmbientShadowColor(ColorStateList color) {
        if (color != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineAmbientShadowColor(color.getColorForState(view.getDrawableState(), color.getDefaultColor()));
        }
    }

    void setOutlineSpotShadowColor(ColorStateList color) {
        if (color != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineSpotShadowColor(color.getColorForState(view.getDrawableState(), color.getDefaultColor()));
        }
    }

    static ColorStateList parse(String color) {
        return color == null || color.isEmpty() ? null : ColorStateList.valueOf(Color.parseColor(color));
    }

    /**
     * Shape drawable that reads its stroke colour from the source list for the current state at
     * each draw, so a list whose colour changes over time (such as an animated one) is followed.
     */
    private static final class StrokeShapeDrawable extends MaterialShapeDrawable {
        private ColorStateList strokeSource;
        private Integer appliedStrokeColor;

        StrokeShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
            super(shapeAppearanceModel);
        }

        void setStrokeSource(ColorStateList source) {
            strokeSource = source;
            appliedStrokeColor = null;
            if (source == null) {
                setStrokeColor(null);
            } else {
                applyStrokeColor();
            }
        }

        /** Returns whether the stroke colour changed. */
        private boolean applyStrokeColor() {
            if (strokeSource == null) {
                return false;
            }
            int color = strokeSource.getColorForState(getState(), strokeSource.getDefaultColor());
            if (appliedStrokeColor != null && appliedStrokeColor == color) {
                return false;
            }
            appliedStrokeColor = color;
            setStrokeColor(ColorStateList.valueOf(color));
            return true;
        }

        @Override
        public void draw(Canvas canvas) {
            applyStrokeColor();
            super.draw(canvas);
        }

        @Override
        public boolean isStateful() {
            return super.isStateful() || (strokeSource != null && strokeSource.isStateful());
        }

        @Override
        protected boolean onStateChange(int[] state) {
            boolean changed = super.onStateChange(state);
            return applyStrokeColor() || changed;
        }
    }
}
