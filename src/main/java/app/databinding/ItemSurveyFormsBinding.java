package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.BR;
import app.survey.SurveyFormListener;
import dataRepository.database.models.SurveyFormTable;
import ma.dista.R;

/**
 * Binding of item_survey_forms: the views of SurveyFormBinding found by id. The layout binds no expression to its views;
 * the variables (surveyState, surveyForm) are held for the screen that reads them.
 */
public class ItemSurveyFormsBinding extends SurveyFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.icon, 1);
        viewIds.put(R.id.progress_bar, 2);
        viewIds.put(R.id.title_text, 3);
        viewIds.put(R.id.subtitle_text, 4);
        viewIds.put(R.id.value_text, 5);
        viewIds.put(R.id.footer_text, 6);
        viewIds.put(R.id.action_text, 7);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    // one bit per variable, 0x4 a full rebind
    private long dirtyFlags = -1;

    public ItemSurveyFormsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private ItemSurveyFormsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.core.widget.ContentLoadingProgressBar) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[7]);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.surveyState == variableId) {
            setSurveyState((SurveyFormListener) variable);
        }
        else         if (BR.surveyForm == variableId) {
            setSurveyForm((SurveyFormTable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSurveyState(@Nullable SurveyFormListener surveyState) {
        this.surveyState = surveyState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.surveyState);
        super.requestRebind();
    }
    @Override
    public void setSurveyForm(@Nullable SurveyFormTable surveyForm) {
        this.surveyForm = surveyForm;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.surveyForm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes its value from a variable, so a pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
