/*
 * Abstract base for a job info layout. It exposes three icon views and holds a bindable title,
 * JobInfo and JobEventViewModel, which subclasses set through the three abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.config.JobEventViewModel;

import dataRepository.backend.jobsAPI.models.JobInfo;

public abstract class JobInfoBinding extends ViewDataBinding {
  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatImageView thirdIcon;

  @Bindable
  protected String title;

  @Bindable
  protected JobInfo jobInfo;

  @Bindable
  protected JobEventViewModel handler;

  protected JobInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon,
      AppCompatImageView thirdIcon) {
    // Hands the binding component, root and local field count to ViewDataBinding before the icons
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
  }

  public abstract void setTitle(String title);

  public abstract void setJobInfo(JobInfo jobInfo);

  public abstract void setHandler(JobEventViewModel handler);
}
