/*
 * Abstract data-binding holder for a layout with two action buttons, two side panels, a divider, a
 * nested scroll view, a bottom bar and two recycler lists. Next to final references to those
 * views, it keeps a title, a navigation item and a form view model as bindable variables. A
 * subclass passes in views already found under the root, and each one is stored once so callers
 * can reach it without a lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dynamicform.DynamicFormViewModel;
import dataRepository.beans.BottomNavigationBean;

public abstract class BottomActionsBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String title;
  @Bindable
  protected BottomNavigationBean navigationItem;
  @Bindable
  protected DynamicFormViewModel viewModel;
  // views
  @NonNull
  public final AppCompatButton positiveButton;
  @NonNull
  public final AppCompatButton negativeButton;
  @NonNull
  public final View divider;
  @NonNull
  public final LinearLayout leftPanel;
  @NonNull
  public final LinearLayout rightPanel;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final RelativeLayout bottomBar;
  @NonNull
  public final RecyclerView topList;
  @NonNull
  public final RecyclerView bottomList;

  protected BottomActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton positiveButton
      , AppCompatButton negativeButton
      , View divider
      , LinearLayout leftPanel
      , LinearLayout rightPanel
      , NestedScrollView scrollView
      , RelativeLayout bottomBar
      , RecyclerView topList
      , RecyclerView bottomList
  ) {
    // The base constructor must run first. It records the binding component, the root view and the
    // count of observed local fields before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.divider = divider;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.scrollView = scrollView;
    this.bottomBar = bottomBar;
    this.topList = topList;
    this.bottomList = bottomList;
  }
}
