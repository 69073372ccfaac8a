package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import views.customLoaders.LoaderIndicatorView;

/**
 * Base of the job ringer dialog: a dismiss button, a loader, an icon, the list of actions and the
 * description, tap-anywhere hint and title texts.
 */
public abstract class ReminderFormBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton dismissButton;

  @NonNull
  public final LoaderIndicatorView loader;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView actionsList;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView tapAnywhereText;

  @NonNull
  public final AppCompatTextView titleText;

  protected ReminderFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton dismissButton, LoaderIndicatorView loader, AppCompatImageView icon,
      RecyclerView actionsList, AppCompatTextView descriptionText,
      AppCompatTextView tapAnywhereText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = dismissButton;
    this.loader = loader;
    this.icon = icon;
    this.actionsList = actionsList;
    this.descriptionText = descriptionText;
    this.tapAnywhereText = tapAnywhereText;
    this.titleText = titleText;
  }
}
