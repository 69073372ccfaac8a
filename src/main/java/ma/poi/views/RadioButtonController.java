/*
 * Shows a form field's options as radio buttons in a RadioGroup and keeps the option beans'
 * selected flags in step with the user's pick. Options are built at construction, then replaced
 * when an event carrying data arrives, either loaded asynchronously from an API or derived from
 * injected values. Every change is drawn by renderOptions, which does nothing until
 * bindOptionViews has supplied the RadioGroup. refresh writes the chosen option's value or id back
 * into the field config's input value.
 */
package ma.poi.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.templateAPI.enums.Orientation;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.beans.OptionBean;
import dataRepository.enums.ElementType;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import java.util.List;
import java.util.Set;

import app.helpers.AndroidHelpers;
import analytics.AnalyticsLogger;
import analytics.CollectionUtils;
import analytics.ScreenUtils;
import ma.dista.R;
import ma.poi.controllers.FormController;
import ma.poi.inject.FormListener;
import ma.poi.models.Event;
import survey.options.SelectOptionHelper;

public class RadioButtonController extends BaseFieldController implements RadioGroup.OnCheckedChangeListener {
    /**
     * Used for resources and as the lifecycle owner of the LiveData observers; the casts there
     * fail with ClassCastException unless it is an AppCompatActivity or another LifecycleOwner.
     */
    private Context context;
    private final ISharedPref preferences;
    /**
     * Null until bindOptionViews runs, so any earlier renderOptions call returns without drawing.
     */
    private RadioGroup radioGroup;
    private final int viewId = FormController.generateViewId();


    public RadioButtonController(Context context, FieldInfo fieldConfig, FormListener listener) {
        // The initial option beans are built from the field's configured options together with its
        // current input value.
        super(context, fieldConfig, CollectionUtils.toOptionBeans(SelectOptionHelper.getFieldOptions(fieldConfig, listener), fieldConfig.getInputValue()), listener);
        this.context = context;
        this.preferences = SharedPref.getInstance(context);

    }

    /**
     * Runs in the API observer; it rebuilds the options from the fetched values with the SELECT
     * type and redraws them, replacing what handleEvent drew before the data arrived.
     */
    private void applyApiOptions(FieldInfo fetchedConfig) {
        List<OptionBean> optionList = CollectionUtils.buildOptionList(ElementType.SELECT.getValue(), fetchedConfig.getValues(), getFieldConfig().getInputValue());
        setOptions(optionList);
        renderOptions();
    }

    private void renderOptions() {
        if (AndroidHelpers.isNull(radioGroup)) return;
        // Old buttons are removed first, so repeated renders never stack duplicates.
        radioGroup.removeAllViews();
        // With no option list the group is left empty.
        if (AndroidHelpers.isNull(getOptions())) return;
        boolean readOnly = getFieldConfig().isReadOnlyField();
        // Falls back to VERTICAL when the display config or its selection group config is missing.
        Orientation orientation = getDisplayConfig() != null && getDisplayConfig().getSelectionGroupConfig() != null ? getDisplayConfig().getSelectionGroupConfig().getDisplayOrientation() : Orientation.VERTICAL;
        for (OptionBean option :
                getOptions()) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(option.getValue());
            radioButton.setTag(option);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // The 16dp right margin only adds space between buttons in a horizontal row.
            params.rightMargin = ScreenUtils.dpToPx(16.0F);
            radioButton.setLayoutParams(params);
            radioGroup.setOrientation(Orientation.VERTICAL.equals(orientation) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            // Only the first image URL of an option is loaded.
            if(AndroidHelpers.isNotEmptyList(option.getImageUrlList())) {
                loadOptionImage(option, radioButton);
            }
            radioGroup.addView(radioButton);
            // The button is checked after it joins the group, so the group tracks it; with the
            // listener attached, a pre-selected option is also reported through onCheckedChanged.
            radioButton.setChecked(option.isSelected());
            // Read-only fields show disabled buttons, which also pick up the black tint below.
            radioButton.setEnabled(!readOnly);
            // Color.parseColor throws IllegalArgumentException if the branding color string cannot
            // be parsed.
            BrandingConfig brandingConfig = preferences.getBrandingConfig();String colorPrimary = brandingConfig != null ? brandingConfig.getColorPrimary() : "#FF0040";
            // The first state set that matches wins: disabled buttons tint black and enabled ones
            // take the primary color.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled},  // Disabled
                            new int[]{android.R.attr.state_enabled}   // Enabled
                    },
                    new int[]{
                            Color.BLACK,  // Disabled color
                            Color.parseColor(colorPrimary)  // Enabled color
                    }
            );
            radioButton.setButtonTintList(colorStateList);
        }

    }

    /**
     * Observes the download with the context as lifecycle owner, so the image is set on the button
     * only while that owner is active.
     */
    private void loadOptionImage(OptionBean optionBean, RadioButton radioButton) {
        String url = AndroidHelpers.getPathWithoutBucket(optionBean.getImageUrlList().get(0));
        AndroidHelpers.downloadPrivateImage(url, backendAPI, sharedPref)
                .observe(((LifecycleOwner) context), bitmap -> {
                    applyOptionImage(radioButton, bitmap);
                });
    }

    /**
     * The picture goes below the label; a null bitmap shows the no_image_available drawable
     * instead.
     */
    private void applyOptionImage(RadioButton radioButton, Bitmap bitmap) {
        if (AndroidHelpers.isNotNull(bitmap)) {
            Resources res = context.getResources();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(res, bitmap);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, bitmapDrawable);
        } else {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, context.getDrawable(R.drawable.no_image_available));
        }
    }


    @Override
    public void handleEvent(Event event) {
        super.handleEvent(event);
        AnalyticsLogger.logVerboseWithTag(RadioButtonController.class.getSimpleName(), "handleEvent() name: " + getName() + " fieldEvent: " + event);
        // Events without data leave the options untouched.
        if (event.getData() != null && !event.getData().isEmpty()) {
            if (getFieldConfig().isSelectOptionsFromApi()) {
                // The API load is asynchronous, and applyApiOptions redraws the group once the
                // fetched config arrives.
                SelectOptionHelper.loadOptionsFromApi(context, getFieldConfig(), mFormListener).observe((AppCompatActivity) context, (fetchedConfig) -> applyApiOptions(fetchedConfig));

            } else {
                List optionValueList = SelectOptionHelper.getOptionsOnEvent(mFormListener.getInjectedValues(), event, getFieldConfig());
                AnalyticsLogger.logVerboseWithTag(RadioButtonController.class.getSimpleName(), "handleEvent() name: " + getName() + " optionValueList: " + optionValueList);

                // Options chosen from injected values are built with the RADIO_BUTTON type and the
                // current input value.
                List<OptionBean> optionList = CollectionUtils.buildOptionList(ElementType.RADIO_BUTTON.getValue(), optionValueList, getFieldConfig().getInputValue());
                setOptions(optionList);
            }
            // Draws at once; on the API path this shows the previous options until the load
            // completes.
            renderOptions();
        }
    }

    @Override
    protected boolean isBorderEnabled() {
        // Radio groups are drawn without the field border.
        return false;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.item_radio_button_controller;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton selectedRadioButton = group.findViewById(checkedId);

        // The tag set in renderOptions holds the OptionBean, so the checked button maps back to
        // its option without a lookup. The new option is marked selected here, and every other
        // option bean is cleared.
        OptionBean option = (OptionBean) selectedRadioButton.getTag();
        // Every bean is cleared first, including the picked one, which is then set, so exactly one
        // option stays selected.
        for (OptionBean other : getOptions()) {
            other.setSelected(false);
        }
        option.setSelected(true);
        getOptionSelectedListener().onOptionSelected(option);
        // An empty message hides the error view, so a pick clears any validation error shown.
        setError("");

    }

    @Override
    public void bindOptionViews(View view) {
        // The bound view must be a RadioGroup.
        radioGroup = (RadioGroup) view;
        // Read-only fields get no listener, so no pick is reported for them.
        if (!getFieldConfig().isReadOnlyField()) {
            radioGroup.setOnCheckedChangeListener(this);
        }
        renderOptions();
    }

    @Override
    public void refresh() {
        // Selection groups use the base refresh; ElementType.valueOf throws
        // IllegalArgumentException for an unknown type name.
        if (ElementType.valueOf(getFieldConfig().getFieldType()).equals(ElementType.SELECTIONGROUP)) {
            super.refresh();
        } else {
            FieldInfo fieldConfig = getFieldConfig();
            if (AndroidHelpers.isNull(fieldConfig)) return;
            // The model value is cast unchecked to a set of option beans.
            Set<OptionBean> selectedOptionList = (Set<OptionBean>) getModel().getValue(getName());
            AnalyticsLogger.logVerboseWithTag(RadioButtonController.class.getSimpleName(), "refresh() name: " + getName() + " selectedOptionList: " + selectedOptionList);
            if (CollectionUtils.isNotEmpty(selectedOptionList)) {
                OptionBean option = selectedOptionList.iterator().next();
                // For an option with id "2" and value "Yes", the input value becomes "Yes" when
                // isSelectKeyFromValues is true and "2" otherwise.
                String value = fieldConfig.isSelectKeyFromValues() ? option.getValue() : option.getId();
                getFieldConfig().setInputValue(value);

            } else {
                // A null or empty selection clears the input value.
                getFieldConfig().setInputValue(null);
            }

        }
    }

    @Override
    public void setError(String errorMessage) {
        // Does nothing when there is no error view; a null or blank message hides it, any other
        // text shows it.
        if (mErrorTextView != null) {
            mErrorTextView.setText(errorMessage);
            mErrorTextView.setVisibility(AndroidHelpers.isNullOrBlankString(errorMessage) ? View.GONE : View.VISIBLE);
        }
    }
}
