package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import views.widgets.DVRecyclerView;

/**
 * Binding of item_report_recycler_view: a report's header, toolbar, list and empty text, shown or hidden by its flags.
 */
public class DataListBinding extends FormBinding4 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * One bit per variable and 0x10 for a full rebind; all bits set until invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DataListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DataListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (ToolbarBinding) bindings[2]
        , (LinearLayout) bindings[3]
        , (DVRecyclerView) bindings[4]
        , (AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (app.BR.title == variableId) {
      setTitle((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setHeaderVisible(@Nullable Boolean headerVisible) {
    this.headerVisible = headerVisible;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setListVisible(@Nullable Boolean listVisible) {
    this.listVisible = listVisible;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void setEmptyVisible(@Nullable Boolean emptyVisible) {
    this.emptyVisible = emptyVisible;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(app.BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Each flag shows or hides its view (a null flag hides it) and the title goes to the header.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x11L) != 0 && headerText != null) {
      headerText.setVisibility(safeUnbox(headerVisible) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x12L) != 0 && list != null) {
      list.setVisibility(safeUnbox(listVisible) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x14L) != 0 && emptyText != null) {
      emptyText.setVisibility(safeUnbox(emptyVisible) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x18L) != 0 && headerText != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(headerText, title);
    }
    if (toolbar != null) {
      executeBindingsOn(toolbar);
    }
  }
}
