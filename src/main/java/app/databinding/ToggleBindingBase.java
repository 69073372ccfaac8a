/*
 * Holds two icon and label pairs for a two-state toggle, with a bindable enabled flag and a
 * bindable job item state. Subclasses implement both setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jobitems.JobItemState;

public abstract class ToggleBindingBase extends ViewDataBinding {
  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  /**
   * A boxed Boolean, so it can be null until a subclass sets it.
   */
  @Bindable
  protected Boolean enabled;

  @Bindable
  protected JobItemState settings;

  protected ToggleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatTextView firstText,
      AppCompatTextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Subclasses implement how the flag and the state are applied to the two icon and text pairs.
   */
  public abstract void setEnabled(Boolean enabled);

  public abstract void setSettings(JobItemState settings);
}
