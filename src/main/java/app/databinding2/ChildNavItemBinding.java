/*
 * Abstract holder for a navigation child row with an icon, a root linear layout and a name text.
 * It also declares a bindable NavChildBean that a subclass stores through setNavChild.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.beans.NavChildBean;

public abstract class ChildNavItemBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final LinearLayout rootLayout;

  public final AppCompatTextView tvName;

  /**
   * Set through setNavChild, which the subclass implements.
   */
  @Bindable
  protected NavChildBean mNavChild;

  protected ChildNavItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, LinearLayout rootLayout, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
  }

  public abstract void setNavChild(NavChildBean navChild);
}
