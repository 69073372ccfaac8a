package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.BR;
import ma.dista.R;

/**
 * Binding of activity_client_discovery: the views of FormBinding found by id. The layout binds no expression to its views;
 * the variables (enabled) are held for the screen that reads them.
 */
public class HelpCardBinding extends FormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.button, 1);
        viewIds.put(R.id.card, 2);
        viewIds.put(R.id.input, 3);
        viewIds.put(R.id.container, 4);
        viewIds.put(R.id.label, 5);
        viewIds.put(R.id.divider, 6);
        viewIds.put(R.id.icon, 7);
        viewIds.put(R.id.hint, 8);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    // one bit per variable, 0x2 a full rebind
    private long dirtyFlags = -1;

    public HelpCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    private HelpCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[1], (androidx.cardview.widget.CardView) bindings[2], (androidx.appcompat.widget.AppCompatEditText) bindings[3], (android.widget.FrameLayout) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (android.view.View) bindings[6], (androidx.appcompat.widget.AppCompatImageView) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[8]);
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
        if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enabled);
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
