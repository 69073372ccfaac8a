/*
 * An abstract form element that puts a field view, supplied by a subclass, inside a shared layout
 * with a label, an optional label image, help text and error text, and checks the model value for
 * its name against a set of rules. createView inflates a vertical or horizontal layout based on
 * the display type. It fills in the label and help text, starts an async image load when the field
 * config lists label image URLs, and places the field view inside a padded container with margins.
 * Required status is the presence of one shared RequiredRule instance in the validator set, so
 * setIsRequired, isRequired, removeValidator and validateInput all act on that same set. The text
 * views are null until createView runs, which is why setError and focus check them first.
 */
package ma.poi.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ma.dista.R;
import dataRepository.backend.templateAPI.enums.Orientation;
import ma.poi.inject.FormListener;

import validation.RequiredRule;
import validation.ValidationError;
import validation.ValidationRule;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.ScreenUtils;

public abstract class LabeledFieldController extends FormElementController implements View.OnClickListener
{
    protected ImageView mLabelImageView;
    protected TextView mLabelTextView;
    protected TextView mHelpTextView;
    protected TextView mErrorTextView;

    private final String  mLabelText;

    private View mFieldView;
    private Set<ValidationRule> mValidators;

    /**
     * One instance shared by every controller; marking a field required means adding this exact
     * object to the validator set, and isRequired looks it up with contains.
     */
    private static final RequiredRule REQUIRED_FIELD_VALIDATOR = new RequiredRule();

    /**
     * Starts from an empty mutable HashSet so that setIsRequired can add the shared required rule
     * to it.
     */
    public LabeledFieldController(Context context, String name, String labelText, boolean requiredField, FormListener formListener) {
        this(context, name, labelText, new HashSet<ValidationRule>(), formListener);
        this.setIsRequired(requiredField);
    }

    /**
     * The given set is kept by reference, not copied, so addValidator, setIsRequired and
     * removeValidator change the caller's set too.
     */
    public LabeledFieldController(Context context, String name, String labelText, Set<ValidationRule> validatorSet, FormListener formListener) {
        super(context, name, formListener);
        this.mLabelText = labelText;
        this.mValidators = validatorSet;
    }

    /**
     * Only the first URL in the label image list is loaded. The image view becomes visible once
     * the result arrives and shows a fallback drawable when the bitmap is null. Observing requires
     * mContext to be a LifecycleOwner; otherwise the cast throws.
     */
    private void downloadAndLoadImage(final ImageView imageView){
        String imagePath = AndroidHelpers.getPathWithoutBucket(getFieldConfig().getLabelImageUrlList().get(0));
        AndroidHelpers.downloadPrivateImage(imagePath, backendAPI, sharedPref).observe((LifecycleOwner) mContext, bitmap -> {
            mLabelImageView.setVisibility(View.VISIBLE);
            if(AndroidHelpers.isNotNull(bitmap)){
                imageView.setImageBitmap(bitmap);
            }else{
                imageView.setImageDrawable(mContext.getDrawable(R.drawable.no_image_available));
            }
        });
    }

    private int getLayoutId() {
        return R.layout.item_option_select_controller;
    }

    public void addValidator(ValidationRule validator) {
        mValidators.add(validator);
    }

    /**
     * createView passes negative results such as WRAP_CONTENT and MATCH_PARENT through unchanged
     * and treats any other value as dp to convert to pixels.
     */
    protected int containerViewHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int containerViewWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    /**
     * Called at most once per controller, because getFieldView caches what it returns.
     */
    protected abstract View createFieldView();


    @Override
    protected View createView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        // Only VERTICAL picks the vertical layout; HORIZONTAL and every other value give the
        // horizontal one.
        View rootView = inflater.inflate(!this.getElementDisplayType().equals(Orientation.HORIZONTAL) ?
                (this.getElementDisplayType().equals(Orientation.VERTICAL) ? R.layout.label_field_controller_vertical : R.layout.label_field_controller_horizontal) : R.layout.label_field_controller_horizontal, null);
        mErrorTextView = rootView.findViewById(R.id.field_error);
        mLabelTextView = rootView.findViewById(R.id.field_label);
        mLabelImageView = rootView.findViewById(R.id.iv_field_label);
        ProgressBar progressBar = rootView.findViewById(R.id.pb_loader);

        // With no image URLs the image view is hidden at once; otherwise it keeps its inflated
        // visibility until the download callback shows it.
        if(AndroidHelpers.isNotEmptyList(getFieldConfig().getLabelImageUrlList())){
            downloadAndLoadImage(mLabelImageView);
        }else{
            mLabelImageView.setVisibility(View.GONE);
        }

        // The label is treated as a language key, looked up, then rendered as HTML.
        mLabelTextView.setText(AndroidHelpers.fromHtmlText(BaseApplication.getLanguageValueFromKey(mLabelText)));

        mLabelTextView.setVisibility(isLabelShown() ? View.VISIBLE : View.GONE);

        mHelpTextView = rootView.findViewById(R.id.tv_field_help);
        // The help text always comes from the "helpText" key and shows only when isHelpTextShown
        // is true, which the base class never returns; its clicks go to onClick for subclasses to
        // handle.
        mHelpTextView.setText(AndroidHelpers.fromHtmlText(BaseApplication.getLanguageValueFromKey("helpText")));
        mHelpTextView.setVisibility(isHelpTextShown() ? View.VISIBLE : View.GONE);
        mHelpTextView.setOnClickListener(this);

        int containerPadding = ScreenUtils.dpToPx(4f);
        int containerMargin = ScreenUtils.dpToPx(4f);

        FrameLayout container = rootView.findViewById(R.id.field_container);

        //create layout params
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerViewHeight() < 0 ? containerViewHeight() : ScreenUtils.dpToPx(containerViewHeight()));
        containerLayoutParams.setMargins(containerMargin, containerMargin, containerMargin, containerMargin);
        container.setLayoutParams(containerLayoutParams);
        container.setBackgroundResource(isBorderEnabled() ? R.drawable.drawable_black_underline_color : R.drawable.drawable_transparent);
        container.addView(getFieldView());
        container.setPadding(containerPadding, containerPadding, containerPadding, containerPadding);

        //hide controller
        if (AndroidHelpers.isNotNull(getFieldConfig())) {
            rootView.setVisibility(getFieldConfig().isInactive() ? View.GONE : View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void focus() {
        // Focus goes to the error text so a field with an error can be scrolled into view; it does
        // nothing before createView.
        if (AndroidHelpers.isNotNull(mErrorTextView))
            mErrorTextView.requestFocus();
    }

    public View getFieldView() {
        // Builds the field view on first call and returns the same cached view afterwards.
        View fieldView = AndroidHelpers.isNull(mFieldView) ?  createFieldView() : mFieldView;
        mFieldView = fieldView;
        return mFieldView;
    }


    public String getLabel() {
        return mLabelText;
    }

    protected boolean isBorderEnabled() {
        return true;
    }

    protected boolean isHelpTextShown() {
        return false;
    }

    protected boolean isLabelShown() {
        return true;
    }

    public boolean isRequired() {
        return mValidators.contains(REQUIRED_FIELD_VALIDATOR);
    }

    /**
     * True when no rule returns an error, including when the validator set is empty.
     */
    public boolean isValidInput() {
        return validateInput().isEmpty();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void refresh() {

    }

    /**
     * Drops every rule, including the required rule, so isRequired becomes false afterwards.
     */
    public void removeValidator() {
        mValidators.clear();
    }

    @Override
    public void setError(String errorText) {
        if (AndroidHelpers.isNotNull(mErrorTextView)) {
            // Null or blank text clears and hides the error; any other text is a language key,
            // looked up and rendered as HTML.
            if(AndroidHelpers.isNullOrBlankString(errorText)) {
                mErrorTextView.setText("");
                mErrorTextView.setVisibility(View.GONE);
            } else {
                mErrorTextView.setText(AndroidHelpers.fromHtmlText(BaseApplication.getLanguageValueFromKey(errorText)));
                mErrorTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setIsRequired(boolean required) {
        // Removes the shared rule when not required, and adds it only if it is not already in the
        // set.
        if(!required) {
            mValidators.remove(REQUIRED_FIELD_VALIDATOR);
        } else if(!isRequired()) {
            mValidators.add(REQUIRED_FIELD_VALIDATOR);
        }
    }

    /**
     * Replaces the whole set; required status then depends on whether the new set holds the shared
     * rule.
     */
    public void setValidators(Set<ValidationRule> validators) {
        this.mValidators = validators;
    }

    public List<ValidationError> validateInput() {
        List<ValidationError> validationErrors = new ArrayList<>();
        // Reads the model's current value under this controller's name and gives it, with name and
        // label, to each rule; a null result means the rule passed. Error order follows the set's
        // iteration order, which is unspecified for a HashSet.
        Object value = getModel().getValue(getName());
        for(ValidationRule validator : mValidators) {
            ValidationError validationError = validator.validate(value, getName(), getLabel());
            if(AndroidHelpers.isNotNull(validationError))
                validationErrors.add(validationError);
        }
        return validationErrors;

    }


}
