/*
 * Binds a social-login layout: a root ConstraintLayout, a title text view and a RecyclerView found
 * by id. The view model set under BR.viewModel is stored as the listener. On each pass it is asked
 * for a theme value, which becomes the title's text color. Setting it marks bit 0 and requests a
 * rebind, invalidateAll marks bit 1, and either bit makes executeBindings recolor the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

import app.BR;
import app.sociallogin.SocialMediaLoginViewModel;

import theme.ThemeResolver;

public class SocialMediaLoginFragmentBinding extends RecyclerTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    // bit 0: listener, bit 1: full rebind
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id; the title at slot 1 and the root at slot 0 come from
        // binding tags.
        sViewsWithIds.put(R.id.rvSocialLogin, 2);
    }

    public SocialMediaLoginFragmentBinding(
      DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SocialMediaLoginFragmentBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // BR.viewModel works as a case label because it is a compile-time constant; any other
            // id returns false.
            case BR.viewModel :
                setListener((SocialMediaLoginViewModel) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setListener(SocialMediaLoginViewModel Listener) {
        this.mListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeResolver listener = mListener;
        // Stays 0 when the listener is null, and 0 as an ARGB color is fully transparent.
        int listenerGetThemeColorAppInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                    // getThemeValue returns an Object that is cast to Integer; safeUnbox turns a
                    // null result into 0 instead of throwing.
                    if (listener != null) {
                        // read listener.getThemeValue("colorAppVersion", "int")
                        listenerGetThemeColorAppInt = ViewDataBinding.safeUnbox((Integer) listener.getThemeValue("colorAppVersion", "int"));
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Also runs on the first pass, before any listener is set, so the title starts with
            // color 0 until setListener triggers another pass.
            this.titleView.setTextColor(listenerGetThemeColorAppInt);
        }
    }
}
