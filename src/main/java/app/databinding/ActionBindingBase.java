package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.melrara.MelraRaViewModel;

/**
 * Base of the circular action-icon bindings: the icon, its container and the count text, with the
 * position and item model they are drawn for.
 */
public abstract class ActionBindingBase extends ViewDataBinding {
  public final ImageView icon;

  public final LinearLayout container;

  public final TextView countText;

  @Bindable
  protected Integer position;

  @Bindable
  protected MelraRaViewModel item;

  protected ActionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.countText = countText;
  }

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setItem(@Nullable MelraRaViewModel item);
}
