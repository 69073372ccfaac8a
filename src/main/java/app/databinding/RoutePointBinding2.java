/*
 * Abstract binding with no view fields, only two bound variables: a MelraRaListener and a
 * RoutePointData. The subclass implements both setters and works from the root view passed to the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.melrara.MelraRaListener;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;

public abstract class RoutePointBinding2 extends ViewDataBinding {

    @Bindable
    protected MelraRaListener viewModel;

    @Bindable
    protected RoutePointData routePoint;

    protected RoutePointBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(MelraRaListener viewModel);

    public abstract void setRoutePoint(RoutePointData routePoint);

    
}
