package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ma.dista.R;

/**
 * Binding of item_nearby_points_card: the views of CardListBinding found by id. The layout binds no expression to its views;
 * the variables (none) are held for the screen that reads them.
 */
public class SectionListBinding2 extends CardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.card, 1);
        viewIds.put(R.id.frame, 2);
        viewIds.put(R.id.list, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    // one bit per variable, 0x1 a full rebind
    private long dirtyFlags = -1;

    public SectionListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private SectionListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[1], (android.widget.FrameLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        this.rootView = (android.widget.LinearLayout) bindings[0];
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
