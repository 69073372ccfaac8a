/*
 * Holds the map container and marker icon of a point-of-interest map layout, plus a bindable map
 * model. The constructor only stores the views it is given, and no setter for the model is
 * declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PoiMapBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.FrameLayout mapContainer;
    @NonNull
    public final android.widget.ImageView markerIcon;
    @Bindable
    protected ma.dista.activities.poimapsview.PoiMapsViewModel poiModel;

    protected PoiMapBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout mapContainer, android.widget.ImageView markerIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapContainer = mapContainer;
        this.markerIcon = markerIcon;
    }
}
