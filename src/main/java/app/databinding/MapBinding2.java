/*
 * Abstract data-binding holder for a map item with an image icon, a linear container, a custom map
 * view and text views for name, address and distance. Its three bindable variables are a title, a
 * child job item and a job event view model. Each is set through an abstract setter that a
 * subclass implements, and this class declares no getters for them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.config.JobEventViewModel;
import jobitems.ChildJobItem;

import views.CustomMapView;

public abstract class MapBinding2 extends ViewDataBinding {
  // variables
  @Bindable
  protected String title;
  /**
   * This field holds the ChildJobItem that setMapState receives.
   */
  @Bindable
  protected ChildJobItem mapState;
  @Bindable
  protected JobEventViewModel viewModel;
  // views
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final CustomMapView mapView;
  @NonNull
  public final AppCompatTextView nameText;
  @NonNull
  public final AppCompatTextView addressText;
  @NonNull
  public final AppCompatTextView distanceText;

  protected MapBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView icon
      , LinearLayout container
      , CustomMapView mapView
      , AppCompatTextView nameText
      , AppCompatTextView addressText
      , AppCompatTextView distanceText
  ) {
    // The views are stored in the order the subclass passes them, and none is reassigned
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.mapView = mapView;
    this.nameText = nameText;
    this.addressText = addressText;
    this.distanceText = distanceText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setMapState(@Nullable ChildJobItem mapState);

  public abstract void setViewModel(@Nullable JobEventViewModel viewModel);
}
