/*
 * A base binding holding an image, a ConstraintLayout and a text view, plus a bindable
 * JobEventViewModel named actions for subclasses to set. It adds no binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.config.JobEventViewModel;

public abstract class PopupLayoutBinding extends ViewDataBinding {
	public final AppCompatImageView imageView;
	public final ConstraintLayout constraintLayout;
	public final AppCompatTextView textView;
	@Bindable
	protected JobEventViewModel actions;

	protected PopupLayoutBinding(Object component, View root, int localFieldCount, AppCompatImageView imageView, ConstraintLayout constraintLayout, AppCompatTextView textView) {
		super(component, root, localFieldCount);
		this.imageView = imageView;
		this.constraintLayout = constraintLayout;
		this.textView = textView;
	}
}
