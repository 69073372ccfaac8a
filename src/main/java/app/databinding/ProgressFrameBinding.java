/*
 * Binds a layout whose root is a CustomSwipeRefreshLayout holding a LinearProgressIndicator and a
 * content FrameLayout, and passes these to ProgressFrameBindingBase. A ReportsViewModel can be set
 * through BR.viewModel, but setViewModel only stores it and executeBindings reads nothing, so
 * binding leaves the views as inflated. The dirty flags serve only hasPendingBindings, and each
 * pass clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.BR;
import app.filter2.ReportsViewModel;

import ma.dista.R;
import ma.dista.activities.reports.view.CustomSwipeRefreshLayout;

public class ProgressFrameBinding extends ProgressFrameBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress, 1);
    sViewsWithIds.put(R.id.frame_content, 2);
  }

  public ProgressFrameBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: slot 0 is the root swipe refresh layout, and slots 1 and 2 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProgressFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (LinearProgressIndicator) bindings[1]
        , (CustomSwipeRefreshLayout) bindings[0]
    );
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 stands for a full refresh, which executeBindings clears without checking.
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
    // BR.viewModel is shared with other layouts' view model or listener variables; the cast here
    // requires a ReportsViewModel.
    if (BR.viewModel == variableId) {
      setViewModel((ReportsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ReportsViewModel ViewModel) {
    // Stores the view model without marking anything dirty or requesting a rebind.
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
