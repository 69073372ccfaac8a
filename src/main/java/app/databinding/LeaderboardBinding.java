/*
 * Abstract data-binding base for a leaderboard screen. It holds two cards, a coordinator, five
 * included TitleValueItemBinding stat cards, a footer container, and a list container with its
 * RecyclerView. It also holds header, footer and empty-state texts, plus one bindable
 * LeaderboardViewModel. The concrete binding resolves every view and included binding from the
 * inflated root and hands them to the constructor, which only stores them. The stat cards are
 * bindings of included layouts rather than plain views, so their inner views are reached through
 * those bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ma.dista.activities.leaderboard.LeaderboardViewModel;

public abstract class LeaderboardBinding extends ViewDataBinding {
  public final androidx.cardview.widget.CardView firstCard;

  public final androidx.cardview.widget.CardView secondCard;

  public final CoordinatorLayout coordinator;

  public final TitleValueItemBinding statCardOne;

  public final TitleValueItemBinding statCardTwo;

  public final TitleValueItemBinding statCardThree;

  public final TitleValueItemBinding statCardFour;

  public final TitleValueItemBinding statCardFive;

  public final FrameLayout footerContainer;

  public final LinearLayout listContainer;

  public final RecyclerView recyclerView;

  public final AppCompatTextView headerText;

  public final AppCompatTextView footerText;

  public final AppCompatTextView emptyText;

  @Bindable
  protected LeaderboardViewModel mLeaderboardModel;

  /**
   * The five stat cards are stored in the same One to Five order in which they are passed.
   */
  protected LeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView firstCard, androidx.cardview.widget.CardView secondCard,
      CoordinatorLayout coordinator, TitleValueItemBinding statCardOne, TitleValueItemBinding statCardTwo,
      TitleValueItemBinding statCardThree, TitleValueItemBinding statCardFour, TitleValueItemBinding statCardFive,
      FrameLayout footerContainer, LinearLayout listContainer, RecyclerView recyclerView,
      AppCompatTextView headerText, AppCompatTextView footerText, AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.coordinator = coordinator;
    this.statCardOne = statCardOne;
    this.statCardTwo = statCardTwo;
    this.statCardThree = statCardThree;
    this.statCardFour = statCardFour;
    this.statCardFive = statCardFive;
    this.footerContainer = footerContainer;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.footerText = footerText;
    this.emptyText = emptyText;
  }
}
