/*
 * Abstract binding base that keeps final references to an action button and a RecyclerView, both
 * supplied by a subclass constructor. It also declares a bindable JobFilterViewModel field,
 * mViewModel, for subclasses to set and read.
 */
package app.databinding;

import android.view.View;

public abstract class LeaderboardRecyclerBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton actionButton;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @androidx.databinding.Bindable
  protected app.jobfilter.JobFilterViewModel mViewModel;

  protected LeaderboardRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton actionButton,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }
}
