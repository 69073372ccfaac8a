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
import jobs.JobOnMap;
import views.CustomMapView;

/**
 * Base for a job map row: icon, container, map and the name, address and distance lines, bound to
 * a title, the job on the map and the job view model.
 */
public abstract class ActionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomMapView map;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView distanceText;

  @Bindable
  protected String title;

  @Bindable
  protected JobOnMap mapItem;

  @Bindable
  protected JobEventViewModel viewModel;

  protected ActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon,
      LinearLayout container,
      CustomMapView map,
      AppCompatTextView nameText,
      AppCompatTextView addressText,
      AppCompatTextView distanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.map = map;
    this.nameText = nameText;
    this.addressText = addressText;
    this.distanceText = distanceText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setMapItem(@Nullable JobOnMap mapItem);

  public abstract void setViewModel(@Nullable JobEventViewModel viewModel);
}
