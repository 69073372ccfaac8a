/*
 * Abstract data-binding base for a search filter form. It holds final references to minimum and
 * maximum price inputs, their containers, and a filter RecyclerView. Its bindable SearchFilterInfo
 * is delivered through the abstract setSearchFilterInfo, which subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;

public abstract class SearchFilterBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText minPriceInput;

  @NonNull
  public final EditText maxPriceInput;

  @NonNull
  public final LinearLayout minPriceContainer;

  @NonNull
  public final LinearLayout maxPriceContainer;

  @NonNull
  public final RecyclerView filterList;

  /**
   * Holds whatever setSearchFilterInfo receives, including null, since the parameter is annotated
   * Nullable.
   */
  @Bindable
  protected SearchFilterInfo mSearchFilterInfo;

  protected SearchFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText minPriceInput, EditText maxPriceInput, LinearLayout minPriceContainer,
      LinearLayout maxPriceContainer, RecyclerView filterList) {
    // The superclass gets the binding component, root and observable-field count before the five
    // view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.minPriceInput = minPriceInput;
    this.maxPriceInput = maxPriceInput;
    this.minPriceContainer = minPriceContainer;
    this.maxPriceContainer = maxPriceContainer;
    this.filterList = filterList;
  }

  /**
   * Abstract, so the concrete subclass decides how the filter info reaches the views.
   */
  public abstract void setSearchFilterInfo(@Nullable SearchFilterInfo searchFilterInfo);
}
