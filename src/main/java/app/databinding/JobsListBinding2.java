/*
 * Binds a list screen built on LeaderBoardBinding: a CoordinatorLayout root with a RecyclerView, a
 * swipe refresh layout and a no-jobs placeholder. setData stores a LeaderBoardAdapter, sets bit
 * 0x1 and requests a rebind. executeBindings then hands that adapter to
 * BindingAdapters.setLinearAdapter for the RecyclerView. The LeaderBoardViewModel given through
 * setStatusModel is only stored and does not trigger a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.BR;
import app.adapter.BindingAdapters;

import ma.dista.R;

import leaderboard2.LeaderBoardAdapter;
import leaderboard2.LeaderBoardViewModel;

public class JobsListBinding2 extends LeaderBoardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_layout, 2);
    sViewsWithIds.put(R.id.linear_no_job, 3);
    sViewsWithIds.put(R.id.iv_no_jobs, 4);
  }

  public JobsListBinding2(DataBindingComponent bindingComponent, View root) {
    // Five slots: slots 0 and 1 are tagged views (the root and the RecyclerView), and slots 2 to 4
    // come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private JobsListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[4]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (SwipeRefreshLayout) bindings[2]
    );
    this.recyclerView.setTag(null);
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-refresh bit, and together with 0x1 it forms the 0x5 mask tested in
      // executeBindings.
      mDirtyFlags = 0x4L;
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
    // Ids come from BR. An unknown id returns false, and a value of the wrong type fails its cast.
    if (BR.leaderBoardAdapter == variableId) {
      setData((LeaderBoardAdapter) variable);
    } else if (BR.leaderBoardViewModel == variableId) {
      setStatusModel((LeaderBoardViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(LeaderBoardAdapter Data) {
    this.adapter = Data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged informs observers of the adapter change, and requestRebind schedules
    // executeBindings to apply it.
    notifyPropertyChanged(BR.leaderBoardAdapter);
    super.requestRebind();
  }

  public void setStatusModel(LeaderBoardViewModel StatusModel) {
    // Stored without a dirty bit, so no rebind follows this call.
    this.viewModel = StatusModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LeaderBoardAdapter data = adapter;

    // Runs for a new adapter (0x1) or a full refresh (0x4), and a null adapter is passed through
    // as is. For example, the first pass after construction has flags 0x4, so setLinearAdapter
    // runs once even before setData is called.
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setLinearAdapter(this.recyclerView, data);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
