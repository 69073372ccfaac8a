/*
 * Abstract data-binding holder for a job screen that places a custom map view alongside a recycler
 * list and four text views for title, subtitle, date and status. The job info and a job detail
 * view model are kept as protected bindable variables, and this class declares no getters or
 * setters for them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.jobs2.JobDetailViewModel;
import dataRepository.backend.jobsAPI.models.JobInfo;

import views.CustomMapView;

public abstract class JobMapBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected JobInfo jobInfo;
  @Bindable
  protected JobDetailViewModel mapState;
  // views
  @NonNull
  public final CustomMapView mapView;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;
  @NonNull
  public final AppCompatTextView dateText;
  @NonNull
  public final AppCompatTextView statusText;

  protected JobMapBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CustomMapView mapView
      , RecyclerView list
      , AppCompatTextView titleText
      , AppCompatTextView subtitleText
      , AppCompatTextView dateText
      , AppCompatTextView statusText
  ) {
    // The base constructor runs first, and then each view passed by the subclass is stored in its
    // final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.statusText = statusText;
  }
}
