/*
 * Abstract holder for a notice row with the same shape as the message row: a root layout and name,
 * message and date-time text views. It is kept as its own base type.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NoticeItemBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final TextView tvDateTime;

  public final TextView tvMessage;

  public final TextView tvName;

  /**
   * Takes the views in the order root, date-time, message, name.
   */
  protected NoticeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView tvDateTime, TextView tvMessage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }
}
