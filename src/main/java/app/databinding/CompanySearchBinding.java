/*
 * Binds a company search screen made of a coordinator root, a title text view, a search edit text
 * and a company list. The view model is stored through setViewModel, but no expression here reads
 * it. executeBindings only writes the localized "noDataAvailable" text into the title view, and
 * only on a full invalidation. The search input and list are handed to SearchListBinding as
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import ma.dista.R;
import company.CompanyListViewModel;

public class CompanySearchBinding extends SearchListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // The search field and the list are found by id at indexes 2 and 3; the title view at
        // index 1 comes from its layout tag.
        viewIdMap.put(R.id.et_search, 2);
        viewIdMap.put(R.id.rv_company_list, 3);
    }

    private long mDirtyFlags = -1L;

    private final CoordinatorLayout rootLayout;

    public CompanySearchBinding(DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts,
            viewIdMap));
    }

    private CompanySearchBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[2], (RecyclerView) bindings[3],
            (TextView) bindings[1]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(CompanyListViewModel viewModel) {
        // Stores the model without a dirty bit or rebind, since nothing in executeBindings depends
        // on it.
        this.model = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings tests, so only a full invalidation rewrites
            // the title text.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((CompanyListViewModel) variable);
        } else {
            variableSet = false;
        }
        // Only id 24 is handled; any other id returns false and the value is dropped.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setLocaleText(this.titleText, "noDataAvailable");
        }
    }
}
