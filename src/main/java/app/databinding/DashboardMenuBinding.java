package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.BR;
import app.melrara.MelraRaViewModel;

/**
 * Binding of layout_dashboard_ride_side_menu: three menu item slots of the side menu and their view model.
 */
public class DashboardMenuBinding extends DashboardMenuBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // the three menu items (boarding, deboarding, travellers) are included item layouts
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[]{"layout_dashboard_side_menu_item", "layout_dashboard_side_menu_item", "layout_dashboard_side_menu_item"},
        new int[]{1, 2, 3},
        new int[]{ma.dista.R.layout.layout_dashboard_side_menu_item, ma.dista.R.layout.layout_dashboard_side_menu_item,
            ma.dista.R.layout.layout_dashboard_side_menu_item});
  }

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * One bit per variable and 0x2 for a full rebind; all bits set until invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DashboardMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DashboardMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ActionBindingBase) bindings[1]
        , (ActionBindingBase) bindings[2]
        , (ActionBindingBase) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((MelraRaViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MelraRaViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Each item gets the view model and, on a full rebind, the type its click reports: boarding
   * (1002), deboarding (1001) and travellers (1003).
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      firstSlot.setItem(mViewModel);
      secondSlot.setItem(mViewModel);
      thirdSlot.setItem(mViewModel);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      firstSlot.setPosition(1002);
      secondSlot.setPosition(1001);
      thirdSlot.setPosition(1003);
    }
  }
}
