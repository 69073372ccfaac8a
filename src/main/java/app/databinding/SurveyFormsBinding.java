package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

/**
 * Binding of activity_survey_forms_list: the views of SurveyFormsListBinding found by id. The
 * layout binds no expression to its views; the screen fills the list and handles the button.
 */
public class SurveyFormsBinding extends SurveyFormsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.refresh_layout, 1);
        viewIds.put(R.id.rv_survey_forms, 2);
        viewIds.put(R.id.fab_create, 3);
        viewIds.put(R.id.tv_empty, 4);
    }

    @NonNull
    private final android.widget.FrameLayout rootView;

    // 0x1 a full rebind
    private long dirtyFlags = -1;

    public SurveyFormsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private SurveyFormsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3],
                (android.widget.TextView) bindings[4]);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        return false;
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
