/*
 * Concrete binding for a survey form list item. It shows a name read from the form's event
 * configuration in a text view and forwards taps on the row to a template-select listener. Each
 * setter sets a bit in dirtyFlags and requests a rebind, and executeBindings later takes and
 * clears those bits under a lock and updates only the views they affect. Bit 0x1 stands for the
 * survey form, 0x2 for the listener, and 0x4 for the setup pass that invalidateAll starts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import app.BR;
import app.forms2.TemplateSelectListener;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.eventConfig.TemplateParams;
import dataRepository.database.models.SurveyFormTable;

import views.CustomTextView;

public class SurveyFormItemBinding extends BaseItemBinding implements ClickListener.ClickHandler {

    /**
     * Both tables are null because this layout passes no included layouts and no id table to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;
    // runtime
    private long dirtyFlags = -1;

    public SurveyFormItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a two-slot array; the private constructor reads slot 0 as the
        // container and slot 1 as the question text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SurveyFormItemBinding(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // The question text view goes to the parent constructor, which owns the questionText field
        // used below; zero local fields are observed.
        super(bindingComponent, root, 0, (CustomTextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        // The view tags are cleared, and then setRootTag stores this binding on the root view.
        this.container.setTag(null);
        this.questionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // This call must come last, after clickListener exists, because it sets bit 0x4 and
        // requests the first pass, which attaches that listener.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both variables are read when the click happens. Without a listener the click is ignored,
        // but a null survey form is still passed on to the listener.
        SurveyFormTable surveyForm = mSurveyForm;
        TemplateSelectListener formState = mFormState;
        boolean formStateJavaLangObjectNull = (formState != null);
        if (formStateJavaLangObjectNull) {
            formState.onTemplateSelected(surveyForm);
        }
    }

    /**
     * Represents the binding for variable surveyForm.
     */
    @Override
    public void setSurveyForm(@Nullable SurveyFormTable surveyForm) {
        this.mSurveyForm = surveyForm;
        synchronized (this) {
            // Bit 0x1 marks the form as changed, and the lock keeps this update from racing the
            // copy-and-clear step in executeBindings.
            dirtyFlags |= 1;
        }
        // The property id must match the id checked in setVariable.
        notifyPropertyChanged(BR.templateInfo);
        // This asks for a later pass rather than binding at once, so setting both variables in a
        // row leads to one executeBindings call.
        super.requestRebind();
    }

    /**
     * Represents the binding for variable formState.
     */
    @Override
    public void setFormState(@Nullable TemplateSelectListener formState) {
        this.mFormState = formState;
        synchronized (this) {
            // Bit 0x2 is set, but executeBindings tests only the masks 0x5 and 0x4, so a listener
            // change alone updates no view; onClick reads the listener when the click happens.
            dirtyFlags |= 2;
        }
        // The property id must match the id checked in setVariable.
        notifyPropertyChanged(BR.templateNavigator);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // this pass sets bits for the next pass and its change is kept.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SurveyFormTable surveyForm = mSurveyForm;
        String surveyFormEventConfigObjectTemplateParamsDistaEntityName = null;
        // The mask 0x5 covers the form bit 0x1 and the setup bit 0x4. For example, after
        // invalidateAll the flags are 0x4, and 0x4 & 0x5 = 0x4, so the name is computed even
        // before any form is set.
        if ((dirtyFlags & 0x5L) != 0) {
            // Each link of the chain from form to event to template params is null-checked, and
            // any null leaves the name null.
            boolean surveyFormJavaLangObjectNull = (surveyForm != null);
            if (surveyFormJavaLangObjectNull) {
                Event surveyFormEventConfigObject = surveyForm.getEventConfigObject();
                boolean surveyFormEventConfigObjectJavaLangObjectNull = (surveyFormEventConfigObject != null);
                if (surveyFormEventConfigObjectJavaLangObjectNull) {
                    TemplateParams surveyFormEventConfigObjectTemplateParams = surveyFormEventConfigObject.getTemplateParams();
                    boolean surveyFormEventConfigObjectTemplateParamsJavaLangObjectNull = (surveyFormEventConfigObjectTemplateParams != null);
                    if (surveyFormEventConfigObjectTemplateParamsJavaLangObjectNull) {
                        surveyFormEventConfigObjectTemplateParamsDistaEntityName = surveyFormEventConfigObjectTemplateParams.getDistaEntityName();
                    }
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only passes that carry bit 0x4, meaning those started by invalidateAll, attach the
            // listener; passes started by a setter alone skip this step.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null name is still passed on, so the view does not keep text from an earlier form.
            TextViewBindingAdapter.setText(this.questionText, surveyFormEventConfigObjectTemplateParamsDistaEntityName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial value of -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, so pending bits 0x1 and 0x2 are
                // replaced by 0x4; the 0x5 mask still refreshes the text from the current form.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, since the count passed to the parent is 0, so this never
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than these two, so the caller knows the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.templateInfo == variableId) {
            setSurveyForm((SurveyFormTable) variable);
        }
        else if (BR.templateNavigator == variableId) {
            setFormState((TemplateSelectListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
