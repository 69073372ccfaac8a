package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.beans.NavChildBean;

/**
 * Base for a nav child shown in the vertical list: icon and name, with the bound nav child.
 */
public abstract class NavChildItemBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final AppCompatTextView nameText;

  @Bindable
  protected NavChildBean mNavChild;

  protected NavChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nameText = nameText;
  }

  public abstract void setNavChild(NavChildBean navChild);
}
