/*
 * Abstract data-binding base for a layout with one FrameLayout container and one bindable
 * DynamicFormViewModel variable; a concrete subclass resolves the view and passes it to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.form.DynamicFormViewModel;

public abstract class ButtonContainerBinding extends ViewDataBinding {
  public final FrameLayout container;

  @Bindable
  protected DynamicFormViewModel mSectionHandler;

  protected ButtonContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
