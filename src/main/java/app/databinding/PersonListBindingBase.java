/*
 * Holds the views of a person list screen: two included bindings for the toolbar and the content,
 * a name label, the root layout and a swipe refresh layout. A bindable trip check-in view model is
 * stored through the abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.checkin.TripCheckInViewModel;

public abstract class PersonListBindingBase extends ViewDataBinding {
  /**
   * An included layout's binding, not a plain view, so its own views and variables are reached
   * through it.
   */
  public final HourGlassBinding content;

  public final TextView nameText;

  public final LinearLayout root;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Also an included binding; the constructor takes it first, before the content binding.
   */
  public final MapPanelBinding toolbar;

  @Bindable
  protected TripCheckInViewModel personInfo;

  protected PersonListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MapPanelBinding toolbar, HourGlassBinding content, LinearLayout root,
      SwipeRefreshLayout refreshLayout, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.content = content;
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.nameText = nameText;
  }

  /**
   * Subclasses implement how the check-in view model is stored and rebound.
   */
  public abstract void setPersonInfo(TripCheckInViewModel personInfo);
}
