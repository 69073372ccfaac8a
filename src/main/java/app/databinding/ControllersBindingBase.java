/*
 * Abstract data-binding base with no bindable variables. It only holds final references to a
 * FrameLayout controller container and a LinearLayout controller list, each set once in the
 * constructor from the subclass's mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ControllersBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout controllerContainer;

  @NonNull
  public final LinearLayout controllerList;

  protected ControllersBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout controllerContainer, LinearLayout controllerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerContainer = controllerContainer;
    this.controllerList = controllerList;
  }
}
