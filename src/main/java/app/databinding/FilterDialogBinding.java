/*
 * Base for a dialog binding with a title, a divider, a close icon and four frames, plus three
 * bindable values: progress and empty flags and a LoginViewModel. Subclasses implement the two
 * flag setters. The getters return whatever was last stored, which is null until a setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

public abstract class FilterDialogBinding extends ViewDataBinding {
	public final FrameLayout frameContent;
	public final TextView titleText;
	public final View divider;
	public final AppCompatImageView closeImage;
	public final FrameLayout frameOne;
	public final FrameLayout frameTwo;
	public final FrameLayout frameThree;
	@Bindable
	protected Boolean showProgress;
	@Bindable
	protected LoginViewModel viewModel;
	/**
	 * This is a boxed Boolean, so null is a possible third state besides true and false.
	 */
	@Bindable
	protected Boolean showEmpty;

	protected FilterDialogBinding(Object component, View root, int localFieldCount, FrameLayout frameContent, TextView titleText, View divider, AppCompatImageView closeImage, FrameLayout frameOne, FrameLayout frameTwo, FrameLayout frameThree) {
		super(component, root, localFieldCount);
		this.frameContent = frameContent;
		this.titleText = titleText;
		this.divider = divider;
		this.closeImage = closeImage;
		this.frameOne = frameOne;
		this.frameTwo = frameTwo;
		this.frameThree = frameThree;
	}

	public abstract void setShowProgress(Boolean showProgress);

	public abstract void setShowEmpty(Boolean showEmpty);

	public Boolean getShowProgress() {
		return showProgress;
	}

	public Boolean getShowEmpty() {
		return showEmpty;
	}
}
