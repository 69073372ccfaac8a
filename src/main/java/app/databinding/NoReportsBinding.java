package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ma.dista.R;

/**
 * Binding of fragment_reports_orientation: the views of FabPanelBinding found by id. The layout binds no expression to its views;
 * the variables (none) are held for the screen that reads them.
 */
public class NoReportsBinding extends FabPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.fab, 1);
        viewIds.put(R.id.image, 2);
        viewIds.put(R.id.left_panel, 3);
        viewIds.put(R.id.right_panel, 4);
        viewIds.put(R.id.title, 5);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    // one bit per variable, 0x1 a full rebind
    private long dirtyFlags = -1;

    public NoReportsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private NoReportsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5]);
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
