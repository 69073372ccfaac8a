/*
 * Binds the file-selector layout: a root LinearLayout, plus a label and a RecyclerView found by
 * id, and holds a CameraViewModel as the selector variable. No expression here reads the variable,
 * so binding only tracks whether a pass is pending and clears that state when executeBindings
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ma.dista.R;
import ui.filter.CameraViewModel;

public class ActivityFileSelectorBinding extends FileSelectorBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The root takes index 0 by tag; the label and list are found by id at indices 1 and 2.
    sViewsWithIds.put(R.id.tvFileSelectorLabel, 1);
    sViewsWithIds.put(R.id.rv_file_selector, 2);
  }

  /**
   * Only bit 0x2 is ever set, by invalidateAll; the all-ones start holds until the constructor
   * calls it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityFileSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityFileSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[0]
      , (RecyclerView) bindings[2]
      , (TextView) bindings[1]
      );
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 124 maps to the selector; any other id returns false so the caller knows it was
    // not taken.
    if (124 == variableId) {
      setSelector((CameraViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  // The selector is stored without triggering a rebind.
  public void setSelector(@Nullable CameraViewModel selector) {
    this.selector = selector;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no bound expressions, a pass only clears the flags, after which hasPendingBindings
    // returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
