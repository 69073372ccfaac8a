/*
 * Binds a layout with a status icon, a status text and an address text, all computed from a
 * JobItemState and a JobInfo. Each setter records which input changed as a bit in dirtyFlags and
 * requests a rebind. executeBindings copies those bits, adds derived branch bits that decide which
 * getters to call, and writes only the views the changed inputs affect. The row counts as finished
 * when the state is active or done, or otherwise when the JobInfo reports finished. That result
 * picks the icon and the text colors.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.BindingAdapters;

import dataRepository.backend.jobsAPI.models.JobInfo;

import androidx.appcompat.content.res.AppCompatResources;

import jobitems.JobItemState;

import ma.dista.R;

public class JobDetailBinding extends JobDetailBindingBase {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sparseIntArray = null;

    // views
    private final LinearLayout linearLayout0;

    // variables
    private long dirtyFlags = -1;

    public JobDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    private JobDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed and onFieldChange never asks for a
        // rebind.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.statusIcon.setTag(null);

        // views
        this.linearLayout0 = (LinearLayout) bindings[0];
        this.linearLayout0.setTag(null);
        this.addressText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x8 is the full-invalidation bit. It falls inside both the 0xb and 0x9 masks, so
            // every view is recomputed.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 86 and 61 go to setters that mark bits; id 66 goes to setTitle. A value of the wrong
        // type for its id throws ClassCastException.
        if (86 == variableId) {
            setViewModel((JobItemState) variable);
        } else if (61 == variableId) {
            setJobInfo((JobInfo) variable);
        } else if (66 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(JobItemState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in both masks 0xb and 0x9, so a new state refreshes the icon, the colors,
            // the address and the status label.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public void setJobInfo(JobInfo JobInfo) {
        this.jobInfo = JobInfo;
        synchronized (this) {
            // Bit 0x2 is only in mask 0xb, so a new JobInfo refreshes the icon and colors but
            // leaves both texts unchanged.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public void setTitle(String title) {
        // Sets no dirty bit and requests no rebind, so assigning a title alone schedules no view
        // update.
        this.title = title;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared under the lock. The local copy then gains derived
            // bits that never reach the field.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobItemState viewModel = this.viewModel;
        JobInfo jobInfo = this.jobInfo;
        String stateReverseString = null;
        String jobInfoPickupAddress = null;
        String jobInfoDropAddress = null;
        boolean jobInfoFinished = false;
        String stateStatusLabel = null;
        int addressTextColor = 0;
        int statusTextColor = 0;
        Drawable statusDrawable = null;

        boolean stateActiveBoolean = false;

        boolean stateReverseBoolean = false;

        boolean stateDoneBoolean = false;

        boolean finished = false;

        if ((dirtyFlags & 0xbL) != 0) {
            // read state.active
            if (viewModel != null) {
                stateActiveBoolean = viewModel.isActive();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // Records the active branch, 0x200 when active and 0x100 when not, so done is read
                // only when it can change the result.
                if (stateActiveBoolean) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read state.reverse
                    stateReverseBoolean = viewModel.isReversed();
                    // read state.statusLabel
                    stateStatusLabel = viewModel.getStatusLabel();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    // 0x2000 selects the pickup address and 0x1000 the drop address; only the
                    // chosen one is read below.
                    if (stateReverseBoolean) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x100L) != 0 && viewModel != null) {
            // read state.done, only needed when the state is not active
            stateDoneBoolean = viewModel.isDone();
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // the addresses come from the job held by the state
            JobInfo stateJobInfo = viewModel != null ? viewModel.getJobInfo() : null;
            // For example, a reversed state sets only 0x2000, so this yields null and only the
            // pickup address is read.
            jobInfoDropAddress = (dirtyFlags & 0x1000L) != 0 && stateJobInfo != null ? stateJobInfo.getDropAddress() : null;
            jobInfoPickupAddress = (dirtyFlags & 0x2000L) != 0 && stateJobInfo != null ? stateJobInfo.getPickupAddress() : null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // read state.active ? true : state.done
            if (stateActiveBoolean) {
                stateDoneBoolean = true;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // 0x80 means done (or active), 0x40 otherwise. Only 0x40 lets jobInfo.isFinished
                // be called.
                if (stateDoneBoolean) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            // With none of the three input bits set, nothing below is applied.
            stateDoneBoolean = false;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // read state.reverse ? pickupAddress : dropAddress
            stateReverseString = stateReverseBoolean ? jobInfoPickupAddress : jobInfoDropAddress;
        }
        // read jobInfo.finished
        jobInfoFinished = (dirtyFlags & 0x40L) != 0 && jobInfo != null ? jobInfo.isFinished() : false;
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: after setJobInfo alone (bit 0x2), with a state that is neither active nor
            // done, 0x40 is set and finished equals jobInfo.isFinished(). With no JobInfo it stays
            // false, which gives the play icon and black text.
            finished = stateDoneBoolean ? true : jobInfoFinished;
            if ((dirtyFlags & 0xbL) != 0) {
                if (finished) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                }
            }

            // A finished row gets the check drawable and darker gray for both texts; otherwise it
            // gets the play drawable and black.
            statusDrawable = AppCompatResources.getDrawable(this.statusIcon.getContext(), finished ? R.drawable.ic_check_circle_green_24dp : R.drawable.ic_play_arrow_black_24dp);
            statusTextColor = finished ? ViewDataBinding.getColorFromResource(this.statusText, android.R.color.darker_gray) : ViewDataBinding.getColorFromResource(this.statusText, R.color.colorBlack);
            addressTextColor = finished ? ViewDataBinding.getColorFromResource(this.addressText, android.R.color.darker_gray) : ViewDataBinding.getColorFromResource(this.addressText, R.color.colorBlack);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusDrawable);
            this.addressText.setTextColor(addressTextColor);
            this.statusText.setTextColor(statusTextColor);
        }
        // The texts change only with the state or a full invalidation. With a null state, both are
        // set to null.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, stateReverseString);
            BindingAdapters.setLocaleText(this.statusText, stateStatusLabel);
        }
    }
}
