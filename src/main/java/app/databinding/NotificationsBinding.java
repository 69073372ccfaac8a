/*
 * Abstract data-binding base for a notifications list. It holds final references to a header icon,
 * a container, the notifications RecyclerView and an empty-state text. It also declares a bindable
 * NotificationViewModel, which subclasses receive through the abstract setHeaderViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications.NotificationViewModel;

public abstract class NotificationsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Set through setHeaderViewModel; the annotation there allows null.
   */
  @Bindable
  protected NotificationViewModel mHeaderViewModel;

  protected NotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView headerIcon, LinearLayout container, RecyclerView notificationList,
      AppCompatTextView emptyText) {
    // The superclass must be initialised before the view fields are assigned; each field is final
    // and set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerIcon = headerIcon;
    this.container = container;
    this.notificationList = notificationList;
    this.emptyText = emptyText;
  }

  /**
   * Abstract, so how the model is stored and when views rebind is left to the concrete subclass.
   */
  public abstract void setHeaderViewModel(@Nullable NotificationViewModel viewModel);
}
