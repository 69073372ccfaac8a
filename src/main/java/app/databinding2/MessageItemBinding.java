/*
 * Abstract holder for a message row: a relative root layout and three text views for the name, the
 * message and the date-time. It only stores the references its subclass passes in.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MessageItemBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final TextView tvDateTime;

  public final TextView tvMessage;

  public final TextView tvName;

  /**
   * The subclass passes the views in the order root, date-time, message, name.
   */
  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView tvDateTime, TextView tvMessage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }
}
