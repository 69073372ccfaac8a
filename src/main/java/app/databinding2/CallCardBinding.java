/*
 * Holds the call and navigate icons of a customer card as public final references, set once by the
 * subclass constructor; it has no bindable variables.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class CallCardBinding extends ViewDataBinding {

  public final AppCompatImageView callIcon;
  public final AppCompatImageView navigateIcon;

  protected CallCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView callIcon, AppCompatImageView navigateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callIcon = callIcon;
    this.navigateIcon = navigateIcon;
  }
}
