/*
 * Abstract data-binding base for a filter control. It holds final references to a spinner
 * container, dropdown and clear icons, a filter layout, an options list, a Spinner and a label. It
 * also declares a bindable CalendarViewModel that a generated subclass assigns and reads.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import calendar.viewmodel.CalendarViewModel;

import views.widgets.DVRecyclerView;

public abstract class FilterSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout spinnerContainer;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * DVRecyclerView comes from the app's widgets package, so the subclass must cast its mapped view
   * to that exact type.
   */
  @NonNull
  public final DVRecyclerView optionsList;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final AppCompatTextView filterLabel;

  /**
   * No setter is declared here; access is limited to subclasses and the package.
   */
  @Bindable
  protected CalendarViewModel mFilterViewModel;

  protected FilterSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout spinnerContainer, ImageView dropdownIcon, ImageView clearIcon,
      LinearLayout filterLayout, DVRecyclerView optionsList, Spinner filterSpinner,
      AppCompatTextView filterLabel) {
    // ViewDataBinding is initialised first with the component, root and observable-field count;
    // the seven view references follow.
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerContainer = spinnerContainer;
    this.dropdownIcon = dropdownIcon;
    this.clearIcon = clearIcon;
    this.filterLayout = filterLayout;
    this.optionsList = optionsList;
    this.filterSpinner = filterSpinner;
    this.filterLabel = filterLabel;
  }
}
