/*
 * Holds the views of a call popup (the call icon, the popup's RelativeLayout and its heading
 * text), fixed at construction by the subclass. It has no bindable variables, so nothing in it
 * sets their content.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CallPopupBinding extends ViewDataBinding {

  public final AppCompatImageView callIcon;
  public final RelativeLayout popupLayout;
  public final AppCompatTextView headingText;

  protected CallPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView callIcon, RelativeLayout popupLayout, AppCompatTextView headingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callIcon = callIcon;
    this.popupLayout = popupLayout;
    this.headingText = headingText;
  }
}
