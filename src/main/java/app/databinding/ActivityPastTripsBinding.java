/*
 * Binds a past-jobs list screen: a CoordinatorLayout root with a SwipeRefreshLayout, a
 * RecyclerView and an empty-state LinearLayout holding an image and the emptyText view. Its only
 * data-driven step puts the locale text noJobsFound on emptyText, which runs when bit 0x2 is set,
 * that is after invalidateAll. setJobsViewModel stores the ApplicationViewModel in listState
 * without setting a dirty bit or requesting a rebind, and executeBindings never reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel2.ApplicationViewModel;
import ma.dista.R;
import app.adapter.BindingAdapters;

public class ActivityPastTripsBinding extends SwipeListBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  
  private static final SparseIntArray viewIds = new SparseIntArray();
  
  static {
    viewIds.put(R.id.swipe_layout, 2);
    viewIds.put(R.id.rv_jobs, 3);
    viewIds.put(R.id.linear_no_job, 4);
    viewIds.put(R.id.iv_no_jobs, 5);
  }
  
  private final CoordinatorLayout rootLayout;
  
  private long dirtyFlags = -1L;
  
  public ActivityPastTripsBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0, emptyText at 1 (it has no id entry in viewIds) and the four mapped
    // ids at 2 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
  }
  
  private ActivityPastTripsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView)bindings[5], (LinearLayout)bindings[4], (RecyclerView)bindings[3], (SwipeRefreshLayout)bindings[2], (AppCompatTextView)bindings[1]);
    this.rootLayout = (CoordinatorLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.dirtyFlags != 0L);
    } 
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (124 == variableId) {
      setJobsViewModel((ApplicationViewModel)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  /**
   * No dirty bit, notifyPropertyChanged or requestRebind follows the assignment, unlike the
   * setters of the other bindings here.
   */
  public void setJobsViewModel(ApplicationViewModel JobsViewModel) {
    this.listState = JobsViewModel;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // The text is constant, so it is written only when the full-rebind bit from invalidateAll is
    // present.
    if ((dirtyFlags & 0x2L) != 0L)
      BindingAdapters.setLocaleText(this.emptyText, "noJobsFound"); 
  }
}
