/*
 * Base binding for a card that wraps a frame and a RecyclerView, with a bindable JobEventViewModel
 * that subclasses read when binding. The constructor only stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.JobEventViewModel;

public abstract class CardListBinding extends ViewDataBinding {
  public final CardView card;

  public final FrameLayout frame;

  public final RecyclerView list;

  /**
   * Protected so that only subclasses bind it; no setter is declared here.
   */
  @Bindable
  protected JobEventViewModel model;

  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, FrameLayout frame, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.frame = frame;
    this.list = list;
  }
}
