/*
 * Abstract binding base that holds one final RecyclerView reference, supplied by a subclass
 * constructor, and has no bindable variables of its own.
 */
package app.databinding;

import android.view.View;

public abstract class RecyclerBinding4 extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected RecyclerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
