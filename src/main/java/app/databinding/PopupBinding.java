/*
 * Abstract data-binding base for a popup with a close icon, a container for buttons and a message
 * text. It declares two bindable variables, the popup parameters and a JobEventViewModel action
 * handler. Their setters are left abstract for the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.config.JobEventViewModel;
import dataRepository.backend.coreAPI.configurations.eventConfig.PopupParams;

public abstract class PopupBinding extends ViewDataBinding {
  public final AppCompatImageView closeIcon;

  public final LinearLayout buttonContainer;

  public final AppCompatTextView messageText;

  @Bindable
  protected PopupParams mPopupParams;

  @Bindable
  protected JobEventViewModel mActionHandler;

  /**
   * Stores the three resolved views after the base ViewDataBinding setup.
   */
  protected PopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, LinearLayout buttonContainer, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.buttonContainer = buttonContainer;
    this.messageText = messageText;
  }

  public abstract void setPopupParams(PopupParams PopupParams);

  public abstract void setActionHandler(JobEventViewModel ActionHandler);
}
