/*
 * Minimal binding base exposing a single RecyclerView named list, with no bindable variables;
 * subclasses pass in the mapped list.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding5 extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  protected RecyclerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
