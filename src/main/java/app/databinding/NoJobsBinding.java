/*
 * Binds an empty-state list screen: a CoordinatorLayout root with a RecyclerView, a title text and
 * a LinearLayout passed to ItemListBinding. It accepts a SurveyFormsViewModel under BR.viewModel
 * but binds nothing from it. The only work happens on a full refresh, when BindingAdapters gives
 * the list a vertical layout and the title a locale text. Both are fixed values, so they are
 * applied after each invalidateAll and not on variable changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.adapter.BindingAdapters;
import ma.dista.activities.poi.surveyForms.SurveyFormsViewModel;

import app.resources.ids.ViewIds;

public class NoJobsBinding extends ItemListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the LinearLayout is found by id, in slot 3; slots 1 and 2, the list and the title,
        // come from their binding tags.
        sViewsWithIds.put(ViewIds.linear_no_job, 3);
    }

    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    private long dirtyFlags = -1L;

    public NoJobsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NoJobsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The list and title tags are cleared because executeBindings writes to these views.
        this.list.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);

        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit that executeBindings checks; no setter here raises it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a matching id stores the model without raising a dirty bit,
        // so no rebind follows.
        if (BR.viewModel == variableId) {
            setViewModel((SurveyFormsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SurveyFormsViewModel ViewModel) {
        this.itemModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only when bit 0x2 is in the snapshot, which holds for the first pass after
        // construction because the constructor calls invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

                // Vertical, without a divider; the literal strings are passed to the shared
                // adapters unchanged.
                BindingAdapters.setRecyclerLayout(this.list, "LinearLayoutManager", RecyclerView.VERTICAL, 0, false);
                BindingAdapters.setLocaleText(this.titleText, "noPendingTaskFound");

        }
    }
}
