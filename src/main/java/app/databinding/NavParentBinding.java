/*
 * Abstract data-binding base with no view fields and one bindable NavParentBean; concrete
 * subclasses must implement setNavParent for that variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.beans.NavParentBean;

public abstract class NavParentBinding extends ViewDataBinding {
  @Bindable
  protected NavParentBean mNavParent;

  protected NavParentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNavParent(NavParentBean NavParent);
}
