/*
 * Abstract data-binding holder for a row with an icon, a title text and a linear container, bound
 * to a view model item and the item's integer position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.melrara.MelraRaViewModel;

public abstract class ImageTextBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected MelraRaViewModel item;
  /**
   * This is a boxed Integer, so the position may be null until setPosition supplies one.
   */
  @Bindable
  protected Integer position;
  // views
  @NonNull
  public final ImageView icon;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView titleText;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView icon
      , LinearLayout container
      , TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
  }

  /**
   * This setter and setItem are abstract, so storing values and refreshing the views happens in a
   * subclass.
   */
  public abstract void setPosition(@Nullable Integer position);

  public abstract void setItem(@Nullable MelraRaViewModel item);
}
