/*
 * Binds the navigation drawer screen and drives a nested toolbar binding included at slot 3.
 * Setting the asset info or the theme ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then sets the check-in switch from AssetInfo.isCheckIn, paints the image
 * background with the theme's primary colour, passes the theme to the toolbar binding and finally
 * runs that binding's own pending updates. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also forward to the nested binding, so both layouts stay in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;

import dataRepository.backend.assetAPI.models.AssetInfo;

import app.adapter.BindingAdapters;
import app.resources.ids.BindingIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import theme.ThemeResolver;

public class ActivityNavBaseBinding extends ActivityBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots in total. Slot 0, the root, declares one include of activity_nav_base_bar placed
    // at slot 3, which mapBindings fills with that layout's binding object.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
    new String[] {"activity_nav_base_bar"},
    new int[] {3},
    new int[] {LayoutIds.activity_nav_base_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.nav_view, 4);
    sViewsWithIds.put(ViewIds.rv_nav_menus, 5);
  }

  /**
   * Bits: 0x1 nested toolbar changed, 0x2 asset info set, 0x4 theme set, 0x8 full invalidation.
   */
  private long mDirtyFlags = -1;

  public ActivityNavBaseBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityNavBaseBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, the included toolbar binding, which is observed as field 0.
    super(bindingComponent, root, 1,
        (ToolbarLayoutBinding) bindings[3],
        (DrawerLayout) bindings[0],
        (ImageView) bindings[1],
        (NavigationView) bindings[4],
        (RecyclerView) bindings[5],
        (androidx.appcompat.widget.SwitchCompat) bindings[2]);
    // Registers the nested binding so its changes reach onFieldChange with local field id 0.
    setContainedBinding(this.toolbarLayout);
    this.drawerLayout.setTag(null);
    this.imageView.setTag(null);
    this.checkInSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    // Also invalidates the included layout, so a full refresh rebinds its expressions too.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here as well.
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.assetInfo == variableId) {
      setAssetInfo((dataRepository.backend.assetAPI.models.AssetInfo) variable);
    }
    else if (BindingIds.theme == variableId) {
      setTheme((ThemeResolver) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAssetInfo(AssetInfo AssetInfo) {
    this.mAssetInfo = AssetInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.assetInfo);
    super.requestRebind();
  }

  public void setTheme(ThemeResolver Theme) {
    this.mTheme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.theme);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((ToolbarLayoutBinding) object, fieldId);
    }
    return false;
  }

  private boolean onToolbarChanged(ToolbarLayoutBinding Toolbar, int fieldId) {
    // Only a change of all properties of the nested binding sets bit 0x1; a single-field change
    // returns false.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    dataRepository.backend.assetAPI.models.AssetInfo assetInfo = mAssetInfo;
    ThemeResolver theme = mTheme;

    boolean assetInfoIsCheckIn = false;

    java.lang.String assetInfoIsCheckInAvailableUnavailable = null;

    java.lang.Integer themeResolveColorTheme = null;

    // 0xa is 0x2 or 0x8, meaning the asset info was set or everything was invalidated. For
    // example, after setTheme alone the flags are 0x4, and 0x4 & 0xa is 0, so the switch keeps its
    // state.
    if ((dirtyFlags & 0xaL) != 0) {

        // A null asset leaves isCheckIn false, so the switch ends up unchecked with the text
        // "unavailable".
        if (assetInfo != null) {
            // read assetInfo.isCheckIn()
            assetInfoIsCheckIn = assetInfo.isCheckIn();
        }

        // Sets 0x20 for checked-in or 0x10 otherwise, but only in the local copy; no later mask in
        // this method tests those bits.
        if ((dirtyFlags & 0xaL) != 0) {
            if (assetInfoIsCheckIn) {
                        dirtyFlags |= 0x20L;
            }
            else {
                        dirtyFlags |= 0x10L;
            }
        }

            // read assetInfo.isCheckIn() ? "available" : "unavailable"
            assetInfoIsCheckInAvailableUnavailable = ((assetInfoIsCheckIn) ? ("available") : ("unavailable"));
    }
    // 0xc is 0x4 or 0x8, meaning the theme was set or everything was invalidated.
    if ((dirtyFlags & 0xcL) != 0) {



          // read Theme.resolve("colorPrimary", "int")
          themeResolveColorTheme = (theme != null) ? (java.lang.Integer) theme.resolve("colorPrimary", "int") : null;
    }

    if ((dirtyFlags & 0xcL) != 0) {
      // The theme is pushed into the toolbar binding before executeBindingsOn runs below, so the
      // included layout rebinds with the same theme in this pass.
      toolbarLayout.setTheme(theme);
      ViewBindingAdapter.setBackground(this.imageView, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(themeResolveColorTheme)));
    }
    if ((dirtyFlags & 0xaL) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.checkInSwitch, assetInfoIsCheckIn);
      BindingAdapters.setSwitchText(this.checkInSwitch, assetInfoIsCheckInAvailableUnavailable);
    }
    executeBindingsOn(toolbarLayout);
  }
}
