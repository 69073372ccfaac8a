package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.checkin.TripCheckInViewModel;
import ma.dista.R;

/**
 * Binding of layout_start_trip, the start-trip panel of the trip check-in screen: the views of
 * MapPanelBinding found by id. No view takes its value from an expression; the trip view model is
 * held for the screen.
 */
public class HourGlassTripBinding extends MapPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.card_start_trip, 1);
        viewIds.put(R.id.circle_start_trip, 2);
        viewIds.put(R.id.fab_start_trip, 3);
        viewIds.put(R.id.pb_start_trip, 4);
        viewIds.put(R.id.rl_start_trip, 5);
        viewIds.put(R.id.slide_start_trip, 6);
        viewIds.put(R.id.tv_start_trip_subtitle, 7);
        viewIds.put(R.id.tv_start_trip_title, 8);
    }

    // 0x1 viewModel, 0x2 a full rebind
    private long dirtyFlags = -1;

    public HourGlassTripBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    private HourGlassTripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[1],
                (utils.customView.CircleDisplay) bindings[2],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3],
                (androidx.core.widget.ContentLoadingProgressBar) bindings[4],
                (android.widget.RelativeLayout) bindings[5],
                (views.MASlideView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[8]);
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((TripCheckInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TripCheckInViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes its value from an expression, so a pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
