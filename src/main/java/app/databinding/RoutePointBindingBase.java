/*
 * Holds a progress bar, a point label and start and end marker views for one route point. Three
 * bindable values are declared: a label, a priority and the point data. Only the point data setter
 * is abstract here.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;

public abstract class RoutePointBindingBase extends ViewDataBinding {
  public final View endMarker;

  public final ProgressBar progress;

  public final View startMarker;

  public final TextView pointText;

  @Bindable
  protected String label;

  /**
   * A boxed Integer, so it can be null while no priority is set.
   */
  @Bindable
  protected Integer priority;

  @Bindable
  protected RoutePointData routePointData;

  protected RoutePointBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progress, TextView pointText, View startMarker, View endMarker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.pointText = pointText;
    this.startMarker = startMarker;
    this.endMarker = endMarker;
  }

  /**
   * Subclasses implement storing the point data and any rebind that follows.
   */
  public abstract void setRoutePointData(RoutePointData routePointData);
}
