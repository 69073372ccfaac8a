package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.filter2.ReportsViewModel;

/**
 * Base for the reports list: show-on-map label, filter button, empty-state icon, action row, search
 * container, list and no-data label, bound to search/loading/items flags, a title and the reports
 * view model.
 */
public abstract class ReportsBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView showOnMapLabel;

  @NonNull
  public final FloatingActionButton filter;

  @NonNull
  public final AppCompatImageView ivNoReports;

  @NonNull
  public final LinearLayout linearAction;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final AppCompatTextView noDataLabel;

  @Bindable
  protected Boolean searchActive;

  @Bindable
  protected Boolean loading;

  @Bindable
  protected String title;

  @Bindable
  protected Boolean hasItems;

  @Bindable
  protected ReportsViewModel viewModel;

  protected ReportsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView showOnMapLabel,
      FloatingActionButton filter,
      AppCompatImageView ivNoReports,
      LinearLayout linearAction,
      LinearLayout searchContainer,
      RecyclerView rvData,
      AppCompatTextView noDataLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showOnMapLabel = showOnMapLabel;
    this.filter = filter;
    this.ivNoReports = ivNoReports;
    this.linearAction = linearAction;
    this.searchContainer = searchContainer;
    this.rvData = rvData;
    this.noDataLabel = noDataLabel;
  }

  public abstract void setSearchActive(@Nullable Boolean searchActive);

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setHasItems(@Nullable Boolean hasItems);
}
