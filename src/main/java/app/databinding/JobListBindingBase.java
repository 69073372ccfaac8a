/*
 * Holds the recycler view for a job list, a bindable view model and a bindable job info.
 * Subclasses must implement setJobInfo, and getJobInfo returns whatever value was last stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.JobEventViewModel;
import dataRepository.backend.jobsAPI.models.JobInfo;

public abstract class JobListBindingBase extends ViewDataBinding {
  public final RecyclerView list;

  @Bindable
  protected JobEventViewModel viewModel;

  @Bindable
  protected JobInfo jobInfo;

  protected JobListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Subclasses decide whether storing the job info also marks the binding dirty.
   */
  public abstract void setJobInfo(JobInfo jobInfo);

  /**
   * Returns null until a subclass stores a value.
   */
  public JobInfo getJobInfo() {
    return jobInfo;
  }
}
