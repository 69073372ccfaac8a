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
 * Base for a trip row with an icon and three text views. It is bound to a TripData and a
 * MelraRaListener, and both setters are left to subclasses.
 */
public abstract class TripItemBinding3 extends ViewDataBinding {
  @Bindable
  protected TripData mTripData;

  @Bindable
  protected MelraRaListener mViewModel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  protected TripItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setViewModel(@Nullable MelraRaListener viewModel);

  public abstract void setTripData(@Nullable TripData tripData);
}
