/*
 * Base binding for a search filter card holding a container and a text input, with a
 * SearchFilterInfo as its bindable input. Subclasses implement setFilterInfo to decide how the
 * filter data reaches these views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;

public abstract class SearchFilterBinding8 extends ViewDataBinding {
  @NonNull
  public final CardView filterCard;
  @NonNull
  public final LinearLayout filterContainer;
  @NonNull
  public final EditText searchInput;@Bindable
  protected SearchFilterInfo mFilterInfo;
  /**
   * Constructor for data binding
   */
  protected SearchFilterBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      CardView filterCard, LinearLayout filterContainer, EditText searchInput) {
    // Stores the card, container and input once in final fields; nothing here reads the text input
    // or the filter info.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterCard = filterCard;
    this.filterContainer = filterContainer;
    this.searchInput = searchInput;
  }

  /**
   * Setter for filterInfo property
   */
  public abstract void setFilterInfo(@Nullable SearchFilterInfo filterInfo);
}
