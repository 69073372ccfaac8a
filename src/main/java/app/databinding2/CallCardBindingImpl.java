/*
 * Wraps a customer card layout whose root is a DVCardViewLayout, finds the call and navigate icons
 * by id and passes them to CallCardBinding. No variable or observed field feeds it, so dirtyFlags
 * only moves between 1, set by invalidateAll, and 0, set by executeBindings. hasPendingBindings
 * therefore reports whether a rebind has yet to clear the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVCardViewLayout;
import app.resources.ids.ViewIds;

public class CallCardBindingImpl extends CallCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.iv_customer_call, 1);
    sViewsWithIds.put(ViewIds.iv_customer_navigate, 2);
  }

  private final DVCardViewLayout rootLayout;
  private long dirtyFlags = -1;

  public CallCardBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Uses three slots: the root, tagged in the layout, at 0, and the two icons at 1 and 2 from
    // the id map.
    this(bindingComponent, view,
        mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private CallCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (AppCompatImageView)bindings[1],
        (AppCompatImageView)bindings[2]);
    this.rootLayout = (DVCardViewLayout)bindings[0];
    // Clears the tag that mapBindings used to find the root, leaving that tag free for other use.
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
