package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sections.ListViewModel;

/**
 * Base for a sections list, bound to its list view model.
 */
public abstract class ListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSections;

  @Bindable
  protected ListViewModel viewModel;

  protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSections) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSections = rvSections;
  }
}
