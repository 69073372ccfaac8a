/*
 * Abstract data-binding base for a layout made of a ConstraintLayout and a title TextView, with no
 * bindable variables; the subclass passes both resolved views to the constructor, which stores
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintContentBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final TextView titleView;

  protected ConstraintContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }
}
