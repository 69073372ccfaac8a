/*
 * Binds a form field layout that has no variables. It only hands six views found by ID to the
 * parent binding and keeps the pending-bindings state consistent, so a pass does nothing but clear
 * the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import ma.dista.R;

public class FormFieldBinding2 extends LoaderBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is the root, giving the seven
     * slots passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.field_label, 1);
        viewsWithIds.put(R.id.tv_field_help, 2);
        viewsWithIds.put(R.id.pb_loader, 3);
        viewsWithIds.put(R.id.iv_field_label, 4);
        viewsWithIds.put(R.id.field_container, 5);
        viewsWithIds.put(R.id.field_error, 6);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    /**
     * Creates a data-bound instance for a view hierarchy.
     *
     * @param dataBindingComponent the data binding component responsible for this binding
     * @param view                 the root view of the layout being bound
     */
    public FormFieldBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, includedLayouts, viewsWithIds));
    }

    private FormFieldBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slot numbers: slot 5 first, then
        // 6, 1, 4, 3 and 2.
        super(dataBindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit just marks a pass as pending; hasPendingBindings reports true until
            // executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bit is inspected because nothing is bound; clearing under the same lock as
            // invalidateAll keeps hasPendingBindings accurate.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
