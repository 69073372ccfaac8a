/*
 * Abstract holder for a dismiss prompt made of a button, an icon and a text view. It stores the
 * view references its subclass passes in and declares no bindable values.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RoomDismissBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final AppCompatImageView iconView;

  public final AppCompatTextView textView;

  protected RoomDismissBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, AppCompatImageView iconView, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.iconView = iconView;
    this.textView = textView;
  }
}
