/*
 * Binds an empty-state panel made of an image and a text, whose one dynamic step sets the text
 * through BindingAdapters.setLocaleText with the string "No Data Found". A job-details model can
 * be set through variable id 124, but executeBindings never reads it, so after construction the
 * mask holds at most the full-rebind bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.JobEventViewModel;
import app.adapter.BindingAdapters;

public class EmptyStateBinding extends PopupLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The image is mapped by resource id into slot 2 of 3; slots 0 and 1 hold the root layout and
    // the text.
    sViewsWithIds.put(ma.dista.R.id.iv_no_reports, 2);
  }

  public EmptyStateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.constraintLayout.setTag(null);
    this.textView.setTag(null);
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
    // Id 124 is the only accepted variable; other ids return false, and a non-JobEventViewModel
    // value throws ClassCastException.
    if (124 == variableId) {
      setJobDetails((JobEventViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setJobDetails(@Nullable JobEventViewModel JobDetails) {
    // Only stores the model; no dirty bit is set because executeBindings does not use it.
    this.actions = JobDetails;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Runs on a full rebind, such as the first pass after construction when the mask is 0x2, so
    // the text is applied once per invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapters.setLocaleText(this.textView, "No Data Found");
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
