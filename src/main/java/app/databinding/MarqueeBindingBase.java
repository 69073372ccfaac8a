/*
 * Abstract data-binding base with no bindable variables; it holds one final MarqueeLayout
 * reference, set in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ma.poi.views.customView.MarqueeLayout;

public abstract class MarqueeBindingBase extends ViewDataBinding {
  @NonNull
  public final MarqueeLayout marquee;

  protected MarqueeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MarqueeLayout marquee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.marquee = marquee;
  }
}
