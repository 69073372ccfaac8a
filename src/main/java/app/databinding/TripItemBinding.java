package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.BR;
import app.melrara.MelraRaListener;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;
import ma.dista.R;

/**
 * Binding of item_drawer_content: the views of TripDetailsBinding found by id. The layout binds no expression to its views;
 * the variables (profile, trip, status) are held for the screen that reads them.
 */
public class TripItemBinding extends TripDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.avatar, 1);
        viewIds.put(R.id.title_text, 2);
        viewIds.put(R.id.fare_text, 3);
        viewIds.put(R.id.time_text, 4);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    // one bit per variable, 0x8 a full rebind
    private long dirtyFlags = -1;

    public TripItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private TripItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.profile == variableId) {
            setProfile((MelraRaListener) variable);
        }
        else         if (BR.trip == variableId) {
            setTrip((TripData) variable);
        }
        else         if (BR.status == variableId) {
            setStatus((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable MelraRaListener profile) {
        this.profile = profile;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }
    @Override
    public void setTrip(@Nullable TripData trip) {
        this.trip = trip;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.trip);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable Integer status) {
        this.status = status;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes its value from a variable, so a pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
