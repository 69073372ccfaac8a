/*
 * Abstract holder for a card that shows a label, a down-arrow image and a recycler list. It only
 * keeps final view references passed in by a subclass constructor and declares no bindable values,
 * so it binds no data of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVCardViewLayout;
import views.widgets.DVRecyclerView;

public abstract class CardListBinding2 extends ViewDataBinding {
  public final DVCardViewLayout cardView;

  public final ImageView imDownArrow;

  public final DVRecyclerView rvList;

  public final AppCompatTextView tvLabel;

  protected CardListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      DVCardViewLayout cardView, ImageView imDownArrow, DVRecyclerView rvList,
      AppCompatTextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imDownArrow = imDownArrow;
    this.rvList = rvList;
    this.tvLabel = tvLabel;
  }
}
