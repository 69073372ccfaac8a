package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.beans.NavParentBean;

/**
 * Base for the parent row of the expandable navigation menu: icon, name and the arrow that turns
 * when the row opens, with the bound nav parent.
 */
public abstract class NavParentItemBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;

  public final AppCompatTextView nameText;

  public final AppCompatImageView arrowIcon;

  @Bindable
  protected NavParentBean mNavParent;

  protected NavParentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, AppCompatTextView nameText, AppCompatImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.arrowIcon = arrowIcon;
  }

  public abstract void setNavParent(NavParentBean navParent);
}
