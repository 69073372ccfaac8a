package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.jobsAPI.models.JobInfo;

/**
 * Base for the job sections: the sections list, bound to the job.
 */
public abstract class SectionsBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSections;

  @Bindable
  protected JobInfo jobInfo;

  protected SectionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSections) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSections = rvSections;
  }
}
