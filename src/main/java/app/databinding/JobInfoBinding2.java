/*
 * Abstract data-binding base that wraps an included JobItemBinding2 as its details view and holds
 * one bindable JobInfo; concrete subclasses must implement setJobInfo for that variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.jobsAPI.models.JobInfo;

public abstract class JobInfoBinding2 extends ViewDataBinding {
  public final JobItemBinding2 detailsView;

  @Bindable
  protected JobInfo mJobInfo;

  protected JobInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      JobItemBinding2 detailsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsView = detailsView;
  }

  public abstract void setJobInfo(JobInfo JobInfo);
}
