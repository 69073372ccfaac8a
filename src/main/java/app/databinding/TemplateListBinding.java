/*
 * Binds a template list screen: a swipe-refresh layout around a data container holding a
 * RecyclerView, plus an empty-state text. All of these are mapped by id and passed to the base
 * class. The view model is stored as refreshState but drives no view here, since executeBindings
 * only clears the dirty flags. invalidateAll still marks the binding dirty, so hasPendingBindings
 * is true until the next pass.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.BR;
import app.forms2.TemplateViewModel;
import ma.dista.R;

public class TemplateListBinding extends RefreshListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // None of these views carry binding tags, so mapBindings places them by id into slots 1 to
        // 4 of a five-slot array; slot 0 is the root.
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.lin_lay_data, 2);
        sViewsWithIds.put(R.id.rv_template_list, 3);
        sViewsWithIds.put(R.id.tv_no_template_found, 4);
    }

    // views
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags = -1;

    public TemplateListBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TemplateListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: container, list,
        // swipe layout, then empty-state text.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(final TemplateViewModel viewModel) {
        // Stores the model only; it sets no dirty bit and requests no rebind.
        this.refreshState = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
            // Any nonzero value makes hasPendingBindings true; executeBindings does not test any
            // individual bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only BR.templateViewModel is accepted; any other id returns false so the caller knows it
        // was not handled.
        if (BR.templateViewModel == variableId) {
            setViewModel((TemplateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
