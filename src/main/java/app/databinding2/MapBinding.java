/*
 * Holds a map view and a navigate button as public final references set by the subclass, together
 * with a bindable ThemeResolver field that the subclass's setModel writes.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import views.CustomMapView;
import theme.ThemeResolver;

public abstract class MapBinding extends ViewDataBinding {

  public final CustomMapView map;
  public final AppCompatImageView navigateButton;
  @Bindable protected ThemeResolver model;

  protected MapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView navigateButton, CustomMapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigateButton = navigateButton;
    this.map = map;
  }
}
