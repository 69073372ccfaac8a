/*
 * Base binding for trip details that exposes an avatar image and title, fare and time text views.
 * It holds three bindable values, a profile listener, trip data and a status number, which
 * subclasses receive through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.melrara.MelraRaListener;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;

public abstract class TripDetailsBinding extends ViewDataBinding {


    @Bindable
    protected MelraRaListener profile;

    @Bindable
    protected TripData trip;

    /**
     * Boxed, so a subclass can receive null as well as a number.
     */
    @Bindable
    protected Integer status;

    public final ImageView avatar;

    public final TextView titleText;

    public final TextView fareText;

    public final TextView timeText;


    protected TripDetailsBinding(Object bindingComponent, View root, int localFieldCount,
                                 ImageView avatar, TextView titleText, TextView fareText, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.titleText = titleText;
        this.fareText = fareText;
        this.timeText = timeText;
    }

    public abstract void setProfile(MelraRaListener profile);

    public abstract void setTrip(TripData trip);

    public abstract void setStatus(Integer status);
}
