/*
 * Binds a leaderboard screen with a CoordinatorLayout root and five included
 * lay_leaderboard_title_value layouts, exposed as TitleValueItemBinding children: four sit inside
 * the header LinearLayout and one inside the footer RelativeLayout. Invalidation, pending checks,
 * lifecycle owner and binding passes are all forwarded to those five children. Whole-object
 * changes reported for local fields 0 to 4 each set their own dirty bit. executeBindings reads
 * none of these bits; it clears them and runs the children.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.BR;

import ma.dista.R;
import ma.dista.activities.leaderboard.LeaderboardViewModel;

public class LeaderboardBinding2 extends LeaderboardBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The size 16 matches the slot count passed to mapBindings. Slot 1, the header, contains the
    // includes at slots 3 to 6, and slot 2, the footer, contains the one at slot 7. All five are
    // inflated from the same layout resource.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(1, 
            new String[] {"lay_leaderboard_title_value", "lay_leaderboard_title_value", "lay_leaderboard_title_value", "lay_leaderboard_title_value"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.lay_leaderboard_title_value,
                R.layout.lay_leaderboard_title_value,
                R.layout.lay_leaderboard_title_value,
                R.layout.lay_leaderboard_title_value});
    sIncludes.setIncludes(2, 
            new String[] {"lay_leaderboard_title_value"},
            new int[] {7},
            new int[] {R.layout.lay_leaderboard_title_value});
    // Slots 8 to 15 are plain views found by id. With the root at 0, the two containers at 1 and 2
    // and the includes at 3 to 7, they fill all sixteen slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_today, 8);
    sViewsWithIds.put(R.id.card_summary, 9);
    sViewsWithIds.put(R.id.lin_lay_summary, 10);
    sViewsWithIds.put(R.id.tv_head_value, 11);
    sViewsWithIds.put(R.id.tv_head_title, 12);
    sViewsWithIds.put(R.id.tv_card_heading, 13);
    sViewsWithIds.put(R.id.card_peer, 14);
    sViewsWithIds.put(R.id.rv_peer_leaderboard, 15);
  }
  @NonNull
  private final android.widget.LinearLayout headerLayout;
  @NonNull
  private final android.widget.RelativeLayout footerLayout;

  public LeaderboardBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private LeaderboardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 reserves one local field per included child, matching cases 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5
        , (androidx.cardview.widget.CardView) bindings[14]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (TitleValueItemBinding) bindings[6]
        , (TitleValueItemBinding) bindings[7]
        , (TitleValueItemBinding) bindings[4]
        , (TitleValueItemBinding) bindings[5]
        , (TitleValueItemBinding) bindings[3]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
    this.coordinator.setTag(null);
    // Registering each child as contained routes the child's own rebind requests through this
    // binding, so one frame pass updates the parent and every card together.
    setContainedBinding(this.statCardFive);
    setContainedBinding(this.statCardThree);
    setContainedBinding(this.statCardFour);
    setContainedBinding(this.statCardOne);
    setContainedBinding(this.statCardTwo);
    this.headerLayout = (android.widget.LinearLayout) bindings[1];
    this.headerLayout.setTag(null);
    this.footerLayout = (android.widget.RelativeLayout) bindings[2];
    this.footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is the full-rebind bit; bits 0x1 to 0x10 are the per-field bits set by the onChange
      // methods.
      mDirtyFlags = 0x40L;
    }
    // The children are invalidated as well, so a full rebind also refreshes every card.
    statCardTwo.invalidateAll();
    statCardFour.invalidateAll();
    statCardOne.invalidateAll();
    statCardFive.invalidateAll();
    statCardThree.invalidateAll();
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0)
          return true;
    }
    // A child with work pending makes the whole screen count as pending even when this binding's
    // own flags are clear.
    if (statCardTwo.hasPendingBindings())
        return true;
    if (statCardFour.hasPendingBindings())
        return true;
    if (statCardOne.hasPendingBindings())
        return true;
    if (statCardFive.hasPendingBindings())
        return true;
    if (statCardThree.hasPendingBindings())
        return true;
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The setter only stores the leaderboard and schedules no rebind.
    if (BR.leaderboardViewModel == variableId) {
      setLeaderboard((LeaderboardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLeaderboard(@Nullable LeaderboardViewModel Leaderboard) {
    this.mLeaderboardModel = Leaderboard;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is passed on to each child, so whatever the cards observe follows the same
    // lifecycle as the parent.
    super.setLifecycleOwner(lifecycleOwner);
    statCardTwo.setLifecycleOwner(lifecycleOwner);
    statCardFour.setLifecycleOwner(lifecycleOwner);
    statCardOne.setLifecycleOwner(lifecycleOwner);
    statCardFive.setLifecycleOwner(lifecycleOwner);
    statCardThree.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId says which child reported the change. Ids outside 0 to 4 return false, meaning
    // no rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((TitleValueItemBinding) object, fieldId);
      case 1 :
        return onChangeToday((TitleValueItemBinding) object, fieldId);
      case 2 :
        return onChangeTitle((TitleValueItemBinding) object, fieldId);
      case 3 :
        return onChangeSummary((TitleValueItemBinding) object, fieldId);
      case 4 :
        return onChangePeer((TitleValueItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(TitleValueItemBinding HeaderValue, int fieldId) {
    // BR._all denotes a change of the whole object; other field changes are ignored and return
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Follows the same rule as onChangeHeader and marks bit 0x2 for local field 1.
   */
  private boolean onChangeToday(TitleValueItemBinding TodayValue, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Marks bit 0x4 for local field 2 on a whole-object change.
   */
  private boolean onChangeTitle(TitleValueItemBinding TitleValue, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Marks bit 0x8 for local field 3 on a whole-object change.
   */
  private boolean onChangeSummary(TitleValueItemBinding SummaryValue, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Marks bit 0x10 for local field 4, the highest per-field bit and below the 0x40 full-rebind
   * bit.
   */
  private boolean onChangePeer(TitleValueItemBinding PeerValue, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs each child's pending bindings inside this same pass, in the order
    // invalidateAll used.
    executeBindingsOn(statCardTwo);
    executeBindingsOn(statCardFour);
    executeBindingsOn(statCardOne);
    executeBindingsOn(statCardFive);
    executeBindingsOn(statCardThree);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
