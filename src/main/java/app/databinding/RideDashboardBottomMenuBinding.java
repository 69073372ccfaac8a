/*
 * Binds a ride dashboard bottom menu: an icon, a root row and three text views. They show the
 * drop-off point's name and expected arrival time, and the pickup point's arrival status on a
 * green or red background. Setters store the pickup point, drop-off point and view model, set a
 * dirty bit under the lock and request a rebind; executeBindings takes and clears the bits and
 * updates only the views tied to them. A click on the icon goes through an OnClickListener
 * callback to onClick, which hands the current drop-off point to the view model.
 */
package app.databinding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.BR;
import app.callback.OnClickListener;
import app.melrara.MelraRaViewModel;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;

import ma.dista.R;

public class RideDashboardBottomMenuBinding extends RoutePointBinding3 implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id map, all five views are found by their layout tags at indices 0 to 4.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Built once in the constructor with id 1 and attached during a full rebind pass.
   */
  private final View.OnClickListener mCallback1;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so no change callback marks anything
    // dirty.
    return false;
  }


  // True if any field in the object graph is dirty. False if all the fields are clean.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

    /**
     * Bits: 0x1 pickup point, 0x4 drop-off point, 0x8 view model, 0x10 full rebind; the location
     * has no bit. The field initializer runs before the constructor body, and invalidateAll there
     * narrows the all-ones value to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;


  public RideDashboardBottomMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RideDashboardBottomMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Mapping indices are 0 root row, 1 time, 2 subtitle, 3 title, 4 icon; the base constructor
    // takes them as icon, root, title, subtitle, time.
    super(bindingComponent, root, 0
      , (ImageView) bindings[4]
      , (LinearLayout) bindings[0]
      , (TextView) bindings[3]
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      );
    this.iconView.setTag(null);
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.timeView.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the first pass, which carries bit 0x10, can attach it.
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids are compared to BR constants; currentRoutePoint feeds the pickup setter and
    // nextRoutePoint the drop-off setter.
    if (BR.currentRoutePoint == variableId) {
      setPickupPoint((RoutePointData) variable);
    }
    else if (BR.location == variableId) {
      setLocation((Location) variable);
    }
    else if (BR.nextRoutePoint == variableId) {
      setDropoffPoint((RoutePointData) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((MelraRaViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPickupPoint(@Nullable RoutePointData routePoint) {
    this.mPickupPoint = routePoint;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.currentRoutePoint);
    super.requestRebind();
  }

  @Override
  public void setDropoffPoint(@Nullable RoutePointData selectedRoutePoint) {
    this.mDropoffPoint = selectedRoutePoint;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.nextRoutePoint);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MelraRaViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // No mask in executeBindings tests 0x8; the view model is read only when the icon is
      // clicked.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  // The location is stored without triggering a rebind.
  public void setLocation(@Nullable Location location) {
    this.mLocation = location;
  }

  @Override
  public final void onClick(int sourceView, View callbackArg_0) {
    // The fields are read at click time, so the latest view model and drop-off point are used
    // rather than those of the last pass.
    MelraRaViewModel presenter = this.mViewModel;
    RoutePointData selectedRoutePoint = this.mDropoffPoint;
    boolean presenterJavaLangObjectNull = false;

    presenterJavaLangObjectNull = (presenter) != (null);
    // With no view model the click is ignored; a null drop-off point is still passed on when a
    // view model exists.
    if (presenterJavaLangObjectNull) {
      presenter.notifyRoutePoint(selectedRoutePoint);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RoutePointData routePoint = this.mPickupPoint;
    RoutePointData selectedRoutePoint = this.mDropoffPoint;
    boolean onTime = false;
    int statusColor = 0;
    String selectedRoutePointName = null;
    String routePointArrivalStatus = null;
    String selectedRoutePointFormattedExpectedArrivalTime = null;

    // 0x11 is pickup or full rebind; after setPickupPoint alone the flags are 0x1, so only the
    // time view is updated and the title texts are left as they were.
    if ((dirtyFlags & 0x11L) != 0) {
        // A null pickup point leaves onTime false and the status text null, so the time view shows
        // no text on red.
        if (routePoint != null) {
            routePointArrivalStatus = routePoint.getArrivalStatus();
            onTime = routePoint.isOnTime();
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // These branch bits live only in the local copy and are not tested again.
            dirtyFlags |= onTime ? 0x40L : 0x20L;
        }
        // green when the route point is on time, red otherwise
        statusColor = getColorFromResource(this.timeView, onTime ? R.color.green_light : R.color.red_light);
    }
    // 0x14 is drop-off or full rebind; a null drop-off point clears both texts.
    if ((dirtyFlags & 0x14L) != 0) {
        if (selectedRoutePoint != null) {
            selectedRoutePointName = selectedRoutePoint.getRoutePointName();
            selectedRoutePointFormattedExpectedArrivalTime = selectedRoutePoint.getFormattedExpectedArrivalTime();
        }
    }

    // Only a full rebind sets 0x10, so the listener is attached then and not on each setter call.
    if ((dirtyFlags & 0x10L) != 0) {
        this.iconView.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, selectedRoutePointName);
        TextViewBindingAdapter.setText(this.subtitleView, selectedRoutePointFormattedExpectedArrivalTime);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        ViewBindingAdapter.setBackground(this.timeView, Converters.convertColorToDrawable(statusColor));
        TextViewBindingAdapter.setText(this.timeView, routePointArrivalStatus);
    }
  }
}
