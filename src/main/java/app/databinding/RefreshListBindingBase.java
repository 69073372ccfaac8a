/*
 * Holds the root layout, a recycler view, a swipe refresh layout and an empty-state text for a
 * refreshable list. The constructor takes them in root, list, refresh, empty-text order. A
 * bindable template view model carries the refresh state.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.forms2.TemplateViewModel;

public abstract class RefreshListBindingBase extends ViewDataBinding {
  public final RecyclerView list;

  public final AppCompatTextView emptyText;

  public final SwipeRefreshLayout refreshLayout;

  public final LinearLayout root;

  /**
   * This class declares no setter; a subclass must supply one.
   */
  @Bindable
  protected TemplateViewModel refreshState;

  protected RefreshListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, RecyclerView list, SwipeRefreshLayout refreshLayout,
      AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }
}
