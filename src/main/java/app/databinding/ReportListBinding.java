/*
 * Binds the reports list layout to a ReportsViewModel and shows the loading layout while the view
 * model's isLoading field is true. setViewModel sets dirty bit 2 and schedules a rebind.
 * executeBindings then registers the view model's ObservableField under local ID 0, so a later
 * change to that field reaches onFieldChange, sets bit 1 and triggers another rebind. Bit 4, set
 * by invalidateAll, also sets the no-data text through BindingAdapters.setLocaleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.adapter.BindingAdapters;

import app.filter2.ReportsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ma.dista.R;
import ma.dista.activities.reports.view.ReportView;

public class ReportListBinding extends ReportListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.lin_lay_action_button, 3);
        viewsWithIds.put(R.id.btnPrevious, 4);
        viewsWithIds.put(R.id.btnNext, 5);
        viewsWithIds.put(R.id.rvReportData, 6);
        viewsWithIds.put(R.id.iv_no_reports, 7);
        viewsWithIds.put(R.id.filter, 8);
    }

    public ReportListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private ReportListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding listens to, matching the single
        // registration at local ID 0 in executeBindings.
        super(bindingComponent, root, 1, (Button) bindings[5], (Button) bindings[4],
                (FloatingActionButton) bindings[8], (AppCompatImageView) bindings[7],
                (LinearLayout) bindings[3], (LinearLayout) bindings[1],
                (ReportView) bindings[6], (AppCompatTextView) bindings[2]);
        this.loadingLayout.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.noDataText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 2 marks the view model as changed.
     */
    public void setViewModel(@Nullable ReportsViewModel viewModel) {
        this.reportsViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock; a field change during binding sets bit 1
            // again and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ReportsViewModel viewModel = this.reportsViewModel;

        int loadingVisibility = 0;

        // 7 covers all three bits, so a field change, a new view model or a full invalidate each
        // re-read the loading state.
        if ((dirtyFlags & 7L) != 0L) {
            androidx.databinding.ObservableField<Boolean> isLoadingField = null;

            if (viewModel != null) {
                isLoadingField = viewModel.getIsLoading();
            }

            // Moves the listener to the current field, or drops it when the view model or field is
            // null, so an old view model's field stops triggering rebinds.
            this.updateRegistration(0, isLoadingField);

            // A null field or null value unboxes to false, so the loading layout stays GONE until
            // isLoading holds true.
            boolean isLoading = safeUnbox(isLoadingField != null ? isLoadingField.get() : null);

            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= isLoading ? 16L : 8L;
            }

            loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 7L) != 0L) {
            this.loadingLayout.setVisibility(loadingVisibility);
        }

        // Only bit 4 reaches this block, so the no-data text is set on invalidateAll and not on
        // each view model or loading change.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapters.setLocaleText(this.noDataText, "No Data Found");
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
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only BR.viewModel; any other ID returns false.
        if (BR.viewModel == variableId) {
            this.setViewModel((ReportsViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ID 0 is the isLoading field registered in executeBindings; any other ID is
        // ignored.
        switch (localFieldId) {
            case 0:
                return this.onObservedFieldChanged((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onObservedFieldChanged(ObservableField<Boolean> field, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty. Returning true makes the
        // framework schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }
}
