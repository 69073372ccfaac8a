/*
 * Base binding for a two-label layout that holds a CameraOption and a LanguagePresenter as
 * bindable items. Subclasses implement both setters and decide what each label shows from them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import settings.LanguagePresenter;
import camera.CameraOption;

public abstract class DualTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstLabel;
  @NonNull
  public final TextView secondLabel;@Bindable
  protected CameraOption mFirstItem;@Bindable
  protected LanguagePresenter mSecondItem;
  /**
   * Constructor for data binding
   */
  protected DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstLabel, TextView secondLabel) {
    // Keeps the two label views as final public fields so callers can reach them without lookups.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  /**
   * Setter for firstItem property
   */
  public abstract void setFirstItem(@Nullable CameraOption firstItem);

  /**
   * Setter for secondItem property
   */
  public abstract void setSecondItem(@Nullable LanguagePresenter secondItem);
}
