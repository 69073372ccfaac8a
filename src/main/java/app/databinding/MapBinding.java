/*
 * Abstract base binding for a map screen. It exposes a floating action button, a CustomMapView and
 * a RecyclerViewPager, and holds one bindable JobListViewModel in state; no setter for it is
 * declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.jobs3.JobListViewModel;
import views.CustomMapView;
import views.viewPagerRecylerView.RecyclerViewPager;

public abstract class MapBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final CustomMapView mapView;

  public final RecyclerViewPager pager;

  @Bindable
  protected JobListViewModel state;

  protected MapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, CustomMapView mapView, RecyclerViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.mapView = mapView;
    this.pager = pager;
  }
}
