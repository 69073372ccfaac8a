/*
 * Binds one job row: a JobItemState and an enabled flag drive two icons, two text views and the
 * background of a LinearLayout. Setters record a dirty bit under a lock and request a rebind, and
 * executeBindings later takes the bits in one step and recomputes only what depends on them. Bit 1
 * marks the state, bit 2 the enabled flag and bit 4 a full invalidation, so mask 5 selects state
 * work and mask 6 background work. Higher bits, set during the pass, record which branch values
 * still have to be fetched.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapter.BindingAdapters;
import dataRepository.backend.jobsAPI.models.JobInfo;

import java.util.List;

import jobitems.ChildJobItem;
import jobitems.JobItemState;
import ma.dista.R;

public class JobCardBinding extends ToggleBindingBase {
    /**
     * With no included layouts and no id map, every view is found through the tag slots
     * mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    /**
     * Dirty bits waiting for executeBindings. Every write outside the constructor happens under
     * synchronized(this).
     */
    private long pendingFlags;

    private final LinearLayout containerLayout;

    public JobCardBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects five views into an array. Index 0 is the root LinearLayout and
        // indexes 1 to 4 go to the base class.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private JobCardBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] objects
    ) {
        // Indexes 4 and 1 are the image views and 3 and 2 the text views, passed in the order the
        // base constructor expects.
        super(bindingComponent, view, 0, (AppCompatImageView) objects[4], (AppCompatImageView) objects[1], (AppCompatTextView) objects[3], (AppCompatTextView) objects[2]);

        // The value -1 marks everything dirty, but invalidateAll below replaces it with the
        // full-rebind bit 4.
        this.pendingFlags = -1L;
        // The tags used to locate each view are cleared once the view is held in a field.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.containerLayout = (LinearLayout) objects[0];
        this.containerLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        // Registers this binding on the root view so it can be found from that view later.
        this.setRootTag(view);
        // Schedules the first full pass; until it runs, the views keep their layout defaults.
        this.invalidateAll();
    }

    /**
     * Id 86 goes to setSettings and 35 to setEnabled, and any other id returns false so the caller
     * knows this layout ignored it. A wrong object type fails with ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        if (86 == variableId) {
            setSettings((JobItemState) object);
        } else {
            if (35 != variableId) return false;
            setEnabled((Boolean) object);
        }
        return true;
    }


    @Override
    public void setSettings(JobItemState settings) {
        // The field is stored before the bit is set, so the scheduled pass reads the new value.
        // The views change only when that pass runs, not during this call.
        this.settings = settings;
        synchronized (this) {
            this.pendingFlags |= 1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // Null is accepted here and unboxed to false later, which selects the white background.
        this.enabled = enabled;
        synchronized (this) {
            this.pendingFlags |= 2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings takes the bits.
            if (this.pendingFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits. Value 4 matches both mask 5 and mask 6, so the
            // next pass redoes every view.
            this.pendingFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a setter running during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Local copies keep the whole pass on one value of each variable.
        JobItemState settings = this.settings;
        Boolean enabled = this.enabled;

        // These defaults cover a null state: no address, no label, black text, the play icon, and
        // a hidden first icon because a null child list counts as empty.
        Drawable icon = null;
        int firstIconVisibility = 0;
        String dropAddress = null;
        String address = null;
        boolean completed = false;
        int textColor = 0;
        int firstTextColor = 0;
        JobInfo jobInfo = null;
        boolean itemFinished = false;
        int backgroundColor = 0;
        boolean childListEmpty = false;
        boolean isFinished = false;
        boolean pickup = false;
        List<ChildJobItem> childList = null;
        String labelKey = null;


        long settingsFlags = 5L & dirtyFlags;
        if (settingsFlags != 0L) {
            if (settings != null) {
                childList = settings.getChildList();
                completed = settings.isCompleted();
                pickup = settings.isPickup();
                labelKey = settings.getLabelKey();
            }
            if (settingsFlags != 0L) {
                // Branch bits tell later steps what to fetch: 0x8000 (not completed) asks for the
                // inactive check, 0x20000 or 0x40000 for the drop or pickup address, and 0x2000
                // (child list present) for the emptiness check.
                if (completed) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (pickup) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            childListEmpty = (childList == null);
            if ((dirtyFlags & 5L) != 0L) {
                if (childListEmpty) {
                    dirtyFlags |= 0x4000L;

                } else {
                    dirtyFlags |= 0x2000;

                }
            }

        }

        long enabledFlags = 6L & dirtyFlags;
        if (enabledFlags != 0L) {
            // safeUnbox turns a null Boolean into false. True gives nav_child_background and false
            // gives colorWhite.
            boolean enable = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0L) {
                if (enable) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (enable) {
                backgroundColor = ViewDataBinding.getColorFromResource(this.containerLayout, R.color.nav_child_background);
            } else {
                backgroundColor = ViewDataBinding.getColorFromResource(this.containerLayout, R.color.colorWhite);
            }

        }


        // Inactivity is read only for a state that is not completed, because a completed state is
        // forced to finished below.
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (settings != null) {
                isFinished = settings.isInactive();
            }
        }

        // One of the two address bits is always set when state work runs, so JobInfo is read then.
        // Only the address for the chosen branch is fetched, and a null JobInfo leaves it null.
        if (((dirtyFlags & 0x60000L)) != 0L) {
            if (settings != null) {
                jobInfo = settings.getJobInfo();
            }
            if (((dirtyFlags & 0x20000L)) != 0L) {
                if (jobInfo != null)
                    dropAddress = jobInfo.getDropAddress();
            }
            if (((dirtyFlags & 0x40000L)) != 0L) {
                if (jobInfo != null)
                    address = jobInfo.getPickupAddress();
            }
        }

        if ((dirtyFlags & 0x2000L) != 0L) {
            if (childList != null) {
                // An empty list also hides the first icon; for example a list of zero children
                // gives GONE just like null.
                childListEmpty = childList.isEmpty();
            }
        }


        if (((dirtyFlags & 5L)) != 0L) {
            if (childListEmpty) {
                childListEmpty = true;
            }
            // Completed overrides inactivity. itemFinished keeps the result for the text colors
            // before isFinished is reused below.
            if (completed) {
                isFinished = true;
            }
            // Pickup items show the pickup address, all others the drop address
            if (!pickup) {
                address = dropAddress;
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (childListEmpty) {
                    dirtyFlags |= 0x100000L;

                } else {
                    dirtyFlags |= 0x80000L;

                }
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (isFinished) {
                    dirtyFlags |= 0x40L | 0x400L;
                    dirtyFlags |= 0x1000L;

                } else {
                    dirtyFlags |= 0x20L | 0x200L;
                    dirtyFlags |= 0x800L;

                }
            }
            // Example: a list with three children gives VISIBLE.
            firstIconVisibility = childListEmpty ? View.GONE : View.VISIBLE;
            itemFinished = isFinished;
            // Finished rows use the platform dark grey for both texts and the others use black.
            // Each color is resolved through its own text view.
            if (isFinished) {
                textColor = ViewDataBinding.getColorFromResource(this.secondText, android.R.color.darker_gray);
            } else {
                textColor = ViewDataBinding.getColorFromResource(this.secondText, R.color.colorBlack);
            }

            if (itemFinished) {
                firstTextColor = ViewDataBinding.getColorFromResource(this.firstText, android.R.color.darker_gray);
            } else {
                firstTextColor = ViewDataBinding.getColorFromResource(this.firstText, R.color.colorBlack);
            }

        }
        boolean showCheckIcon = false;
        // Bit 0x20 is set above only when the state does not mark the row finished, so the job's
        // own finished flag is consulted only then.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (settings != null) {
                jobInfo = settings.getJobInfo();
            }

            if (jobInfo != null) {
                isFinished = jobInfo.isFinished();
            }
        }


        if ((dirtyFlags & 5L) != 0L) {
            // Example: not completed, not inactive and JobInfo finished gives black text but the
            // green check icon. If all three are false, the play icon is shown.
            if (itemFinished) {
                showCheckIcon = true;
            } else {
                showCheckIcon = isFinished;
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (showCheckIcon) {
                    dirtyFlags |= 0x10L;

                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // AppCompatResources lets vector drawables resolve on older platform versions too.
            icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondIcon.getContext(),
                    (showCheckIcon ?
                            R.drawable.ic_check_circle_green_24dp
                            :
                            R.drawable.ic_play_arrow_black_24dp));

        }

        // All state-driven views are written together under mask 5, so a change to the enabled
        // flag alone leaves them untouched.
        if ((dirtyFlags & 5L) != 0L) {
            this.firstIcon.setVisibility(firstIconVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.secondIcon, icon);
            TextViewBindingAdapter.setText(this.firstText, address);
            this.firstText.setTextColor(firstTextColor);
            this.secondText.setTextColor(textColor);
            BindingAdapters.setLocaleText(this.secondText, labelKey);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // The background depends only on the enabled flag. The color is wrapped into a
            // drawable because setBackground takes one.
            ViewBindingAdapter.setBackground(this.containerLayout, Converters.convertColorToDrawable(backgroundColor));
        }
    }

}
