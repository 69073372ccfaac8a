package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the job state sheet: failure, success and more buttons, the more-states layout, the
 * parent and root layouts and the state list. No variables.
 */
public abstract class JobStateBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonKindFailure;

  @NonNull
  public final Button buttonKindSuccess;

  @NonNull
  public final Button buttonMore;

  @NonNull
  public final LinearLayout moreJobstateLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvState;

  protected JobStateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonKindFailure,
      Button buttonKindSuccess,
      Button buttonMore,
      LinearLayout moreJobstateLayout,
      ConstraintLayout parentLayout,
      ConstraintLayout rootLayout,
      RecyclerView rvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonKindFailure = buttonKindFailure;
    this.buttonKindSuccess = buttonKindSuccess;
    this.buttonMore = buttonMore;
    this.moreJobstateLayout = moreJobstateLayout;
    this.parentLayout = parentLayout;
    this.rootLayout = rootLayout;
    this.rvState = rvState;
  }
}
