package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.config.JobEventViewModel;
import jobitems.ChildJobItem;
import views.CustomMapView;

/**
 * Base for a pickup or drop stop of a two-step job: the map showing the stop and the button that
 * recentres it, the stop shown and the view model that draws the map.
 */
public abstract class DistaChildBinding extends ViewDataBinding {
  public final CustomMapView map;

  public final AppCompatImageView icon;

  @Bindable
  protected ChildJobItem mPlace;

  @Bindable
  protected JobEventViewModel mOwner;

  protected DistaChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomMapView map, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
    this.icon = icon;
  }

  public abstract void setPlace(@Nullable ChildJobItem place);

  public abstract void setOwner(@Nullable JobEventViewModel owner);
}
