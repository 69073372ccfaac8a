package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel5.JobViewModel;

/**
 * Base for the job status screen: the status button container, the bottom-sheet data container
 * and the root layout, bound to the job view model.
 */
public abstract class JobStatusBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout flJobStatusButtonContainer;

  @NonNull
  public final FrameLayout flTaskDataContainerBottomSheet;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected JobViewModel viewModel;

  protected JobStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flJobStatusButtonContainer,
      FrameLayout flTaskDataContainerBottomSheet,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flJobStatusButtonContainer = flJobStatusButtonContainer;
    this.flTaskDataContainerBottomSheet = flTaskDataContainerBottomSheet;
    this.rootLayout = rootLayout;
  }
}
