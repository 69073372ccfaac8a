/*
 * Binds a search screen's coordinator layout, which holds a floating action button, a no-data
 * text, a swipe layout, a list and a no-data container. A single ClickListener built in the
 * constructor, with this binding as handler and callback id 1, goes on the button, and onClick
 * calls goBack on whichever SearchEntityViewModel is stored at that moment. executeBindings acts
 * only on bit 0x2 from invalidateAll, so setViewModel changes no view and the view model may be
 * set after the listener is attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.BR;
import app.adapter.BindingAdapters;
import callback.ClickListener;
import ma.dista.R;
import ma.dista.activities.searchEntity.SearchEntityViewModel;

public class SearchSectionsBinding extends SearchEntityBinding implements ClickListener.ClickHandler{

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the swipe layout, list and no-data container ids to slots 3, 4 and 5, which the
        // constructor casts for the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 3);
        sViewsWithIds.put(R.id.rv_sections, 4);
        sViewsWithIds.put(R.id.linear_no_data, 5);
    }
    // views
    @NonNull
    private final AppCompatTextView noDataText;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    /**
     * The constructor's invalidateAll call replaces the -1L start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SearchSectionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the coordinator at 0, the no-data text at 1, the button at 2, then the three
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchSectionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.fab.setTag(null);
        this.noDataText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.noDataText.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg0) {
        // localize variables for thread safety
        SearchEntityViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.goBack();
        }
    }

    /**
     * Marks bit 0x1 dirty and notifies BR.viewModel, the same id setVariable accepts.
     */
    public void setViewModel(@Nullable SearchEntityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits, so a later invalidateAll marks a fresh 0x2 for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh sets 0x2; neither the listener nor the locale key depends on the
        // view model, so setViewModel's bit 0x1 writes nothing here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fab.setOnClickListener(mCallback);
            BindingAdapters.setLocaleText(this.noDataText, "noDataAvailable");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchEntityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
