/*
 * Abstract data-binding base for the trip check-in screen. It holds final references to eleven
 * views and the bindable TripCheckInViewModel. LayoutTripCheckinBinding fills the views from its
 * bindings array through this constructor. It also implements setViewModel, which stores the
 * model, marks it dirty and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.checkin.TripCheckInViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import utils.customView.CircleDisplay;

public abstract class HourGlassBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardContent;

  @NonNull
  public final CircleDisplay hourGlassCircle;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final FloatingActionButton hourGlassFab;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final AppCompatTextView tripTitle;

  @NonNull
  public final AppCompatTextView tripSubtitle;

  @NonNull
  public final AppCompatTextView tripStatus;

  @NonNull
  public final AppCompatTextView checkinButton;

  /**
   * Read by LayoutTripCheckinBinding's executeBindings and click callback; when it is null, views
   * fall back to hidden content, no progress bar and gray button colours.
   */
  @Bindable
  protected TripCheckInViewModel mViewModel;

  /**
   * Parameter order is positional: LayoutTripCheckinBinding passes bindings slots 11, 12, 0, 13,
   * 1, 9, 10, 6, 3, 5, 8 in this sequence, so reordering parameters requires the same change
   * there.
   */
  protected HourGlassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContent, CircleDisplay hourGlassCircle, CoordinatorLayout rootLayout,
      FloatingActionButton hourGlassFab, FrameLayout contentFrame,
      ContentLoadingProgressBar loadingBar, RelativeLayout headerLayout,
      AppCompatTextView tripTitle, AppCompatTextView tripSubtitle, AppCompatTextView tripStatus,
      AppCompatTextView checkinButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.hourGlassCircle = hourGlassCircle;
    this.rootLayout = rootLayout;
    this.hourGlassFab = hourGlassFab;
    this.contentFrame = contentFrame;
    this.loadingBar = loadingBar;
    this.headerLayout = headerLayout;
    this.tripTitle = tripTitle;
    this.tripSubtitle = tripSubtitle;
    this.tripStatus = tripStatus;
    this.checkinButton = checkinButton;
  }

  /**
   * A null model is allowed; click callbacks then do nothing.
   */
  public abstract void setViewModel(@Nullable TripCheckInViewModel viewModel);
}
