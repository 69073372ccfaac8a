/*
 * Binds a vertical label-and-info item: a relative root kept privately, an image and two text
 * views, plus a String label variable. setLabel only stores the value, and executeBindings writes
 * nothing to the views and just clears the mask, so the text views are filled by other code.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;
import views.widgets.DVImageView;
import views.widgets.DVRelativeLayout;

public class ItemTypeLabelInfoVerticalBinding extends InfoItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 come from these IDs, and slot 0 is the root found by its tag, giving four slots
    // in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tv_label, 1);
    sViewsWithIds.put(ViewIds.tv_info, 2);
    sViewsWithIds.put(ViewIds.iv_image, 3);
  }

  /**
   * The root view is held here because the parent binding has no field for it.
   */
  private final DVRelativeLayout mboundView0;

  private long mDirtyFlags = -1;

  public ItemTypeLabelInfoVerticalBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemTypeLabelInfoVerticalBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's order is image, info, label, which is the reverse of their slot numbers.
    super(bindingComponent, root, 0,
        (DVImageView) bindings[3],
        (AppCompatTextView) bindings[2],
        (AppCompatTextView) bindings[1]);
    this.mboundView0 = (DVRelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the label id is accepted; any other id returns false.
    if (BindingIds.label == variableId) {
      setLabel((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLabel(String Label) {
    this.mLabel = Label;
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
