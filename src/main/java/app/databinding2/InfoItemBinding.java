/*
 * Abstract holder for an info item made of an image and two text views, an info text and a label
 * text, plus a bindable String label.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVImageView;

public abstract class InfoItemBinding extends ViewDataBinding {
  public final DVImageView imageView;

  public final AppCompatTextView tvInfo;

  public final AppCompatTextView tvLabel;

  /**
   * Bindable label text; this class never reads it, and a subclass provides the setter.
   */
  @Bindable
  protected String mLabel;

  protected InfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DVImageView imageView, AppCompatTextView tvInfo, AppCompatTextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
  }
}
