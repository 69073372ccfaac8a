/*
 * Binds a card list item: the card root, a label, a down-arrow image and a recycler list, looked
 * up once from the inflated layout. No expressions are bound, so executeBindings only resets the
 * dirty mask and the views' contents are left to other code.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;
import views.widgets.DVCardViewLayout;
import views.widgets.DVRecyclerView;

public class ItemTypeListViewBinding extends CardListBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the card root, located by its tag; slots 1 to 3 hold the label, the arrow and the
    // list.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tv_label, 1);
    sViewsWithIds.put(ViewIds.im_down_arrow, 2);
    sViewsWithIds.put(ViewIds.rv_list, 3);
  }

  private long mDirtyFlags = -1;

  public ItemTypeListViewBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemTypeListViewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (DVCardViewLayout) bindings[0],
        (ImageView) bindings[2],
        (DVRecyclerView) bindings[3],
        (AppCompatTextView) bindings[1]);
    // Drops the binding tag from the root once it is wired.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit used; it makes hasPendingBindings true until the next executeBindings.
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
    // Reports success for any id and keeps nothing.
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
