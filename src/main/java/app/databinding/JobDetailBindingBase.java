package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.jobsAPI.models.JobInfo;
import jobitems.JobItemState;

/**
 * Base for a job row: a status icon, an address line and a status label, bound to the row state,
 * the job and a title.
 */
public abstract class JobDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView statusText;

  @Bindable
  protected JobItemState viewModel;

  @Bindable
  protected JobInfo jobInfo;

  @Bindable
  protected String title;

  protected JobDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView statusIcon,
      AppCompatTextView addressText,
      AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.addressText = addressText;
    this.statusText = statusText;
  }
}
