/*
 * Base of the check-in binding: two frames, a branding image, an included powered-by binding and
 * two bindable variables, a CheckInV2ViewModel and a title. ActivityCheckinV2Binding fills these
 * from its mapped views and implements rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.databinding2.PoweredByBinding2;
import checkin.CheckInV2ViewModel;

public abstract class CheckinBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * In ActivityCheckinV2Binding this is the root frame, mapped at index 0, whose background
   * follows the view model's theme color.
   */
  @NonNull
  public final FrameLayout checkinContainer;

  @NonNull
  public final AppCompatImageView brandingBackground;

  @NonNull
  public final PoweredByBinding2 poweredBy;

  @Bindable
  protected CheckInV2ViewModel viewModel;

  @Bindable
  protected String title;

  protected CheckinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, FrameLayout checkinContainer, AppCompatImageView brandingBackground,
      PoweredByBinding2 poweredBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.checkinContainer = checkinContainer;
    this.brandingBackground = brandingBackground;
    this.poweredBy = poweredBy;
  }
}
