/*
 * Base binding for a sectioned card: the card, a header row and a list, plus a bindable
 * SectionsViewModel named cardViewModel. Subclasses pass in the three mapped views and store the
 * view model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.base.SectionsViewModel;

public abstract class SectionsNoDataBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView list;

  @Bindable
  protected SectionsViewModel cardViewModel;

  protected SectionsNoDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, LinearLayout header, RecyclerView list) {
    // The three view fields are annotated non-null; the variable stays null until a subclass
    // setter stores it.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.header = header;
    this.list = list;
  }
}
