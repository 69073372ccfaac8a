/*
 * Holds the skip and update buttons of an update dialog, fixed by the subclass constructor, and a
 * bindable UpdateActions presenter that the subclass consults when either button is clicked.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import update.UpdateActions;

public abstract class UpdateDialogBinding extends ViewDataBinding {

  public final AppCompatButton skipButton;
  public final AppCompatButton updateButton;
  @Bindable
  protected UpdateActions presenter;

  protected UpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton skipButton, AppCompatButton updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipButton = skipButton;
    this.updateButton = updateButton;
  }
}
