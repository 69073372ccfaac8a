/*
 * Holds the logo image and version text of a powered-by block along with a bindable ThemeResolver,
 * and leaves setModel abstract. BrandingCardBindingImpl calls setModel on its nested instance to
 * pass down the same resolver it uses itself.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import views.VersionTextView;
import theme.ThemeResolver;

public abstract class PoweredByBinding2 extends ViewDataBinding {

  public final AppCompatImageView logoImage;
  public final VersionTextView versionText;
  @Bindable protected ThemeResolver model;

  protected PoweredByBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logoImage, VersionTextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.versionText = versionText;
  }

  public abstract void setModel(ThemeResolver model);
}
