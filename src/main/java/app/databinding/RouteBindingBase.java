/*
 * Holds five labelled rows (origin, destination, distance, duration, price), each a relative
 * layout with its own text view. A bindable language presenter supplies the route values, and
 * subclasses implement its setter.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import settings.LanguagePresenter;

public abstract class RouteBindingBase extends ViewDataBinding {
  public final TextView destinationText;

  public final TextView distanceText;

  public final TextView durationText;

  public final TextView originText;

  public final TextView priceText;

  /**
   * Each row layout is kept next to its text view so that a subclass can change a whole row, not
   * just the text.
   */
  public final RelativeLayout destinationRow;

  public final RelativeLayout distanceRow;

  public final RelativeLayout durationRow;

  public final RelativeLayout originRow;

  public final RelativeLayout priceRow;

  /**
   * Set only through the abstract setRouteInfo; it stays null until a subclass stores it.
   */
  @Bindable
  protected LanguagePresenter routeInfo;

  protected RouteBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView destinationText, TextView distanceText, TextView durationText, TextView originText,
      TextView priceText, RelativeLayout destinationRow, RelativeLayout distanceRow,
      RelativeLayout durationRow, RelativeLayout originRow, RelativeLayout priceRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.destinationText = destinationText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.originText = originText;
    this.priceText = priceText;
    this.destinationRow = destinationRow;
    this.distanceRow = distanceRow;
    this.durationRow = durationRow;
    this.originRow = originRow;
    this.priceRow = priceRow;
  }

  /**
   * Subclasses decide how the presenter's values reach the five text views.
   */
  public abstract void setRouteInfo(LanguagePresenter routeInfo);
}
