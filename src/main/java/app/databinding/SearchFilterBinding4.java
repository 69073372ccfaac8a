/*
 * Abstract data-binding holder for a search filter, made of an auto-complete text input inside a
 * frame container, with the filter configuration as its bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;

public abstract class SearchFilterBinding4 extends ViewDataBinding {
  // views
  @NonNull
  public final AutoCompleteTextView searchInput;
  @NonNull
  public final FrameLayout container;
  /**
   * The filter configuration has no initializer, so it stays null until a subclass's setFilterInfo
   * assigns it.
   */
  @Bindable
  protected SearchFilterInfo filterInfo;

  protected SearchFilterBinding4(Object _bindingComponent, View _root, int _localFieldCount
      , AutoCompleteTextView searchInput
      , FrameLayout container
  ) {
    // Both views are stored once, after the base constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.container = container;
  }

  public abstract void setFilterInfo(@Nullable SearchFilterInfo filterInfo);
}
