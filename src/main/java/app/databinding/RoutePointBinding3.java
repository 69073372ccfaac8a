package app.databinding;

import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;

import app.melrara.MelraRaViewModel;

/**
 * Base for route-point row bindings; subclasses map the views and implement the setters for the
 * bindable variables.
 */
public abstract class RoutePointBinding3 extends ViewDataBinding {
    // variables
    @Bindable
    protected MelraRaViewModel mViewModel;
    @Bindable
    protected RoutePointData mPickupPoint;
    /**
     * Has no abstract setter here, unlike the other three variables.
     */
    @Bindable
    protected Location mLocation;
    @Bindable
    protected RoutePointData mDropoffPoint;
    // views
    public final ImageView iconView;
    public final LinearLayout rootLayout;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView titleView;

    /**
     * Stores the views bound by this layout.
     *
     * @param bindingComponent   the data binding component passed to the super class
     * @param root               the view to which this instance is bound.
     * @param VariableCount      the number of variables that will be passed through to runtime
     * @param iconView           reference to view
     * @param rootLayout         reference to view
     * @param titleView          reference to view
     * @param subtitleView       reference to view
     * @param timeView           reference to view
     */
    protected RoutePointBinding3(Object bindingComponent, View root, int VariableCount, ImageView iconView,
            LinearLayout rootLayout, TextView titleView, TextView subtitleView, TextView timeView) {
        // VariableCount is the number of observed local fields handed to the binding runtime.
        super(bindingComponent, root, VariableCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }

    /**
     * Setters are abstract so each layout variant decides which flags to mark and which views to
     * rebind.
     */
    public abstract void setViewModel(MelraRaViewModel ViewModel);

    public abstract void setDropoffPoint(RoutePointData DropoffPoint);

    public abstract void setPickupPoint(RoutePointData PickupPoint);
}
