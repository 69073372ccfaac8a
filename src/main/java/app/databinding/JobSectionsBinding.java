/*
 * Binds a job sections screen with a card, a status title and an included header layout. The
 * card's end margin and the title's visibility depend on whether the view model enables the
 * JOB_STATUS_VIEW feature, the title shows the job status, and the header receives the same job
 * info and view model. Setters mark dirty bits and request a rebind; executeBindings reads only
 * the inputs whose bits are set, then always runs the header's own pending pass. The header is a
 * contained binding, so its changes come back through onFieldChange, and invalidation, pending
 * checks and the lifecycle owner are all forwarded to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.jobsAPI.models.JobInfo;

import app.BR;
import app.adapter.BindingAdapters;
import app.config.JobEventViewModel;
import ma.dista.R;

public class JobSectionsBinding extends JobInfoBinding3 {

    private static final IncludedLayouts includedLayouts =
            new IncludedLayouts(6);
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 3 is filled by the included layout and bound as the header, and slots 4 and 5 are
        // found by view ID, giving six slots with the root at 0.
        includedLayouts.setIncludes(
                0,
                new String[]{"layout_call_nav_action"},
                new int[]{3},
                new int[]{R.layout.layout_call_nav_action});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.frame_sections, 4);
        viewsWithIds.put(R.id.rv_sections, 5);
    }

    // 0x1: header, 0x2: jobInfo, 0x4: viewModel, 0x8: rebind everything
    private long dirtyFlags = -1L;
    private final FrameLayout rootLayout;

    /**
     * Creates a data-bound instance for a view hierarchy.
     *
     * @param dataBindingComponent the data binding component responsible for this binding
     * @param view                 the root view of the layout being bound
     */
    public JobSectionsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, includedLayouts, viewsWithIds));
    }

    private JobSectionsBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the header, observed as local field 0.
        super(dataBindingComponent, root, 1
                , (CardView) bindings[1]
                , (FrameLayout) bindings[4]
                , (JobInfoBinding) bindings[3]
                , (RecyclerView) bindings[5]
                , (AppCompatTextView) bindings[2]
        );
        this.card.setTag(null);
        // Registers the header as a nested binding so that its property changes reach
        // onFieldChange.
        setContainedBinding(this.header);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // Invalidating the header too makes a full rebind refresh the included layout, not only
        // this one.
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobInfo jobInfoElement = this.jobInfo;
        boolean jobStatusViewUI = false;
        JobEventViewModel viewModelElement = this.viewModel;
        int viewModelElementVisible = 0;
        java.lang.String jobInfoElementJobStatus = null;
        float cardMarginEnd = 0.0f;

        // 0xa is jobInfo (0x2) or full rebind (0x8). A null jobInfo leaves the status null, which
        // clears the title text.
        if ((dirtyFlags & 0xaL) != 0) {



            if (jobInfoElement != null) {
                // read jobInfo.jobStatus
                jobInfoElementJobStatus = jobInfoElement.getJobStatus();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {



            // A null view model counts as the feature being disabled.
            if (viewModelElement != null) {
                // read viewModel.isFeatureEnabled("JOB_STATUS_VIEW")
                jobStatusViewUI = viewModelElement.isFeatureEnabled("JOB_STATUS_VIEW");
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (jobStatusViewUI) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }


            // read viewModel.isFeatureEnabled("JOB_STATUS_VIEW") ? View.GONE : View.VISIBLE
            viewModelElementVisible = ((jobStatusViewUI) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read viewModel.isFeatureEnabled("JOB_STATUS_VIEW") ? @dimen/dp_0 : @dimen/dp_16
            if (jobStatusViewUI) {
                // read @dimen/dp_0
                cardMarginEnd = card.getResources().getDimension(R.dimen.dp_0);
            } else {
                // read @dimen/dp_16
                cardMarginEnd = card.getResources().getDimension(R.dimen.dp_16);
            }
        }
        // Example: with the feature enabled, the title is GONE and the card's end margin is dp_0;
        // with it disabled or with no view model, the title is VISIBLE with dp_16. The header gets
        // the view model as its handler, possibly null.
        if ((dirtyFlags & 0xcL) != 0) {

            BindingAdapters.setLayoutMarginEnd(this.card, cardMarginEnd);
            this.header.setHandler(viewModelElement);
            this.title.setVisibility(viewModelElementVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.header.setJobInfo(jobInfoElement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, jobInfoElementJobStatus);
        }
        // Runs on every pass so that the header's own pending changes are flushed at the same
        // time, whether or not this binding changed.
        executeBindingsOn(header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the header has work, since this binding's pass is what flushes
        // it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so callers can tell it was ignored.
        if (BR.jobInfo == variableId) {
            setJobInfo((JobInfo) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((JobEventViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setJobInfo(JobInfo JobInfo) {
        this.jobInfo = JobInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.jobInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(JobEventViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes with the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; no other field is observed, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeader((JobInfoBinding) object, fieldId);
    }

    private boolean onChangeHeader(JobInfoBinding header, int fieldId) {
        // BR._all is the all-properties change; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                // The header bit makes this binding pending; the next pass flushes the header
                // through executeBindingsOn.
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
