/*
 * Base binding for a job-selection layout: a card, a frame container, a list, a spinner, and title
 * and detail text views. It also holds two bindable variables, a JobEventViewModel and a JobInfo.
 * Subclasses supply the six views in declared order and keep both variables in the protected
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.JobEventViewModel;
import dataRepository.backend.jobsAPI.models.JobInfo;

public abstract class JobSelectionBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  @Bindable
  protected JobEventViewModel jobDetailViewModel;

  @Bindable
  protected JobInfo jobInfo;

  protected JobSelectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, FrameLayout container, RecyclerView list, Spinner spinner, TextView titleText,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.list = list;
    this.spinner = spinner;
    this.titleText = titleText;
    this.detailText = detailText;
  }
}
