/*
 * Binds a trip status screen whose container holds two included layouts, a check-in panel and a
 * start-trip panel, each shown only when the view model's current action matches it. setPersonInfo
 * stores a TripCheckInViewModel, marks bit 0x4 and requests a rebind. executeBindings reads the
 * action and hasJob, computes three visibilities, hands the model to both child bindings and then
 * runs the children's pending bindings. Invalidation, pending checks and the lifecycle owner are
 * passed down to both children, so the screen and its includes rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.BR;
import app.adapter.BindingAdapters;
import app.checkin.TripCheckInViewModel;
import ma.dista.R;

public class TripStatusBinding extends PersonListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in all; the two included layouts sit inside slot 1's container and are bound
        // into slots 4 and 5 as child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"layout_trip_checkin", "layout_start_trip"},
                new int[]{4, 5},
                new int[]{R.layout.layout_trip_checkin, R.layout.layout_start_trip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 6);
        sViewsWithIds.put(R.id.tv_delayed, 7);
    }

    // views
    private final CoordinatorLayout rootLayout;
    private final LinearLayout checkinContainer;
    private final androidx.appcompat.widget.AppCompatTextView statusText;
    /**
     * Bit 0x1 marks a check-in child change, 0x2 a start-trip child change, 0x4 the view model and
     * 0x8 a full invalidation. Bits 0x10 to 0x200 are set only in executeBindings' local copy.
     */
    private long dirtyFlags = -1;

    public TripStatusBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TripStatusBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Declares 2 local fields. onFieldChange treats field 0 as the MapPanelBinding and field 1
        // as the HourGlassBinding.
        super(bindingComponent, root, 2
                , (MapPanelBinding) bindings[5]
                , (HourGlassBinding) bindings[4]
                , (LinearLayout) bindings[2]
                , (SwipeRefreshLayout) bindings[6]
                , (TextView) bindings[7]
        );
        // Marks both includes as contained in this binding, so their rebind requests go through
        // this one.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.content);
        this.root.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkinContainer = (LinearLayout) bindings[1];
        this.checkinContainer.setTag(null);
        this.statusText = (AppCompatTextView) bindings[3];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPersonInfo(final TripCheckInViewModel personInfo) {
        this.personInfo = personInfo;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TripCheckInViewModel personInfo = this.personInfo;
        int rootDisplay = 0;
        int startTripDisplay = 0;
        int checkinDisplay = 0;

        // 0xc is 0x4 | 0x8, so a new view model or a full invalidation recomputes all three
        // visibilities; child bits 0x1 and 0x2 alone do not.
        if ((dirtyFlags & 0xcL) != 0) {
            String currentAction = null;
            boolean hasJob = false;
            // A null model counts as no job and no action, so the container shows and both panels
            // hide.
            if (personInfo != null) {
                currentAction = personInfo.getCurrentAction();
                hasJob = personInfo.hasJob();
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (hasJob) {
                    // These derived bits go only into the local copy and are never written back to
                    // the field.
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            boolean isStartTrip = false;
            boolean isTripCheckin = false;
            if (currentAction != null) {
                // The match is exact: an action of "UI_START_TRIP" makes startTripDisplay VISIBLE
                // and leaves checkinDisplay GONE, and a null or other action hides both panels.
                isStartTrip = currentAction.equals("UI_START_TRIP");
                isTripCheckin = currentAction.equals("UI_TRIP_CHECKIN");
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (isStartTrip) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (isTripCheckin) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A person with a job hides the container.
            rootDisplay = hasJob ? View.GONE : View.VISIBLE;
            startTripDisplay = isStartTrip ? View.VISIBLE : View.GONE;
            checkinDisplay = isTripCheckin ? View.VISIBLE : View.GONE;
        }

        // Perform data bindings
        if ((dirtyFlags & 0xcL) != 0) {
            // The toolbar root follows the start-trip action and the content root follows the
            // check-in action; both children receive the same model.
            toolbar.getRoot().setVisibility(startTripDisplay);
            this.toolbar.setViewModel(personInfo);
            content.getRoot().setVisibility(checkinDisplay);
            content.setViewModel(personInfo);
            this.root.setVisibility(rootDisplay);
        }

        // Bit 0x8 is set only by invalidateAll, so the empty-state text is set once per full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setLocaleText(statusText, "noJobsFound");
        }

        // Runs after the model is handed to the children, so the includes bind the new value in
        // this same pass.
        ViewDataBinding.executeBindingsOn(content);
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, so anything waiting on this binding also waits
        // for the includes.
        if (content.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full refresh of this screen also redraws the
        // includes.
        content.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Field id 0 on a child sets this binding's bit (0x1 or 0x2) and returns true; any
                // other id returns false. These bits keep the binding pending but pass neither the
                // 0xc nor the 0x8 test.
                return onCheckinChanged((MapPanelBinding) object, fieldId);
            }
            case 1: {
                return onStartTripChanged((HourGlassBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onCheckinChanged(final MapPanelBinding checkin, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onStartTripChanged(final HourGlassBinding startTrip, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner as the parent, so all three bindings follow one
        // lifecycle.
        this.content.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setPersonInfo((TripCheckInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
