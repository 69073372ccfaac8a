package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import camera.CameraOption;
import ui.items.ItemNavigator;

/**
 * Base for one row of a single-choice option list: its radio button and icon, the option shown and
 * the navigator told when the row is picked.
 */
public abstract class RadioItemBinding extends ViewDataBinding {
  public final RadioButton radioButton;

  public final ImageView icon;

  @Bindable
  protected CameraOption mOptionItem;

  @Bindable
  protected ItemNavigator mSelectedOption;

  protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.icon = icon;
  }

  public abstract void setOptionItem(@Nullable CameraOption optionItem);

  @Nullable
  public CameraOption getOptionItem() {
    return mOptionItem;
  }

  public abstract void setSelectedOption(@Nullable ItemNavigator selectedOption);

  @Nullable
  public ItemNavigator getSelectedOption() {
    return mSelectedOption;
  }
}
