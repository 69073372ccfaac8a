package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.melrara.MelraRaListener;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;

/**
 * Base for a trip row: arrow icon, passenger name and the drop and pickup points, bound to the trip
 * and its action listener.
 */
public abstract class TripItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView tvDroppPoint;

  @NonNull
  public final TextView tvPickupPoint;

  @Bindable
  protected MelraRaListener mActionListener;

  @Bindable
  protected TripData mTripData;

  protected TripItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow,
      TextView passengerName,
      TextView tvDroppPoint,
      TextView tvPickupPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.passengerName = passengerName;
    this.tvDroppPoint = tvDroppPoint;
    this.tvPickupPoint = tvPickupPoint;
  }

  public abstract void setActionListener(@Nullable MelraRaListener actionListener);

  public abstract void setTripData(@Nullable TripData tripData);
}
