/*
 * Holds the image view and the container layout for the icon alert binding, together with the
 * bindable icon and text that AlertIconBinding's setters fill and its executeBindings reads.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AlertIconBindingBase extends ViewDataBinding {
  public final ImageView alertIcon;

  public final RelativeLayout container;

  /**
   * Stays null until setIcon runs; executeBindings treats null as a request for the trash
   * drawable.
   */
  @Bindable
  protected Drawable icon;

  @Bindable
  protected String text;

  protected AlertIconBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alertIcon, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIcon = alertIcon;
    this.container = container;
  }
}
