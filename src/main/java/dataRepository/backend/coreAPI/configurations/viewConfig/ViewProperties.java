/*
 * Holds the styling and layout settings for one view and resolves them into values an Android
 * layout can use. Most getters first check whether this object is selected and has a
 * selectedProperties object; if so, a set field there overrides the base field, otherwise the base
 * field is used. Many getters then supply a fallback when the result is null or blank, such as
 * -1.0f for unset corner, elevation and translation values and 0 for margins and padding. The
 * per-side margin, padding, corner-cut and corner-radius getters call their all-sides getter first
 * and read the side field only when that getter returns its unset value. Height and width turn
 * strings such as WRAP, MATCH or a number into layout-param constants or pixel counts, and the
 * fit-to-screen flags force a screen-sized result.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.ScreenUtils;

/**
 * Most fields use boxed types so that null can mean "not set" and let a getter pick an override or
 * a fallback; the primitive boolean fields default to false and cannot express "not set".
 */
public class ViewProperties implements Cloneable {

  private ActionParams actionParams;
  private Float alpha;

  private String background;
  private boolean clickable;
  private String color;
  private Float cornerCut;
  private Float cornerRadius;
  private Float cornerRadiusTopRight;
  private Float cornerCutTopRight;
  private Float cornerRadiusTopLeft;
  private Float cornerCutTopLeft;
  private Float cornerRadiusBottomRight;
  private Float cornerCutBottomRight;
  private Float cornerRadiusBottomLeft;
  private Float cornerCutBottomLeft;
  private Float elevation;
  private String elevationShadowColor;
  private boolean expandable;
  private boolean fitToScreenHeight;
  private boolean fitToScreenHeightBelowToolbar;
  private boolean fitToScreenWidth;
  private String gravity;
  private String height;
  private Integer id;
  private Integer margin;
  private Integer marginBottom;
  private Integer marginLeft;
  private Integer marginRight;
  private Integer marginTop;
  private String orientation;
  private String outlineAmbientShadowColor;
  private String outlineSpotShadowColor;
  private Integer padding;
  private Integer paddingBottom;
  private Integer paddingLeft;
  private Integer paddingRight;
  private Integer paddingTop;
  private boolean selected;
  /**
   * Second instance whose set fields take precedence over this object's while selected is true.
   * The getters read its fields directly, so its own selected flag and nested selectedProperties
   * are ignored, except in isClickable.
   */
  private ViewProperties selectedProperties;
  private String strokeColor;
  private Float strokeWidth;
  private Float translationZ;
  private String unSelectedColor;
  private Map<String, Object> viewBundle;
  private Map<String, List<EventParams>> visibilityParams;
  private Float weight;
  private boolean isViewExapand = false;
  private boolean makeAPICall = false;
  private String width;

  public ViewProperties() {
  }

  public ViewProperties(String width) {
    this.width = width;
  }

  /**
   * Converts an already upper-cased size string to an int; for example "120" gives 120, while
   * "12DP" or null makes parseInt throw, the stack trace is printed, and WRAP_CONTENT is returned.
   */
  private int getValue(String value) {
    Integer intValue = null;
    try {
      intValue = Integer.parseInt(value);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // intValue stays null only when parsing threw, so every unparsable size collapses to
    // WRAP_CONTENT.
    if (AndroidHelpers.isNull(intValue)) {
      return ViewGroup.LayoutParams.WRAP_CONTENT;
    } else {
      return intValue;
    }
  }

  /**
   * Gate used by the override-aware getters: it reads this object's selected flag, so toggling
   * setSelected switches every such getter at once without copying any fields.
   */
  private boolean isSelectionAvailable() {
    return selected && AndroidHelpers.isNotNull(selectedProperties);
  }

  /**
   * No fallback here, so the result is null when neither object sets action params.
   */
  public ActionParams getActionParams() {
    return isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.actionParams) ? selectedProperties.actionParams : actionParams;
  }

  public Float getAlpha() {
    Float floatValue = isSelectionAvailable()
        && AndroidHelpers.isNotNull(selectedProperties.alpha) ? selectedProperties.alpha : alpha;
    // When neither object sets alpha, the result is 255.0f.
    return AndroidHelpers.isNull(floatValue) ? 255.0f : floatValue;
  }

  public String getBackground() {
    String value = isSelectionAvailable()
        && AndroidHelpers.isNotEmptyString(selectedProperties.background)
        ? selectedProperties.background : background;
    // A null or blank result is replaced with a fixed color string, so callers never receive null
    // from this getter.
    return AndroidHelpers.isNullOrBlankString(value) ? "#00000000" : value;
  }

  public String getColor() {
    String value = isSelectionAvailable()
        && AndroidHelpers.isNotEmptyString(selectedProperties.color) ? selectedProperties.color
        : color;
    return AndroidHelpers.isNullOrBlankString(value) ? "#636161" : value;
  }

  public Float getCornerCut() {
    Float value = isSelectionAvailable()
        && AndroidHelpers.isNotNull(selectedProperties.cornerCut) ? selectedProperties.cornerCut
        : cornerCut;
    // -1.0f acts as the "unset" marker, and the four per-corner cut getters compare against it.
    return AndroidHelpers.isNull(value) ? -1.0f : value;
  }

  public Float getCornerCutBottomLeft() {
    float value = getCornerCut();
    Float bottomLeft = isSelectionAvailable()
        && AndroidHelpers.isNotNull(selectedProperties.cornerCutBottomLeft)
        ? selectedProperties.cornerCutBottomLeft : cornerCutBottomLeft;
    // The all-corners value wins whenever it is not -1.0f; for example, cornerCut 8 and
    // cornerCutBottomLeft 4 give 8, while an unset cornerCut gives 4. An explicit cornerCut of
    // -1.0f behaves exactly like an unset one.
    return value == -1.0f ? (AndroidHelpers.isNull(bottomLeft) ? -1.0f : bottomLeft) : value;
  }

  public Float getCornerCutBottomRight() {
    float value = getCornerCut();
    Float bottomRight = isSelectionAvailable()
        && AndroidHelpers.isNotNull(selectedProperties.cornerCutBottomRight)
        ? selectedProperties.cornerCutBottomRight : cornerCutBottomRight;
    return value == -1.0f ? (AndroidHelpers.isNull(bottomRight) ? -1.0f : bottomRight) : value;
  }

  public Float getCornerCutTopLeft() {
    float value = getCornerCut();
    Float topLeft = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.cornerCutTopLeft)
        ? selectedProperties.cornerCutTopLeft : cornerCutTopLeft;
    return value == -1.0f ? (AndroidHelpers.isNull(topLeft) ? -1.0f : topLeft) : value;
  }

  public Float getCornerCutTopRight() {
    float value = getCornerCut();
    Float topRight = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.cornerCutTopRight)
        ? selectedProperties.cornerCutTopRight : cornerCutTopRight;
    return value == -1.0f ? (AndroidHelpers.isNull(topRight) ? -1.0f : topRight) : value;
  }

  public Float getCornerRadius() {
    Float value = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.cornerRadius)
            ? selectedProperties.cornerRadius
            : cornerRadius;
    return AndroidHelpers.isNull(value) ? -1.0f : value;
  }

  public Float getCornerRadiusBottomLeft() {
    float value = getCornerRadius();
    Float bottomLeft = isSelectionAvailable()
        && AndroidHelpers.isNotNull(selectedProperties.cornerRadiusBottomLeft)
        ? selectedProperties.cornerRadiusBottomLeft : cornerRadiusBottomLeft;
    // Same precedence as the corner cuts: cornerRadius 12 with cornerRadiusBottomLeft 3 gives 12,
    // and an unset cornerRadius gives 3, or -1.0f when the corner is unset too.
    return value == -1.0f ? (AndroidHelpers.isNull(bottomLeft) ? -1.0f : bottomLeft) : value;
  }

  public Float getCornerRadiusBottomRight() {
    float value = getCornerRadius();
    Float bottomRight = isSelectionAvailable()
        && AndroidHelpers.isNotNull(selectedProperties.cornerRadiusBottomRight)
        ? selectedProperties.cornerRadiusBottomRight : cornerRadiusBottomRight;
    return value == -1.0f ? (AndroidHelpers.isNull(bottomRight) ? -1.0f : bottomRight) : value;
  }

  public Float getCornerRadiusTopLeft() {
    float value = getCornerRadius();
    Float topLeft =
        isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.cornerRadiusTopLeft)
            ? selectedProperties.cornerRadiusTopLeft : cornerRadiusTopLeft;
    return value == -1.0f ? (AndroidHelpers.isNull(topLeft) ? -1.0f : topLeft) : value;
  }

  public Float getCornerRadiusTopRight() {
    float value = getCornerRadius();
    Float topRight =
        isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.cornerRadiusTopRight)
            ? selectedProperties.cornerRadiusTopRight : cornerRadiusTopRight;
    return value == -1.0f ? (AndroidHelpers.isNull(topRight) ? -1.0f : topRight) : value;
  }

  public Float getElevation() {
    Float value = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.elevation)
        ? selectedProperties.elevation : elevation;
    return AndroidHelpers.isNull(value) ? -1.0f : value;
  }

  /**
   * No fallback, so the result can be null; the same holds for the two outline shadow colors and
   * the stroke color.
   */
  public String getElevationShadowColor() {
    return isSelectionAvailable()
        && AndroidHelpers.isNotEmptyString(selectedProperties.elevationShadowColor)
        ? selectedProperties.elevationShadowColor : elevationShadowColor;
  }

  public int getGravity() {
    String value = isSelectionAvailable() && AndroidHelpers.isNotEmptyString(selectedProperties.gravity) ? selectedProperties.gravity : gravity;
    // Upper-casing makes the match case-insensitive. Only single names are recognised, so a
    // combined value such as "CENTER|TOP" or any unknown name yields NO_GRAVITY.
    value = AndroidHelpers.isNullOrBlankString(value) ? "NONE" : value.toUpperCase();
    switch (value) {
      case "BOTTOM":
        return Gravity.BOTTOM;
      case "CENTER":
        return Gravity.CENTER;
      case "CENTER_VERTICAL":
        return Gravity.CENTER_VERTICAL;
      case "CENTER_HORIZONTAL":
        return Gravity.CENTER_HORIZONTAL;
      case "END":
        return Gravity.END;
      case "START":
        return Gravity.START;
      case "TOP":
        return Gravity.TOP;
      default:
        return Gravity.NO_GRAVITY;
    }
  }

  public int getHeight() {
    String value = isSelectionAvailable() && AndroidHelpers.isNotEmptyString(selectedProperties.height) ? selectedProperties.height : height;
    value = AndroidHelpers.isNullOrBlankString(value) ? "WRAP" : value.toUpperCase();
    // These two flags are read from this object, never from selectedProperties, and they override
    // any explicit height, including a numeric one.
    if (fitToScreenHeightBelowToolbar || fitToScreenHeight) {
      value = "MATCH";
    }
    switch (value) {
      case "MATCH":
        // fitToScreenHeightBelowToolbar is tested first, so when both flags are set it wins:
        // display height minus status-bar and toolbar heights, passed through toLayoutHeight and
        // truncated to int.
        return fitToScreenHeightBelowToolbar ? (int) ScreenUtils.toLayoutHeight(ScreenUtils
            .getDisplayHeight(BaseApplication.getApplication()) - ScreenUtils
            .getStatusBarHeight(BaseApplication.getApplication()) - ScreenUtils
            .getToolbarHeight(BaseApplication.getApplication()))
            : (fitToScreenHeight ? ScreenUtils.getScreenHeight(BaseApplication.getApplication())
                : ViewGroup.LayoutParams.MATCH_PARENT);
      case "WRAP":
        return ViewGroup.LayoutParams.WRAP_CONTENT;
      default:
        // Reached for numeric strings such as "300", which return 300; an unrecognised word such
        // as "FULL" ends up as WRAP_CONTENT through getValue.
        return getValue(value);
    }
  }

  /**
   * Unlike most getters, the id ignores selection and may be null.
   */
  public Integer getId() {
    return id;
  }

  public Integer getMargin() {
    Integer value = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.margin)
        ? selectedProperties.margin : margin;
    // 0 doubles as "unset", so an explicit margin of 0 lets the per-side values apply.
    return AndroidHelpers.isNull(value) ? 0 : value;
  }

  public Integer getMarginBottom() {
    int value = getMargin();
    Integer bottom = isSelectionAvailable()
        && AndroidHelpers.isNotNull(selectedProperties.marginBottom)
        ? selectedProperties.marginBottom : marginBottom;
    // For example, margin 16 with marginBottom 4 gives 16; margin null or 0 with marginBottom 4
    // gives 4; with both unset the result is 0.
    return value == 0 ? (AndroidHelpers.isNull(bottom) ? 0 : bottom) : value;
  }

  public Integer getMarginLeft() {
    int value = getMargin();
    Integer left = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.marginLeft)
        ? selectedProperties.marginLeft : marginLeft;
    return value == 0 ? (AndroidHelpers.isNull(left) ? 0 : left) : value;
  }

  public Integer getMarginRight() {
    int value = getMargin();
    Integer right = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.marginRight)
        ? selectedProperties.marginRight : marginRight;
    return value == 0 ? (AndroidHelpers.isNull(right) ? 0 : right) : value;
  }

  public Integer getMarginTop() {
    int value = getMargin();
    Integer top = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.marginTop)
        ? selectedProperties.marginTop : marginTop;
    return value == 0 ? (AndroidHelpers.isNull(top) ? 0 : top) : value;
  }

  public int getOrientation() {
    String value = isSelectionAvailable()
        && AndroidHelpers.isNotEmptyString(selectedProperties.orientation)
            ? selectedProperties.orientation : orientation;
    // Orientation defaults to HORIZONTAL when it is blank.
    value = AndroidHelpers.isNullOrBlankString(value) ? "HORIZONTAL" : value.toUpperCase();
    // Any value other than HORIZONTAL, including unknown words, is treated as VERTICAL.
    return value.equalsIgnoreCase("HORIZONTAL") ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL;
  }

  public String getOutlineAmbientShadowColor() {
    return isSelectionAvailable()
        && AndroidHelpers.isNotEmptyString(selectedProperties.outlineAmbientShadowColor)
        ? selectedProperties.outlineAmbientShadowColor : outlineAmbientShadowColor;
  }

  public String getOutlineSpotShadowColor() {
    return isSelectionAvailable()
        && AndroidHelpers.isNotEmptyString(selectedProperties.outlineSpotShadowColor)
        ? selectedProperties.outlineSpotShadowColor : outlineSpotShadowColor;
  }

  public Integer getPadding() {
    Integer value = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.padding)
        ? selectedProperties.padding : padding;
    return AndroidHelpers.isNull(value) ? 0 : value;
  }

  public Integer getPaddingBottom() {
    int value = getPadding();
    Integer bottom = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.paddingBottom)
        ? selectedProperties.paddingBottom : paddingBottom;
    // Padding follows the margin rule: padding 8 with paddingBottom 2 gives 8, while padding 0 or
    // null gives 2.
    return value == 0 ? (AndroidHelpers.isNull(bottom) ? 0 : bottom) : value;
  }

  public Integer getPaddingLeft() {
    int value = getPadding();
    Integer left = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.paddingLeft)
        ? selectedProperties.paddingLeft : paddingLeft;
    return value == 0 ? (AndroidHelpers.isNull(left) ? 0 : left) : value;
  }

  public Integer getPaddingRight() {
    int value = getPadding();
    Integer right = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.paddingRight)
        ? selectedProperties.paddingRight : paddingRight;
    return value == 0 ? (AndroidHelpers.isNull(right) ? 0 : right) : value;
  }

  public Integer getPaddingTop() {
    int value = getPadding();
    Integer top = isSelectionAvailable() && AndroidHelpers.isNotNull(selectedProperties.paddingTop)
        ? selectedProperties.paddingTop : paddingTop;
    return value == 0 ? (AndroidHelpers.isNull(top) ? 0 : top) : value;
  }

  public ViewProperties getSelectedProperties() {
    return selectedProperties;
  }

  public String getStrokeColor() {
    return isSelectionAvailable() && AndroidHelpers.isNotEmptyString(selectedProperties.strokeColor)
        ? selectedProperties.strokeColor : strokeColor;
  }

  public Float getStrokeWidth() {
    Float value = isSelectionAvailable()
        && AndroidHelpers.isNotNull(selectedProperties.strokeWidth) ? selectedProperties.strokeWidth
        : strokeWidth;
    // The stroke width falls back to 0.0f, unlike the corner and elevation getters, which fall
    // back to -1.0f.
    return AndroidHelpers.isNull(value) ? 0.0f : value;
  }

  public Float getTranslationZ() {
    Float value = isSelectionAvailable()
        && AndroidHelpers.isNotNull(selectedProperties.translationZ)
        ? selectedProperties.translationZ : translationZ;
    return AndroidHelpers.isNull(value) ? -1.0f : value;
  }

  public String getUnSelectedColor() {
    // This reads selectedProperties without the selected flag check, and falls back when no
    // override object is set. The fallback is the base color field as stored, not
    // getColor(), so it can be null.
    return AndroidHelpers.isNotNull(selectedProperties)
        && AndroidHelpers.isNotEmptyString(selectedProperties.unSelectedColor)
        ? selectedProperties.unSelectedColor : color;
  }

  public Map<String, Object> getViewBundle() {
    // An override map that is empty is not used, so the base bundle is returned instead; the same
    // applies to the visibility params.
    return isSelectionAvailable() && AndroidHelpers.isNotEmptyMap(selectedProperties.viewBundle)
        ? selectedProperties.viewBundle : viewBundle;
  }

  public Map<String, List<EventParams>> getVisibilityParams() {
    return isSelectionAvailable()
        && AndroidHelpers.isNotEmptyMap(selectedProperties.visibilityParams)
        ? selectedProperties.visibilityParams : visibilityParams;
  }

  /**
   * The weight ignores selection and can be null.
   */
  public Float getWeight() {
    return weight;
  }

  public int getWidth() {
    // Orientation is resolved first because it decides the default width.
    int orientation = getOrientation();
    String value = isSelectionAvailable() && AndroidHelpers.isNotEmptyString(selectedProperties.width) ? selectedProperties.width : width;
    // A blank width means WRAP under HORIZONTAL orientation and MATCH under VERTICAL, so a
    // vertical container fills its parent's width by default.
    value = AndroidHelpers.isNullOrBlankString(value)
        ? (orientation == LinearLayout.HORIZONTAL) ? "WRAP" : "MATCH" : value.toUpperCase();
    // fitToScreenWidth is read from this object only and replaces any explicit width with the
    // screen width.
    if (fitToScreenWidth) value = "MATCH";
    switch (value) {
      case "WRAP":
        return ViewGroup.LayoutParams.WRAP_CONTENT;
      case "MATCH":
        return fitToScreenWidth ? ScreenUtils.getScreenWidth(BaseApplication.getApplication())
            : ViewGroup.LayoutParams.MATCH_PARENT;
      default:
        return getValue(value);
    }
  }

  public boolean isClickable() {
    // The override wins even when it is false, because a primitive boolean has no unset state. The
    // call goes through selectedProperties.isClickable(), so the nested object's own selection
    // chain is applied here, unlike in the other getters.
    return isSelectionAvailable() ? selectedProperties.isClickable() : clickable;
  }

  public boolean isExpandable() {
    return expandable;
  }

  public boolean isFitToScreenHeight() {
    return fitToScreenHeight;
  }

  public boolean isFitToScreenHeightBelowToolbar() {
    return fitToScreenHeightBelowToolbar;
  }

  public boolean isFitToScreenWidth() {
    return fitToScreenWidth;
  }

  public boolean isMakeAPICall() {
    return makeAPICall;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isViewExapand() {
    return isViewExapand;
  }

  public void setActionParams(ActionParams actionParams) {
    this.actionParams = actionParams;
  }

  public void setAlpha(Float alpha) {
    this.alpha = alpha;
  }

  public void setBackground(String background) {
    this.background = background;
  }

  public void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public void setCornerCut(Float cornerCut) {
    this.cornerCut = cornerCut;
  }

  public void setCornerCutBottomLeft(Float cornerCutBottomLeft) {
    this.cornerCutBottomLeft = cornerCutBottomLeft;
  }

  public void setCornerCutBottomRight(Float cornerCutBottomRight) {
    this.cornerCutBottomRight = cornerCutBottomRight;
  }

  public void setCornerCutTopLeft(Float cornerCutTopLeft) {
    this.cornerCutTopLeft = cornerCutTopLeft;
  }

  public void setCornerCutTopRight(Float cornerCutTopRight) {
    this.cornerCutTopRight = cornerCutTopRight;
  }

  public void setCornerRadius(Float cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  public void setCornerRadiusBottomLeft(Float cornerRadiusBottomLeft) {
    this.cornerRadiusBottomLeft = cornerRadiusBottomLeft;
  }

  public void setCornerRadiusBottomRight(Float cornerRadiusBottomRight) {
    this.cornerRadiusBottomRight = cornerRadiusBottomRight;
  }

  public void setCornerRadiusTopLeft(Float cornerRadiusTopLeft) {
    this.cornerRadiusTopLeft = cornerRadiusTopLeft;
  }

  public void setCornerRadiusTopRight(Float cornerRadiusTopRight) {
    this.cornerRadiusTopRight = cornerRadiusTopRight;
  }

  public void setElevation(Float elevation) {
    this.elevation = elevation;
  }

  public void setElevationShadowColor(String elevationShadowColor) {
    this.elevationShadowColor = elevationShadowColor;
  }

  public void setExpandable(boolean expandable) {
    this.expandable = expandable;
  }

  public void setFitToScreenHeight(boolean fitToScreenHeight) {
    this.fitToScreenHeight = fitToScreenHeight;
  }

  public void setFitToScreenHeightBelowToolbar(boolean fitToScreenHeightBelowToolbar) {
    this.fitToScreenHeightBelowToolbar = fitToScreenHeightBelowToolbar;
  }

  public void setFitToScreenWidth(boolean fitToScreenWidth) {
    this.fitToScreenWidth = fitToScreenWidth;
  }

  public void setGravity(String gravity) {
    this.gravity = gravity;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setMakeAPICall(boolean makeAPICall) {
    this.makeAPICall = makeAPICall;
  }

  public void setMargin(Integer margin) {
    this.margin = margin;
  }

  public void setMarginBottom(Integer marginBottom) {
    this.marginBottom = marginBottom;
  }

  public void setMarginLeft(Integer marginLeft) {
    this.marginLeft = marginLeft;
  }

  public void setMarginRight(Integer marginRight) {
    this.marginRight = marginRight;
  }

  public void setMarginTop(Integer marginTop) {
    this.marginTop = marginTop;
  }

  public void setOrientation(String orientation) {
    this.orientation = orientation;
  }

  public void setOutlineAmbientShadowColor(String outlineAmbientShadowColor) {
    this.outlineAmbientShadowColor = outlineAmbientShadowColor;
  }

  public void setOutlineSpotShadowColor(String outlineSpotShadowColor) {
    this.outlineSpotShadowColor = outlineSpotShadowColor;
  }

  public void setPadding(Integer padding) {
    this.padding = padding;
  }

  public void setPaddingBottom(Integer paddingBottom) {
    this.paddingBottom = paddingBottom;
  }

  public void setPaddingLeft(Integer paddingLeft) {
    this.paddingLeft = paddingLeft;
  }

  public void setPaddingRight(Integer paddingRight) {
    this.paddingRight = paddingRight;
  }

  public void setPaddingTop(Integer paddingTop) {
    this.paddingTop = paddingTop;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /**
   * Replaces the override object as a whole; the getters read it directly, so later changes made
   * through the passed instance show up here.
   */
  public void setSelectedProperties(ViewProperties selectedProperties) {
    this.selectedProperties = selectedProperties;
  }

  public void setStrokeColor(String strokeColor) {
    this.strokeColor = strokeColor;
  }

  public void setStrokeWidth(Float strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public void setTranslationZ(Float translationZ) {
    this.translationZ = translationZ;
  }

  /**
   * Stores into unSelectedColor, which is only ever read through selectedProperties in
   * getUnSelectedColor; setting it therefore has an effect only on an instance used as another
   * object's selectedProperties.
   */
  public void setUnSelectedColorColor(String unSelectedColor) {
    this.unSelectedColor = unSelectedColor;
  }

  /**
   * Merges into the existing bundle rather than replacing it, creating the map on first use. Keys
   * in values replace matching keys, and earlier keys stay. values must not be null, because
   * HashMap.putAll throws on null.
   */
  public void setViewBundle(Map<String, Object> values) {
    if (AndroidHelpers.isNull(viewBundle)) {
      viewBundle = new HashMap<>();
    }
    viewBundle.putAll(values);
  }

  public void setViewExapand(boolean viewExapand) {
    isViewExapand = viewExapand;
  }

  public void setVisibilityParams(Map<String, List<EventParams>> visibilityParams) {
    this.visibilityParams = visibilityParams;
  }

  public void setWeight(Float weight) {
    this.weight = weight;
  }

  public void setWidth(String width) {
    this.width = width;
  }


}
