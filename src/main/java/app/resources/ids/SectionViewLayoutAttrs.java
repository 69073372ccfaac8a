package app.resources.ids;

import ma.dista.R;

/**
 * The attribute sets of the app's own views (CustomTextView, MASwipeButton, SectionViewLayout) and
 * the indices into them, as R.styleable declares them.
 */
public final class SectionViewLayoutAttrs
{
    private SectionViewLayoutAttrs() {}

    public static final int[] CustomTextView = R.styleable.CustomTextView;
    public static final int CustomTextView_drawableBottomCompat = R.styleable.CustomTextView_drawableBottomCompat;
    public static final int CustomTextView_drawableLeftCompat = R.styleable.CustomTextView_drawableLeftCompat;
    public static final int CustomTextView_drawableRightCompat = R.styleable.CustomTextView_drawableRightCompat;
    public static final int CustomTextView_drawableTopCompat = R.styleable.CustomTextView_drawableTopCompat;
    public static final int[] MASwipeButton = R.styleable.MASwipeButton;
    public static final int MASwipeButton_center_text = R.styleable.MASwipeButton_center_text;
    public static final int MASwipeButton_center_text_after_reached = R.styleable.MASwipeButton_center_text_after_reached;
    public static final int MASwipeButton_center_text_color = R.styleable.MASwipeButton_center_text_color;
    public static final int MASwipeButton_center_text_size = R.styleable.MASwipeButton_center_text_size;
    public static final int MASwipeButton_swipe_button_background_drawable = R.styleable.MASwipeButton_swipe_button_background_drawable;
    public static final int MASwipeButton_swipe_button_drawable = R.styleable.MASwipeButton_swipe_button_drawable;
    public static final int MASwipeButton_swipe_button_margin_bottom = R.styleable.MASwipeButton_swipe_button_margin_bottom;
    public static final int MASwipeButton_swipe_button_margin_left = R.styleable.MASwipeButton_swipe_button_margin_left;
    public static final int MASwipeButton_swipe_button_margin_right = R.styleable.MASwipeButton_swipe_button_margin_right;
    public static final int MASwipeButton_swipe_button_margin_top = R.styleable.MASwipeButton_swipe_button_margin_top;
    public static final int MASwipeButton_swipe_button_padding_bottom = R.styleable.MASwipeButton_swipe_button_padding_bottom;
    public static final int MASwipeButton_swipe_button_padding_left = R.styleable.MASwipeButton_swipe_button_padding_left;
    public static final int MASwipeButton_swipe_button_padding_right = R.styleable.MASwipeButton_swipe_button_padding_right;
    public static final int MASwipeButton_swipe_button_padding_top = R.styleable.MASwipeButton_swipe_button_padding_top;
    public static final int[] SectionViewLayout = R.styleable.SectionViewLayout;
    public static final int SectionViewLayout_elevation = R.styleable.SectionViewLayout_elevation;
    public static final int SectionViewLayout_elevationAmbientShadowColor = R.styleable.SectionViewLayout_elevationAmbientShadowColor;
    public static final int SectionViewLayout_elevationShadowColor = R.styleable.SectionViewLayout_elevationShadowColor;
    public static final int SectionViewLayout_elevationSpotShadowColor = R.styleable.SectionViewLayout_elevationSpotShadowColor;
    public static final int SectionViewLayout_linearLayoutGravity = R.styleable.SectionViewLayout_linearLayoutGravity;
    public static final int SectionViewLayout_linearLayoutOrientation = R.styleable.SectionViewLayout_linearLayoutOrientation;
    public static final int SectionViewLayout_stroke = R.styleable.SectionViewLayout_stroke;
    public static final int SectionViewLayout_strokeWidth = R.styleable.SectionViewLayout_strokeWidth;
}
