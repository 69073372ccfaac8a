/*
 * Holds the views of a branding card (the card, its frame container, a branding image and a
 * background image) plus the nested binding of the included powered-by layout, all fixed by the
 * subclass constructor. The bindable model field carries the ThemeResolver that the subclass reads
 * when it rebinds the card's colours.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import theme.ThemeResolver;

public abstract class BrandingCardBinding extends ViewDataBinding {

  public final PoweredByBinding2 poweredBy;
  public final CardView cardView;
  public final FrameLayout container;
  public final AppCompatImageView brandingImage;
  public final AppCompatImageView brandingBackground;
  @Bindable protected ThemeResolver model;

  protected BrandingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout container, AppCompatImageView brandingImage,
      AppCompatImageView brandingBackground, PoweredByBinding2 poweredBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.container = container;
    this.brandingImage = brandingImage;
    this.brandingBackground = brandingBackground;
    this.poweredBy = poweredBy;
  }
}
