/*
 * Binds one AssetDistance row to a LinearLayout holding date, distance, status and vehicle type
 * texts plus a spinner, and styles the row from two Boolean flags. Each setter stores its value,
 * ORs a bit into mDirtyFlags under the object lock and requests a rebind. executeBindings later
 * takes and clears those bits in one locked step and uses them as masks to decide which values to
 * recompute and which views to write. Bit 0x1 follows the selectedFlag field, 0x2 the enabledFlag
 * field, 0x4 the asset and 0x8 a full refresh from invalidateAll; higher bits are set only on the
 * local copy, to record which branch each flag took. With the selectedFlag field true the row
 * shows column titles on yellow, otherwise the asset's values on white, while the enabledFlag
 * field hides the status text, vehicle type text and spinner and narrows the weight sum.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapter.BindingAdapters;
import dataRepository.backend.assetAPI.models.AssetDistance;

import ma.dista.R;

public class AssetDistanceBinding extends AssetDistanceSpinnerBinding {

    /**
     * Null means mapBindings gets no included layouts to resolve for this row.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings looks up no view of this row by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView distanceText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView vehicleTypeText;

    /**
     * Pending-change bits, read and written only inside synchronized(this). It starts as -1L, but
     * the constructor's invalidateAll call replaces it with 0x8 before the first pass.
     */
    private long mDirtyFlags = -1L;

    public AssetDistanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 tells mapBindings how many slots to fill; the private constructor casts slots 0 to
        // 5, so the count must match the views it reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AssetDistanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 tracked observable fields and the spinner from slot 4 to the parent, which owns
        // the spinner field used further down.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings matched on, so the view no longer carries a binding marker.
        this.rootLayout.setTag(null);
        this.dateText = (android.widget.TextView) bindings[1];
        this.dateText.setTag(null);
        this.distanceText = (android.widget.TextView) bindings[2];
        this.distanceText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.vehicleTypeText = (android.widget.TextView) bindings[5];
        this.vehicleTypeText.setTag(null);
        this.spinner.setTag(null);
        // invalidateAll runs last, after every view field is assigned, so the first pass can write
        // all of them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the row model and marks bit 0x4, which every mask that reads the asset includes. The
     * bit is ORed under the lock, so a change made while a pass is running survives for the next
     * pass. Id 6 is the same id setVariable routes here.
     */
    @Override
    public void setAssetDistance(@Nullable AssetDistance AssetDistance) {
        this.assetDistance = AssetDistance;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setEnabledFlag(@Nullable Boolean EnabledFlag) {
        this.selectedFlag = EnabledFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setSelectedFlag(@Nullable Boolean SelectedFlag) {
        this.enabledFlag = SelectedFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter that runs during the pass
        // sets fresh bits instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Boolean selectedFlag = this.selectedFlag;
        Boolean enabledFlag = this.enabledFlag;
        AssetDistance assetDistance = this.assetDistance;
        boolean useBlackDistanceColor = true;
        boolean selectedFlagUnboxed;
        String assetDistanceVehicleType;
        int rootLayoutBackgroundColor;
        boolean vehicleTypeNull;
        boolean ownBike;
        int vehicleTypeTextColor;

        // Mask 0xd covers the selectedFlag field, the asset and a full refresh. When only the
        // enabledFlag field changed, the else branch leaves these values at defaults that are
        // never written to a view.
        if ((dirtyFlags & 0xdL) != 0) {
            // read selectedFlag.booleanValue()
            selectedFlagUnboxed = ViewDataBinding.safeUnbox(selectedFlag);
            if ((dirtyFlags & 0x1000L) != 0) {
                if (selectedFlagUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (selectedFlagUnboxed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Selected records 0x20000 and 0x800000, not selected records 0x10000 and 0x400000.
            // The last two later let the date and distance strings be read for non-selected rows.
            if ((dirtyFlags & 0xdL) != 0) {
                if (selectedFlagUnboxed) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (selectedFlagUnboxed) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (selectedFlagUnboxed) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            // A null asset gives a null vehicle type, which later counts as empty and so colours
            // the distance black.
            if (assetDistance != null) {
                // read assetDistance.vehicleType
                assetDistanceVehicleType = assetDistance.getVehicleType();
            }
            else {
                assetDistanceVehicleType = null;
            }
            // Yellow when selected and white otherwise. It is computed only under mask 0x9, the
            // same mask that applies it, so the 0 fallback never reaches the view.
            rootLayoutBackgroundColor = (dirtyFlags & 0x9L) != 0
                    ? ViewDataBinding.getColorFromResource(rootLayout, selectedFlagUnboxed ? R.color.colorYellow : R.color.colorWhite) : 0;
            vehicleTypeNull = assetDistanceVehicleType == null;
            // 0x10000000 marks a non-null vehicle type; only then is isEmpty called on it further
            // down.
            if ((dirtyFlags & 0xdL) != 0) {
                if (vehicleTypeNull) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // The match ignores case, so "own bike" also counts; a null type gives false.
                if (assetDistanceVehicleType != null) {
                    // read assetDistance.vehicleType.equalsIgnoreCase("Own Bike")
                    ownBike = assetDistanceVehicleType.equalsIgnoreCase("Own Bike");
                }
                else {
                    ownBike = false;
                }
                if ((dirtyFlags & 0x100L) != 0) {
                    if (ownBike) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (ownBike) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Example: "Own Bike" gives green, while "Car" or a null type gives red.
                vehicleTypeTextColor = ownBike ? ViewDataBinding.getColorFromResource(vehicleTypeText, R.color.colorGreen)
                        : ViewDataBinding.getColorFromResource(vehicleTypeText, R.color.colorRed);
            }
            else {
                vehicleTypeTextColor = 0;
                ownBike = false;
            }
        }
        else {
            // Every field that depends on these defaults is written only under a mask that
            // includes one of 0x1, 0x4 or 0x8, so the defaults never reach a view.
            assetDistanceVehicleType = null;
            vehicleTypeTextColor = 0;
            selectedFlagUnboxed = false;
            rootLayoutBackgroundColor = 0;
            ownBike = false;
            vehicleTypeNull = false;
        }

        // The 0.0f default is never applied, because setWeightSum runs only under the same 0xa
        // mask that sets a real value.
        float weightSum = 0.0f;
        boolean enabledFlagUnboxed;
        if ((dirtyFlags & 0xfL) != 0) {
            // read enabledFlag.booleanValue()
            enabledFlagUnboxed = ViewDataBinding.safeUnbox(enabledFlag);
            // 0x1000 records the enabledFlag field as false. Together with a false selectedFlag
            // field, it later hides the status text.
            if ((dirtyFlags & 0xbL) != 0) {
                if (enabledFlagUnboxed) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // 0x1000000 and 0x4000000 record a false enabledFlag field. Only with them do the
            // later steps hide the spinner or the vehicle type text based on the selected and
            // submitted state.
            if ((dirtyFlags & 0xfL) != 0) {
                if (enabledFlagUnboxed) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (enabledFlagUnboxed) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // Example: an enabledFlag field of true gives 0.6f and false gives 1.0f. The value
                // is written to the root layout under mask 0xa.
                weightSum = enabledFlagUnboxed ? 0.6f : 1.0f;
            }
        }
        else {
            enabledFlagUnboxed = false;
        }

        int statusTextVisibility;
        // A second pass over the selectedFlag field, entered when the enabledFlag field is false.
        // Now that 0x1000, 0x1000000 or 0x4000000 exist, it sets the selected branch bits 0x20,
        // 0x80 and 0x200000 and their not-selected partners 0x10, 0x40 and 0x100000.
        if ((dirtyFlags & 0x5001000L) != 0) {
            selectedFlagUnboxed = ViewDataBinding.safeUnbox(selectedFlag);
            if ((dirtyFlags & 0x1000L) != 0) {
                if (selectedFlagUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (selectedFlagUnboxed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (selectedFlagUnboxed) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (selectedFlagUnboxed) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (selectedFlagUnboxed) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            // Example: enabledFlag field false and selectedFlag field false gives GONE;
            // enabledFlag false and selectedFlag true gives VISIBLE.
            if ((dirtyFlags & 0x1000L) != 0 && !selectedFlagUnboxed) {
                statusTextVisibility = View.GONE;
            }
            else {
                statusTextVisibility = View.VISIBLE;
            }
        }
        else {
            // 0 is the value of View.VISIBLE; it also covers the case where the enabledFlag field
            // is true, which is overridden just below.
            statusTextVisibility = 0;
        }

        boolean vehicleTypeEmpty;
        // isEmpty is reached only for a non-null type, so a null type cannot throw here.
        if ((dirtyFlags & 0x10000000L) != 0 && assetDistanceVehicleType != null) {
            vehicleTypeEmpty = assetDistanceVehicleType.isEmpty();
        }
        else {
            vehicleTypeEmpty = false;
        }
        // An enabledFlag field of true forces GONE. The status text is therefore visible only when
        // the enabledFlag field is false and the selectedFlag field is true.
        if ((dirtyFlags & 0xbL) != 0) {
            if (enabledFlagUnboxed) {
                statusTextVisibility = View.GONE;
            }
        }
        else {
            statusTextVisibility = 0;
        }
        long emptyCheckFlags = dirtyFlags & 0xdL;
        if (emptyCheckFlags != 0) {
            // a missing vehicle type counts as empty
            if (vehicleTypeNull) {
                vehicleTypeEmpty = true;
            }
            if (vehicleTypeEmpty) {
                    dirtyFlags |= 0x200000000L;
            }
            else {
                    dirtyFlags |= 0x100000000L;
            }
        }
        else {
            vehicleTypeEmpty = false;
        }
        long distanceColorFlags = dirtyFlags & 0xdL;
        if (distanceColorFlags != 0) {
            // Black stays true for a null or empty vehicle type; otherwise it follows the
            // selectedFlag field. Example: type "Car" and not selected gives false, so 0x100 is
            // set and the distance turns red further down, while an empty type gives black.
            if (!vehicleTypeEmpty) {
                useBlackDistanceColor = selectedFlagUnboxed;
            }
            if (useBlackDistanceColor) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        else {
            // Reached only when mask 0xd is clear, in which case the distance colour is not
            // written.
            useBlackDistanceColor = false;
        }

        String assetDistanceStringDate;
        int spinnerVisibility;
        int vehicleTypeVisibility;
        String assetDistanceDistanceTraveledString;
        // Mask 0x510040 joins the not-selected bits for the date (0x10000), spinner (0x40),
        // vehicle type (0x100000) and distance (0x400000).
        if ((dirtyFlags & 0x510040L) != 0) {
            // The date is read only for non-selected rows, because selected rows show the "Date"
            // title instead.
            assetDistanceStringDate = (dirtyFlags & 0x10000L) != 0 && assetDistance != null ? assetDistance.getStringDate() : null;
            if ((dirtyFlags & 0x100040L) != 0) {
                // A null asset counts as not submitted.
                boolean submitted = ViewDataBinding.safeUnbox(Boolean.valueOf(assetDistance != null ? assetDistance.getSubmitted() : false));
                if ((dirtyFlags & 0x40L) != 0) {
                    if (submitted) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x100000L) != 0) {
                    if (submitted) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // Example: enabledFlag field false, not selected and submitted gives spinner GONE
                // and vehicle type VISIBLE; not submitted gives the reverse.
                spinnerVisibility = (dirtyFlags & 0x40L) != 0 && submitted ? View.GONE : View.VISIBLE;
                vehicleTypeVisibility = (dirtyFlags & 0x100000L) != 0 && !submitted ? View.GONE : View.VISIBLE;
            }
            else {
                vehicleTypeVisibility = 0;
                spinnerVisibility = 0;
            }
            assetDistanceDistanceTraveledString = (dirtyFlags & 0x400000L) != 0 && assetDistance != null ? assetDistance.getDistanceTraveledString() : null;
        }
        else {
            assetDistanceDistanceTraveledString = null;
            assetDistanceStringDate = null;
            vehicleTypeVisibility = 0;
            spinnerVisibility = 0;
        }
        // With the enabledFlag field false, a selected row hides the spinner. When 0x1000000 is
        // clear, the value resets to 0, and with the enabledFlag field true the spinner is hidden
        // anyway further down.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (selectedFlagUnboxed) {
                spinnerVisibility = View.GONE;
            }
        }
        else {
            spinnerVisibility = 0;
        }

        // with selectedFlag set the column titles are shown instead of the values
        String distanceTextValue;
        String dateTextValue;
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: selected gives "Distance(Kms)" and "Date". Otherwise it gives the asset's
            // strings, which are null for a null asset.
            distanceTextValue = selectedFlagUnboxed ? "Distance(Kms)" : assetDistanceDistanceTraveledString;
            dateTextValue = selectedFlagUnboxed ? "Date" : assetDistanceStringDate;
        }
        else {
            dateTextValue = null;
            distanceTextValue = null;
        }
        // With the enabledFlag field false, a selected row also hides the vehicle type text, so
        // both the text and the spinner are gone.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (selectedFlagUnboxed) {
                vehicleTypeVisibility = View.GONE;
            }
        }
        else {
            vehicleTypeVisibility = 0;
        }

        int vehicleTypeTextVisibility;
        int spinnerViewVisibility;
        if ((dirtyFlags & 0xfL) != 0) {
            // With the enabledFlag field true, the vehicle type text is always gone and the
            // spinner falls back to the earlier result. Example: enabled and not submitted gives
            // text gone and spinner visible.
            vehicleTypeTextVisibility = !enabledFlagUnboxed ? vehicleTypeVisibility : View.GONE;
            // With enabledFlagUnboxed true, the spinner is GONE as well, so both views are hidden.
            // Only with it false do the earlier results show: for example, not selected and
            // submitted gives text VISIBLE and spinner GONE.
            spinnerViewVisibility = enabledFlagUnboxed ? View.GONE : spinnerVisibility;
        }
        else {
            vehicleTypeTextVisibility = 0;
            spinnerViewVisibility = 0;
        }

        // 0x100 is set only when the distance is not black. ownBike is re-derived here because,
        // when only bit 0x1 changed, the earlier 0xc block was skipped and left it false.
        long ownBikeFlags = dirtyFlags & 0x100L;
        int ownBikeDistanceColor;
        if (ownBikeFlags != 0) {
            if (assetDistanceVehicleType != null) {
                // read assetDistance.vehicleType.equalsIgnoreCase("Own Bike")
                ownBike = assetDistanceVehicleType.equalsIgnoreCase("Own Bike");
            }
            if (ownBike) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (ownBike) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // Example: "Own Bike" gives a green distance and any other non-empty type gives red.
            ownBikeDistanceColor = ownBike ? ViewDataBinding.getColorFromResource(distanceText, R.color.colorGreen)
                    : ViewDataBinding.getColorFromResource(distanceText, R.color.colorRed);
        }
        else {
            ownBikeDistanceColor = 0;
        }
        long distanceFlags = dirtyFlags & 0xdL;
        // Black wins when set; otherwise the own-bike colour is used. The result is written under
        // the same 0xd mask.
        int distanceTextColor = distanceFlags != 0
                ? (useBlackDistanceColor ? ViewDataBinding.getColorFromResource(distanceText, R.color.colorBlack) : ownBikeDistanceColor)
                : 0;

        if ((dirtyFlags & 0x9L) != 0) {
            // convertColorToDrawable wraps the int colour in a ColorDrawable for the background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutBackgroundColor));
            BindingAdapters.setSelectedStyle(this.dateText, selectedFlagUnboxed);
            BindingAdapters.setSelectedStyle(this.distanceText, selectedFlagUnboxed);
            BindingAdapters.setSelectedStyle(this.statusText, selectedFlagUnboxed);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.rootLayout.setWeightSum(weightSum);
        }
        if (distanceFlags != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateTextValue);
            TextViewBindingAdapter.setText(this.distanceText, distanceTextValue);
            this.distanceText.setTextColor(distanceTextColor);
        }
        // Runs only on a full refresh, because these black colours depend on no variable.
        if ((dirtyFlags & 0x8L) != 0) {
            this.dateText.setTextColor(ViewDataBinding.getColorFromResource(this.dateText, R.color.colorBlack));
            this.statusText.setTextColor(ViewDataBinding.getColorFromResource(this.statusText, R.color.colorBlack));
        }
        // Written whenever either flag field changes, since both decide the status visibility.
        if ((dirtyFlags & 0xbL) != 0) {
            this.statusText.setVisibility(statusTextVisibility);
        }
        // Under 0xc the text colour was computed from the current type, so the text and its colour
        // always change together.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.vehicleTypeText, assetDistanceVehicleType);
            this.vehicleTypeText.setTextColor(vehicleTypeTextColor);
        }
        // Both visibilities depend on both flags and the asset, so any dirty bit rewrites them.
        if ((dirtyFlags & 0xfL) != 0) {
            this.vehicleTypeText.setVisibility(vehicleTypeTextVisibility);
            this.spinner.setVisibility(spinnerViewVisibility);
        }
    }

    /**
     * Returns false for every field change, so no observed field triggers a rebind here; updates
     * arrive only through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setEnabledFlag((java.lang.Boolean) variable);
        }
        else if (120 == variableId) {
            setSelectedFlag((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setAssetDistance((dataRepository.backend.assetAPI.models.AssetDistance) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
