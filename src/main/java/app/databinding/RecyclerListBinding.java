/*
 * A base binding that only keeps a final reference to one RecyclerView passed in by a subclass,
 * with no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;

	protected RecyclerListBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView) {
		super(component, root, localFieldCount);
		this.recyclerView = recyclerView;
	}
}
