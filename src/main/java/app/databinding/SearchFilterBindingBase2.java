/*
 * Holds the mapped views of the search filter sheet (header, title, apply and clear icons, apply
 * text, clear and content layouts, sections list) and three bindable values. SearchFilterBinding6
 * fills these fields through the constructor and drives only the title and the icon visibilities.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchFilterLoaderViewModel;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;

public abstract class SearchFilterBindingBase2 extends ViewDataBinding {
  public final ImageView applyIcon;

  public final TextView applyText;

  public final ImageView clearIcon;

  public final LinearLayout clearFilterLayout;

  public final LinearLayout contentLayout;

  public final ConstraintLayout filterHeader;

  public final RecyclerView sectionsList;

  public final TextView title;

  /**
   * Stored by the subclass setter but not read when views are bound.
   */
  @Bindable
  protected SearchFilterInfo filterInfo;

  /**
   * Drives the title text and the apply and clear icon visibilities.
   */
  @Bindable
  protected SearchFilterViewInfo filterViewInfo;

  @Bindable
  protected SearchFilterLoaderViewModel viewModel;

  /**
   * The parameter order differs from the field order; the subclass relies on this order when it
   * passes slot 3 as clearIcon and slot 2 as applyIcon.
   */
  protected SearchFilterBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView applyText, ConstraintLayout filterHeader, ImageView clearIcon, ImageView applyIcon,
      LinearLayout clearFilterLayout, LinearLayout contentLayout, RecyclerView sectionsList,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyText = applyText;
    this.filterHeader = filterHeader;
    this.clearIcon = clearIcon;
    this.applyIcon = applyIcon;
    this.clearFilterLayout = clearFilterLayout;
    this.contentLayout = contentLayout;
    this.sectionsList = sectionsList;
    this.title = title;
  }

  /**
   * Implemented by the subclass so that a new view info marks the binding dirty and triggers a
   * rebind.
   */
  public abstract void setSearchFilterViewInfo(SearchFilterViewInfo filterViewInfo);
}
