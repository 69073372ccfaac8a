/*
 * Holds a custom title text view with a bindable title string and a bindable click listener.
 * Subclasses must implement both setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import notifications.EntityClickListener;
import views.CustomTextView;

public abstract class TitleBindingBase extends ViewDataBinding {
  @Bindable
  protected EntityClickListener notificationType;

  @Bindable
  protected String title;

  public final CustomTextView titleView;

  protected TitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  /**
   * Subclasses decide how the title reaches the title view and whether setting it schedules a
   * rebind.
   */
  public abstract void setTitle(String title);

  public abstract void setNotificationType(EntityClickListener notificationType);
}
