/*
 * Binds a route-end row made of a RelativeLayout root and one TextView. The constructor wraps this
 * binding in a ClickListener with source id 1. The first executeBindings pass, triggered by the
 * 0x4 bit from invalidateAll, attaches that listener and sets the text. handleClick reads the
 * current MelraRaListener at click time and calls onLoadingStarted on it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Route-end row with a single text, keyed "endTrip", whose click goes to the MelraRaListener.
 */
public class ItemRouteEndTripBinding extends RoutePointBinding2 implements callback.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemRouteEndTripBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root RelativeLayout and index 1 the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRouteEndTripBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        // The listener is created before invalidateAll, so it exists before any pass can attach
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 82 matches the id setViewModel announces; any unknown id returns false.
        if (95 == variableId) {
            setRoutePoint((dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData) variable);
        }
        else if (82 == variableId) {
            setViewModel((app.melrara.MelraRaListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoutePoint(@Nullable dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData RoutePoint) {
        // The value is only stored: no dirty bit is marked and executeBindings never reads
        // routePoint.
        this.routePoint = RoutePoint;
    }
    @Override
    public void setViewModel(@Nullable app.melrara.MelraRaListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not test bit 0x2, so a new view model redraws nothing;
            // handleClick picks it up from the field on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x4 bit from invalidateAll gets here, so the listener and text are set on the
        // first pass and after any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            app.adapter.BindingAdapters.setLocaleText(this.mboundView1, "endTrip");
        }
    }
    @Override
    public final void handleClick(int sourceView, android.view.View callbackView) {
        // sourceView is ignored, and the field is read into a local once so that the null check
        // and the call use the same reference.
        app.melrara.MelraRaListener viewModel = this.viewModel;
        boolean hasViewModel = false;



        hasViewModel = (viewModel) != (null);
        // With no view model set, a click does nothing.
        if (hasViewModel) {


            viewModel.onLoadingStarted();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
