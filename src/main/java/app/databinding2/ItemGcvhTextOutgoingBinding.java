/*
 * Binds an outgoing text row onto the notice item fields: a root layout plus name, message and
 * date-time text views located once at inflation. No variables or expressions are bound, so a
 * rebind just clears the dirty mask and leaves the text to other code.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

public class ItemGcvhTextOutgoingBinding extends NoticeItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The three text views come from these IDs at slots 1 to 3, and the tagged root sits at slot
    // 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tv_name, 1);
    sViewsWithIds.put(ViewIds.tv_message, 2);
    sViewsWithIds.put(ViewIds.tv_date_time, 3);
  }

  private long mDirtyFlags = -1;

  public ItemGcvhTextOutgoingBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemGcvhTextOutgoingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order matches the parent constructor: root, then date-time, message and name, the reverse of
    // their slot numbers.
    super(bindingComponent, root, 0,
        (RelativeLayout) bindings[0],
        (TextView) bindings[3],
        (TextView) bindings[2],
        (TextView) bindings[1]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit used; it keeps hasPendingBindings true until the next executeBindings.
      mDirtyFlags = 0x1L;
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
    // Reports success for any id without keeping the value.
    return true;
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
