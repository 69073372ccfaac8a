/*
 * Abstract data-binding holder for a relative layout holding one text view, with final references
 * to both and no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeTextBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RelativeLayout layoutRoot;
  @NonNull
  public final TextView messageText;

  protected RelativeTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout layoutRoot
      , TextView messageText
  ) {
    // Both references are set once here, after the base constructor has recorded the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.messageText = messageText;
  }
}
