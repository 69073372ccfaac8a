package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.BR;
import app.config.JobEventViewModel;
import app.jobs2.LabelPair;
import ma.dista.R;

/**
 * Binding of item_leaderboard: the views of SectionsCardBindingBase found by id. The layout binds no expression to its views;
 * the variables (cardListViewModel, cardListItem) are held for the screen that reads them.
 */
public class SectionsCardBinding extends SectionsCardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.card_view, 1);
        viewIds.put(R.id.card_container, 2);
        viewIds.put(R.id.card_list, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    // one bit per variable, 0x4 a full rebind
    private long dirtyFlags = -1;

    public SectionsCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private SectionsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[1], (android.widget.FrameLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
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
        if (BR.cardListViewModel == variableId) {
            setCardListViewModel((LabelPair) variable);
        }
        else         if (BR.cardListItem == variableId) {
            setCardListItem((JobEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCardListViewModel(@Nullable LabelPair cardListViewModel) {
        this.mCardListViewModel = cardListViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cardListViewModel);
        super.requestRebind();
    }
    @Override
    public void setCardListItem(@Nullable JobEventViewModel cardListItem) {
        this.mCardListItem = cardListItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cardListItem);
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
