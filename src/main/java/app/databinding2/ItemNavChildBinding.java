/*
 * Binds a navigation child row: a root linear layout, an icon and a name text found by ID, plus a
 * NavChildBean variable. The bean is only stored; executeBindings reads no variables and just
 * clears the dirty mask, so the view content is left to other code.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;
import dataRepository.beans.NavChildBean;

public class ItemNavChildBinding extends ChildNavItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 is the tagged root, 1 the icon and 2 the name, three in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.iv_icon, 1);
    sViewsWithIds.put(ViewIds.tv_name, 2);
  }

  private long mDirtyFlags = -1;

  public ItemNavChildBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemNavChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppCompatImageView) bindings[1],
        (LinearLayout) bindings[0],
        (AppCompatTextView) bindings[2]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full invalidation, and no other bit is set in this class.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any id other than navChild returns false, telling the caller that the variable does not
    // belong to this binding.
    if (BindingIds.navChild == variableId) {
      setNavChild((dataRepository.beans.NavChildBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNavChild(NavChildBean NavChild) {
    // Stores the bean without setting a dirty bit or requesting a rebind.
    this.mNavChild = NavChild;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }
}
