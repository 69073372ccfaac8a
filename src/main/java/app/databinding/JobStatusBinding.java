/*
 * Binds a job status layout whose ConstraintLayout root holds two FrameLayout containers, one for
 * task data in a bottom sheet and one for status buttons. Its only variable is a JobViewModel
 * accepted through BR.viewModel. setViewModel just stores it and executeBindings reads nothing, so
 * binding changes no view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.viewmodel5.JobViewModel;

import ma.dista.R;

public class JobStatusBinding extends JobStatusBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_task_data_container_bottomSheet, 1);
    sViewsWithIds.put(R.id.fl_job_status_button_container, 2);
  }

  public JobStatusBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private JobStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2, the button container, is passed before slot 1, the task data container, to match the
    // base constructor's parameter order.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
    );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets a single full-refresh bit; since executeBindings ignores the value, only
      // hasPendingBindings observes it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Passing any other type under BR.viewModel fails the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((JobViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(JobViewModel ViewModel) {
    // Stores the view model without setting a dirty bit or requesting a rebind.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
