/*
 * Declares only a bindable application view model, with no view fields; SimpleBinding stores into
 * it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.base.ApplicationViewModel;

public abstract class SimpleBindingBase extends ViewDataBinding {
  @Bindable
  protected ApplicationViewModel listItem;

  /**
   * The binding has no mapped views to receive, only the component, the root and the field count.
   */
  protected SimpleBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
