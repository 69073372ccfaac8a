package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;
import ma.dista.R;

/**
 * Binding of item_listview_with_search_view: the search input, the result list and the empty text
 * of SearchFilterBinding2 found by id. The holder fills them; the filter info is held for it.
 */
public class SearchFilterBinding3 extends SearchFilterBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.et_search, 1);
        viewIds.put(R.id.rv_search_result, 2);
        viewIds.put(R.id.tv_empty, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    // 0x1 filterInfo, 0x2 a full rebind
    private long dirtyFlags = -1;

    public SearchFilterBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private SearchFilterBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[3]);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        if (BR.searchFilterInfo == variableId) {
            setFilterInfo((SearchFilterInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilterInfo(@Nullable SearchFilterInfo filterInfo) {
        this.filterInfo = filterInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchFilterInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes its value from an expression, so a pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
