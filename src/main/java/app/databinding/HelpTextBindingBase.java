package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the static help text layout: a title and a description, no variables.
 */
public abstract class HelpTextBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHelpTitle;

  protected HelpTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDescription,
      TextView tvHelpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tvHelpTitle = tvHelpTitle;
  }
}
