/*
 * Binds a card that includes a layout_alerts sub-layout, forwarding a JobInfo to the included
 * JobItemBinding2. Dirty bits are 1 for a change reported by the child, 2 for a new JobInfo and 4
 * for a full refresh. invalidateAll, setLifecycleOwner, hasPendingBindings and executeBindings
 * each pass through to the child, so both layouts stay in step and bind in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dataRepository.backend.jobsAPI.models.JobInfo;

import ma.dista.R;

public class JobInfoAlertsBinding extends JobInfoBinding2 {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final CardView cardView;
	private long mDirtyFlags = -1L;

	static {
		ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
		sIncludes = includes;
		// The include sits inside root slot 0, and its binding goes to slot 1, hence the 2 slots
		// the constructor requests.
		includes.setIncludes(0, new String[]{"layout_alerts"}, new int[]{1}, new int[]{R.layout.layout_alerts});
		sViewsWithIds = null;
	}

	public JobInfoAlertsBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
	}

	private JobInfoAlertsBinding(DataBindingComponent component, View root, Object[] bindings) {
		// A local field count of 1 reserves observer slot 0 for the included binding.
		super(component, root, 1, (JobItemBinding2) bindings[1]);
		// Registering the child as contained makes its rebind requests go through this binding.
		this.setContainedBinding(this.detailsView);
		CardView card = (CardView) bindings[0];
		this.cardView = card;
		card.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	// Marks the included layout as dirty when it reports a change.
	private boolean onChangeLayout(JobItemBinding2 details, int fieldId) {
		// Only fieldId 0 is handled. Any other property id from the child returns false and sets
		// no bit.
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setJobInfo(JobInfo jobInfo) {
		this.mJobInfo = jobInfo;
		synchronized (this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(61);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		JobInfo job = this.mJobInfo;
		// Mask 6 covers a new JobInfo (2) or a full refresh (4). A child-only change (1) skips
		// setJob.
		if ((6L & dirtyFlags) != 0L) {
			this.detailsView.setJob(job);
		}

		// The child's pending bindings run on every pass, so its views update together with this
		// card.
		ViewDataBinding.executeBindingsOn(this.detailsView);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		// The child is checked after the lock is released, so a pending child still reports true
		// when this binding itself is clean.
		if (this.detailsView.hasPendingBindings()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 4L;
		}

		// Invalidating the child as well refreshes both layouts in the same pass.
		this.detailsView.invalidateAll();
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 is the only observed field, so other ids are ignored.
		if (localFieldId != 0) {
			return false;
		}

		return this.onChangeLayout((JobItemBinding2) object, fieldId);
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		// The child gets the same owner, so lifecycle-aware data it observes follows the same
		// lifecycle.
		this.detailsView.setLifecycleOwner(owner);
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		if (61 == variableId) {
			this.setJobInfo((JobInfo) value);
			return true;
		} else {
			return false;
		}
	}
}
