/*
 * Binds a card with three password labels, three inputs and two buttons to a
 * ChangePasswordViewModel and a password string. Each setter stores its value, ORs in a dirty bit
 * (1 for password, 2 for presenter, 4 for everything) and requests a rebind. executeBindings
 * copies and clears the bits under the lock and updates only the views those bits affect. Clicks
 * go through two Listener objects whose source ids route into _internalCallbackOnClick, which
 * reads the presenter at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import callback.Listener;
import ma.dista.R;
import ma.dista.activities.changePassword.ChangePasswordViewModel;

public class ChangePasswordBinding2 extends ChangePasswordBinding implements Listener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final CardView cardView;
	private final View.OnClickListener cancelClickListener;
	private final AppCompatTextView currentPasswordView;
	private final AppCompatTextView confirmPasswordView;
	private final AppCompatTextView newPasswordView;

	private final View.OnClickListener submitClickListener;
	/**
	 * The constructor's invalidateAll replaces this initial value with 4 before any binding pass
	 * reads it.
	 */
	private long mDirtyFlags = -1L;

	static {
		sIncludes = null;
		SparseIntArray viewsWithIds = new SparseIntArray();
		sViewsWithIds = viewsWithIds;
		// The three inputs are found by id in slots 6 to 8. Slots 0 to 5 hold the card, the three
		// labels and the two buttons, as the constructor's casts show, for 9 slots in all.
		viewsWithIds.put(R.id.et_current_password, 6);
		sViewsWithIds.put(R.id.et_new_password, 7);
		sViewsWithIds.put(R.id.et_confirm_password, 8);
	}

	public ChangePasswordBinding2(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
	}

	private ChangePasswordBinding2(DataBindingComponent component, View root, Object[] bindings) {
		// Argument order follows the superclass signature: current (slot 6), new (7) and confirm (8).
		super(component, root, 0, (AppCompatButton) bindings[5], (AppCompatButton) bindings[4], (AppCompatEditText) bindings[6], (AppCompatEditText) bindings[7], (AppCompatEditText) bindings[8]);
		this.cancelButton.setTag(null);
		this.submitButton.setTag(null);

		CardView card = (CardView) bindings[0];
		this.cardView = card;
		card.setTag(null);
		AppCompatTextView label = (AppCompatTextView) bindings[1];
		this.currentPasswordView = label;
		label.setTag(null);
		label = (AppCompatTextView) bindings[2];
		this.newPasswordView = label;
		label.setTag(null);
		label = (AppCompatTextView) bindings[3];
		this.confirmPasswordView = label;
		label.setTag(null);
		this.setRootTag(root);
		// Source id 2 sends cancel clicks to onCloseClicked, and id 1 below sends submit clicks to
		// onSubmitClicked.
		this.cancelClickListener = new Listener(this, 2);
		this.submitClickListener = new Listener(this, 1);
		this.invalidateAll();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View view) {
		// Source ids other than 1 and 2 do nothing. A null presenter drops the click, and a
		// presenter set later works without any rebind.
		if (sourceId != 1) {
			if (sourceId == 2) {
				ChangePasswordViewModel presenter = this.mPresenter;
				boolean hasPresenter;
				if (presenter != null) {
					hasPresenter = true;
				} else {
					hasPresenter = false;
				}

				if (hasPresenter) {
					presenter.onCloseClicked();
				}
			}
		} else {
			ChangePasswordViewModel presenter = this.mPresenter;
			boolean hasPresenter;
			if (presenter != null) {
				hasPresenter = true;
			} else {
				hasPresenter = false;
			}

			if (hasPresenter) {
				presenter.onSubmitClicked();
			}
		}

	}

	@Override
	public void setPassword(String password) {
		this.mPassword = password;
		synchronized (this) {
			this.mDirtyFlags |= 1L;
		}

		// Id 1 matches the password branch in setVariable.
		this.notifyPropertyChanged(1);
		super.requestRebind();
	}

	public void setPresenter(ChangePasswordViewModel presenter) {
		this.mPresenter = presenter;
		synchronized (this) {
			// Bit 2 is never tested in executeBindings, because the presenter is only read when a
			// click arrives.
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(18);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing under the lock means a change made during the pass sets fresh
			// bits and schedules another pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		String password = this.mPassword;
		// Mask 5 covers bit 1 (password) and bit 4 (full refresh). For example, flags of 2 alone
		// give 0 here, while 1, 4 or 5 give a non-zero result.
		long passwordChanged = 5L & dirtyFlags;
		// The listeners and locale-keyed texts never change, so they are applied only on a full
		// refresh, which the constructor triggers once.
		if ((dirtyFlags & 4L) != 0L) {
			this.cancelButton.setOnClickListener(this.cancelClickListener);
			BindingAdapters.setLocaleText(this.cancelButton, "cancel");
			this.submitButton.setOnClickListener(this.submitClickListener);
			BindingAdapters.setLocaleText(this.submitButton, "submit");
			BindingAdapters.setLocaleText(this.currentPasswordView, "currentPassword");
			BindingAdapters.setLocaleText(this.newPasswordView, "newPassword");
			BindingAdapters.setLocaleText(this.confirmPasswordView, "confirmPassword");
		}

		if (passwordChanged != 0L) {
			// The stored password string, which may be null, is the value both buttons receive in
			// setAccentColor.
			BindingAdapters.setAccentColor(this.cancelButton, password);
			BindingAdapters.setAccentColor(this.submitButton, password);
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
			// Bit 4 alone is enough for a full pass, since mask 5 also includes it and so
			// reapplies the password.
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
		boolean handled = true;
		// Unknown ids return false, so the caller can tell the variable is not part of this
		// layout.
		if (1 == variableId) {
			this.setPassword((String) value);
		} else if (18 == variableId) {
			this.setPresenter((ChangePasswordViewModel) value);
		} else {
			handled = false;
		}

		return handled;
	}
}
