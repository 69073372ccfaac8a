/*
 * Declares the views of a form screen: primary and secondary buttons, a divider, a scrolling
 * container and three tab RecyclerViews. It keeps a bottom-navigation bean, a DynamicFormViewModel
 * and a title as bindable state for subclasses to apply. The view references are fixed once in the
 * protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.form.DynamicFormViewModel;

import dataRepository.beans.BottomNavigationBean;

public abstract class DynamicFormBinding extends ViewDataBinding {
  @Bindable
  protected BottomNavigationBean mBottomNavigationBean;

  @Bindable
  protected DynamicFormViewModel mData;

  @Bindable
  protected String mTitle;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final RecyclerView tabListView;

  @NonNull
  public final RecyclerView tabListView2;

  @NonNull
  public final RecyclerView tabListView3;

  protected DynamicFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, View divider,
      LinearLayout container, NestedScrollView scrollView, RelativeLayout tabContainer,
      RecyclerView tabListView, RecyclerView tabListView2, RecyclerView tabListView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.divider = divider;
    this.container = container;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
    this.tabListView = tabListView;
    this.tabListView2 = tabListView2;
    this.tabListView3 = tabListView3;
  }

  /**
   * Each subclass decides whether a new value marks a dirty bit and schedules a rebind, and null
   * is allowed.
   */
  public abstract void setBottomNavigationBean(@Nullable BottomNavigationBean bottomNavigationBean);

  public abstract void setTitle(@Nullable String title);
}
