/*
 * Binds a settings screen made of four included layouts: a powered-by footer directly under the
 * coordinator root and three sections inside a LinearLayout. Three variables, a LanguagePresenter,
 * a CameraOption and a Languages value, are pushed into the included bindings, which are
 * registered as contained bindings and observed through four local fields. Dirty bits 0x1 to 0x8
 * mark changes reported by a child, 0x10, 0x20 and 0x40 mark the three variables, and 0x80 marks a
 * full invalidation. Pending checks, invalidation, the lifecycle owner and the bindings pass all
 * cascade to the four children.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.BR;
import app.databinding2.PoweredByBinding2;
import dataRepository.backend.downloadAPI.models.Languages;
import settings.LanguagePresenter;
import camera.CameraOption;
import ma.dista.R;

public class SettingsScreenBinding extends PanelBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final android.util.SparseIntArray viewIdMap = null;

    static {
        // Six slots in all: root 0, content layout 1, the three section includes at 2 to 4, and
        // the footer include at 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the root layout, so the footer include sits directly under it and fills
        // binding slot 5.
        includedLayouts.setIncludes(
            0,
            new String[]{"layout_powered_by"},
            new int[]{5},
            new int[]{R.layout.layout_powered_by});
        // Index 1 is the content LinearLayout; its three includes fill slots 2, 3 and 4 in the
        // listed order.
        includedLayouts.setIncludes(
            1,
            new String[]{"layout_change_langauge", "layout_change_camera",
                "layout_app_settings"},
            new int[]{2, 3, 4},
            new int[]{R.layout.layout_change_langauge,
                R.layout.layout_change_camera,
                R.layout.layout_app_settings});
    }

    private long mDirtyFlags = -1L;

    private final CoordinatorLayout rootLayout;

    private final LinearLayout contentLayout;

    public SettingsScreenBinding(DataBindingComponent bindingComponent,
        View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
            includedLayouts, viewIdMap));
    }

    private SettingsScreenBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 4 is the local field count, one observed slot per included binding; the children are
        // passed in slot order 4, 3, 2, 5.
        super(bindingComponent, root, 4
            , (RouteBindingBase) bindings[4]
            , (DualTextBinding) bindings[3]
            , (LanguageItemBinding2) bindings[2]
            , (PoweredByBinding2) bindings[5]
        );
        // Registers each child as contained by this binding, so its rebind requests are driven
        // from this parent.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.listView);
        setContainedBinding(this.tabs);
        setContainedBinding(this.panel);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending changes makes the whole screen pending even when this binding's own
        // flags are clear.
        if (tabs.hasPendingBindings()) {
            return true;
        }
        if (listView.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (panel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 falls in all three masks, 0x90, 0xa0 and 0xc0, so the next pass pushes every
            // variable into the children; each child is invalidated as well.
            mDirtyFlags = 0x80L;
        }
        tabs.invalidateAll();
        listView.invalidateAll();
        toolbar.invalidateAll();
        panel.invalidateAll();
        requestRebind();
    }

    /**
     * BR._all is a general change of the child; other ids are reported as not handled.
     */
    private boolean onPoweredByLayoutChanged(PoweredByBinding2 PoweredByLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Child bits 0x1 to 0x8 are in no mask of executeBindings; they only keep
                // hasPendingBindings true until the next pass, which runs every child anyway.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLanguageLayoutChanged(DualTextBinding LanguageLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onAppSettingsLayoutChanged(LanguageItemBinding2 AppSettingsLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCameraLayoutChanged(RouteBindingBase CameraLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 each go to the handler for one contained binding; any other id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onPoweredByLayoutChanged((PoweredByBinding2) object, fieldId);
            case 1:
                // This casts to DualTextBinding, the same type the language include at
                // slot 3 is cast to, so slot 1 and the type must stay consistent.
                return onLanguageLayoutChanged((DualTextBinding) object,
                    fieldId);
            case 2:
                return onAppSettingsLayoutChanged((LanguageItemBinding2) object, fieldId);
            case 3:
                return onCameraLayoutChanged((RouteBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child, so live data in the included layouts is observed
        // against this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        tabs.setLifecycleOwner(lifecycleOwner);
        listView.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        panel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Each id must match the one its setter passes to notifyPropertyChanged.
        if (BR.viewModel == variableId) {
            // A value of the wrong type throws ClassCastException at the cast instead of returning
            // false.
            setTabState((LanguagePresenter) variable);
        } else if (BR.items == variableId) {
            setPageState((CameraOption) variable);
        } else if (BR.languages == variableId) {
            setLanguage((dataRepository.backend.downloadAPI.models.Languages) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPageState(CameraOption pageState) {
        this.pageState = pageState;
        synchronized (this) {
            // Bit 0x20 is tested by mask 0xa0, which only updates the first item of listView.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.items);
        super.requestRebind();
    }

    @Override
    public void setLanguage(dataRepository.backend.downloadAPI.models.Languages Language) {
        this.language = Language;
        synchronized (this) {
            // Bit 0x40 is tested by mask 0xc0. Example: setLanguage alone leaves the flags at
            // 0x40; 0x40 & 0x90 and 0x40 & 0xa0 are both zero, so only tabs.setLanguage runs.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.languages);
        super.requestRebind();
    }

    @Override
    public void setTabState(LanguagePresenter TabState) {
        this.tabState = TabState;
        synchronized (this) {
            // Bit 0x10 is tested by mask 0x90, which forwards the presenter to all four children.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock before the fields are read, so a setter
            // that races with this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LanguagePresenter tabState = this.tabState;
        CameraOption pageState = this.pageState;
        dataRepository.backend.downloadAPI.models.Languages language = this.language;

        if ((dirtyFlags & 0x90L) != 0) {

            toolbar.setRouteInfo(tabState);
            listView.setSecondItem(tabState);
            tabs.setViewModel(tabState);

            panel.setModel(tabState);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            listView.setFirstItem(pageState);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            tabs.setLanguage(language);
        }
        // Runs each child's pending bindings right after the new values were pushed into it, so
        // one pass here updates the whole screen.
        executeBindingsOn(tabs);
        executeBindingsOn(listView);
        executeBindingsOn(toolbar);
        executeBindingsOn(panel);
    }
}
