package views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import com.google.android.material.shape.ShapeAppearanceModel;

import views.widgets.interfaces.ShadowView;
import views.widgets.interfaces.ShapeModelView;
import views.widgets.interfaces.StrokeView;

/**
 * A LinearLayout whose corners, stroke and shadow colours can be configured at run time.
 */
public class DVLinearLayout extends LinearLayout implements ShadowView, ShapeModelView, StrokeView {
    public static final boolean IS_LOLLIPOP_OR_HIGHER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private final DVShapeBackground shapeBackground = new DVShapeBackground(this);

    public DVLinearLayout(Context context) {
        super(context);
    }

    public DVLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DVLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ShapeAppearanceModel getShapeModel() {
        return shapeBackground.getShapeModel();
    }

    @Override
    public void setShapeModel(ShapeAppearanceModel shape) {
        shapeBackground.setShapeModel(shape);
    }

    @Override
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        shapeBackground.setCornerRadius(topLeft, topRight, bottomLeft, bottomRight);
    }

    @Override
    public void setCornerCut(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        shapeBackground.setCornerCut(topLeft, topRight, bottomLeft, bottomRight);
    }

    @Override
    public ColorStateList getStroke() {
        return shapeBackground.getStroke();
    }

    @Override
    public void setStroke(String strokeColor) {
        shapeBackground.setStroke(strokeColor);
    }

    @Override
    public void setStroke(int colorId) {
        shapeBackground.setStroke(colorId);
    }

    @Override
    public void setStroke(ColorStateList colorStateList) {
        shapeBackground.setStroke(colorStateList);
    }

    @Override
    public float getStrokeWidth() {
        return shapeBackground.getStrokeWidth();
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        shapeBackground.setStrokeWidth(strokeWidth);
    }

    @Override
    public void setElevationShadowColor(ColorStateList shadowColor) {
        shapeBackground.setElevationShadowColor(shadowColor);
    }

    @Override
    public void setOutlineAmbientShadowColor(ColorStateList color) {
        shapeBackground.setOutlineAmbientShadowColor(color);
    }

    @Override
    public void setOutlineAmbientShadowColor(String color) {
        shapeBackground.setOutlineAmbientShadowColor(DVShapeBackground.parse(color));
    }

    @Override
    public void setOutlineSpotShadowColor(ColorStateList color) {
        shapeBackground.setOutlineSpotShadowColor(color);
    }

    @Override
    public void setOutlineSpotShadowColor(String color) {
        shapeBackground.setOutlineSpotShadowColor(DVShapeBackground.parse(color));
    }
}
