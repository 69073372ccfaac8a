/*
 * Binds one job row. setJobInfo stores a JobInfo, marks dirty bit 1 and schedules a rebind.
 * executeBindings then reads the job's fields to set the button text, title and subtitle, and the
 * visibility of the button, icon and status. Bit 1 means the job changed and bit 2 means a full
 * invalidate. executeBindings also ORs in branch bits that record which side of each choice was
 * taken, and later blocks test those bits so they read only the values they need.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dataRepository.backend.jobsAPI.models.JobInfo;

import java.util.Date;

import ma.dista.R;

public class JobItemBinding extends JobItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1L;

    public JobItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private JobItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[5], (CardView) bindings[0],
                (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);

        // Clears the binding tags that mapBindings matched on, so the views no longer carry them.
        this.actionButton.setTag(null);
        this.card.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setJobInfo(@Nullable JobInfo jobInfo) {
        this.jobInfo = jobInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Uses the same property ID, 61, that setVariable accepts, so listeners see the change
        // under the ID it was set with.
        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and then clears the flags under the lock. A setJobInfo call made during
            // binding therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        JobInfo jobInfo = this.jobInfo;

        String buttonText = null;
        String customerName = null;
        String customerId = null;
        String orderId = null;
        String accountNoText = null;
        String orderNoText = null;
        String idText = null;

        int buttonVisibility = 0;
        int statusVisibility = 0;
        int iconVisibility = 0;

        boolean isFinished = false;
        boolean isICICI = false;
        boolean mobileMissing = false;
        boolean expectedTimeMissing = false;

        if ((dirtyFlags & 3L) != 0L) {
            Date expectedTime = null;
            Long mobile = null;

            if (jobInfo != null) {
                customerName = jobInfo.getCustomerName();
                buttonText = jobInfo.getButtonText();
                mobile = jobInfo.getCustomerMobileNo();
                isICICI = jobInfo.isICICI();
                expectedTime = jobInfo.getExpectedTime();
            }

            if ((dirtyFlags & 3L) != 0L) {
                // ICICI jobs get bits 32 and 2048, others get 16 and 1024. Bit 2048 later builds
                // the account-number text and bit 1024 the order-number text, so only one of the
                // two strings is formatted.
                dirtyFlags |= isICICI ? 32L | 2048L : 16L | 1024L;
            }

            // A null jobInfo leaves both values null, so the mobile and the expected time both
            // count as missing.
            mobileMissing = mobile == null;
            expectedTimeMissing = expectedTime == null;

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= mobileMissing ? 128L : 64L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= expectedTimeMissing ? 8192L : 4096L;
            }
        }

        // 4192 is 4096 | 64 | 32, so the finished state is read only when the expected time is
        // present, the mobile is present or the job is ICICI. Those are the three cases where
        // isFinished decides a visibility. Example: a non-ICICI job with no mobile and no expected
        // time sets bits 16, 128 and 8192, skips this block, and isFinished stays false.
        if ((dirtyFlags & 4192L) != 0L) {
            if (jobInfo != null) {
                isFinished = jobInfo.isFinished();
            }

            if ((dirtyFlags & 32L) != 0L) {
                dirtyFlags |= isFinished ? 512L : 256L;
            }

            // Only ICICI jobs use isFinished for the button, and INVISIBLE hides it so the row
            // keeps its layout space.
            buttonVisibility = (dirtyFlags & 32L) != 0L && isFinished ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 2048L) != 0L) {
            if (jobInfo != null) {
                customerId = jobInfo.getCustomerId();
            }
            // Formats the account-number string through the subtitle's resources, using
            // customerId, which stays null when jobInfo is null.
            Resources res = this.subtitleText.getResources();
            accountNoText = res.getString(R.string.acc_no, customerId);
        }

        if ((dirtyFlags & 1024L) != 0L) {
            if (jobInfo != null) {
                orderId = jobInfo.getSecondoryUniqueId();
            }
            Resources res = this.subtitleText.getResources();
            orderNoText = res.getString(R.string.order_no, orderId);
        }

        if ((dirtyFlags & 3L) != 0L) {

            // Overrides the earlier result. A non-ICICI job ends with its button GONE, an
            // unfinished ICICI job shows it, and a finished ICICI job keeps it INVISIBLE.
            if (!isICICI) {
                buttonVisibility = View.GONE;
            }

            // The icon becomes GONE when the mobile number is missing or the job is finished; only
            // a job with a mobile number that is not finished shows it.
            boolean hideIcon = mobileMissing ? true : isFinished;

            // ICICI jobs show the account number, all others the order number
            idText = isICICI ? accountNoText : orderNoText;

            // The status is hidden when there is no expected time or when the job is finished.
            // Hidden here means INVISIBLE, not GONE.
            boolean hideStatus = expectedTimeMissing ? true : isFinished;

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hideIcon ? 32768L : 16384L;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hideStatus ? 8L : 4L;
            }

            iconVisibility = hideIcon ? View.GONE : View.VISIBLE;
            // statusVisibility starts at 0, which equals View.VISIBLE, so a status that is not
            // hidden becomes visible.
            statusVisibility = hideStatus ? View.INVISIBLE : statusVisibility;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Writes every view in one block gated on bits 1 and 2. With a null jobInfo this
            // clears the title, sets the button and icon to GONE and makes the status INVISIBLE.
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            this.actionButton.setVisibility(buttonVisibility);
            this.icon.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.titleText, customerName);
            TextViewBindingAdapter.setText(this.subtitleText, idText);
            this.statusText.setVisibility(statusVisibility);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable ID 61; any other ID returns false.
        if (61 == variableId) {
            this.setJobInfo((JobInfo) variable);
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
