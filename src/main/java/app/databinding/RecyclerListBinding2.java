/*
 * Base binding for a list layout made of a frame, an inner linear container and a RecyclerView,
 * holding a RecipientListModel as its one bindable input.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import valrifen.RecipientListModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final LinearLayout listContainer;
  @NonNull
  public final RecyclerView recyclerView;@Bindable
  protected RecipientListModel listState;
  /**
   * Constructor for data binding
   */
  protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearLayout listContainer, RecyclerView recyclerView) {
    // listState is protected and has no setter in this class, so only this package and subclasses
    // can assign it.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
  }
}
