/*
 * Abstract data-binding base for a card with a list. It holds final references to a CardView, a
 * FrameLayout container and a RecyclerView. It declares two bindable variables, a LabelPair and a
 * JobEventViewModel, each delivered by its own abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.JobEventViewModel;
import app.jobs2.LabelPair;

public abstract class SectionsCardBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final RecyclerView cardList;

  /**
   * The names are kept as they stand: the LabelPair sits in the field called ViewModel, and the
   * JobEventViewModel in the field called Item.
   */
  @Bindable
  protected LabelPair mCardListViewModel;

  @Bindable
  protected JobEventViewModel mCardListItem;

  protected SectionsCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout cardContainer, RecyclerView cardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cardContainer = cardContainer;
    this.cardList = cardList;
  }

  /**
   * Both setters accept null and are implemented separately, so either variable can change without
   * the other.
   */
  public abstract void setCardListViewModel(@Nullable LabelPair viewModel);

  public abstract void setCardListItem(@Nullable JobEventViewModel item);
}
