/*
 * Binds a popup row, whose root LinearLayout holds a close icon and a message text, to PopupParams
 * and a JobEventViewModel. New params (bit 1) refresh the icon image, its visibility and the
 * message. A full refresh (bit 4) does the same and also attaches the root's click listener. A
 * click passes the params' action parameters to triggerAction on the handler, which (bit 2) is
 * read only at click time, so setting it changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.adapter.BindingAdapters;
import callback.Listener;
import app.config.JobEventViewModel;
import dataRepository.backend.coreAPI.configurations.eventConfig.PopupParams;

public class PopupItemBinding extends PopupBinding implements Listener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final View.OnClickListener clickListener;
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		// No id map is needed. The three views come from their binding tags, and slot 0 is the
		// root used as buttonContainer.
		sViewsWithIds = null;
	}

	public PopupItemBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
	}

	private PopupItemBinding(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0, (AppCompatImageView) bindings[1], (LinearLayout) bindings[0], (AppCompatTextView) bindings[2]);
		this.closeIcon.setTag(null);
		this.buttonContainer.setTag(null);
		this.messageText.setTag(null);
		this.setRootTag(root);
		// A single listener with source id 1 covers the only clickable view, so
		// _internalCallbackOnClick ignores sourceId.
		this.clickListener = new Listener(this, 1);
		this.invalidateAll();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View view) {
		JobEventViewModel handler = this.mActionHandler;
		PopupParams params = this.mPopupParams;
		boolean hasHandler;
		if (handler != null) {
			hasHandler = true;
		} else {
			hasHandler = false;
		}

		boolean hasParams;
		if (params == null) {
			hasParams = false;
		} else {
			hasParams = true;
		}

		// Both values must be set, so a click before either setter runs does nothing.
		if (hasHandler && hasParams) {
			handler.triggerAction(view, params.getActionParams(), null);
		}

	}

	@Override
	public void setPopupParams(PopupParams popupParams) {
		this.mPopupParams = popupParams;
		synchronized (this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(BR.popupParams);
		super.requestRebind();
	}

	@Override
	public void setActionHandler(JobEventViewModel actionHandler) {
		this.mActionHandler = actionHandler;
		synchronized (this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		// Bits 8, 16, 32 and 64 are set only on this local copy to record which branch was taken.
		// They never reach mDirtyFlags.
		PopupParams params = this.mPopupParams;
		boolean noIcon = false;
		String icon = null;
		String name;
		boolean iconIsNull;
		if ((5L & dirtyFlags) != 0L) {
			if (params != null) {
				name = params.getName();
				icon = params.getIcon();
			} else {
				// With null params, icon also stays null, so further down the icon is hidden and
				// the message is set to null.
				name = null;
			}

			if (icon == null) {
				iconIsNull = true;
			} else {
				iconIsNull = false;
			}

			if ((5L & dirtyFlags) != 0L) {
				if (iconIsNull) {
					dirtyFlags |= 64L;
				} else {
					dirtyFlags |= 32L;
				}
			}
		} else {
			name = null;
			iconIsNull = false;
		}

		boolean iconIsEmpty = noIcon;
		// isEmpty runs only when bit 32 recorded a non-null icon. A null icon keeps iconIsEmpty at
		// false, but iconIsNull already hides it.
		if ((32L & dirtyFlags) != 0L) {
			if (icon != null) {
				iconIsEmpty = icon.isEmpty();
			}
		}

		long changed = 5L & dirtyFlags;
		int iconVisibility = 0;
		boolean hideIcon;
		// For example, an icon of "" ends up GONE, and any non-empty icon VISIBLE.
		if (changed != 0L) {
			// The icon is hidden when it is null or empty.
			if (iconIsNull) {
				hideIcon = true;
			} else {
				hideIcon = iconIsEmpty;
			}

			if ((5L & dirtyFlags) != 0L) {
				if (hideIcon) {
					dirtyFlags |= 16L;
				} else {
					dirtyFlags |= 8L;
				}
			}

			// For example, null params give iconIsNull true, then hideIcon true and GONE, while an
			// icon of "x" gives bit 32, iconIsEmpty false and VISIBLE.
			if (hideIcon) {
				iconVisibility = View.GONE;
			} else {
				iconVisibility = View.VISIBLE;
			}
		}

		if ((5L & dirtyFlags) != 0L) {
			this.closeIcon.setVisibility(iconVisibility);
			// The URL is applied even when the icon is hidden, so setImageUrl can receive null or
			// an empty string.
			BindingAdapters.setImageUrl(this.closeIcon, icon);
			TextViewBindingAdapter.setText(this.messageText, name);
		}

		// Only a full refresh attaches the listener, and the constructor's invalidateAll
		// guarantees one.
		if ((4L & dirtyFlags) != 0L) {
			this.buttonContainer.setOnClickListener(this.clickListener);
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
			// Bit 4 also satisfies mask 5, so the first pass sets the icon, its visibility and the
			// message together with the listener.
			this.mDirtyFlags = 4L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		// Unknown ids return false. Both known ids return true after their setter runs.
		if (BR.popupParams == variableId) {
			this.setPopupParams((PopupParams) value);
		} else {
			if (BR.viewModel != variableId) {
				return false;
			}

			this.setActionHandler((JobEventViewModel) value);
		}

		return true;
	}
}
