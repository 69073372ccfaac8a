/*
 * Applies configuration objects (ViewProperties and its subtypes ItemTextView and ItemImageView)
 * to Android views: size, margins, gravity, padding, background, shadow, corner shape, stroke,
 * text styling, click actions and conditional visibility. applyViewProperties is the hub. It runs
 * the layout, padding, background and shape helpers, wires the click to
 * jobEventViewModel.triggerAction, and then runs up to three visibility passes, each of which ends
 * in setVisibilityState. Colours are either literal "#..." strings or keys looked up in the view
 * bundle, where "" and "NA" count as no value. Expandable sections toggle a RecyclerView from an
 * icon and can refill it from a device report fetched through the view model.
 */
package app.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.ExpandableInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemImageView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemTextView;
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewProperties;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;
import dataRepository.backend.reportingAPI.models.BigQueryResponseData;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.enums.DateWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ma.dista.R;

import app.jobs2.LabelPair;

import app.callback2.SectionAdapter;

import utils.BaseApplication;

import views.widgets.DVButton;
import views.widgets.DVCardViewLayout;
import views.widgets.DVConstraintLayout;
import views.widgets.DVFrameLayout;
import views.widgets.DVImageView;
import views.widgets.DVRecyclerView;
import views.widgets.DVRelativeLayout;
import views.widgets.DVTextView;
import views.widgets.interfaces.ShadowView;
import views.widgets.interfaces.ShapeModelView;
import views.widgets.interfaces.StrokeView;

import app.filter2.DateFilterHelper;

import app.helpers.AndroidHelpers;

import analytics.ScreenUtils;

/**
 * Holds only static methods and no fields, so every call acts only on the views, configuration
 * objects and view model passed into it.
 */
public final class ViewConfigurator {

    /**
     * setValues is called on the clone and not on sectionView, so the values given here are not
     * written into the passed section by this call.
     */
    public static SectionView cloneWithValues(SectionView sectionView, HashMap<String, Object> values) {
        SectionView clone = sectionView.clone();
        clone.setValues(values);
        return clone;
    }

    /**
     * -1 marks a radius as unset. The result is true when the uniform radius or any single corner
     * radius holds another value. Null properties give false. For example, radius -1 with a
     * top-left radius of 8 gives true.
     */
    public static boolean hasAnyCornerRadius(ViewProperties viewProperties) {
        return viewProperties != null &&
                (viewProperties.getCornerRadius() != -1 ||
                        viewProperties.getCornerRadiusTopRight() != -1 ||
                        viewProperties.getCornerRadiusBottomRight() != -1 ||
                        viewProperties.getCornerRadiusTopLeft() != -1 ||
                        viewProperties.getCornerRadiusBottomLeft() != -1);
    }

    /**
     * Matching goes through the list's contains, so it relies on EventParams equality. A null
     * eventParams matches only a null element in the list.
     */
    public static boolean containsEventParams(Map.Entry<String, List<EventParams>> entry, EventParams eventParams) {
        return entry.getValue().contains(eventParams);
    }

    /**
     * Fetches a device report for the bundle's questionId over a date range and replaces the
     * adapter's items with section items filled from the report. The observer is registered with
     * the context cast to AppCompatActivity, so the context must be an AppCompatActivity, and the
     * update follows that activity's lifecycle. A null bundle does nothing.
     */
    public static void populateQuestionItems(Context context, DVRecyclerView recyclerView, Map<String, Object> viewConfigBundle, Object object, JobEventViewModel<?> jobEventViewModel, Object jobObj) {
        if (viewConfigBundle == null) return;
        // Without a non-blank questionId no request is made, and a localized toast is shown
        // instead.
        if (viewConfigBundle.containsKey("questionId") && !AndroidHelpers.isNullOrBlankString(viewConfigBundle.get("questionId").toString())) {
            Long startDate, endDate;
            // When the user has not picked a filter, DateFilterHelper derives the range from the
            // bundle. Otherwise the range comes from the selected filter map.
            if (null == viewConfigBundle.get("SelectedHashMap")) {
                Pair<Long, Long> reportRange = DateFilterHelper.getPastFutureReportRange(viewConfigBundle);
                startDate = reportRange.first;
                endDate = reportRange.second;
            } else {
                // The "Date" entry is read as a list whose index 0 holds the start millis and
                // index 1 holds the end millis.
                ArrayList<Long> selectedFilterMap = (ArrayList<Long>) ((HashMap<String, Object>) viewConfigBundle.get("SelectedHashMap")).get("Date");
                startDate = selectedFilterMap.get(0);
                endDate = selectedFilterMap.get(1);
            }
            // String.format("%s", ...) turns the id into text whatever its stored type. Both range
            // ends are formatted as date-time strings with the same pattern before they are sent.
            jobEventViewModel.fetchDeviceReport(String.format("%s", viewConfigBundle.get("questionId")), DateWrapper.getStringFromMillis(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, startDate), DateWrapper.getStringFromMillis(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, endDate), jobObj, viewConfigBundle).observe((AppCompatActivity) context,
                    (BigQueryResponseData data) -> {
                        // A null response or an empty row list leaves the adapter's current items
                        // in place.
                        if (AndroidHelpers.isNotNull(data) && AndroidHelpers.isNotEmptyList(data.getTableRowsData())) {
                            List<Object> rows;
                            HashMap<String, Object> values = new HashMap<>();
                            // Every row writes into one map keyed by column name, with the row
                            // index j matching the column index j. Later rows overwrite earlier
                            // ones. For example, columns id and name with rows [1,"a"] and [2,"b"]
                            // give {id=2, name="b"}.
                            for (int i = 0; i < data.getTableRowsData().size(); i++) {
                                rows = data.getTableRowsData().get(i);
                                for (int j = 0; j < rows.size(); j++) {
                                    values.put(data.getTableColumnsData().get(j).getName(), rows.get(j));
                                }
                            }
                            // The cast requires the recycler view's adapter to be a
                            // SectionAdapter.
                            SectionAdapter sectionAdapter = (SectionAdapter) recyclerView.getAdapter();
                            List<ItemInfo> items;
                            // A SectionView supplies items from its cloned section. Any other
                            // object is cast to ItemInfo, and the items come from a clone of its
                            // expandable info. In both cases the values are set on a clone, not on
                            // the configured object.
                            if(object instanceof SectionView) {
                                SectionView compSectionView = (SectionView) object;
                                SectionView clonedSectionView = compSectionView.clone();
                                clonedSectionView.setValues(values);
                                items = clonedSectionView.getItems();
                            } else {
                                ItemInfo sectionDetails = (ItemInfo) object;
                                ExpandableInfo clonedExpandable = sectionDetails.getExpandableInfo().clone();
                                clonedExpandable.setValues(values);
                                items = clonedExpandable.getExpandableFields();
                            }
                            sectionAdapter.replaceItems(items);
                        }
                    });
        } else {
            Toast.makeText(context, BaseApplication.getLanguageValueFromKey("questionIdNotFound"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tests each EventParams of the entry in turn, using its extended params. A candidate fails
     * only when the bundle holds one of its keys with a different string value; keys missing from
     * the bundle count as matching. A candidate with no extended params is skipped. Each tested
     * candidate applies its result. The first match applies a visible result and stops, so with no
     * match the view stays in the entry's hidden state.
     */
    public static void applyExtendedVisibility(View view, ViewProperties viewProperties, Map.Entry<String, List<EventParams>> entry, Map<String, Object> bundle) {
        for (EventParams eventParams : entry.getValue()) {
            Map<String, String> extendedParams = eventParams.getExtendedParams();
            boolean isVisible = true;
            if (AndroidHelpers.isNotEmptyMap(extendedParams)) {
                for (Map.Entry<String, String> mapEntry : extendedParams.entrySet()) {
                    String key = mapEntry.getKey();
                    String value = mapEntry.getValue();
                    // bundle.get(key) + "" compares by text, so a number 5 matches "5" and a null
                    // value becomes "null". For example, {status:"OPEN"} against a bundle of
                    // {status:"CLOSED"} fails.
                    if (AndroidHelpers.isNotEmptyMap(bundle) && bundle.containsKey(key) && !value.equals(bundle.get(key) + "")) {
                        isVisible = false;
                        break;
                    }
                }
                setVisibilityState(view, viewProperties, entry, isVisible);
                // Returning at the first match keeps later candidates in this entry from hiding
                // the view again.
                if (isVisible) return;
            }
        }
    }

    /**
     * itemImageView.isSelected() holds the expanded state. Expanded shows the list and plays the
     * slide-down animation on the icon. Collapsed sets the list to GONE, so it takes no space, and
     * plays slide-up. Both animations are loaded on every call.
     */
    public static void toggleExpandState(Context context, DVRecyclerView recyclerView, ImageView imageView, ItemImageView itemImageView, Map<String, Object> bundle, JobEventViewModel jobEventViewModel, SectionView sectionView, Object obj) {
        Animation slideDown = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_slide_down);
        Animation slideUp = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.anim_slide_up);
        if (itemImageView.isSelected()) {
            recyclerView.setVisibility(View.VISIBLE);
            imageView.startAnimation(slideDown);
            // The default arrow icons are set only when no image URL is configured, so a
            // configured image is kept.
            if (itemImageView.getImageUrl() == null || AndroidHelpers.isNullOrBlankString(itemImageView.getImageUrl()))
                imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.ic_baseline_keyboard_arrow_down_24));
            // With isMakeAPICall set, every expand, including the initial one from
            // setupExpandableSection, starts a fresh fetch that replaces the list items.
            if (sectionView.isMakeAPICall()) {
                populateQuestionItems(context, recyclerView, bundle, sectionView, jobEventViewModel, obj);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            imageView.startAnimation(slideUp);
            if (AndroidHelpers.isNullOrBlankString(itemImageView.getImageUrl()))
                imageView.setImageDrawable(imageView.getResources().getDrawable(R.drawable.ic_baseline_keyboard_arrow_right_24));
        }
    }

    /**
     * applyViewProperties returns at once for null properties, so a null itemImage only ends with
     * the icon set to GONE.
     */
    public static void applyExpandIconProperties(ImageView imageView, ItemImageView itemImage, Object object, JobEventViewModel jobEventViewModel) {
        applyViewProperties(imageView, itemImage, object, jobEventViewModel);
        if (itemImage == null)
            imageView.setVisibility(View.GONE);
    }

    /**
     * The view must already have layout params, because they are read and changed in place. A
     * width or height of -1 (MATCH_PARENT) or -2 (WRAP_CONTENT) passes through, and any other
     * value is treated as dp and converted to px. Margins are set for each known params type.
     * LinearLayout params also get gravity and a weight that defaults to 1 when null. FrameLayout
     * params also get gravity. The GridLayoutManager check comes before the RecyclerView check
     * because it is a subclass, and both set only margins. Any other params type gets only width
     * and height.
     */
    public static void applyLayoutParams(View view, Integer width, Integer height, Integer marginLeft, Integer marginTop, Integer marginRight, Integer marginBottom, Integer gravity, Float weight) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (width == ViewGroup.LayoutParams.MATCH_PARENT || width == ViewGroup.LayoutParams.WRAP_CONTENT) ? width : ScreenUtils.dpToPx(width);
        layoutParams.height = (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) ? height : ScreenUtils.dpToPx(height);

        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            ((RelativeLayout.LayoutParams) layoutParams).setMargins(ScreenUtils.dpToPx(marginLeft), ScreenUtils.dpToPx(marginTop), ScreenUtils.dpToPx(marginRight), ScreenUtils.dpToPx(marginBottom));
            // Only these exact gravity values add a rule, so a combined value such as START|TOP
            // adds none. addRule adds to the rules already on the params and clears none, so rules
            // from an earlier call stay.
            switch (gravity) {
                case Gravity.START:
                    // The left and start rules are both added so the alignment holds with or
                    // without RTL-aware layout.
                    rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    break;
                case Gravity.END:
                    rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case Gravity.TOP:
                    rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case Gravity.BOTTOM:
                    rlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    rlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case Gravity.CENTER_VERTICAL:
                    rlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    break;
                case Gravity.CENTER:
                    rlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
            }
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(ScreenUtils.dpToPx(marginLeft), ScreenUtils.dpToPx(marginTop), ScreenUtils.dpToPx(marginRight), ScreenUtils.dpToPx(marginBottom));
            ((LinearLayout.LayoutParams) layoutParams).weight = AndroidHelpers.isNull(weight) ? 1f : weight;
            ((LinearLayout.LayoutParams) layoutParams).gravity = gravity;
        } else if (layoutParams instanceof GridLayoutManager.LayoutParams) {
            ((GridLayoutManager.LayoutParams) layoutParams).setMargins(ScreenUtils.dpToPx(marginLeft), ScreenUtils.dpToPx(marginTop), ScreenUtils.dpToPx(marginRight), ScreenUtils.dpToPx(marginBottom));
        } else if (layoutParams instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) layoutParams).setMargins(ScreenUtils.dpToPx(marginLeft), ScreenUtils.dpToPx(marginTop), ScreenUtils.dpToPx(marginRight), ScreenUtils.dpToPx(marginBottom));
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).setMargins(ScreenUtils.dpToPx(marginLeft), ScreenUtils.dpToPx(marginTop), ScreenUtils.dpToPx(marginRight), ScreenUtils.dpToPx(marginBottom));
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).setMargins(ScreenUtils.dpToPx(marginLeft), ScreenUtils.dpToPx(marginTop), ScreenUtils.dpToPx(marginRight), ScreenUtils.dpToPx(marginBottom));
            ((FrameLayout.LayoutParams) layoutParams).gravity = gravity;
        }
        // Setting the params back and requesting a layout makes the changed sizes, margins and
        // rules take effect.
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

    /**
     * DVCardViewLayout receives the unconverted values through its own setter. Every other view
     * gets the values converted with dpToPx and set as its own padding.
     */
    public static void applyPadding(View view, Integer paddingLeft, Integer paddingTop, Integer paddingRight, Integer paddingBottom) {
        if (view == null) {
            return;
        }
        if (view instanceof DVCardViewLayout)
            ((DVCardViewLayout) view).setLinearLayoutPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        else
            view.setPadding(ScreenUtils.dpToPx(paddingLeft), ScreenUtils.dpToPx(paddingTop), ScreenUtils.dpToPx(paddingRight), ScreenUtils.dpToPx(paddingBottom));
    }

    /**
     * Builds a GradientDrawable and sets it as the text view's background, replacing any plain
     * colour set earlier by applyViewProperties. A set uniform radius takes priority over the
     * per-corner radii. background must be a string that Color.parseColor accepts, such as
     * "#FF0000".
     */
    public static void applyCornerBackground(ViewProperties viewProperties, TextView textView, String background) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (viewProperties.getCornerRadius() != -1)
            gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(viewProperties.getCornerRadius()));
        else {
            // There are eight floats, an x and y radius for each corner, in the order top-left,
            // top-right, bottom-right, bottom-left. Unset corners stay 0, which gives a square
            // corner. For example, a top-left radius of 8 with the others -1 gives [p, p, 0, 0, 0,
            // 0, 0, 0], where p is dpToPx(8).
            float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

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

            gradientDrawable.setCornerRadii(radii);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        gradientDrawable.setColor(Color.parseColor(background));
        textView.setBackground(gradientDrawable);
    }

    /**
     * Resolves the view to its shadow, shape and stroke interfaces and applies each one that was
     * found. Each listed DV widget type is assigned to all three interfaces. Views of any other
     * type get no styling.
     */
    public static void applyShadowAndShape(View view, ViewProperties viewProperties) {
        ShadowView shadowView = null;
        ShapeModelView shapeModelView = null;
        StrokeView strokeView = null;
        if (view instanceof DVButton) {
            DVButton element = (DVButton) view;
            shadowView = element;
            shapeModelView = element;
            strokeView = element;
        } else if (view instanceof DVTextView) {
            DVTextView element = (DVTextView) view;
            shadowView = element;
            shapeModelView = element;
            strokeView = element;
        } else if (view instanceof DVImageView) {
            DVImageView element = (DVImageView) view;
            shadowView = element;
            shapeModelView = element;
            strokeView = element;
        } else if (view instanceof DVConstraintLayout) {
            DVConstraintLayout element = (DVConstraintLayout) view;
            shadowView = element;
            shapeModelView = element;
            strokeView = element;
        } else if (view instanceof DVRecyclerView) {
            DVRecyclerView element = (DVRecyclerView) view;
            shadowView = element;
            shapeModelView = element;
            strokeView = element;
        } else if (view instanceof DVRelativeLayout) {
            DVRelativeLayout element = (DVRelativeLayout) view;
            shadowView = element;
            shapeModelView = element;
            strokeView = element;
        } else if (view instanceof DVCardViewLayout) {
            DVCardViewLayout element = (DVCardViewLayout) view;
            element.setShadowViewProperties(viewProperties);
            element.setShapeViewProperties(viewProperties);
            element.setStrokeViewProperties(viewProperties);
        } else if (view instanceof DVFrameLayout) {
            DVFrameLayout element = (DVFrameLayout) view;
            shadowView = element;
            shapeModelView = element;
            strokeView = element;
        }

        if (shadowView != null) {
            applyShadow(shadowView, viewProperties);
        }
        if (shapeModelView != null) {
            applyCornerShape(shapeModelView, viewProperties);
        }
        if (strokeView != null) {
            applyStroke(strokeView, viewProperties);
        }
    }

    /**
     * A section without image configuration gets a fresh ItemImageView, so the click lambda always
     * has a state object to flip. The initial expanded state comes from isViewExapand and is drawn
     * at once through toggleExpandState. Non-expandable sections just show the list and leave the
     * icon's visibility unchanged.
     */
    public static void setupExpandableSection(Context context, DVRecyclerView recyclerView, ImageView imageView, SectionView sectionView, JobEventViewModel jobEventViewModel, Object obj) {
        Map<String, Object> bundle = sectionView.getViewBundle();
        ItemImageView itemImageView = sectionView.getImage() != null ? sectionView.getImage() : new ItemImageView();
        if (sectionView.isExpandable()) {
            imageView.setVisibility(View.VISIBLE);
            // The selected flag lives on the ItemImageView captured by the lambda. When the
            // section has an image, that object is the section's own, so the expanded state
            // persists on the configuration between clicks.
            itemImageView.setSelected(itemImageView.isViewExapand());
            toggleExpandState(context, recyclerView, imageView, itemImageView, bundle, jobEventViewModel, sectionView, obj);
            imageView.setOnClickListener((v) -> {
                itemImageView.setSelected(!itemImageView.isSelected());
                toggleExpandState(context, recyclerView, imageView, itemImageView, bundle, jobEventViewModel, sectionView, obj);
            });
        } else recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Translation Z and elevation are converted from dp to px. The two outline shadow colours are
     * passed on unchanged.
     */
    public static void applyShadow(ShadowView shadowView, ViewProperties viewProperties) {
            shadowView.setTranslationZ(ScreenUtils.dpToPx(viewProperties.getTranslationZ()));
            shadowView.setElevation(ScreenUtils.dpToPx(viewProperties.getElevation()));
            shadowView.setOutlineAmbientShadowColor(viewProperties.getOutlineAmbientShadowColor());
            shadowView.setOutlineSpotShadowColor(viewProperties.getOutlineSpotShadowColor());
    }

    public static void applyCornerShape(ShapeModelView shapeModelView, ViewProperties viewProperties) {
        // The cut sizes go to setCornerCut in the order top-left, top-right, bottom-left,
        // bottom-right. This order differs from the GradientDrawable radii order used in
        // applyCornerBackground.
        shapeModelView.setCornerCut(
                ScreenUtils.dpToPx(viewProperties.getCornerCutTopLeft()), ScreenUtils.dpToPx(viewProperties.getCornerCutTopRight()),
                ScreenUtils.dpToPx(viewProperties.getCornerCutBottomLeft()), ScreenUtils.dpToPx(viewProperties.getCornerCutBottomRight()));
        // On API 27 and 28 every corner uses the single corner radius
        shapeModelView.setCornerRadius((Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) ? ScreenUtils.dpToPx(viewProperties.getCornerRadius()) : ScreenUtils.dpToPx(viewProperties.getCornerRadiusTopLeft()),
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) ? ScreenUtils.dpToPx(viewProperties.getCornerRadius()) : ScreenUtils.dpToPx(viewProperties.getCornerRadiusTopRight()), (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) ? ScreenUtils.dpToPx(viewProperties.getCornerRadius()) : ScreenUtils.dpToPx(viewProperties.getCornerRadiusBottomLeft()),
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) ? ScreenUtils.dpToPx(viewProperties.getCornerRadius()) : ScreenUtils.dpToPx(viewProperties.getCornerRadiusBottomRight()));
    }

    /**
     * The stroke colour is passed on as configured. Only the width is converted from dp to px.
     */
    public static void applyStroke(StrokeView strokeView, ViewProperties viewProperties) {
        strokeView.setStroke(viewProperties.getStrokeColor());
        strokeView.setStrokeWidth(ScreenUtils.dpToPx(viewProperties.getStrokeWidth()));
    }

    /**
     * Applies the generic view properties first, which covers layout, padding, background, actions
     * and visibility, then the text settings. A null configuration hides the view. The text colour
     * and background are each resolved as a literal "#..." value or as a bundle key. An empty or
     * "NA" bundle value leaves that setting unresolved, so the text keeps the style's colour and
     * no rounded background is drawn.
     */
    public static void applyTextProperties(TextView textView, ItemTextView itemTextView, Object object, JobEventViewModel jobEventViewModel) {
        applyViewProperties(textView, itemTextView, object, jobEventViewModel);
        if (itemTextView == null) {
            textView.setVisibility(View.GONE);
            return;
        }

        String text = itemTextView.getText();
        Integer textSize = itemTextView.getSize();

        // A copy of the view bundle is used for the colour and background lookups.
        Map<String, Object> viewBundle = AndroidHelpers.isNotNull(itemTextView.getViewBundle()) ? new HashMap<>(itemTextView.getViewBundle()) : null;
        String colorCode = null;
        // For example, "#333333" is used directly. "statusColor" with a bundle of
        // {statusColor:"#00AA00"} resolves to "#00AA00", while a bundle value of "NA" leaves
        // colorCode null.
        if (itemTextView.getColor().startsWith("#")) {
            colorCode = itemTextView.getColor();
        } else if (viewBundle != null && viewBundle.get(itemTextView.getColor()) != null && !viewBundle.get(itemTextView.getColor()).toString().equalsIgnoreCase("") && !viewBundle.get(itemTextView.getColor()).toString().equalsIgnoreCase("NA")) {
            colorCode = String.valueOf(viewBundle.get(itemTextView.getColor()));
        }

        String background = null;
        if (itemTextView.getBackground().startsWith("#")) {
            background = itemTextView.getBackground();
        } else if (viewBundle != null && viewBundle.get(itemTextView.getBackground()) != null && !viewBundle.get(itemTextView.getBackground()).toString().equalsIgnoreCase("") && !viewBundle.get(itemTextView.getBackground()).toString().equalsIgnoreCase("NA")) {
            background = String.valueOf(viewBundle.get(itemTextView.getBackground()));
        }

        // A rounded background is drawn only when a background color was resolved.
        if (hasAnyCornerRadius(itemTextView) && background != null)
            applyCornerBackground(itemTextView, textView, background);
        // The LengthFilter replaces any input filters already on the view.
        Integer maxLength = itemTextView.getMaxLength();

        // A blank text falls back to the default text when one is set. The chosen string is then
        // treated as a language key, localized, and rendered as HTML.
        textView.setText(AndroidHelpers.fromHtmlText(BaseApplication.getLanguageValueFromKey((AndroidHelpers.isNullOrBlankString(text) && itemTextView.getDefaultText() != null) ? itemTextView.getDefaultText() : text)));
        // The text appearance is set before the colour, so a resolved colour overrides the style's
        // colour. Setting the appearance afterwards would reset it.
        TextViewCompat.setTextAppearance(textView, R.style.Style_Clickable_TextView);
        if (colorCode != null)
            textView.setTextColor(Color.parseColor(colorCode));
        // Keeps the current typeface and applies the configured style flags to it.
        textView.setTypeface(textView.getTypeface(), itemTextView.getStyle());
        if (textSize != null)
            textView.setTextSize(ScreenUtils.toTextSize(textSize));
        // The single-line, all-caps and gravity settings are applied on every call. Unlike colour,
        // size and max length, they have no null check, so each one always takes the configured
        // value.
        textView.setSingleLine(itemTextView.isSingleLine());
        if (maxLength != null)
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        textView.setAllCaps(itemTextView.isCapitalize());
        textView.setGravity(itemTextView.getGravity());
    }

    /**
     * Does nothing for null properties. Otherwise it applies size, margins, padding, background
     * and shape, stores the bundle copy (or null) as the view's tag, and handles action params. It
     * then runs up to three visibility passes in order: field-based, bundle-based and
     * object-based. Each pass ends in setVisibilityState, so a later pass can override an earlier
     * one.
     */
    public static void applyViewProperties(View view, ViewProperties viewProperties, Object object, JobEventViewModel jobEventViewModel) {
        if (viewProperties == null) return;
        applyLayoutParams(view, viewProperties.getWidth(), viewProperties.getHeight(), viewProperties.getMarginLeft(), viewProperties.getMarginTop(), viewProperties.getMarginRight(), viewProperties.getMarginBottom(), viewProperties.getGravity(), viewProperties.getWeight());
        applyPadding(view, viewProperties.getPaddingLeft(), viewProperties.getPaddingTop(), viewProperties.getPaddingRight(), viewProperties.getPaddingBottom());
        Map<String, Object> valueHashMap = AndroidHelpers.isNotNull(viewProperties.getViewBundle()) ? new HashMap<>(viewProperties.getViewBundle()) : null;

        // The background is resolved in order. A card view uses its own setter. A literal "#..."
        // colour is parsed directly. A bundle key is looked up with "" and "NA" ignored. If none
        // of these applies, the existing background is left alone.
        if (view instanceof DVCardViewLayout) {
            ((DVCardViewLayout) view).setCardViewBackgroundColor(viewProperties);
        } else if (viewProperties.getBackground().startsWith("#")) {
            int colorCode = Color.parseColor(viewProperties.getBackground());
            view.setBackgroundColor(colorCode);
        } else if (valueHashMap != null && valueHashMap.get(viewProperties.getBackground()) != null && !valueHashMap.get(viewProperties.getBackground()).toString().equalsIgnoreCase("") && !valueHashMap.get(viewProperties.getBackground()).toString().equalsIgnoreCase("NA")) {
            Integer colorCode = Integer.valueOf(Color.parseColor(String.valueOf(valueHashMap.get(viewProperties.getBackground()))));
            view.setBackgroundColor(colorCode);
        }

        applyShadowAndShape(view, viewProperties);
        ActionParams actionParams = viewProperties.getActionParams();
        view.setTag(valueHashMap);

        // Collects the entity field's value under its input key. The object-based pass below
        // merges these extended params, so its visibility rules can match on them too.
        EventParams eventParams = new EventParams();
        if (actionParams != null) {
            EAVEntityNames entityName = actionParams.getEntityName();
            // An absent or empty input key becomes "", so getFieldInfo receives a non-null key.
            String entityInputKey = AndroidHelpers.isNotEmptyString(actionParams.getInputKey()) ? actionParams.getInputKey() : "";
            FieldInfo fieldInfo = jobEventViewModel.getFieldInfo(entityName, entityInputKey);
            // With bundle values present, CALL and navigation actions are checked against the
            // bundle value named by entityIdFieldName. That name is the input key if one is set,
            // otherwise the "entityIdFieldName" extended param. A present value changes nothing. A
            // missing, "NA" or "" value makes CALL fall back to the job's customer mobile and
            // hides a navigation view. For example, inputKey "phone" with {phone:"NA"} and CALL
            // calls hideIfNoCustomerMobile.
            if (AndroidHelpers.isNotNull(valueHashMap)) {
                String customEvent = actionParams.getCustomEvent();
                if (AndroidHelpers.isNotNull(customEvent)) {
                    String entityIdFieldName = null;
                    if (actionParams.getInputKey() != null) {
                        entityIdFieldName = actionParams.getInputKey();
                    } else if (AndroidHelpers.isNotEmptyMap(actionParams.getExtendedParams()) && actionParams.getExtendedParams().get("entityIdFieldName") != null) {
                        entityIdFieldName = actionParams.getExtendedParams().get("entityIdFieldName");
                    }
                    // Event names are matched here without regard to case. In the field-based
                    // branch below they must match exactly.
                    if (customEvent.equalsIgnoreCase("CALL")) {
                        if (AndroidHelpers.isNotNull(entityIdFieldName) && valueHashMap.get(entityIdFieldName) != null && !valueHashMap.get(entityIdFieldName).equals("NA") && !valueHashMap.get(entityIdFieldName).equals("")) {
                        } else hideIfNoCustomerMobile(object, view);
                    } else if (customEvent.equalsIgnoreCase("MAP_NAVIGATION") || customEvent.equalsIgnoreCase("MAP_NAVIGATION_ADDRESS")) {
                        if (AndroidHelpers.isNotNull(entityIdFieldName) && valueHashMap.get(entityIdFieldName) != null && !valueHashMap.get(entityIdFieldName).equals("NA") && !valueHashMap.get(entityIdFieldName).equals("")) {
                        } else view.setVisibility(View.GONE);
                    }
                }
            } else if (AndroidHelpers.isNotNull(fieldInfo)) {
                // Without bundle values, the entity field's input value decides. When it is "NA"
                // or empty, any non-empty custom event other than exactly "CALL" hides the view,
                // and "CALL" falls back to the customer mobile check.
                String entityFieldInputValue = fieldInfo.getInputValue();
                if (AndroidHelpers.isNotNull(entityFieldInputValue)) {
                    if (entityFieldInputValue.equalsIgnoreCase("NA") || entityFieldInputValue.equalsIgnoreCase("")) {
                        if (AndroidHelpers.isNotEmptyString(viewProperties.getActionParams().getCustomEvent())) {
                            if (viewProperties.getActionParams().getCustomEvent().equals("MAP_NAVIGATION") || viewProperties.getActionParams().getCustomEvent().equals("MAP_NAVIGATION_ADDRESS") || !viewProperties.getActionParams().getCustomEvent().equals("CALL")) {
                                view.setVisibility(View.GONE);
                            } else {
                                hideIfNoCustomerMobile(object, view);
                            }
                        }
                    }
                } else if (AndroidHelpers.isNotEmptyString(viewProperties.getActionParams().getCustomEvent())) {
                    // When the field has no input value, navigation events hide the view and CALL
                    // uses the customer mobile check. Other events leave the view as it is.
                    if (viewProperties.getActionParams().getCustomEvent().equals("MAP_NAVIGATION") || viewProperties.getActionParams().getCustomEvent().equals("MAP_NAVIGATION_ADDRESS")) {
                        view.setVisibility(View.GONE);
                    } else if (viewProperties.getActionParams().getCustomEvent().equals("CALL")) {
                        hideIfNoCustomerMobile(object, view);
                    }
                }
            }
            // The click listener is installed whenever action params exist, even if the view was
            // just hidden. It passes the view, the action params and the bound object to
            // triggerAction.
            view.setOnClickListener((v) -> {
                jobEventViewModel.triggerAction(view, actionParams, object);
            });

            // A field that was found gives a visibility pass whose EventParams carries only
            // {inputKey: inputValue}. Each rule entry then tests it with containsEventParams.
            if (fieldInfo != null) {
                eventParams.putExtendedParams(entityInputKey, fieldInfo.getInputValue());
                applyVisibilityParams(view, viewProperties, eventParams, valueHashMap);
            }
        }
        // Passing null event params makes applyVisibilityParams match each non-empty rule by
        // extended params against the bundle.
        if (AndroidHelpers.isNotEmptyMap(valueHashMap)) {
            applyVisibilityParams(view, viewProperties, null, valueHashMap);
        }
        // Builds event params from the bound object and adds the field's extended params to them.
        // A JobInfo supplies its job type, customer job type, state and status. An AssetInfo
        // supplies nothing beyond the extended params. Objects of other types get no object-based
        // pass.
        if (object != null) {
            if (object instanceof JobInfo) {
                JobInfo jobInfo = (JobInfo) object;
                EventParams eventParamsObject = new EventParams(jobInfo.getJobType(), jobInfo.getCustomerJobType(), jobInfo.getJobState(), jobInfo.getJobStatus());
                eventParamsObject.addExtendedParams(eventParams.getExtendedParams());
                applyVisibilityParams(view, viewProperties, eventParamsObject, valueHashMap);
            } else if (object instanceof AssetInfo) {
                EventParams eventParamsObject = new EventParams();
                eventParamsObject.addExtendedParams(eventParams.getExtendedParams());
                applyVisibilityParams(view, viewProperties, eventParamsObject, valueHashMap);
            } else if (object instanceof LabelPair) {
                LabelPair labelPair = (LabelPair) object;
                // JobState.valueOf requires the label to be exactly the name of a JobState
                // constant, or it throws IllegalArgumentException.
                EventParams eventParamsObject = new EventParams(JobState.valueOf(labelPair.getLabel()), labelPair.getLabel());
                eventParamsObject.addExtendedParams(eventParams.getExtendedParams());
                applyVisibilityParams(view, viewProperties, eventParamsObject, valueHashMap);
            }
        }
    }

    /**
     * Null properties or no rules do nothing. Each rule entry maps a key ("VISIBLE" or another key
     * that hides) to a list of EventParams. With null event params and a non-empty list, the entry
     * uses extended matching against the bundle. Otherwise the view is visible for that entry
     * exactly when the list contains the event params. Entries are applied one after another, so
     * the last entry processed decides.
     */
    public static void applyVisibilityParams(View view, ViewProperties viewProperties, EventParams eventParams, Map<String, Object> valueHashMap) {
        Map<String, List<EventParams>> visibilityParams = viewProperties == null ? null : viewProperties.getVisibilityParams();
        if (visibilityParams != null) {
            for (Map.Entry<String, List<EventParams>> entry : visibilityParams.entrySet()) {
                if (eventParams == null && AndroidHelpers.isNotEmptyList(entry.getValue())) {
                    applyExtendedVisibility(view, viewProperties, entry, valueHashMap);
                } else setVisibilityState(view, viewProperties, entry, containsEventParams(entry, eventParams));
            }
        }
    }

    /**
     * A "VISIBLE" key, in any case, shows the view when isVisible is true. Any other key inverts
     * this, so isVisible true hides the view. Hiding sets size and margins to 0 and visibility to
     * GONE. Showing restores them from the properties. For example, key "HIDDEN" with isVisible
     * true gives 0 by 0 and GONE.
     */
    public static void setVisibilityState(View view, ViewProperties viewProperties, Map.Entry<String, List<EventParams>> entry, Boolean isVisible) {
        boolean isVisibleKey = entry.getKey().equalsIgnoreCase("VISIBLE");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // This is the same params object as layoutParams. The cast throws ClassCastException if
        // the view's params are not MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // As in applyLayoutParams, the sizes and margins are dp, converted to px; the -1 and -2
        // sizes pass through unchanged.
        int height = viewProperties.getHeight();
        int width = viewProperties.getWidth();
        height = (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) ? height : ScreenUtils.dpToPx(height);
        width = (width == ViewGroup.LayoutParams.MATCH_PARENT || width == ViewGroup.LayoutParams.WRAP_CONTENT) ? width : ScreenUtils.dpToPx(width);
        if (isVisibleKey) {
            layoutParams.height = isVisible ? height : 0;
            layoutParams.width = isVisible ? width : 0;
            marginLayoutParams.topMargin = isVisible ? ScreenUtils.dpToPx(viewProperties.getMarginTop()) : 0;
            marginLayoutParams.bottomMargin = isVisible ? ScreenUtils.dpToPx(viewProperties.getMarginBottom()) : 0;
            marginLayoutParams.leftMargin = isVisible ? ScreenUtils.dpToPx(viewProperties.getMarginLeft()) : 0;
            marginLayoutParams.rightMargin = isVisible ? ScreenUtils.dpToPx(viewProperties.getMarginRight()) : 0;

            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else {
            layoutParams.height = isVisible ? 0 : height;
            layoutParams.width = isVisible ? 0 : width;
            marginLayoutParams.topMargin = isVisible ? 0 : ScreenUtils.dpToPx(viewProperties.getMarginTop());
            marginLayoutParams.bottomMargin = isVisible ? 0 : ScreenUtils.dpToPx(viewProperties.getMarginBottom());
            marginLayoutParams.leftMargin = isVisible ? 0 : ScreenUtils.dpToPx(viewProperties.getMarginLeft());
            marginLayoutParams.rightMargin = isVisible ? 0 : ScreenUtils.dpToPx(viewProperties.getMarginRight());

            view.setLayoutParams(marginLayoutParams);

            view.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Hides the view unless the object is a JobInfo whose customer mobile number has text other
     * than "" or "NA". It never makes a view visible, and any object that is not a JobInfo,
     * including null, hides it.
     */
    public static void hideIfNoCustomerMobile(Object object, View view) {
        if (!(AndroidHelpers.isNotNull(object) && object instanceof JobInfo && ((JobInfo) object).getCustomerMobileNo() != null && !((JobInfo) object).getCustomerMobileNo().toString().equals("") && !((JobInfo) object).getCustomerMobileNo().toString().equals("NA"))) {
            view.setVisibility(View.GONE);
        }
    }
}
