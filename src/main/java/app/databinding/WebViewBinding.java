/*
 * Binds a layout holding a WebView, which is mapped by id into slot 1 and handed to the base
 * class. The web view model is stored as webUrl with no dirty bit and no rebind request.
 * executeBindings only clears the flags, so nothing here writes to the WebView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;

import ma.dista.R;
import web.WebViewModel;

public class WebViewBinding extends WebViewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The WebView has no binding tag, so mapBindings finds it by this id; slot 0 holds the
        // root layout.
        sViewsWithIds.put(R.id.web_view, 1);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Consulted only by hasPendingBindings: invalidateAll sets 0x2, and executeBindings clears it.
     */
    private long dirtyFlags = -1;

    public WebViewBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (WebView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending and requests a rebind, which schedules the first pass.
        invalidateAll();
    }

    public void setWebViewModel(final WebViewModel viewModel) {
        // Stores the model only; with no dirty bit set, hasPendingBindings is unchanged after this
        // call.
        this.webUrl = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setWebViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
