/*
 * Abstract base binding for a searchable list with an EditText for input, a RecyclerView and a
 * title TextView. It holds one bindable CompanyListViewModel in model, and no setter for it is
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import company.CompanyListViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
  public final EditText searchInput;

  public final RecyclerView list;

  public final TextView titleText;

  @Bindable
  protected CompanyListViewModel model;

  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, RecyclerView list, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.list = list;
    this.titleText = titleText;
  }
}
