/*
 * A CardView that puts its children in an inner LinearLayout and paints itself with a
 * GradientDrawable built from ViewProperties. Gravity and orientation for the inner layout come
 * from styled attributes, and every addView overload forwards to that layout. Background color,
 * corner radii and stroke all change the same drawable, but it becomes the background only when
 * setShapeViewProperties runs. Elevation and translationZ are kept in fields. On Pie and later
 * they go to the framework and the outline shadow colors apply directly; from Lollipop up to Pie,
 * setting both shadow colors makes the framework elevation and Z zero.
 */
package views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import dataRepository.backend.coreAPI.configurations.viewConfig.ViewProperties;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.resources.ids.SectionViewLayoutAttrs;

import app.helpers.AndroidHelpers;

import analytics.ScreenUtils;

public class DVCardViewLayout extends CardView {
    /**
     * The getters return these requested values, not the framework's, so they still report them
     * when the framework values were set to zero.
     */
    private float elevation = 0f;
    private float translationZ = 0f;
    private static final boolean IS_PIE_OR_HIGHER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    /**
     * When both colors are non-null, Lollipop-to-Pie devices get zero framework elevation and Z
     * from the elevation setters.
     */
    private ColorStateList ambientShadowColor;
    private ColorStateList spotShadowColor;
    /**
     * One drawable shared by the color, corner and stroke setters.
     */
    private GradientDrawable backgroundDrawable;
    private ColorStateList stroke;
    private LinearLayout linearLayout;

    public DVCardViewLayout(Context context) {
        super(context);
        // With null attrs the TypedArray holds only defaults, so gravity and orientation both read
        // 0.
        init(context, null);

    }

    public DVCardViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DVCardViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        backgroundDrawable = new GradientDrawable();

        // Default style attribute and resource are both 0, so values come from the XML attributes
        // and the theme only.
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                SectionViewLayoutAttrs.SectionViewLayout,
                0, 0);
        try {
            int linearLayoutGravity = a.getInt(SectionViewLayoutAttrs.SectionViewLayout_linearLayoutGravity, 0);
            int linearLayoutOrientation = a.getInt(SectionViewLayoutAttrs.SectionViewLayout_linearLayoutOrientation, 0);
            // Children are hosted in an inner LinearLayout instead of the card itself
            linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setGravity(linearLayoutGravity);
            linearLayout.setOrientation(linearLayoutOrientation);
            // Goes through super because the overridden addView would forward the layout into
            // linearLayout itself.
            super.addView(linearLayout, layoutParams);

        } finally {
            // Runs in finally so the TypedArray is recycled even if a read throws.
            a.recycle();
        }
    }

    @Override
    public void addView(View view) {
        // If init has not created the inner layout yet, the child is not added anywhere.
        if (linearLayout != null)
            linearLayout.addView(view);
    }

    @Override
    public void addView(View child, int index) {
        if (linearLayout != null)
            linearLayout.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (linearLayout != null)
            linearLayout.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (linearLayout != null)
            linearLayout.addView(child, params);
    }

    @Override
    public float getElevation() {
        return elevation;
    }


    public ColorStateList getStroke() {
        return stroke;
    }


    @Override
    public float getTranslationZ() {
        return translationZ;
    }

    @Override
    public void setCardElevation(float elevation) {
        // A negative elevation is ignored, and the stored value stays unchanged.
        if (elevation < 0) return;
        // Z is reapplied from the field each time, so the call order against setTranslationZ does
        // not matter.
        if (IS_PIE_OR_HIGHER) {
            super.setElevation(elevation);
            super.setTranslationZ(translationZ);
        } else if (DVLinearLayout.IS_LOLLIPOP_OR_HIGHER) {
            if (ambientShadowColor != null && spotShadowColor != null) {
                super.setElevation(0f);
                super.setTranslationZ(0f);
            } else {
                super.setElevation(elevation);
                super.setTranslationZ(translationZ);
            }
        } else if (elevation != this.elevation) {
            if (getParent() != null) {
                ((View) getParent()).postInvalidate();
            }

        }
        // Stored for every non-negative input, so the shadow-color setters can reapply it later.
        this.elevation = elevation;
    }


    public void setCardViewBackgroundColor(ViewProperties viewProperties) {
        Map<String, Object> bundle = null;
        // When elevation is set and the background is given exactly as "#00000000", the drawable
        // is painted white and the bundle is never consulted.
        if ((viewProperties.getElevation() != -1)) {

            if ((viewProperties.getBackground().equals("#00000000"))) {

                backgroundDrawable.setColor(Color.parseColor("#FFFFFF"));
                return;
            }

        }
        if (AndroidHelpers.isNotNull(viewProperties.getViewBundle())) {

            // A copy of the view bundle, used only for lookups below.
            bundle = new HashMap<>(viewProperties.getViewBundle());

        }

        // A value starting with "#" is parsed directly. Any other value is a key into the bundle:
        // for example, "brand" with {brand: "#112233"} paints #112233. A missing, empty or "NA"
        // entry leaves the color unchanged.
        if (viewProperties.getBackground().startsWith("#")) {
            backgroundDrawable.setColor(Color.parseColor(viewProperties.getBackground()));
        } else if (bundle != null) {
            if (bundle.get(viewProperties.getBackground()) != null && !bundle.get(viewProperties.getBackground()).toString()
                    .equalsIgnoreCase("") && !bundle.get(viewProperties.getBackground()).toString().equalsIgnoreCase("NA"))
                backgroundDrawable.setColor(Color.parseColor(String.valueOf(bundle.get(viewProperties.getBackground()))));
        }

    }

    public void setLinearLayoutPadding(int top, int end, int bottom, int start) {
        if (linearLayout != null) {
            // Each value is converted from dp to px before it is applied to the inner layout.
            linearLayout.setPadding(ScreenUtils.dpToPx(top), ScreenUtils.dpToPx(end), ScreenUtils.dpToPx(bottom), ScreenUtils.dpToPx(start));
        }
    }

    public void setOutlineAmbientShadowColor(String color) {
        // A null or empty string keeps the previous shadow color.
        if (AndroidHelpers.isNotEmptyString(color)) {
            ambientShadowColor = ColorStateList.valueOf(Color.parseColor(color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                super.setOutlineAmbientShadowColor(ambientShadowColor
                        .getColorForState(getDrawableState(), ambientShadowColor.getDefaultColor()));
            } else {
                // setTranslationZ returns early when the value is unchanged, so the Z
                // reapplication here comes from setCardElevation.
                setCardElevation(elevation);
                setTranslationZ(translationZ);
            }
        }
    }

    public void setOutlineSpotShadowColor(String color) {
        if (AndroidHelpers.isNotEmptyString(color)) {
            spotShadowColor = ColorStateList.valueOf(Color.parseColor(color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                super.setOutlineSpotShadowColor(spotShadowColor
                        .getColorForState(getDrawableState(), spotShadowColor.getDefaultColor()));
            } else {
                setCardElevation(elevation);
                setTranslationZ(translationZ);
            }
        }
    }

    public void setShadowViewProperties(ViewProperties viewProperties) {
        // Z is set before elevation so setCardElevation reapplies the new Z. The colors come last
        // so that, on pre-Pie devices, they re-run the elevation logic once both are known.
        setTranslationZ(ScreenUtils.dpToPx(viewProperties.getTranslationZ()));
        setCardElevation(ScreenUtils.dpToPx(viewProperties.getElevation()));
        setOutlineAmbientShadowColor(viewProperties.getOutlineAmbientShadowColor());
        setOutlineSpotShadowColor(viewProperties.getOutlineSpotShadowColor());
    }

    public void setShapeViewProperties(ViewProperties viewProperties) {
        // A uniform radius wins. Otherwise the per-corner values fill x/y pairs in
        // GradientDrawable order: top-left, top-right, bottom-right, bottom-left. A corner left at
        // -1 stays 0; for example, only a top-left of 8 gives the pair {8dp, 8dp} and zeros
        // elsewhere.
        if (viewProperties.getCornerRadius() != -1) {
            backgroundDrawable.setCornerRadius(ScreenUtils.dpToPx(viewProperties.getCornerRadius()));
        } else {
            float[] radii = new float[8];
            Arrays.fill(radii, 0f);

            if (viewProperties.getCornerRadiusTopLeft() != -1) {
                radii[0] = ScreenUtils.dpToPx(viewProperties.getCornerRadiusTopLeft());
                radii[1] = ScreenUtils.dpToPx(viewProperties.getCornerRadiusTopLeft());
            }
            if (viewProperties.getCornerRadiusTopRight() != -1) {
                radii[2] = ScreenUtils.dpToPx(viewProperties.getCornerRadiusTopRight());
                radii[3] = ScreenUtils.dpToPx(viewProperties.getCornerRadiusTopRight());
            }

            if (viewProperties.getCornerRadiusBottomRight() != -1) {
                radii[4] = ScreenUtils.dpToPx(viewProperties.getCornerRadiusBottomRight());
                radii[5] = ScreenUtils.dpToPx(viewProperties.getCornerRadiusBottomRight());
            }

            if (viewProperties.getCornerRadiusBottomLeft() != -1) {
                radii[6] = ScreenUtils.dpToPx(viewProperties.getCornerRadiusBottomLeft());
                radii[7] = ScreenUtils.dpToPx(viewProperties.getCornerRadiusBottomLeft());
            }
            backgroundDrawable.setCornerRadii(radii);
        }
        // Only here does the shared drawable become the background, so earlier color and stroke
        // settings show from this point on.
        setBackground(backgroundDrawable);
    }

    public void setStroke(String color, Float width) {
        // A null color falls back to "#A9A9A9"; width is unboxed, so it must be non-null.
        ColorStateList strokeColor = ColorStateList.valueOf(Color.parseColor(AndroidHelpers.isNull(color) ? "#A9A9A9" : color));
        backgroundDrawable.setStroke(ScreenUtils.dpToPx(width.floatValue()), strokeColor);
    }

    public void setStrokeViewProperties(ViewProperties viewProperties) {
        // A non-zero stroke with zero padding gets a content padding of 2 on every side, passed as
        // raw pixels and not converted from dp.
        if (viewProperties.getStrokeWidth() != 0 && viewProperties.getPadding() == 0) {
            super.setContentPadding(2, 2, 2, 2);
        }
        setStroke(viewProperties.getStrokeColor(), viewProperties.getStrokeWidth());
    }

    @Override
    public void setTranslationZ(float translationZ) {
        // Negative or unchanged values return before any state changes.
        if (translationZ < 0) return;
        if (translationZ == this.translationZ) return;
        if (IS_PIE_OR_HIGHER) {
            super.setTranslationZ(translationZ);
        } else if (DVLinearLayout.IS_LOLLIPOP_OR_HIGHER) {
            if (ambientShadowColor != null && spotShadowColor != null) {
                super.setTranslationZ(0f);
            } else {
                super.setTranslationZ(translationZ);
            }
        } else if (translationZ != this.translationZ) {
            if (getParent() != null) {
                ((View) getParent()).postInvalidate();
            }
        }
        // This is the value setCardElevation reapplies.
        this.translationZ = translationZ;
    }

}
