/*
 * Builds a splash overlay. It colours the root from the theme's "colorPrimary" int value and hands
 * the same theme to an included powered-by layout. setTheme sets 0x2, a full rebind sets 0x4, and
 * a change reported by the included binding sets 0x1. executeBindings resolves the colour, pushes
 * the theme into the child, then runs the child's bindings. Invalidation, pending checks and the
 * lifecycle owner are all passed on to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.databinding2.PoweredByBinding2;

import ma.dista.R;

import poweredby.PoweredByViewModel;

import mvp.base.BaseViewModel;

public class ActivitySplashCustomerBinding extends ToolbarOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Four slots. The root (slot 0) holds layout_powered_by in slot 1, and the two branding
        // images take slots 2 and 3.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"layout_powered_by"}, new int[]{1}, new int[]{R.layout.layout_powered_by});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_cust_branding_bg, 2);
        viewIds.put(R.id.iv_cust_branding_fg, 3);
    }

    private long dirtyFlags = -1L;

    public ActivitySplashCustomerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ActivitySplashCustomerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, observed as localFieldId 0.
        super(bindingComponent, root, 1,
                (CoordinatorLayout) bindings[0],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[3],
                (PoweredByBinding2) bindings[1]);

        overlayRoot.setTag(null);

        setContainedBinding(this.poweredBy);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit. Together with 0x2 it forms the mask of 6 in
            // executeBindings.
            dirtyFlags = 4;
        }

        this.poweredBy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending if this class has bits set or the included binding has work of its own.
        return this.poweredBy.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean hasBinded = true;
        if (124 == variableId) {
            setTheme((PoweredByViewModel) variable);
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.poweredBy.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onPoweredByChanged(PoweredByBinding2 poweredByBinding, int variableId) {
        boolean hasBinded = true;
        if (variableId == 0) {
            synchronized (this) {
                // Bit 0x1 only marks this binding pending. executeBindingsOn runs the child on
                // every pass anyway.
                dirtyFlags |= 1;
            }
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPoweredByChanged((PoweredByBinding2) object, fieldId);

            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Stays null when no colour can be resolved.
        Integer backgroundColor = null;
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BaseViewModel theme = this.mOverlayViewModel;

        // set by setTheme (0x2) or by a full rebind (0x4)
        boolean viewModelChanged = (dirtyFlags & 6L) > 0;

        if (viewModelChanged) {
            // A null theme or a missing value both leave backgroundColor null.
            Object backgroundValue = theme != null ? theme.getThemeValue("colorPrimary", "int") : null;

            // The cast throws ClassCastException if the theme returns a non-Integer for this key.
            if (backgroundValue != null) backgroundColor = (Integer) backgroundValue;
        }

        if (viewModelChanged) {
            // safeUnbox turns null into 0, so an unresolved colour yields a drawable of colour 0,
            // which is fully transparent.
            ViewBindingAdapter.setBackground(overlayRoot, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(backgroundColor)));

            this.poweredBy.setModel(theme);
        }

        // Runs the child's pending bindings on every pass, even when nothing here changed.
        executeBindingsOn(this.poweredBy);
    }

    public void setTheme(@Nullable PoweredByViewModel theme) {
        this.mOverlayViewModel = theme;

        synchronized (this) {
            // Bit 0x2 is matched by the mask of 6 in executeBindings.
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(124);
        super.requestRebind();
    }
}
