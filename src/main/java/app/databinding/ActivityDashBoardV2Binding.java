/*
 * Binds a layout whose root is a ConstraintLayout holding a FrameLayout container and a
 * BottomNavigationView, and it has no data variables. The public constructor maps the views into a
 * three-slot array, hands slots 2 and 1 to BottomNavBinding and keeps slot 0 as the root.
 * invalidateAll then marks the binding dirty so one rebind is scheduled, and executeBindings only
 * clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ma.dista.R;

public class ActivityDashBoardV2Binding extends BottomNavBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  
  /**
   * Layout ids mapped to their slots in the bindings array; slot 0 is left for the root layout.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();
  
  static {
    viewIds.put(R.id.fl_container, 1);
    viewIds.put(R.id.bottomNavigationView, 2);
  }
  
  private final ConstraintLayout rootLayout;
  
  /**
   * Starts with every bit set so the binding counts as pending until its first executeBindings.
   */
  private long dirtyFlags = -1L;
  
  public ActivityDashBoardV2Binding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
  }
  
  private ActivityDashBoardV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (BottomNavigationView)bindings[2], (FrameLayout)bindings[1]);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.dirtyFlags != 0L);
    } 
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
  }
}
