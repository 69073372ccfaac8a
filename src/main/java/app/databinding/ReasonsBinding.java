/*
 * Binds a reasons layout: a close icon and a spinner, passed to IconSpinnerBinding, plus a label
 * in the LinearLayout root. No variables are declared, so setVariable stores nothing. The only
 * expression runs on a full rebind and sets the label through BindingAdapters.setLocaleText with
 * the key "reason".
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.BindingAdapters;
import ma.dista.R;

public class ReasonsBinding extends IconSpinnerBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.spinner_reasons, 3);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView reasonLabel;

  public ReasonsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the label at 1 found by its binding tag, and the id-mapped icon
    // and spinner at 2 and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ReasonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.Spinner) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.reasonLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.reasonLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag bit this binding uses.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for every id, including ids this layout does not declare.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll, so with no variables the label text is in effect set
    // once, on the first pass after construction.
    if ((dirtyFlags & 0x1L) != 0) {
      BindingAdapters.setLocaleText(this.reasonLabel, "reason");
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
