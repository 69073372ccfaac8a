/*
 * Abstract data-binding base for two text-and-icon pairs, primary and secondary, plus one bindable
 * String label. The constructor stores the four resolved views after the base ViewDataBinding
 * setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding2 extends ViewDataBinding {
  public final TextView primaryText;

  public final ImageView primaryIcon;

  public final TextView secondaryText;

  public final ImageView secondaryIcon;

  @Bindable
  protected String mLabel;

  protected IconTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, ImageView primaryIcon, TextView secondaryText,
      ImageView secondaryIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.primaryIcon = primaryIcon;
    this.secondaryText = secondaryText;
    this.secondaryIcon = secondaryIcon;
  }
}
