/*
 * Binds a CoordinatorLayout holding a button and a RecyclerView to a JobFilterViewModel. Clicking
 * the button calls refreshJobFilters on whatever view model is set at that moment. Dirty bits are
 * 1 for a new view model and 2 for a full refresh. Only a full refresh touches views, setting the
 * button's listener and localized text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.adapter.BindingAdapters;
import callback.Listener;
import app.jobfilter.JobFilterViewModel;
import ma.dista.R;

public class JobsFilterBinding extends LeaderboardRecyclerBinding implements Listener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final View.OnClickListener clickListener;
	private final CoordinatorLayout coordinatorLayout;
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		SparseIntArray viewsWithIds = new SparseIntArray();
		sViewsWithIds = viewsWithIds;
		// The list is found by id in slot 2, with the root in slot 0 and the button in slot 1,
		// giving the 3 slots.
		viewsWithIds.put(R.id.rv_jobs_filter, 2);
	}

	public JobsFilterBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
	}

	private JobsFilterBinding(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0, (AppCompatButton) bindings[1], (RecyclerView) bindings[2]);
		this.actionButton.setTag(null);
		CoordinatorLayout layout = (CoordinatorLayout) bindings[0];
		this.coordinatorLayout = layout;
		layout.setTag(null);
		this.setRootTag(root);
		// A single listener with source id 1 serves the only clickable view.
		this.clickListener = new Listener(this, 1);
		this.invalidateAll();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View view) {
		// sourceId is ignored because only one listener feeds this method. With no view model set,
		// the click is dropped.
		JobFilterViewModel model = this.mViewModel;
		boolean hasModel;
		if (model != null) {
			hasModel = true;
		} else {
			hasModel = false;
		}

		if (hasModel) {
			model.refreshJobFilters();
		}

	}

	public void setFilterHandler(JobFilterViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 1L;
		}

		// It uses the same jobFilterViewModel id that setVariable matches.
		this.notifyPropertyChanged(BR.jobFilterViewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		// Bit 1 is never tested, because the view model is read only on click, so changing it
		// needs no view update.
		if ((dirtyFlags & 2L) != 0L) {
			this.actionButton.setOnClickListener(this.clickListener);
			BindingAdapters.setLocaleText(this.actionButton, "apply");
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The constructor's call here is what first attaches the click listener and the
			// "apply" text.
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		// Any other id returns false and leaves the view model unchanged.
		if (BR.jobFilterViewModel == variableId) {
			this.setFilterHandler((JobFilterViewModel) value);
			return true;
		} else {
			return false;
		}
	}
}
