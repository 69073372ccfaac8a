/*
 * Binds the agent-location layout. It attaches a click listener to the image view and forwards
 * rebinds, lifecycle and invalidation to the included map layout binding held in toolbar. All
 * state lives in one dirtyFlags word guarded by this object's monitor: 0x1 marks a change reported
 * by the included binding, 0x2 a new view model, and 0x4 a full invalidation. Setters and field
 * changes set bits and request a rebind, and executeBindings later takes and clears them. A click
 * reaches onClick, which calls navigate on whatever view model is stored at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding2.MapBinding;

import callback.ClickListener;

import ma.dista.R;
import ma.dista.activities.agentLocation.AgentLocationViewModel;

public class AgentLocationBinding extends AgentLocationBinding2 implements ClickListener.ClickHandler {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = null;

    static {
        // Three binding slots. Slot 0 (the root) includes the map view layout, and that layout's
        // binding lands in slot 2.
        includedLayouts = new IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"agent_location_map_view"}, new int[]{2}, new int[]{R.layout.agent_location_map_view});
    }

    private final CoordinatorLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public AgentLocationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sparseIntArray));
    }

    private AgentLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included map binding, reported to onFieldChange as
        // local field id 0.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[1]
                , (MapBinding) bindings[2]
        );
        this.image.setTag(null);
        this.setContainedBinding(this.toolbar);

        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits pending, the included binding may still have work, so its state
        // decides the answer.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed, so a full invalidation replaces any finer
            // bits. Bit 0x4 is what makes executeBindings attach the click listener again.
            dirtyFlags = 4;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMapView((MapBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMapView(MapBinding MapBinding, int fieldId) {
        // Only field id 0 marks the map binding dirty. Any other id returns false, meaning no
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 124 is handled, and a value of another type throws ClassCastException. Any other
        // id returns false, so the caller knows the variable is not for this layout.
        if (124 == variableId) {
            setActivity((AgentLocationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(AgentLocationViewModel Activity) {
        this.agentLocation = Activity;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so bits set while the bindings run
            // are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The listener does not depend on the view model, so it is set only on full invalidation.
        // A new view model (0x2) needs no reattach, because onClick reads agentLocation at click
        // time.
        if ((dirtyFlags & 0x4) != 0) {
            this.image.setOnClickListener(clickListener);
        }
        // Runs the included binding on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public final void onClick(int sourceId, View view) {
        AgentLocationViewModel viewModel = this.agentLocation;
        boolean viewModelNavigateJavaLangObjectNull = (viewModel != null);
        // With no view model set, a click does nothing.
        if (viewModelNavigateJavaLangObjectNull) {
            viewModel.navigate();
        }
    }
}
