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

/**
 * Base for one job row. Unlike the other bases here, it declares a public setter, so callers can
 * set the row's jobInfo without going through setVariable.
 */
public abstract class JobItemBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView customerNameText;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final AppCompatTextView statusText;

  @Bindable
  protected JobInfo jobInfo;

  /**
   * The three AppCompatTextView arguments share a type, so their order decides which text goes
   * where.
   */
  protected JobItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, CardView cardView, AppCompatImageView iconImage,
      AppCompatTextView customerNameText, AppCompatTextView idText, AppCompatTextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.customerNameText = customerNameText;
    this.idText = idText;
    this.statusText = statusText;
  }

  /**
   * Null is allowed. How a row without jobInfo looks is up to the implementing subclass.
   */
  public abstract void setJobInfo(@Nullable JobInfo jobInfo);
}
