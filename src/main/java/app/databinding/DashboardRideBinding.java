/*
 * Binds a ride dashboard: a drawer layout whose coordinator and linear container host five
 * included sub-layouts, all fed one MelraRaViewModel. A bit mask records what changed: setting the
 * model, a whole-object change in an include, or invalidateAll each set a bit and request a
 * rebind. executeBindings then copies and clears the mask under the lock, pushes the model into
 * the includes, attaches the container click listener, and runs each include's own pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each pass the call on to all
 * five includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.melrara.MelraRaViewModel;
import callback.ClickListener;

public class DashboardRideBinding extends DrawerBinding implements ClickListener.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots in total: slot 1, the coordinator, includes layouts at slots 3 to 5, and slot 2,
    // the main container, includes layouts at slots 6 and 7. The name, slot and layout-id arrays
    // run in parallel and must keep the same length and order.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
      new String[] {"layout_dashboard_ride_toolbar", "layout_dashboard_main_ride_content", "layout_dashboard_ride_side_menu"},
      new int[] {3, 4, 5},
      new int[] {ma.dista.R.layout.layout_dashboard_ride_toolbar,
        ma.dista.R.layout.layout_dashboard_main_ride_content,
        ma.dista.R.layout.layout_dashboard_ride_side_menu});
    sIncludes.setIncludes(2, 
      new String[] {"layout_dashboard_ride_side_menu", "layout_dashboard_ride_drawer_content"},
      new int[] {6, 7},
      new int[] {ma.dista.R.layout.layout_dashboard_ride_side_menu,
        ma.dista.R.layout.layout_dashboard_ride_drawer_content});
    sViewsWithIds = new SparseIntArray();
    // The navigation view is looked up by resource id and stored in slot 8.
    sViewsWithIds.put(ma.dista.R.id.nav_view, 8);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
  @NonNull
  private final android.widget.LinearLayout mainContainer;
  // listeners
  private final android.view.View.OnClickListener mCallback18;


  public DashboardRideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and returns 9 entries indexed by the slot numbers above, which
    // the private constructor casts into typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DashboardRideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5
        , (ToolbarListBinding) bindings[3]
        , (FrameBinding2) bindings[7]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (ContainerBinding) bindings[4]
        , (DashboardMenuBindingBase) bindings[6]
        , (DashboardMenuBindingBase) bindings[5]
        , (com.google.android.material.navigation.NavigationView) bindings[8]
        );
    setContainedBinding(this.appBar);
    setContainedBinding(this.header);
    this.drawerLayout.setTag(null);
    setContainedBinding(this.content);
    this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
    this.coordinator.setTag(null);
    this.mainContainer = (android.widget.LinearLayout) bindings[2];
    this.mainContainer.setTag(null);
    setContainedBinding(this.menuFirst);
    setContainedBinding(this.menuSecond);
    setRootTag(root);
    // listeners
    mCallback18 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x40 rather than OR-ing it replaces the all-ones starting value, so the next
        // pass runs both of the blocks in executeBindings.
        mDirtyFlags = 0x40L;
    }
    appBar.invalidateAll();
    content.invalidateAll();
    menuSecond.invalidateAll();
    menuFirst.invalidateAll();
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks its own mask first, then each include in turn, and returns true at the first one
        // that is pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (appBar.hasPendingBindings()) {
        return true;
    }
    if (content.hasPendingBindings()) {
        return true;
    }
    if (menuSecond.hasPendingBindings()) {
        return true;
    }
    if (menuFirst.hasPendingBindings()) {
        return true;
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 124 is accepted; any other id returns false, and a value of the wrong type
    // throws ClassCastException.
    if (124 == variableId) {
      setViewModel((MelraRaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MelraRaViewModel ViewModel) {
    this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 marks the model as changed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    appBar.setLifecycleOwner(lifecycleOwner);
    content.setLifecycleOwner(lifecycleOwner);
    menuSecond.setLifecycleOwner(lifecycleOwner);
    menuFirst.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Each of the five local field ids sets its own bit, 0x1 through 0x10, and only when the
    // include reports field id 0. Any other field id or local id returns false.
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((ToolbarListBinding) object, fieldId);
      case 1 :
        return onDrawerContentChanged((DashboardMenuBindingBase) object, fieldId);
      case 2 :
        return onMainContentChanged((FrameBinding2) object, fieldId);
      case 3 :
        return onSideMenuChanged((ContainerBinding) object, fieldId);
      case 4 :
        return onRideContentChanged((DashboardMenuBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onToolbarChanged(ToolbarListBinding AppBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }
  private boolean onDrawerContentChanged(DashboardMenuBindingBase Content, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
    }
    return false;
  }
  private boolean onMainContentChanged(FrameBinding2 Content, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
          }
          return true;
    }
    return false;
  }
  private boolean onSideMenuChanged(ContainerBinding Menu, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
          }
          return true;
    }
    return false;
  }
  private boolean onRideContentChanged(DashboardMenuBindingBase Content, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
          }
          return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing under the lock means a setter running during this pass sets fresh
        // bits and requests another pass, instead of having its change wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MelraRaViewModel viewModel = this.viewModel;
    // 0x60 matches a new model or a full rebind. For example, after setViewModel the mask is 0x20,
    // so all five includes get the model, even a null one, while the 0x40 block below is skipped.
    if ((dirtyFlags & 0x60L) != 0) {
      this.appBar.setItem(viewModel);
      this.header.setUser(viewModel);
      this.content.setViewModel(viewModel);
      this.menuFirst.setViewModel(viewModel);
      this.menuSecond.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Runs only on a full rebind, because the listener object is fixed at construction.
      this.mainContainer.setOnClickListener(mCallback18);
    }
    executeBindingsOn(appBar);
    executeBindingsOn(content);
    executeBindingsOn(menuSecond);
    executeBindingsOn(menuFirst);
    executeBindingsOn(header);
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    MelraRaViewModel viewModel = this.viewModel;



    // A click with no model set does nothing; otherwise the model is notified with type 1004.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      viewModel.notifyType(1004);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
