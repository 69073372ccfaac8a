/*
 * Binds a layout whose root FrameLayout holds an image and an included panel binding, passing a
 * MelraRaViewModel into that panel and turning image clicks into a view model call. Set calls and
 * panel changes record bits in mDirtyFlags under the object's lock, and executeBindings takes and
 * clears those bits, then pushes only the affected values. Bit 0x1 marks a panel change, 0x2 a new
 * view model and 0x4 a full invalidation. The panel is handled as a child: invalidation, pending
 * checks, the lifecycle owner and each binding pass are all forwarded to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import ma.dista.R;

public class BottomMenuBinding extends app.databinding.ContainerBinding implements ClickHandler.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills four slots: root at 0, image at 1, the included panel at 2 and
        // frame_content at 3. The include entry says that the root, slot 0, holds
        // layout_ride_dashboard_bottom_menu in slot 2.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[] {"layout_ride_dashboard_bottom_menu"}
                , new int[] {2}
                , new int[] {R.layout.layout_ride_dashboard_bottom_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_content, 3);
    }
    // views
    private final android.widget.FrameLayout rootFrame;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any binding pass.
     */
    private long mDirtyFlags = -1L;

    public BottomMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BottomMenuBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (RoutePointBinding3) bindings[2]
        );
        this.image.setTag(null);
        // Registers the included panel as a child so that its bindings run along with this one.
        setContainedBinding(this.panel);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback124 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // A full invalidation also reaches the panel, so the next pass rebinds both.
        panel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (panel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 124 is the only id accepted; any other id returns false and changes nothing. A value of
        // another type throws ClassCastException.
        if (124 == variableId) {
            setViewModel((app.melrara.MelraRaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.melrara.MelraRaViewModel melraRaViewModel) {

        this.mViewModel = melraRaViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of id 124 are told first, then a rebind is requested; the panel gets the new
        // model only on that next pass.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomMenu((app.databinding.RoutePointBinding3) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the panel sets bit 0x1 and reports a change; any other field id returns
     * false.
     */
    private boolean onChangeBottomMenu(app.databinding.RoutePointBinding3 BottomMenu, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.melrara.MelraRaViewModel melraRaViewModel = this.mViewModel;
        // Mask 0x6 covers a new view model (0x2) and a full invalidation (0x4). For example, after
        // setViewModel alone the bits are 0x2, so the panel receives the model but the click
        // listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.panel.setViewModel(melraRaViewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.image.setOnClickListener(mCallback124);
        }
        // Runs the panel's own pending bindings on every pass, even when only bit 0x1 was set.
        executeBindingsOn(panel);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        panel.setLifecycleOwner(lifecycleOwner);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // melraRaViewModel != null
        boolean melraRaViewModelJavaLangObjectNull = false;
        app.melrara.MelraRaViewModel melraRaViewModel = this.mViewModel;



        // A click before setViewModel, or after null was passed to it, does nothing.
        melraRaViewModelJavaLangObjectNull = (melraRaViewModel) != (null);
        if (melraRaViewModelJavaLangObjectNull) {



            melraRaViewModel.notifyJobsUpdated();
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback124;
}
