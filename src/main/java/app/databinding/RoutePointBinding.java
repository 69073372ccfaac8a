/*
 * Binds one point of a route: a progress bar with primary and secondary progress, and a text
 * naming the point, all read from a RoutePointData. Only setRoutePointData sets a dirty bit and
 * requests a rebind; setRouteName and setRouteIndex just store the label and priority in
 * base-class fields. executeBindings copies values from the data object into the views whenever
 * the data bit or the full-invalidation bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import ma.dista.R;

public class RoutePointBinding extends RoutePointBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider and circle views have no binding tags, so they are mapped by id into slots 3
        // and 4 and handed to the base class without being bound.
        sViewsWithIds.put(R.id.view_divider, 3);
        sViewsWithIds.put(R.id.view_cirlce, 4);
    }

    // views
    private final RelativeLayout rootLayout;
    /**
     * Bit 0x2 marks new route point data and 0x8 a full invalidation. The field holds -1 until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public RoutePointBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RoutePointBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[4]
                , (View) bindings[3]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progress.setTag(null);
        this.pointText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRoutePointData(final RoutePointData routePointData) {
        this.routePointData = routePointData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.routePointData);
        super.requestRebind();
    }

    public void setRouteName(final java.lang.String label) {
        // Stores the label only; with no dirty bit and no rebind request, no view changes.
        this.label = label;

    }

    public void setRouteIndex(final java.lang.Integer priority) {
        // Stores the priority only; like setRouteName, it triggers no rebind.
        this.priority = priority;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final RoutePointData routePointData = this.routePointData;

        // These defaults apply when the data is null: progress 0, secondary progress 0 and no
        // name, which resets the row.
        int routePointDataProgress = 0;
        int routePointDataSecondaryProgress = 0;
        String routePointDataRoutePointName = null;

        // 0xa is 0x2 | 0x8, so either new data or a full invalidation reads the values; no other
        // bit is used in this binding.
        if ((dirtyFlags & 0xaL) != 0) {

            final boolean routePointDataJavaLangObjectNull = (routePointData) != (null);
            if (routePointDataJavaLangObjectNull) {
                routePointDataProgress = routePointData.getProgress();
                routePointDataSecondaryProgress = routePointData.getSecondaryProgress();

                routePointDataRoutePointName = routePointData.getRoutePointName();
            }
        }
        // Uses the same test as the read above, so the views are written exactly when the values
        // were read, or receive the defaults when the data is null.
        if ((dirtyFlags & 0xaL) != 0) {
            this.progress.setProgress(routePointDataProgress);
            this.progress.setSecondaryProgress(routePointDataSecondaryProgress);
            TextViewBindingAdapter.setText(this.pointText, routePointDataRoutePointName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // BR.progress routes to setRouteIndex and BR.data routes to setRouteName; of the three
        // ids, only BR.routePointData leads to view updates.
        if (BR.progress == variableId) {
            setRouteIndex((Integer) variable);
        } else if (BR.routePointData == variableId) {
            setRoutePointData((RoutePointData) variable);
        } else if (BR.data == variableId) {
            setRouteName((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
