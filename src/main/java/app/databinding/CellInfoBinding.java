/*
 * Wires a cell-info layout to its base fields. A static table gives each of sixteen view ids its
 * slot, mapBindings fills a 17-slot array from the root, and the constructor hands those slots to
 * the base in its parameter order. The presenter setter only stores the reference, and
 * executeBindings merely clears the dirty bits, so this binding never writes anything to the text
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.location.LocationPresenter;
import ma.dista.R;

public class CellInfoBinding extends CellInfoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here must match the indices the constructor reads; for example,
        // R.id.Accuracy gets 12, which is passed first as accuracy.
        sViewsWithIds.put(R.id.CID, 1);
        sViewsWithIds.put(R.id.DBM, 2);
        sViewsWithIds.put(R.id.LAC, 3);
        sViewsWithIds.put(R.id.MCC, 4);
        sViewsWithIds.put(R.id.MNC, 5);
        sViewsWithIds.put(R.id.NetType, 6);
        sViewsWithIds.put(R.id.PSC, 7);
        sViewsWithIds.put(R.id.Rssi, 8);
        sViewsWithIds.put(R.id.SID, 9);
        sViewsWithIds.put(R.id.Lat, 10);
        sViewsWithIds.put(R.id.Lon, 11);
        sViewsWithIds.put(R.id.Accuracy, 12);
        sViewsWithIds.put(R.id.Speed, 13);
        sViewsWithIds.put(R.id.Timestamp, 14);
        sViewsWithIds.put(R.id.TimingAdvance, 15);
        sViewsWithIds.put(R.id.bt_get_info, 16);
    }

    private final CoordinatorLayout mboundView0;

    public CellInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: index 0 holds the CoordinatorLayout kept as mboundView0, and 1 to 16 come from
        // the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CellInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not the table: accuracy 12, cellId 1, dbm 2, lac
        // 3, lat 10, lon 11, mcc 4 through sid 9, then speed 13, timestamp 14, timingAdvance 15
        // and the button 16.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (AppCompatButton) bindings[16]);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 78 is the only accepted variable; any other id returns false.
        if (78 == variableId) {
            setViewModel((LocationPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LocationPresenter ViewModel) {
        // Only stores the presenter; no dirty bit is set, no property change is sent and no rebind
        // is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bits is all a bind does here, and it makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    // pending binding bits; all set until the first bind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
