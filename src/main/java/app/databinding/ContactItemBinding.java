/*
 * Binds a RelativeLayout row holding name and address texts plus call and navigate icons.
 * executeBindings updates no view and only clears the flag that invalidateAll sets. The single
 * variable, id 96, is stored through setAddress into mLabel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

public class ContactItemBinding extends IconTextBinding2 {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final RelativeLayout rootLayout;
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		SparseIntArray viewsWithIds = new SparseIntArray();
		sViewsWithIds = viewsWithIds;
		viewsWithIds.put(R.id.tv_name, 1);
		sViewsWithIds.put(R.id.tv_address, 2);
		sViewsWithIds.put(R.id.tv_call, 3);
		// The four children are found by id in slots 1 to 4, with the root in slot 0, hence 5
		// slots.
		sViewsWithIds.put(R.id.tv_navigate, 4);
	}

	public ContactItemBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
	}

	private ContactItemBinding(DataBindingComponent component, View root, Object[] bindings) {
		// The superclass receives them in the order address, call icon, name, navigate icon, not
		// in slot order.
		super(component, root, 0, (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1], (ImageView) bindings[4]);
		RelativeLayout layout = (RelativeLayout) bindings[0];
		this.rootLayout = layout;
		layout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	public void setAddress(String address) {
		this.mLabel = address;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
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
			// No step reads bit 2, so it only makes hasPendingBindings report true until the next
			// pass clears it.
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
		if (96 == variableId) {
			this.setAddress((String) value);
			return true;
		} else {
			return false;
		}
	}
}
