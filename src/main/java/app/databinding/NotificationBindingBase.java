/*
 * Holds the action button of a notification layout, with a bindable message and a bindable
 * notification action. Subclasses must implement the action setter.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.chatAPI.models.NotificationAction;

public abstract class NotificationBindingBase extends ViewDataBinding {
  public final AppCompatButton actionButton;

  @Bindable
  protected String message;

  @Bindable
  protected NotificationAction notificationAction;

  protected NotificationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  /**
   * Subclasses implement storing the action and whether that triggers a rebind of the button.
   */
  public abstract void setNotificationAction(NotificationAction notificationActionEntity);
}
