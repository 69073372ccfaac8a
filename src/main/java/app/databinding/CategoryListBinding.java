/*
 * Binds a layout whose root ConstraintLayout holds a single RecyclerView and declares no
 * variables, so each binding pass only clears the dirty state. The constructor maps the view tree,
 * hands the list to the superclass and then invalidates, which schedules one rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ma.dista.R;

public class CategoryListBinding extends RecyclerBinding4 {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final ConstraintLayout rootLayout;
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		SparseIntArray viewsWithIds = new SparseIntArray();
		sViewsWithIds = viewsWithIds;
		// The list is found by its id and placed in slot 1, with the root in slot 0, which is why
		// mapBindings is asked for 2 slots.
		viewsWithIds.put(R.id.rv_category_List, 1);
	}

	public CategoryListBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
	}

	private CategoryListBinding(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0, (RecyclerView) bindings[1]);
		ConstraintLayout layout = (ConstraintLayout) bindings[0];
		this.rootLayout = layout;
		// This clears the binding marker tag left on the view from mapping, so the tag is free for
		// other use.
		layout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// No view depends on data, so a pass only resets the pending state.
			this.mDirtyFlags = 0L;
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
			// This is the only flag. It stays set until the next executeBindings clears it.
			this.mDirtyFlags = 1L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		return true;
	}
}
