/*
 * Base binding holding a single ImageView and a bindable BitmapViewModel that subclasses read when
 * binding; the constructor only stores the view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.bitmap.BitmapViewModel;

public abstract class ImageBinding extends ViewDataBinding {
  public final ImageView image;

  @Bindable
  protected BitmapViewModel model;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
