/*
 * Binds a dialog layout of a loader, icon, title, description, action list, tap-anywhere text and
 * dismiss button, handing each view to ReminderFormBindingBase and tying the binding to the root
 * view. It handles no variables and no observed fields. Its whole state is one dirty flag:
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it without touching
 * any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import views.customLoaders.LoaderIndicatorView;
import app.resources.ids.ViewIds;

public class ActionDialogBindingImpl extends ReminderFormBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, found
    // by its tag, so the id slots run from 1 to 7 and the array size passed below is 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.in_loader, 1);
    sViewsWithIds.put(ViewIds.iv_icon, 2);
    sViewsWithIds.put(ViewIds.tv_title, 3);
    sViewsWithIds.put(ViewIds.tv_description, 4);
    sViewsWithIds.put(ViewIds.rv_actions, 5);
    sViewsWithIds.put(ViewIds.tv_tap_anywhere, 6);
    sViewsWithIds.put(ViewIds.btn_dismiss, 7);
  }

  private final ConstraintLayout rootLayout;
  private long dirtyFlags = -1;

  public ActionDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }

  private ActionDialogBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // The base class takes the views in its own parameter order, not slot order, so the button
    // from slot 7 comes first and the title from slot 3 comes last. A wrong index here would fail
    // the cast or hand over the wrong view.
    super(bindingComponent, view, 0, (AppCompatButton)bindings[7],
        (LoaderIndicatorView) bindings[1],
        (AppCompatImageView)bindings[2], (RecyclerView)bindings[5],
        (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[6],
        (AppCompatTextView)bindings[3]);
    this.rootLayout = (ConstraintLayout)bindings[0];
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
