/*
 * Binds one job's details to a layout. The job id, wall count, map and wall list are found by view
 * id. A title line, a customer line and an info container are filled from the bound JobInfo.
 * setJobInfo stores the job, sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the dirty bits under the object lock and, when the job or everything is dirty, sets
 * the texts and each view's visibility. Pick-up jobs show their pick-up address in the title line
 * and other jobs show their drop address.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.models.JobInfo;

import app.jobs2.JobDetailViewModel;

import ma.dista.R;

import views.CustomMapView;

public class JobDetailsBinding extends JobDetailsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to their slots in the bindings array. Slots 0 to 3 hold the views found by
     * tag, so mapBindings gets an array of 8 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_job_id, 4);
        viewIdMap.put(R.id.tv_wall_count, 5);
        viewIdMap.put(R.id.mv_cutomer_loc, 6);
        viewIdMap.put(R.id.rv_wall_infos, 7);
    }

    /**
     * Bit 0x2 means the job changed and 0x4 means everything must be rebound. The constructor's
     * invalidateAll replaces this starting value with 0x4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final FrameLayout infoContainer;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    private final LinearLayout rootLayout;

    public JobDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private JobDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomMapView) bindings[6], (RecyclerView) bindings[7],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoContainer = (FrameLayout) bindings[3];
        this.infoContainer.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views get their visibility even if no job is ever set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Reads and clears the flags in one locked step, so a setter running meanwhile keeps its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        JobInfo jobInfo = this.jobInfo;
        // Mask 6 is the job bit plus the rebind-all bit; with neither set, no view is touched.
        long jobInfoFlags = mDirtyFlags & 6L;
        boolean jobInfoIsPickUp = false;
        int infoContainerVisibility;
        int customerNameVisibility;
        String jobInfoGetCustomerName;
        String address;
        int addressVisibility;
        if (jobInfoFlags != 0L) {
            Coordinate jobInfoGetNavigationCoordinates;
            // With no job every value is null. The info container and the customer line end GONE,
            // and the title ends INVISIBLE so it keeps its space.
            if (jobInfo != null) {
                jobInfoGetNavigationCoordinates = jobInfo.getNavigationCoordinates();
                address = jobInfo.getDropAddress();
                jobInfoGetCustomerName = jobInfo.getCustomerName();
                jobInfoIsPickUp = jobInfo.isPickUp();
            } else {
                jobInfoGetNavigationCoordinates = null;
                address = null;
                jobInfoGetCustomerName = null;
            }
            if (jobInfoFlags != 0L) {
                if (jobInfoIsPickUp) {
                    // Bit 0x400 marks a pick-up job and gates the read of the pick-up address
                    // below.
                    mDirtyFlags |= 0x400L;
                } else {
                    mDirtyFlags |= 0x200L;
                }
            }
            boolean jobInfoGetNavigationCoordinatesJavaLangObjectNull = jobInfoGetNavigationCoordinates == null;
            boolean jobInfoGetDropAddressJavaLangObjectNull = address == null;
            boolean jobInfoGetCustomerNameJavaLangObjectNull = jobInfoGetCustomerName == null;
            if ((mDirtyFlags & 6L) != 0L) {
                mDirtyFlags |= jobInfoGetNavigationCoordinatesJavaLangObjectNull ? 64L : 32L;
            }
            if ((mDirtyFlags & 6L) != 0L) {
                mDirtyFlags |= jobInfoGetDropAddressJavaLangObjectNull ? 256L : 128L;
            }
            if ((mDirtyFlags & 6L) != 0L) {
                mDirtyFlags |= jobInfoGetCustomerNameJavaLangObjectNull ? 16L : 8L;
            }
            infoContainerVisibility = jobInfoGetNavigationCoordinatesJavaLangObjectNull ? View.GONE : View.VISIBLE;
            // The title's visibility is decided by the drop address, also for pick-up jobs whose
            // title shows the pick-up address.
            addressVisibility = jobInfoGetDropAddressJavaLangObjectNull ? View.INVISIBLE : View.VISIBLE;
            customerNameVisibility = jobInfoGetCustomerNameJavaLangObjectNull ? View.GONE : View.VISIBLE;
        } else {
            customerNameVisibility = 0;
            infoContainerVisibility = 0;
            addressVisibility = 0;
            jobInfoGetCustomerName = null;
            address = null;
        }
        // Example: a pick-up job with drop address "A" and pick-up address "B" shows "B". It is
        // visible because "A" is not null. With a null job this read is skipped.
        String jobInfoGetPickupAddress = (0x400L & mDirtyFlags) != 0L && jobInfo != null
                ? jobInfo.getPickupAddress() : null;
        long bindFlags = mDirtyFlags & 6L;
        if (bindFlags != 0L) {
            // pick-up jobs show the pick-up address instead of the drop address
            if (jobInfoIsPickUp) {
                address = jobInfoGetPickupAddress;
            }
        } else {
            address = null;
        }
        if (bindFlags != 0L) {
            this.infoContainer.setVisibility(infoContainerVisibility);
            TextViewBindingAdapter.setText(this.titleText, address);
            this.titleText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.dateText, jobInfoGetCustomerName);
            this.dateText.setVisibility(customerNameVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x4 left by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns false because the binding observes no fields; the base was given a local field count
     * of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (56 == variableId) {
            // Only stores the model. executeBindings never reads it, so no dirty bit is set and no
            // rebind is requested.
            setCustomer((JobDetailViewModel) variable);
        } else {
            if (61 != variableId) {
                // False tells the caller that this binding has no variable with that id. A value
                // of the wrong type for a known id throws ClassCastException at the cast.
                return false;
            }
            setJobInfo((JobInfo) variable);
        }
        return true;
    }

    public void setCustomer(@Nullable JobDetailViewModel customer) {
        this.customer = customer;
    }

    public void setJobInfo(@Nullable JobInfo jobInfo) {
        this.jobInfo = jobInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Id 61 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(61);
        super.requestRebind();
    }
}
