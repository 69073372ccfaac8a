/*
 * Base binding for a job card item: an action button, the card, an icon and three text views for
 * title, subtitle and status, plus a bindable JobInfo. Unlike the other bases here, it declares
 * setJobInfo abstract. Callers can therefore hand a job to any subclass through this type without
 * knowing the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.jobsAPI.models.JobInfo;

public abstract class JobItemBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView statusText;

  @Bindable
  protected JobInfo jobInfo;

  protected JobItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, CardView card, AppCompatImageView icon,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.card = card;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
  }

  /**
   * Each concrete subclass must implement this setter; the annotation allows a null job.
   */
  public abstract void setJobInfo(@Nullable JobInfo jobInfo);
}
