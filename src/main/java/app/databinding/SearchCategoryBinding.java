/*
 * Holds the views of a category search screen, found by view ID, and stores a view model and a
 * selected category index without pushing either into the views. Both setters only assign the
 * parent's fields, without marking the binding dirty or requesting a rebind. Passes after
 * construction only clear the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.BR;
import app.config.JobEventViewModel;
import ma.dista.R;

public class SearchCategoryBinding extends EditEntryBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Seven views mapped by ID to slots 1 to 7, plus the root at 0, make the eight slots
        // passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.search_constraint_layout, 1);
        viewsWithIds.put(R.id.edt_category, 2);
        viewsWithIds.put(R.id.search_button, 3);
        viewsWithIds.put(R.id.reset_layout, 4);
        viewsWithIds.put(R.id.rv_category_name, 5);
        viewsWithIds.put(R.id.divider, 6);
        viewsWithIds.put(R.id.rv_category_data, 7);
    }

    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    /**
     * Creates a data-bound instance for a view hierarchy.
     *
     * @param dataBindingComponent the data binding component responsible for this binding
     * @param view                 the root view of the layout being bound
     */
    public SearchCategoryBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, includedLayouts, viewsWithIds));
    }

    private SearchCategoryBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: slots 6, 2, 4, 7, 5, 3 and then 1.
        super(dataBindingComponent, root, 0
                , (android.view.View) bindings[6]
                , (android.widget.EditText) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs; the bit
            // value itself is never tested.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JobEventViewModel) variable);
        } else if (BR.categoryCount == variableId) {
            // The categoryCount id feeds setCategoryId. The cast throws ClassCastException for a
            // non-Integer, while null passes through and is stored.
            setCategoryId((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(JobEventViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    public void setCategoryId(Integer CategoryId) {
        // Only stores the index; executeBindings reads no variables, so no view changes here.
        this.selectedIndex = CategoryId;

    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
