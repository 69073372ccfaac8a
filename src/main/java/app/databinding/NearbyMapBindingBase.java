/*
 * Holds the views of a map screen: two floating action buttons, a map container, the map and a
 * pager of marker cards. It also holds two bindable values, whether the map is visible and the
 * screen's model. A subclass supplies the binding logic and the setter for the map flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NearbyMapBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton primaryFab;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton secondaryFab;
    @NonNull
    public final android.widget.FrameLayout mapContainer;
    @NonNull
    public final views.CustomMapView map;
    @NonNull
    public final views.viewPagerRecylerView.RecyclerViewPager markerPager;
    /**
     * Boxed, so it can hold null until a value is set through setMapVisible.
     */
    @Bindable
    protected java.lang.Boolean mapVisible;
    @Bindable
    protected ma.dista.fragments.nearbymapsview.NearbyMapsViewModel nearbyMapModel;

    /**
     * The views arrive already looked up and are only stored; _localFieldCount goes to the base
     * for its observable fields.
     */
    protected NearbyMapBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.floatingactionbutton.FloatingActionButton primaryFab, com.google.android.material.floatingactionbutton.FloatingActionButton secondaryFab, android.widget.FrameLayout mapContainer, views.CustomMapView map, views.viewPagerRecylerView.RecyclerViewPager markerPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.mapContainer = mapContainer;
        this.map = map;
        this.markerPager = markerPager;
    }

    public abstract void setMapVisible(@Nullable java.lang.Boolean mapVisible);
}
