/*
 * Binds a reconciliation job row from a ReconciliationJobDetails. setJobDetails stores the
 * details, sets dirty bit 1 and schedules a rebind. executeBindings then fills the texts and the
 * checkbox and picks visibilities from two facts: whether the job is checked and whether its
 * resource is cash. Cash jobs show the footer and checkbox and hide the pickup date; checked jobs
 * show the status and remaining volume.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;

import dataRepository.backend.jobsAPI.models.ReconciliationJobDetails;

import ma.dista.R;

public class ReconciliationDetailsBinding extends ReconciliationDetailsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout footerLayout;
    @Nullable
    private final RootBinding includedBinding;
    @NonNull
    private final LinearLayout summaryLayout;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the remaining-currency text is found by ID, at slot 10, and mapBindings is asked
        // for 11 slots to hold it.
        viewsWithIds.put(R.id.tv_currency_remaining, 10);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1;

    public ReconciliationDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    private ReconciliationDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (TextView) bindings[8],
                (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[10],
                (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[4]);
        this.checkBox.setTag((Object) null);
        this.summaryLayout = (LinearLayout) bindings[0];
        this.summaryLayout.setTag((Object) null);
        // Binds the included view at slot 9 with RootBinding only when mapBindings found one;
        // otherwise the field stays null.
        this.includedBinding = bindings[9] != null ? RootBinding.bind((View) bindings[9]) : null;
        this.footerLayout = (LinearLayout) bindings[6];
        this.footerLayout.setTag((Object) null);
        this.amountText.setTag((Object) null);
        this.pickupDateText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.pickupDateLabel.setTag((Object) null);
        this.customerNameText.setTag((Object) null);
        this.remainingVolumeText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setJobDetails(@Nullable ReconciliationJobDetails jobDetails) {
        this.jobDetails = jobDetails;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Notifies under BR.reconciliationJobDetails, the same ID that setVariable accepts.
        this.notifyPropertyChanged(BR.reconciliationJobDetails);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a concurrent setJobDetails leaves
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ReconciliationJobDetails details = this.jobDetails;

        int footerVisibility = 0;
        int statusVisibility = 0;
        int pickupDateVisibility = 0;

        String amount = null;
        String pickupDate = null;
        String resource = null;
        String customerName = null;
        String remainingVolume = null;

        boolean checkBoxValue = false;

        // Bit 1 comes from setJobDetails and bit 2 from invalidateAll. With null details the
        // checkbox is unchecked, resource is null and both checks are false. The footer and
        // checkbox are then GONE, the pickup date is VISIBLE, and the status and remaining volume
        // are GONE.
        if ((dirtyFlags & 3L) != 0L) {
            boolean checkedValue = false;
            if (details != null) {
                customerName = details.getCustomerName();
                checkedValue = details.isChecked();
                pickupDate = details.getPickupDate();
                resource = details.getResource();
                remainingVolume = details.getRemainingVolume();
                checkBoxValue = details.isChecked();
                amount = details.getAmount();
            }

            boolean isChecked = safeUnbox(checkedValue);
            // equalsIgnoreCase on the literal returns false for a null resource instead of
            // throwing; for example, a resource of "cash" or "Cash" counts as cash.
            boolean isCash = "CASH".equalsIgnoreCase(resource);

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isChecked ? 32L : 16L;
            }

            // The status and remaining volume are shown only when the job is checked.
            statusVisibility = isChecked ? View.VISIBLE : View.GONE;
            isCash = safeUnbox(isCash);

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isCash ? 8L | 128L : 4L | 64L;
            }

            // Example: resource "CASH" makes the pickup date GONE and the footer VISIBLE; any
            // other value, null included, gives the reverse.
            pickupDateVisibility = isCash ? View.GONE : View.VISIBLE;
            footerVisibility = isCash ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // The checkbox takes the footer's visibility, and pickupDateLabel receives the same
            // pickup date string as pickupDateText.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkBoxValue);
            this.checkBox.setVisibility(footerVisibility);
            this.footerLayout.setVisibility(footerVisibility);
            TextViewBindingAdapter.setText(this.amountText, amount);
            TextViewBindingAdapter.setText(this.pickupDateText, pickupDate);
            this.pickupDateText.setVisibility(pickupDateVisibility);
            this.statusText.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.pickupDateLabel, pickupDate);
            TextViewBindingAdapter.setText(this.customerNameText, customerName);
            TextViewBindingAdapter.setText(this.remainingVolumeText, remainingVolume);
            this.remainingVolumeText.setVisibility(statusVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;

        // Accepts only BR.reconciliationJobDetails; any other ID returns false.
        if (BR.reconciliationJobDetails == variableId) {
            this.setJobDetails((ReconciliationJobDetails) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
