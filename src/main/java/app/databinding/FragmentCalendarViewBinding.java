/*
 * Builds a calendar day view. It maps the root and seven views with ids into superclass fields and
 * stores a filter view model without binding it to anything. executeBindings only clears the
 * flags, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import calendar.viewmodel.CalendarViewModel;

import ma.dista.R;

import views.widgets.DVRecyclerView;

public class FragmentCalendarViewBinding extends FilterSpinnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // View ids fill slots 1 to 7 and the root is slot 0, giving the eight slots passed to
        // mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.lin_lay_day, 1);
        viewIds.put(R.id.sv_action, 2);
        viewIds.put(R.id.iv_pre_day, 3);
        viewIds.put(R.id.tv_day, 4);
        viewIds.put(R.id.iv_next_day, 5);
        viewIds.put(R.id.fl_cal_container, 6);
        viewIds.put(R.id.rv_header_data, 7);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentCalendarViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private FragmentCalendarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow these slot numbers. A mismatch throws ClassCastException when the
        // binding is built.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[6],
                (ImageView) bindings[5],
                (ImageView) bindings[3],
                (LinearLayout) bindings[1],
                (DVRecyclerView) bindings[7],
                (Spinner) bindings[2],
                (AppCompatTextView) bindings[4]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is nonzero, so hasPendingBindings stays true until executeBindings clears it.
            dirtyFlags = 2;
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
        boolean hasBinded = true;
        // Id 124 is the only variable accepted, through an unchecked cast.
        if (124 == variableId) {
            setDay((CalendarViewModel) variable);
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing in this layout is bound to a variable
        synchronized (this) {
            // Clearing under the lock is the whole pass: it ends the pending state and changes no
            // view.
            dirtyFlags = 0;
        }
    }

    public void setDay(@Nullable CalendarViewModel day) {
        // Only stores the value, with no flag and no rebind request.
        this.mFilterViewModel = day;
    }
}
