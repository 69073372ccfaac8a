/*
 * Abstract holder for a map screen binding with an image view and a custom map view. It also holds
 * a bindable ThemeResolver that a subclass sets through setTheme and reads when it rebinds.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import views.CustomMapView;
import theme.ThemeResolver;

public abstract class MapLayoutBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final CustomMapView mapView;

  /**
   * The theme is set through setTheme, which the subclass implements.
   */
  @Bindable
  protected ThemeResolver mTheme;

  protected MapLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, CustomMapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.mapView = mapView;
  }

  public abstract void setTheme(ThemeResolver theme);
}
