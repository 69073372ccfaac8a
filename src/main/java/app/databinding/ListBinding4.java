/*
 * A base binding holding one RecyclerView and a bindable EntityViewModel field for subclasses. It
 * defines no setters of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import entity.EntityViewModel;

public abstract class ListBinding4 extends ViewDataBinding {
	public final RecyclerView recyclerView;
	@Bindable
	protected EntityViewModel data;

	protected ListBinding4(Object component, View root, int localFieldCount, RecyclerView recyclerView) {
		super(component, root, localFieldCount);
		this.recyclerView = recyclerView;
	}
}
