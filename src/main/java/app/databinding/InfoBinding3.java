/*
 * A base binding that only keeps final references to an icon and five text views supplied by a
 * subclass. It declares no variables, so any binding logic belongs to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBinding3 extends ViewDataBinding {
	public final AppCompatImageView iconImage;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;
	public final AppCompatTextView addressText;
	public final AppCompatTextView phoneText;
	public final AppCompatTextView actionText;

	/**
	 * localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
	 * observed fields.
	 */
	protected InfoBinding3(Object component, View root, int localFieldCount, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView addressText, AppCompatTextView phoneText, AppCompatTextView actionText) {
		super(component, root, localFieldCount);
		this.iconImage = iconImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.addressText = addressText;
		this.phoneText = phoneText;
		this.actionText = actionText;
	}
}
