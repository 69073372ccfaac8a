/*
 * Abstract data-binding base pairing an icon image with a Spinner dropdown. It declares no
 * bindable variables and only stores the two views passed in by the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconSpinnerBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final Spinner dropdown;

  protected IconSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, Spinner dropdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.dropdown = dropdown;
  }
}
