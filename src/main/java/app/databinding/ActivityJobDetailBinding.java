/*
 * Binds the job detail screen: a CustomSwipeRefreshLayout root, a card, a scroll view, two
 * RecyclerViews and a FrameLayout that includes layout_call_nav_action as a JobInfoBinding header.
 * A JobInfo and a JobEventViewModel arrive through setVariable or their setters, which store the
 * value, set a dirty bit and request a rebind. executeBindings then passes whichever values
 * changed to the header and runs the header's own bindings in the same pass. The bits are 0x1 for
 * a header change, 0x2 for the job info, 0x4 for the view model and 0x8 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.jobsAPI.models.JobInfo;

import ma.dista.R;
import ma.dista.activities.reports.view.CustomSwipeRefreshLayout;
import app.config.JobEventViewModel;

public class ActivityJobDetailBinding extends JobReportsBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
  
  private static final SparseIntArray viewIds = new SparseIntArray();
  
  static {
    // The include sits in slot 1, the frame, and its binding goes into slot 2, which the private
    // constructor casts to JobInfoBinding.
    includedLayouts.setIncludes(1, new String[] { "layout_call_nav_action" }, new int[] { 2 }, new int[] { R.layout.layout_call_nav_action });
    viewIds.put(R.id.card_content, 3);
    viewIds.put(R.id.scroll, 4);
    viewIds.put(R.id.rv_sections, 5);
    viewIds.put(R.id.rv_job_actions, 6);
  }
  
  private long dirtyFlags = -1L;
  
  public ActivityJobDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
  }
  
  private ActivityJobDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (CardView)bindings[3], (FrameLayout)bindings[1], (JobInfoBinding)bindings[2], (RecyclerView)bindings[6], (RecyclerView)bindings[5], (NestedScrollView)bindings[4], (CustomSwipeRefreshLayout)bindings[0]);
    this.frame.setTag(null);
    // Makes the header a child of this binding; invalidateAll, hasPendingBindings and
    // setLifecycleOwner below also forward to it.
    setContainedBinding(this.includedHeader);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 8L;
    } 
    this.includedHeader.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the header also counts, so the result is true even when only the header has
    // work.
    if (this.includedHeader.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (61 == variableId) {
      setJobInfo((JobInfo)variable);
    } else if (124 == variableId) {
      setViewModel((JobEventViewModel)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  @Override
  public void setJobInfo(JobInfo JobInfo) {
    this.jobInfo = JobInfo;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  
  @Override
  public void setViewModel(JobEventViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(124);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    JobInfo jobInfo = this.jobInfo;
    JobEventViewModel viewModel = this.viewModel;
    // 0xa is 0x8 or 0x2, so the job info goes to the header after its own setter or a full rebind;
    // 0xc pairs 0x8 with 0x4 for the view model. After only setViewModel the flags are 0x4, so
    // only setHandler runs.
    if ((0xaL & dirtyFlags) != 0L)
      this.includedHeader.setJobInfo(jobInfo); 
    if ((dirtyFlags & 0xcL) != 0L)
      this.includedHeader.setHandler(viewModel); 
    executeBindingsOn(this.includedHeader);
  }
  
  private boolean onCallNavChange(JobInfoBinding CallNavChange, int fieldId) {
    // Field id 0 marks 0x1, which neither mask in executeBindings includes, so it only affects
    // hasPendingBindings.
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      } 
      return true;
    } 
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onCallNavChange((JobInfoBinding)object, fieldId);
    } 
    return false;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includedHeader.setLifecycleOwner(lifecycleOwner);
  }
}
