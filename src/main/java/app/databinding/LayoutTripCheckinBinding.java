/*
 * Binds a TripCheckInViewModel to the trip check-in layout. setViewModel or invalidateAll sets
 * dirty bits and schedules a rebind. executeBindings then reads the job, progress, address,
 * distance and check-in state to set visibility, text and button colours. Bit 0x1 means the view
 * model changed, and bit 0x2 means everything must be rebound; locale labels and click listeners
 * depend only on 0x2. Two ClickListener callbacks route taps back through _internalCallbackOnClick
 * to the view model, and after construction mDirtyFlags is only touched inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.BR;
import app.adapter.BindingAdapters;
import app.checkin.TripCheckInState;
import app.checkin.TripCheckInViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import callback.ClickListener;

import ma.dista.R;

import utils.customView.CircleDisplay;

public class LayoutTripCheckinBinding extends HourGlassBinding implements ClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression get fixed slots 11 to 13; mapBindings fills
        // slots 0 to 10 from the rest of the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_content, 11);
        sViewsWithIds.put(R.id.circle_hour_glass_trip_checkin, 12);
        sViewsWithIds.put(R.id.fab_hour_glass, 13);
    }

    /**
     * These three views are bound here but not exposed by HourGlassBinding; mboundView7 receives
     * the first click callback.
     */
    private final AppCompatTextView startingInText;
    private final AppCompatTextView fromText;
    private final ImageView mboundView7;
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback38;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutTripCheckinBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array, one slot for each index 0 to 13 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LayoutTripCheckinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
                , (CardView) bindings[11]
                , (CircleDisplay) bindings[12]
                , (CoordinatorLayout) bindings[0]
                , (FloatingActionButton) bindings[13]
                , (FrameLayout) bindings[1]
                , (ContentLoadingProgressBar) bindings[9]
                , (RelativeLayout) bindings[10]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[8]
        );
        // Clearing tags removes the binding markers the bound views carry from inflation.
        this.contentFrame.setTag(null);
        this.loadingBar.setTag(null);
        this.rootLayout.setTag(null);
        this.startingInText = (AppCompatTextView) bindings[2];
        this.startingInText.setTag(null);
        this.fromText = (AppCompatTextView) bindings[4];
        this.fromText.setTag(null);
        this.headerLayout.setTag(null);
        this.tripStatus.setTag(null);
        this.tripSubtitle.setTag(null);
        this.tripTitle.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.checkinButton.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback37 = new ClickListener(this, 1);
        this.mCallback38 = new ClickListener(this, 2);
        // Must come after the listeners are created, because the first bind attaches them under
        // bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than ORing it, yet every view-updating block still runs, because
            // each tested mask (0x3 and 0x2) includes this bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is reported with false; a non-null value of another type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((TripCheckInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TripCheckInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORs in 0x1 so that a pending full rebind (0x2) is kept.
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setter called during this pass
            // sets fresh bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        TripCheckInViewModel viewModel = mViewModel;
        TripCheckInState viewModelCheckInState = null;
        boolean viewModelHasJob = false;
        String viewModelDistanceText = null;
        boolean viewModelIsCheckInInProgress = false;
        int viewModelHasJobViewVISIBLEViewGONE = 0;
        String viewModelPickupAddress = null;
        int viewModelIsCheckInInProgressViewVISIBLEViewGONE = 0;
        int viewModelIsCheckInInProgressViewGONEViewVISIBLE = 0;
        String viewModelCheckInStateRemainingTime = null;
        boolean viewModelCheckInStateIsTripCheckInAllowed = false;
        int viewModelCheckInStateIsTripCheckInAllowedColorWhiteColorGray_light_text = 0;
        int viewModelCheckInStateIsTripCheckInAllowedColorGreen_lightColorGray_light = 0;

        // With a null view model every getter is skipped and the defaults apply: contentFrame and
        // loadingBar are GONE, checkinButton is VISIBLE, and the colours are gray.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.checkInState
                viewModelCheckInState = viewModel.getCheckInState();
                // read viewModel.pickupAddress
                viewModelPickupAddress = viewModel.getPickupAddress();
                // read viewModel.hasJob
                viewModelHasJob = viewModel.hasJob();
                // read viewModel.isCheckInInProgress
                viewModelIsCheckInInProgress = viewModel.isCheckInInProgress();
                // read viewModel.getDistanceText()
                viewModelDistanceText = viewModel.getDistanceText();
            }
            // Bits 0x4 to 0x8000 record which side of each condition was taken; of these, only
            // 0x1000 is tested later.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelHasJob) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsCheckInInProgress) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x4000L;
                }
            }


            // checkInState can be null even when the view model is set; check-in then counts as
            // not allowed, and the remaining time stays null.
            if (viewModelCheckInState != null) {
                // read viewModel.checkInState.isTripCheckInAllowed
                viewModelCheckInStateIsTripCheckInAllowed = viewModelCheckInState.isTripCheckInAllowed();
                // read viewModel.checkInState.remainingTime
                viewModelCheckInStateRemainingTime = viewModelCheckInState.getRemainingTime();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelCheckInStateIsTripCheckInAllowed) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                } else {
                    // 0x1000 is set only on this not-allowed branch, so isFinished is read below
                    // only when check-in is not allowed.
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                }
            }


            // read viewModel.hasJob ? View.VISIBLE : View.GONE
            viewModelHasJobViewVISIBLEViewGONE = ((viewModelHasJob) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.isCheckInInProgress ? View.GONE : View.VISIBLE
            viewModelIsCheckInInProgressViewGONEViewVISIBLE = ((viewModelIsCheckInInProgress) ? (View.GONE) : (View.VISIBLE));
            // read viewModel.isCheckInInProgress ? View.VISIBLE : View.GONE
            viewModelIsCheckInInProgressViewVISIBLEViewGONE = ((viewModelIsCheckInInProgress) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.checkInState.isTripCheckInAllowed() ? @color/colorWhite : @color/gray_light_text
            viewModelCheckInStateIsTripCheckInAllowedColorWhiteColorGray_light_text = ((viewModelCheckInStateIsTripCheckInAllowed) ? (getColorFromResource(checkinButton, R.color.colorWhite)) : (getColorFromResource(checkinButton, R.color.gray_light_text)));
            // read viewModel.checkInState.isTripCheckInAllowed() ? @color/green_light : @color/gray_light
            viewModelCheckInStateIsTripCheckInAllowedColorGreen_lightColorGray_light = ((viewModelCheckInStateIsTripCheckInAllowed) ? (getColorFromResource(checkinButton, R.color.green_light)) : (getColorFromResource(checkinButton, R.color.gray_light)));
        }

        // read viewModel.checkInState.isCountdownHidden()
        boolean viewModelCheckInStateIsCountdownHidden = false;
        // read viewModel.checkInState.isCountdownHidden() ? View.GONE : View.VISIBLE
        int viewModelCheckInStateIsCountdownHiddenViewGONEViewVISIBLE = 0;
        // Example: if allowed is false and isFinished is true, hidden becomes true. If allowed is
        // true, this read is skipped and the next block forces hidden to true.
        if ((dirtyFlags & 0x1000L) != 0) {

            if (viewModelCheckInState != null) {
                // read viewModel.checkInState.isFinished()
                viewModelCheckInStateIsCountdownHidden = viewModelCheckInState.isFinished();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the countdown is hidden as well once check-in is allowed
            if (viewModelCheckInStateIsTripCheckInAllowed) {
                viewModelCheckInStateIsCountdownHidden = true;
            }
            // The net rule is hidden = allowed OR (state non-null AND isFinished); hidden makes
            // startingInText, headerLayout and tripSubtitle GONE.
            if (viewModelCheckInStateIsCountdownHidden) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }


            // read viewModel.checkInState.isCountdownHidden() ? View.GONE : View.VISIBLE
            viewModelCheckInStateIsCountdownHiddenViewGONEViewVISIBLE = ((viewModelCheckInStateIsCountdownHidden) ? (View.GONE) : (View.VISIBLE));
        }

        // Applied whenever the view model changed or everything was invalidated; with a null view
        // model the three texts are set from null values.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentFrame.setVisibility(viewModelHasJobViewVISIBLEViewGONE);
            this.loadingBar.setVisibility(viewModelIsCheckInInProgressViewVISIBLEViewGONE);
            this.startingInText.setVisibility(viewModelCheckInStateIsCountdownHiddenViewGONEViewVISIBLE);
            this.headerLayout.setVisibility(viewModelCheckInStateIsCountdownHiddenViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tripStatus, viewModelPickupAddress);
            TextViewBindingAdapter.setText(this.tripSubtitle, viewModelCheckInStateRemainingTime);
            this.tripSubtitle.setVisibility(viewModelCheckInStateIsCountdownHiddenViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tripTitle, viewModelDistanceText);
            ViewBindingAdapter.setBackground(this.checkinButton, Converters.convertColorToDrawable(viewModelCheckInStateIsTripCheckInAllowedColorGreen_lightColorGray_light));
            this.checkinButton.setTextColor(viewModelCheckInStateIsTripCheckInAllowedColorWhiteColorGray_light_text);
            // The button is hidden while check-in is in progress, the opposite of loadingBar.
            this.checkinButton.setVisibility(viewModelIsCheckInInProgressViewGONEViewVISIBLE);
        }
        // Runs only under 0x2, that is, on the first bind and after invalidateAll. The labels are
        // fixed locale keys and the listeners never change, so setViewModel alone does not reapply
        // them.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setLocaleText(this.startingInText, "nextTripStartingIn");
            BindingAdapters.setLocaleText(this.fromText, "from");
            this.mboundView7.setOnClickListener(this.mCallback37);
            this.checkinButton.setOnClickListener(this.mCallback38);
            BindingAdapters.setLocaleText(this.checkinButton, "tripCheckIn");
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        TripCheckInViewModel viewModel = mViewModel;
        boolean viewModelNonNull = false;


        switch (sourceId) {
            case 1: {

                // A tap before a view model is set, or after it is set to null, is ignored.
                viewModelNonNull = ((viewModel) != (null));
                if (viewModelNonNull) {


                    // Source 1 is the listener attached to mboundView7.
                    viewModel.navigateToPickup();
                }
                break;
            }
            case 2: {

                viewModelNonNull = ((viewModel) != (null));
                if (viewModelNonNull) {


                    // Source 2 is the listener attached to checkinButton.
                    viewModel.requestTripAction();
                }
                break;
            }
        }
    }
}
