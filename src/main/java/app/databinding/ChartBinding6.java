/*
 * Binds a layout that holds a title text view and a bar chart under a ConstraintLayout root, with
 * no variables to bind. The id map places the title in slot 1 and the chart in slot 2 for the
 * superclass. executeBindings only clears the dirty bits, so the views keep whatever the layout or
 * other code sets on them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import ma.dista.R;

public class ChartBinding6 extends ChartBinding5 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.barChartView, 2);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 and is set to 1 by invalidateAll. executeBindings only zeroes it, and
     * hasPendingBindings is its only reader.
     */
    private long dirtyFlags = -1L;

    public ChartBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private ChartBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the superclass argument order: the chart comes from slot 2 and
        // the title from slot 1.
        super(bindingComponent, root, 0, (BarChart) bindings[2], (AppCompatTextView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The request leads to an executeBindings pass that writes no view and only clears the
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as accepted, although no value is stored.
        return true;
    }
}
