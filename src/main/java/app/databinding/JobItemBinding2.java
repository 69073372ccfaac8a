/*
 * Base binding for a job list row with a status icon, a logo and title, subtitle and date texts,
 * all tied to one bindable JobInfo. Subclasses implement setJob, the row's single entry point for
 * its data; the constructor only stores the view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.jobsAPI.models.JobInfo;

public abstract class JobItemBinding2 extends ViewDataBinding {
  public final ImageView statusIcon;

  public final ImageView logo;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  @Bindable
  protected JobInfo job;

  protected JobItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, ImageView logo, TextView titleText, TextView subtitleText,
      TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.logo = logo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
  }

  public abstract void setJob(JobInfo job);
}
