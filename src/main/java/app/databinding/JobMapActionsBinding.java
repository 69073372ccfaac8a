/*
 * Binds one job shown on a map to a row of action views: an icon that starts navigation, a text
 * showing outstanding amounts with the title, a main action text and a cancel text. Each setter
 * stores mapItem, title or viewModel, sets its own dirty bit and requests a rebind.
 * executeBindings takes and clears the bits, derives texts, colours, icons and visibilities from
 * the item's flags, and applies them. Clicks go through ClickListener objects that call onClick
 * with their number. onClick reads the current item and view model and hands an action name to the
 * view model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapter.BindingAdapters;

import callback.ClickListener;

import app.config.JobEventViewModel;

import dataRepository.backend.jobsAPI.models.JobInfo;

import android.graphics.Color;

import jobs.JobOnMap;

import ma.dista.R;

import androidx.appcompat.content.res.AppCompatResources;

import views.CustomMapView;

public class JobMapActionsBinding extends ActionBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.map, 5);
    }

    // click callbacks, numbered by the id passed to onClick
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    /**
     * Bit 0x1 is the map item, 0x2 the title, 0x4 the view model and 0x8 rebind-all. Higher bits
     * record which branches executeBindings took. The constructor's invalidateAll replaces the
     * starting value.
     */
    private long mDirtyFlags = -1L;

    public JobMapActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private JobMapActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (LinearLayout) bindings[0],
                (CustomMapView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2]);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.distanceText.setTag(null);
        setRootTag(root);
        // The numbers map to views in executeBindings: 1 is the icon, 2 the distance text, 3 the
        // address text and 4 the name text. The listeners are built before invalidateAll, so the
        // first bind can attach them.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback4 = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public final void onClick(int id, View view) {
        // Each case acts only when both the view model and the item are set; otherwise the click
        // is dropped.
        switch (id) {
            case 1: {
                JobOnMap item = this.mapItem;
                JobEventViewModel viewModel = this.viewModel;
                if (viewModel != null && item != null) {
                    // safeUnbox yields false for a null flag, so such an item navigates to the
                    // drop location.
                    viewModel.triggerActionWithParams(view, "MAP_NAVIGATION",
                            ViewDataBinding.safeUnbox(item.isPickUp()) ? "pickupLocation" : "dropLocation",
                            item.getJobInfo());
                }
                break;
            }
            case 2: {
                JobOnMap item = this.mapItem;
                JobEventViewModel viewModel = this.viewModel;
                if (viewModel != null && item != null) {
                    viewModel.triggerActionWithParams(view, "GET_OUTSTANDING", "jobCode", item.getJobInfo());
                }
                break;
            }
            case 3: {
                JobOnMap item = this.mapItem;
                JobEventViewModel viewModel = this.viewModel;
                if (viewModel == null || item == null) {
                    return;
                }
                // Mark-deliver wins over pick-up. An item with both flags sends "markDeliver", a
                // pick-up sends "pickup" and any other item sends "drop".
                String action = item.isMarkDeliver() ? "markDeliver" : item.isPickUp() ? "pickup" : "drop";
                JobInfo info = item.getJobInfo();
                viewModel.triggerActionWithObject(view, action, info);
                break;
            }
            case 4: {
                JobOnMap item = this.mapItem;
                JobEventViewModel viewModel = this.viewModel;
                if (viewModel == null || item == null) {
                    return;
                }
                JobInfo info = item.getJobInfo();
                viewModel.triggerActionWithObject(view, "markCancel", info);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        JobOnMap item = this.mapItem;
        String title = this.title;
        // Mask 9 is the item bit plus rebind-all, the only bits that change the derived values;
        // mask 0xa later covers the title. Setting only the view model changes no view, since
        // clicks read it when they happen.
        long itemFlags = dirtyFlags & 9L;
        Drawable actionDrawable = null;
        int actionVisibility = 0;
        boolean markDeliver;
        boolean actionHidden;
        boolean pickUp;
        boolean outstanding;
        int actionTextColor;
        int cancelTextColor;
        int actionBackgroundColor;
        if (itemFlags != 0L) {
            String colorCode;
            if (item != null) {
                markDeliver = item.isMarkDeliver();
                actionHidden = item.isActionHidden();
                pickUp = item.isPickUp();
                colorCode = item.getColorCode();
                outstanding = item.hasOutstanding();
            } else {
                colorCode = null;
                markDeliver = false;
                actionHidden = false;
                pickUp = false;
                outstanding = false;
            }
            if (itemFlags != 0L) {
                if (markDeliver) {
                    // 0x80 and 0x200 record a mark-deliver item. 0x40 and 0x100 record the other
                    // case and gate the scan text and scan icon below.
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            if ((dirtyFlags & 9L) != 0L) {
                if (actionHidden) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 9L) != 0L) {
                if (pickUp) {
                    // 0x4000000 is set only for items that are not pick-ups, and it gates the
                    // first read of the finished flag.
                    dirtyFlags = dirtyFlags | 0x20L | 0x800L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400L | 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                dirtyFlags |= pickUp ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                dirtyFlags |= pickUp ? 536870912L : 268435456L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                if (outstanding) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Pick-up items get black text on the action and cancel views; all others get white.
            // The background below comes from Color.parseColor, which throws
            // IllegalArgumentException for a code it cannot parse.
            actionTextColor = pickUp ? ViewDataBinding.getColorFromResource(this.addressText, android.R.color.black)
                    : ViewDataBinding.getColorFromResource(this.addressText, android.R.color.white);
            cancelTextColor = pickUp ? ViewDataBinding.getColorFromResource(this.nameText, android.R.color.black)
                    : ViewDataBinding.getColorFromResource(this.nameText, android.R.color.white);
            // Background colour comes from the item's colour code; with no item or no code the
            // colour is 0.
            actionBackgroundColor = colorCode != null ? Color.parseColor(colorCode) : 0;
        } else {
            cancelTextColor = 0;
            actionTextColor = 0;
            actionBackgroundColor = 0;
            markDeliver = false;
            actionHidden = false;
            pickUp = false;
            outstanding = false;
        }
        long outstandingFlags = 0x20000L & dirtyFlags;
        int outstandingVisibility;
        // Outstanding amounts show only for an item that has them and is not marked for delivery;
        // otherwise the distance text is GONE.
        if (outstandingFlags != 0L) {
            boolean itemMarkDeliver;
            if (item != null) {
                itemMarkDeliver = item.isMarkDeliver();
            } else {
                itemMarkDeliver = false;
            }
            if (outstandingFlags != 0L) {
                dirtyFlags |= itemMarkDeliver ? 524288L : 262144L;
            }
            if (itemMarkDeliver) {
                outstandingVisibility = View.GONE;
            } else {
                outstandingVisibility = View.VISIBLE;
            }
        } else {
            outstandingVisibility = 0;
        }
        boolean finished;
        JobInfo info;
        // For a pick-up item this read is skipped and finished stays false, which does not matter
        // here because pick-ups hide the cancel view anyway.
        if ((0x4000000L & dirtyFlags) != 0L) {
            if (item != null) {
                info = item.getJobInfo();
            } else {
                info = null;
            }
            if (info != null) {
                finished = info.isFinished();
            } else {
                finished = false;
            }
        } else {
            info = null;
            finished = false;
        }
        boolean actionDone;
        // Bit 0x1000000 means the action is not hidden, so the item's done flag is read only then.
        // A hidden action counts as done below.
        if ((0x1000000L & dirtyFlags) != 0L && item != null) {
            actionDone = item.isActionDone();
        } else {
            actionDone = false;
        }
        Drawable scanDrawable = (dirtyFlags & 0x100L) != 0L
                ? AppCompatResources.getDrawable(this.addressText.getContext(),
                        pickUp ? R.drawable.ic_barcodescan_black : R.drawable.ic_barcodescan_white)
                : null;
        // Example: a pick-up item not marked for delivery gets "scanPickUp" with the black scan
        // icon. A mark-deliver item gets "markDeliver" and no icon.
        String actionText = (dirtyFlags & 0x40L) != 0L ? pickUp ? "scanPickUp" : "scanDelivery" : null;
        long bindFlags = dirtyFlags & 9L;
        boolean actionGone = true;
        int cancelVisibility;
        if (bindFlags != 0L) {
            if (markDeliver) {
                actionText = "markDeliver";
            }
            if (!markDeliver) {
                actionDrawable = scanDrawable;
            }
            if (!outstanding) {
                outstandingVisibility = View.GONE;
            }
            if (actionHidden) {
                actionDone = true;
            }
            // the cancel button is hidden for pick-ups and finished jobs
            boolean cancelHidden;
            if (pickUp) {
                cancelHidden = true;
            } else {
                cancelHidden = finished;
            }
            if (bindFlags != 0L) {
                // 0x1000 marks an action that is not done and gates the second read of the
                // finished flag.
                if (actionDone) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= cancelHidden ? 8388608L : 4194304L;
            }
            cancelVisibility = cancelHidden ? View.GONE : View.VISIBLE;
        } else {
            actionDrawable = null;
            actionText = null;
            actionDone = false;
            cancelVisibility = 0;
            outstandingVisibility = 0;
        }
        // The finished flag is read again here because the first read was skipped for pick-ups.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (item != null) {
                info = item.getJobInfo();
            }
            if (info != null) {
                finished = info.isFinished();
            }
        }
        long visibilityFlags = dirtyFlags & 9L;
        if (visibilityFlags != 0L) {
            // The action view ends GONE when the action is done or hidden, or when the job is
            // finished. Otherwise it keeps 0, which is VISIBLE.
            if (!actionDone) {
                actionGone = finished;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= actionGone ? 32768L : 16384L;
            }
            if (actionGone) {
                actionVisibility = View.GONE;
            }
        }
        // Listeners and the fixed cancel label depend on no variable, so they are set only on a
        // rebind-all.
        if ((dirtyFlags & 8L) != 0L) {
            this.icon.setOnClickListener(mCallback1);
            this.nameText.setOnClickListener(mCallback4);
            BindingAdapters.setLocaleText(this.nameText, "markCancel");
            this.addressText.setOnClickListener(mCallback3);
            this.distanceText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 9L) != 0L) {
            this.nameText.setTextColor(cancelTextColor);
            this.nameText.setVisibility(cancelVisibility);
            ViewBindingAdapter.setBackground(this.addressText, Converters.convertColorToDrawable(actionBackgroundColor));
            TextViewBindingAdapter.setDrawableStart(this.addressText, actionDrawable);
            this.addressText.setTextColor(actionTextColor);
            this.addressText.setVisibility(actionVisibility);
            BindingAdapters.setLocaleText(this.addressText, actionText);
            this.distanceText.setVisibility(outstandingVisibility);
        }
        // The title goes into the distance text when the title changes or on a rebind-all.
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.distanceText, title);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with rebind-all, so the next pass recomputes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 == variableId) {
            setMapItem((JobOnMap) variable);
        } else if (5 == variableId) {
            setTitle((String) variable);
        } else {
            // Ids 22, 5 and 124 match the ids each setter passes to notifyPropertyChanged. Any
            // other id returns false to mean not handled.
            if (124 != variableId) {
                return false;
            }
            setViewModel((JobEventViewModel) variable);
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setMapItem(@Nullable JobOnMap mapItem) {
        this.mapItem = mapItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable JobEventViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is set, but no view update checks it, since the view model is read only when
            // a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
}
