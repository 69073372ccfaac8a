/*
 * Abstract data-binding base for a card layout. It keeps final references to a button, a CardView
 * and four text views, and declares two bindable variables, a title string and a CheckinViewModel,
 * for a concrete subclass to read when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.checkin.ui.CheckinViewModel;

public abstract class ActionCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  /**
   * Protected and without a setter here, so only subclasses or classes in this package can assign
   * the title.
   */
  @Bindable
  protected String mCardTitle;

  @Bindable
  protected CheckinViewModel mCardViewModel;

  protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, CardView cardView, TextView subtitleText, TextView statusText,
      TextView detailText, TextView footerText) {
    // Java requires the superclass constructor to run first; the local field count tells
    // ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.footerText = footerText;
  }
}
