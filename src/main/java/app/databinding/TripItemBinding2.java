/*
 * Binds a trip list row that shows the passenger name, with an icon that reports the trip to a
 * MelraRaListener when tapped. setTripData marks bit 0, so executeBindings re-reads the passenger
 * name text. setActionListener marks bit 1, which no view update depends on; onClick reads the
 * listener at click time. The pickup point, arrow and drop point views have no expressions and are
 * located by view id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;

import callback.ClickListener;
import ma.dista.R;

public class TripItemBinding2 extends TripItemBindingBase implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three ids take slots 3 to 5 of the six-slot bindings array; slots 0 to 2 hold the
        // root, the passenger name and the clickable icon.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_pickup_point, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.tv_dropp_point, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView iconView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public TripItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }
    private TripItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.passengerName.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Reads the trip and the listener at click time. A null listener ignores the tap; otherwise
     * the trip, null or not, is sent with the fixed code 1003.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // tripData
        dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData tripData = mTripData;
        // actionListener
        app.melrara.MelraRaListener actionListener = mActionListener;


        boolean actionListenerJavaLangObjectNull = false;



        actionListenerJavaLangObjectNull = (actionListener) != (null);
        if (actionListenerJavaLangObjectNull) {


            actionListener.onTripUpdated(1003, tripData);
        }
    }

    @Override
    public void setActionListener(app.melrara.MelraRaListener ActionListener) {
        this.mActionListener = ActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with BR.navigator, the id that setVariable maps to this setter.
        notifyPropertyChanged(BR.navigator);
        super.requestRebind();
    }
    @Override
    public void setTripData(dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData TripData) {
        this.mTripData = TripData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tripData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // tripData
        dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData tripData = mTripData;
        // tripData.getPassengerNameInfo()
        java.lang.String tripDataGetPassengerNameInfo = null;

        // Mask 0x5 is bit 0 (trip data) plus bit 2 (initial). A null trip leaves the name null,
        // and that null is still written to the text view.
        if ((dirtyFlags & 0x5L) != 0) {



                if (tripData != null) {
                    // read tripData.getPassengerNameInfo()
                    tripDataGetPassengerNameInfo = tripData.getPassengerNameInfo();
                }
        }

        // Example: setActionListener leaves 0x2, and both 0x2 & 0x4 and 0x2 & 0x5 are 0, so a
        // listener change touches no view.
        if ((dirtyFlags & 0x4L) != 0) {

            this.iconView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerName, tripDataGetPassengerNameInfo);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 2 only, which lies in both masks, so the next pass attaches the icon
            // listener and binds the name.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.tripData routes to setTripData and BR.navigator to setActionListener; other ids
        // return false.
        if (BR.tripData == variableId) {
            setTripData((dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData) variable);
        } else {
            if (BR.navigator != variableId) {
                return false;
            }
            setActionListener((app.melrara.MelraRaListener) variable);
        }
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tripData
        flag 1 (0x2L): actionListener
        flag 2 (0x4L): null
    flag mapping end*/
}
