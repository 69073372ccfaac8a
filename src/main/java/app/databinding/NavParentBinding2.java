/*
 * Binds a single TextView, which is also the root, to a navigation item, showing the item's name
 * as text and its colour as background. setNavParent stores the item, sets bit 1 and requests a
 * rebind, and invalidateAll sets bit 2. executeBindings applies both values when either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.adapter.BindingAdapters;
import dataRepository.beans.NavChildBean;
import dataRepository.beans.NavParentBean;

public class NavParentBinding2 extends NavParentBinding {
	/**
	 * No includes or id lookups are needed, since the only view is the root in slot 0.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final TextView textView;
	private long mDirtyFlags = -1L;

	public NavParentBinding2(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
	}

	private NavParentBinding2(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0);
		TextView text = (TextView) bindings[0];
		this.textView = text;
		text.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void setNavParent(NavParentBean navParent) {
		this.mNavParent = navParent;
		synchronized (this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(BR.data);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		NavChildBean item = this.mNavParent;
		String color = null;
		// Mask 3 covers bit 1 (new item) and bit 2 (full refresh).
		long changed = dirtyFlags & 3L;
		String name = null;
		// With a null item, name and colour stay null and are still passed on. The background
		// adapter then receives null and the view shows no name.
		if (changed != 0L && item != null) {
			name = item.getName();
			color = item.getColor();
		}

		if (changed != 0L) {
			BindingAdapters.setBackgroundColor(this.textView, color);
			// TextViewBindingAdapter leaves the text alone when it equals the current text.
			TextViewBindingAdapter.setText(this.textView, name);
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
			// Bit 2 alone satisfies mask 3, so the constructor's call applies the item's values,
			// or nulls if none is set yet.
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
		// This is matched on the data id, the same one setNavParent reports through
		// notifyPropertyChanged.
		if (BR.data == variableId) {
			this.setNavParent((NavParentBean) value);
			return true;
		} else {
			return false;
		}
	}
}
