/*
 * Base binding for a job summary row: an icon with primary and secondary text, and three bindable
 * variables, a title string, a JobItemState and a JobInfo. Subclasses map the views and store the
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jobitems.JobItemState;
import dataRepository.backend.jobsAPI.models.JobInfo;

public abstract class JobSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @Bindable
  protected String title;

  @Bindable
  protected JobItemState summaryViewModel;

  @Bindable
  protected JobInfo jobInfo;

  /**
   * Only the three views are passed in; all three variables stay null until a subclass sets them.
   */
  protected JobSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
