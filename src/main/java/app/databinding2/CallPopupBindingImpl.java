/*
 * Wraps a call popup whose root is a LinearLayout, finds the popup container, heading and call
 * icon by id and passes them to CallPopupBinding in icon, container, heading order. Its only state
 * is the dirty flag: invalidateAll sets it to 1 and requests a rebind, and executeBindings clears
 * it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

public class CallPopupBindingImpl extends CallPopupBinding {

  /**
   * There are no included layouts, so mapBindings only resolves the root tag and the three ids.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.rel_lay_popup, 1);
    sViewsWithIds.put(ViewIds.tv_call_heading, 2);
    sViewsWithIds.put(ViewIds.iv_customer_call, 3);
  }

  private final LinearLayout rootLayout;
  private long dirtyFlags = -1;

  public CallPopupBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Uses four slots: the root at 0, then the ids mapped to 1, 2 and 3.
    this(bindingComponent, view,
        mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  private CallPopupBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, 0, (AppCompatImageView)bindings[3],
        (RelativeLayout)bindings[1], (AppCompatTextView)bindings[2]);
    this.rootLayout = (LinearLayout)bindings[0];
    // Clears the root's lookup tag once mapping has found the view.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
