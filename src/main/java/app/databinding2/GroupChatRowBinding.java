/*
 * Declares a group-chat row binding with time, body and sender text views and three bindable
 * inputs: a chat bean plus hide-icon and message-text switches. A concrete subclass implements the
 * setters so that each stores its value and schedules a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GroupChatRowBinding extends ViewDataBinding {
  @Bindable
  protected dataRepository.beans.GroupChatBean chat;

  @Bindable
  protected Boolean hideIcon;

  @Bindable
  protected Boolean useMessageText;

  public final TextView time;

  public final TextView body;

  public final TextView sender;

  /**
   * The views arrive already cast by the subclass from its bindings array.
   */
  protected GroupChatRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time, TextView body, TextView sender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
    this.body = body;
    this.sender = sender;
  }

  public abstract void setChat(@Nullable dataRepository.beans.GroupChatBean Chat);

  public abstract void setHideIcon(@Nullable Boolean HideIcon);

  public abstract void setUseMessageText(@Nullable Boolean UseMessageText);
}
