/*
 * Binds a wall row whose photo and status text follow a SurveyFormTable and whose root click
 * reports the job details and survey form to a JobDetailListener. Each setter stores its value,
 * marks a bit (0x1 survey form, 0x2 job details, 0x4 callback) and schedules a rebind, and
 * invalidateAll marks 0x8. executeBindings redraws the photo and text only for 0x1 or 0x8. Job
 * details and the callback take effect through handleClick, which reads the fields at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

public class ItemWallsInfoBinding extends JobHeaderBinding implements callback.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The wall-name text and the arrow are found by id at indices 3 and 4 rather than by
        // binding tag, so they get no setTag call below.
        sViewsWithIds.put(R.id.tv_wall_name, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemWallsInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 and 2 are the tagged image and text, and 3 and
        // 4 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemWallsInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.photoView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 109, 57 and 82 are the same ids the three setters announce; any other id returns
        // false.
        if (109 == variableId) {
            setSurveyForm((dataRepository.database.models.SurveyFormTable) variable);
        }
        else if (57 == variableId) {
            setJobDetails((dataRepository.backend.jobsAPI.models.JobDetails) variable);
        }
        else if (82 == variableId) {
            setCallback((app.jobs2.JobDetailListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setJobDetails(@Nullable dataRepository.backend.jobsAPI.models.JobDetails JobDetails) {
        this.jobDetails = JobDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public void setCallback(@Nullable app.jobs2.JobDetailListener Callback) {
        // The callback is kept in the viewModel field, which handleClick reads.
        this.viewModel = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    public void setSurveyForm(@Nullable dataRepository.database.models.SurveyFormTable SurveyForm) {
        this.surveyForm = SurveyForm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so setters that run during this pass
        // mark bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This method never tests bits 0x2 and 0x4 from setJobDetails and setCallback, so those
        // setters cause a pass that redraws nothing.
        dataRepository.database.models.SurveyFormTable surveyForm = this.surveyForm;
        java.lang.String syncStatusText = null;
        boolean surveyFormIsSynced = false;
        boolean surveyFormNull = false;
        boolean surveyFormIsSyncing = false;

        // First step of the status choice: bit 0x20 marks a null form and 0x10 a non-null one, so
        // the synced and syncing reads below happen only for a real form.
        if ((dirtyFlags & 0x9L) != 0) {
                if (surveyForm == null) {
                    surveyFormNull = !false;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(surveyFormNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Example: a form with isSynced() false and isSyncing() true sets 0x100, reads the syncing
        // state as true and yields "Completed and Syncing"; isSynced() true yields "Completed and
        // Synced" whatever the syncing state.
        if ((dirtyFlags & 0x10L) != 0) {
                if (surveyForm != null) {
                    // read surveyForm.isSynced()
                    surveyFormIsSynced = surveyForm.isSynced();
                }
            if((dirtyFlags & 0x10L) != 0) {
                if(surveyFormIsSynced) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // the syncing state is only read for forms that are not synced yet
            if((dirtyFlags & 0x100L) != 0) {
                if (surveyForm != null) {
                    // read surveyForm.isSyncing()
                    surveyFormIsSyncing = surveyForm.isSyncing();
                }
                if(surveyFormIsSyncing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read surveyForm.isSyncing() ? "Completed and Syncing" : "Edit details"
                syncStatusText = surveyFormIsSyncing ? "Completed and Syncing" : "Edit details";
                // read surveyForm.isSynced() ? "Completed and Synced" : surveyForm.isSyncing() ? "Completed and Syncing" : "Edit details"
                syncStatusText = surveyFormIsSynced ? "Completed and Synced" : syncStatusText;
        }
        java.lang.String statusText = null;
        // A null form skips the block above, leaving syncStatusText null, and shows "Add details"
        // instead.
        if ((dirtyFlags & 0x9L) != 0) {

                // read surveyForm == null ? "Add details" : surveyForm.isSynced() ? "Completed and Synced" : surveyForm.isSyncing() ? "Completed and Syncing" : "Edit details"
                statusText = surveyFormNull ? "Add details" : syncStatusText;
        }
        // The photo is bound through bindSurveyFormImage with the form, which may be null.
        if ((dirtyFlags & 0x9L) != 0) {

            app.survey.SurveyFormBindings.bindSurveyFormImage(this.photoView, surveyForm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, statusText);
        }
        // The root click listener is attached only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void handleClick(int sourceView, android.view.View callbackView) {
        dataRepository.database.models.SurveyFormTable surveyForm = this.surveyForm;
        dataRepository.backend.jobsAPI.models.JobDetails jobDetails = this.jobDetails;
        app.jobs2.JobDetailListener viewModel = this.viewModel;
        boolean hasViewModel = false;




        hasViewModel = (viewModel) != (null);
        // Without a callback the click is dropped; otherwise the current job details and form are
        // passed on, and either of them may be null.
        if (hasViewModel) {


            viewModel.onJobDetailsLoaded(jobDetails, surveyForm);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
