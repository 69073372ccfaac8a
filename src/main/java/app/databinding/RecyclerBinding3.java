/*
 * Abstract data-binding holder for a layout with a single recycler view, bound to a search filter
 * view model as its one variable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchFilterViewModel;

public abstract class RecyclerBinding3 extends ViewDataBinding {
  // variables
  @Bindable
  protected SearchFilterViewModel viewState;
  // views
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
  ) {
    // The recycler view passed by the subclass is stored once, after the base constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
