/*
 * Renders an action button described by the field's JSON configuration and, when tapped, sends
 * that configuration string to child fields. createView parses the JSON and builds one of two
 * layouts depending on the button type. Clicks in either layout go through one shared listener.
 * The button holds no value, so refresh only logs and setError shows the message as a toast.
 */
package app.form.camera;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import ma.dista.R;
import ma.poi.controllers.FormElementController;
import ma.poi.inject.FormListener;
import ma.poi.models.ButtonFieldConfiguration;
import ma.poi.models.ButtonUIConfig;

import app.json.JsonUtils;

import app.helpers.AndroidHelpers;

import app.summary.SummaryImageTextView;

import analytics.AnalyticsLogger;
import analytics.CollectionUtils;

public class ButtonController extends FormElementController {

    /**
     * Source of the branding configuration whose primary colour fills the button background.
     */
    private final ISharedPref sharedPref;
    /**
     * Reads the config at click time, so it dispatches whatever JSON string the field holds at
     * that moment.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dispatchEventToChild(getFieldConfig().getFieldConfiguration());
        }
    };

    public ButtonController(Context context, FieldInfo fieldInfo, FormListener formListener) {
        super(context, fieldInfo.getName(), formListener);
        setFieldConfig(fieldInfo);
        sharedPref = SharedPref.getInstance(context);
    }

    /**
     * Parses the primary colour string, for example "#FF0000", and sets it as the background. Any
     * exception, such as a missing config or an unparseable string, is printed and leaves the
     * layout's own background in place.
     */
    private void applyBrandColor(View component) {
        try {
            component.setBackgroundColor(Color.parseColor(sharedPref.getBrandingConfig().getColorPrimary()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View createView() {
        // Inflate layout
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.form_button_default_controller, null);

        // Load button config
        final String widgetJson = getFieldConfig().getFieldConfiguration();
        // An empty config, a JSON string that parses to null, or a missing UI section each return
        // the default layout with nothing bound or made visible.
        if (CollectionUtils.isEmptyString(widgetJson)) return rootView;
        ButtonFieldConfiguration config = JsonUtils.INSTANCE.fromJson(widgetJson, ButtonFieldConfiguration.class);
        if (config == null) return rootView;
        ButtonUIConfig button = config.getButtonUIConfig();
        if (button == null) return rootView;

        // Build UI based on type
        if ("DEFAULT".equals(button.getType())) {
            TextView componentButton = rootView.findViewById(R.id.btn_action);
            applyBrandColor(componentButton);
            componentButton.setVisibility(View.VISIBLE);
            componentButton.setText(button.getLabel());
            componentButton.setOnClickListener(onClickListener);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) componentButton.getLayoutParams();
            // Alignment defaults to LEFT; any value other than exactly "RIGHT" also aligns left.
            String alignment = CollectionUtils.isNonEmptyString(button.getAlignment()) ? button.getAlignment() : "LEFT";
            layoutParams.addRule("RIGHT".equals(alignment) ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        } else if ("LABEL_ICON".equals(button.getType()) ) {
            // This branch replaces the default layout with a second inflated layout, and that
            // second view is the one returned.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.form_button_controller_label_icon_view, null);
            RelativeLayout rootLayout = rootView.findViewById(R.id.rel_lay_button);
            TextView labelView = rootView.findViewById(R.id.tv_button_label);
            FrameLayout containerFrame = rootView.findViewById(R.id.frame_lay_icon);
            ImageView img = rootView.findViewById(R.id.iv_button);
            ProgressBar loader = rootView.findViewById(R.id.pb_loader);
            LinearLayout containerLayoutView = rootView.findViewById(R.id.lin_lay_summary_view_container);

            // attach listeners
            rootLayout.setOnClickListener(onClickListener);
            img.setOnClickListener(onClickListener);

            // update UI
            applyBrandColor(containerFrame);
            labelView.setText(button.getLabel());
            // The icon is loaded only when a URL is given, with the progress bar shown while it
            // loads.
            if (CollectionUtils.isNonEmptyString(button.getIconUrl())) {
                AndroidHelpers.loadImageWithProgress(img, button.getIconUrl(), loader);
            }
            // A summary view built from the whole parsed config and the form listener is appended
            // below the label.
            SummaryImageTextView summaryView = new SummaryImageTextView(getContext(), config, mFormListener);
            containerLayoutView.addView(summaryView.createView());
        }

        return rootView;
    }

    @Override
    public void refresh() {
        AnalyticsLogger.logVerboseWithTag("ButtonController", "refresh()");
    }

    @Override
    public void setError(String errorMessage) {
        AnalyticsLogger.logVerboseWithTag("ButtonController", "setError()");
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

}
