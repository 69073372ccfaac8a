/*
 * Base binding for a loading view with a container, message and title texts, an icon and a
 * progress bar. It declares no bindable inputs, so callers set these five views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loadingContainer;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final ProgressBar progressBar;
  /**
   * Constructor for data binding
   */
  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingContainer, TextView messageText, TextView titleText, ImageView iconImage,
      ProgressBar progressBar) {
    // Each view is stored once in a final field, and the constructor does no other setup.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContainer = loadingContainer;
    this.messageText = messageText;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
  }
}
