/*
 * Static data binding adapters that map custom XML attributes onto view setters: hex colour
 * strings, Glide image loading, RecyclerView layout managers, margins, localized text and hints,
 * typefaces and input types. Each adapter runs by itself whenever the binding sets its attribute,
 * and they share no state. The localized adapters look their keys up through BaseApplication. The
 * accent adapter reads the branding config from the data repository before tinting the background
 * through applyAccentTint.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import dataRepository.IDataRepository;
import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;

import app.helpers.AndroidHelpers;

import com.bumptech.glide.request.RequestOptions;

import utils.BaseApplication;

import analytics.AnalyticsLogger;

public class BindingAdapters {

    /**
     * Resolves the accent in two steps. A non-empty attribute wins; otherwise the branding
     * config's accent is used, or the fixed fallback colour when no config is stored. If there is
     * no data repository yet, the view is left untouched. applyAccentTint then checks the
     * resulting string again, so a null or malformed config value still ends in the fallback.
     */
    @BindingAdapter("setAccentColor")
    public static void setAccentColor(View view, String colorAccent) {
        String color = colorAccent;
        if (color == null || color.isEmpty()) {
            IDataRepository repository = BaseApplication.getBaseApplication().getDataRepository();
            if (repository == null)
                return;
            BrandingConfig cfg = repository.getSharedPref().getBrandingConfig();
            if (cfg == null)
                colorAccent = "#E31738";
            else
                colorAccent = cfg.getColorAccent();
        }
        applyAccentTint(view, colorAccent);
    }

    /**
     * Crops the image to a circle; a null or empty url loads a fixed default image in its place.
     */
    @BindingAdapter("circleImageUrl")
    public static void loadCircleImage(ImageView view, String url) {
        com.bumptech.glide.Glide.with(view.getContext()).load((url == null || url.isEmpty()) ? "https://assets.example/files/default.png" : url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView view, String imageUrl) {
        AndroidHelpers.loadImage(view, imageUrl);
    }

    /**
     * Because requireAll is false, layouts may set any subset of the four attributes, and unset
     * ones arrive as Java defaults (null, 0, false). So with no orientation the value is 0, which
     * RecyclerView treats as horizontal, and a null or unknown manager name falls back to a linear
     * layout.
     */
    @BindingAdapter(value = {"layoutManager", "orientation", "spanCount", "divider"}, requireAll = false)
    public static void setRecyclerLayout(RecyclerView recyclerView, String manager, int orientation, int spanCount, boolean hasDivider) {
        Context context = recyclerView.getContext();
        RecyclerView.LayoutManager layoutManager;
        // Names match regardless of case, so "gridlayoutmanager" still builds a grid with
        // spanCount columns or rows along the given orientation.
        if ("GridLayoutManager".equalsIgnoreCase(manager)) {
            layoutManager = new GridLayoutManager(context, spanCount, orientation, false);
        } else if ("StaggeredGridLayoutManager".equalsIgnoreCase(manager)) {
            layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
        } else {
            layoutManager = new LinearLayoutManager(context, orientation, false);
        }

        recyclerView.setLayoutManager(layoutManager);

        if (hasDivider) {
            recyclerView.addItemDecoration(new DividerItemDecoration(context, orientation));
        }
    }

    /**
     * Always installs a vertical linear layout manager before attaching the adapter, replacing any
     * manager the view already had.
     */
    @BindingAdapter("setAdapterLinearVertical")
    public static void setLinearAdapter(RecyclerView view, RecyclerView.Adapter adapter) {
        Context context = view.getContext();

        view.setLayoutManager(new LinearLayoutManager(context));

        view.setAdapter(adapter);
    }

    @BindingAdapter("textColor")
    public static void setTextColorFromString(AppCompatTextView view, String colorCode) {
        // A null code per AndroidHelpers.isNull gives black. Any other string goes to
        // Color.parseColor, which accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name.
        int color = AndroidHelpers.isNull(colorCode) ? Color.BLACK : Color.parseColor(colorCode);
        view.setTextColor(color);
    }

    @BindingAdapter("background")
    public static void setBackgroundColor(View v, String color) {
        // An empty or missing colour leaves the current background as it is rather than clearing
        // it.
        if (AndroidHelpers.isNotEmptyString(color)) {
            v.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * The float is truncated to whole pixels (12.7 becomes 12) and written to rightMargin, which
     * is the absolute right side and not the layout-direction end. The params type is chosen from
     * the view's own class. Any other view type is logged and left unchanged.
     */
    @BindingAdapter("layoutMarginEnd")
    public static void setLayoutMarginEnd(View view, Float marginEnd) {
        ViewGroup.MarginLayoutParams lp;
        if (view instanceof FrameLayout) {
            lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.rightMargin = marginEnd.intValue();
        } else if (view instanceof LinearLayout) {
            lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.rightMargin = marginEnd.intValue();
        } else if (view instanceof RelativeLayout) {
            lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.rightMargin = marginEnd.intValue();
        } else if (view instanceof ConstraintLayout) {
            lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.rightMargin = marginEnd.intValue();
        } else {
            AnalyticsLogger.logErrorWithTag(BindingAdapters.class.getSimpleName(), "setLayoutMarginEnd: layoutMarginEnd isn't implemented for this layout type.");
            return;
        }
        // Setting the params again makes the view request a new layout, so the changed margin
        // takes effect.
        view.setLayoutParams(lp);
    }

    /**
     * Follows the same scheme as setLayoutMarginEnd, but for bottomMargin, and adds CardView,
     * treated as holding FrameLayout params.
     */
    @BindingAdapter("layoutMarginBottom")
    public static void setLayoutMarginBottom(View view, Float marginBottom) {
        ViewGroup.MarginLayoutParams lp;
        if (view instanceof FrameLayout) {
            lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.bottomMargin = marginBottom.intValue();
        } else if (view instanceof LinearLayout) {
            lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.bottomMargin = marginBottom.intValue();
        } else if (view instanceof RelativeLayout) {
            lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.bottomMargin = marginBottom.intValue();
        } else if (view instanceof ConstraintLayout) {
            lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.bottomMargin = marginBottom.intValue();
        } else if (view instanceof CardView) {
            lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.bottomMargin = marginBottom.intValue();
        } else {
            AnalyticsLogger.logErrorWithTag(BindingAdapters.class.getSimpleName(), "setLayoutMarginBottom: layoutMarginBottom isn't implemented for this layout type.");
            return;
        }
        view.setLayoutParams(lp);
    }

    @BindingAdapter("setImageResource")
    public static void setImageResourceId(ImageView view, int id) {
        view.setImageResource(id);
    }

    /**
     * The key is resolved to the current language's string and rendered as HTML, so markup in a
     * translation shows as styled text.
     */
    @BindingAdapter("setLocaleHint")
    public static void setLocaleHint(EditText view, String key) {
        view.setHint(AndroidHelpers.fromHtmlText(BaseApplication.getLanguageValueFromKey(key)));
    }

    @BindingAdapter("setLocaleText")
    public static void setLocaleText(TextView view, String key) {
        view.setText(AndroidHelpers.fromHtmlText(BaseApplication.getLanguageValueFromKey(key)));
    }

    /**
     * Unlike setLocaleText, the translated value is set exactly as returned, with no HTML
     * rendering.
     */
    @BindingAdapter("setSwitchText")
    public static void setSwitchText(SwitchCompat view, String key) {
        view.setText(BaseApplication.getLanguageValueFromKey(key));
    }

    @BindingAdapter("setBold")
    public static void setBold(TextView view, boolean isBold) {
        view.setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Only two type names are recognised, in any case: "number" gives the numeric class and
     * "textEmailAddress" gives text with the email variation. Null or any other value, such as
     * "phone", falls back to plain text.
     */
    @BindingAdapter("setInputType")
    public static void setInputTypeFromString(AppCompatEditText view, String type) {
        int inputType = (AndroidHelpers.isNull(type)) ? InputType.TYPE_CLASS_TEXT :
                (type.equalsIgnoreCase("number")) ? InputType.TYPE_CLASS_NUMBER :
                        (type.equalsIgnoreCase("textEmailAddress")) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS :
                                InputType.TYPE_CLASS_TEXT;

        view.setInputType(inputType);
    }

    /**
     * The selected state drives any selector drawables or colour state lists on the view. A
     * TextView is also switched to bold while selected and back to normal otherwise.
     */
    @BindingAdapter("setSelectedStyle")
    public static void setSelectedStyle(View view, boolean isSelected) {
        view.setSelected(isSelected);
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @BindingAdapter("setTint")
    public static void setTint(View view, String color) {
        // Only '#' colour strings are applied; anything else leaves the current tint as it is.
        if (AndroidHelpers.isNotEmptyString(color) && color.startsWith("#")) {
            view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
        }
    }

    /**
     * Tints whatever background drawable the view has with SRC_ATOP, which paints the colour only
     * over the drawable's existing pixels and keeps its transparency and shape. A null or empty
     * string, or one without a leading '#', is replaced by the fixed fallback colour.
     */
    private static void applyAccentTint(View view, String colorAccent) {
        String color = colorAccent;
        if (color == null || color.isEmpty() || !color.startsWith("#")) {
            color = "#E31738";
        }
        view.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
    }
}
