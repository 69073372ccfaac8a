/*
 * Binds a bottom navigation layout. A BottomNavigationBean drives the text and visibility of a
 * primary (next) button, a secondary (previous) button and the tab container, and a
 * DynamicFormViewModel receives their clicks. Setters record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views they cover. Clicks go through two ClickListener instances whose ids 1 and 2 route back
 * into _internalCallbackOnClick, which reads the view model at click time, so the view model can
 * be set before or after the listeners are attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.form.DynamicFormViewModel;

import dataRepository.beans.BottomNavigationBean;

import callback.ClickListener;

import ma.dista.R;

public class BottomNavigationBinding extends DynamicFormBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots in the array returned by mapBindings. Slots 0 to 3 hold the tagged
   * views and slots 4 to 9 hold the views found by these ids, which is why mapBindings is asked
   * for 10 slots.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nested_scroll_view, 4);
    sViewsWithIds.put(R.id.lin_lay_form_container, 5);
    sViewsWithIds.put(R.id.rv_section_items, 6);
    sViewsWithIds.put(R.id.rv_custom_view, 7);
    sViewsWithIds.put(R.id.rv_section_buttons, 8);
    sViewsWithIds.put(R.id.divider, 9);
  }

  private final LinearLayout rootLayout;

  private final View.OnClickListener nextListener;

  private final View.OnClickListener previousListener;

  public BottomNavigationBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BottomNavigationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[2]
        , (AppCompatButton) bindings[3]
        , (View) bindings[9]
        , (LinearLayout) bindings[5]
        , (NestedScrollView) bindings[4]
        , (RelativeLayout) bindings[1]
        , (RecyclerView) bindings[7]
        , (RecyclerView) bindings[8]
        , (RecyclerView) bindings[6]
    );
    this.secondaryButton.setTag(null);
    this.primaryButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tabContainer.setTag(null);
    setRootTag(root);
    // listeners
    nextListener = new ClickListener(this, 1);
    previousListener = new ClickListener(this, 2);
    // Replaces the all-ones initial flags with 0x8, the full-refresh bit, so the first pass
    // attaches the click listeners and applies the bean.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 marks a full refresh, and it is the only bit that makes executeBindings attach the
      // click listeners.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including the initial all-ones value, means a pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id returns
    // false, and a value of the wrong type for a known id fails its cast with ClassCastException.
    if (1 == variableId) {
      setTitle((String) variable);
    } else if (124 == variableId) {
      setListener((DynamicFormViewModel) variable);
    } else if (12 == variableId) {
      setBottomNavigationBean((BottomNavigationBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(String Title) {
    // Stores the title only: no dirty bit is set and executeBindings never reads it, so no view
    // changes.
    this.mTitle = Title;
  }

  @Override
  public void setBottomNavigationBean(BottomNavigationBean Navigation) {
    this.mBottomNavigationBean = Navigation;
    synchronized (this) {
      // 0x4 marks the bean as changed, and together with 0x8 it forms the 0xc mask that
      // executeBindings tests.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  public void setListener(DynamicFormViewModel Listener) {
    this.mData = Listener;
    synchronized (this) {
      // 0x2 is set for the listener, but no view update tests it, because clicks read mData
      // directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears the flags under the lock, so a setter called during this pass sets fresh
      // bits for the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BottomNavigationBean navigation = this.mBottomNavigationBean;
    String navigationNextActionTitle = null;
    boolean navigationNextActionEnabled = false;
    // navigation != null
    boolean navigationJavaLangObjectNull = false;
    boolean navigationActionLayoutEnabled = false;
    boolean navigationPreviousActionEnabled = false;
    int navigationNextActionVisibility = 0;
    int navigationActionLayoutVisibility = 0;
    int navigationPreviousActionVisibility = 0;

    // Runs when the bean changed or on a full refresh. With a null bean every enabled flag stays
    // false, so all three views become GONE and the button text is set to null. With next enabled
    // and previous disabled, the primary button shows the bean's next title and the secondary
    // button is GONE.
    if ((dirtyFlags & 0xcL) != 0) {
      navigationJavaLangObjectNull = (navigation) != (null);
      if (navigationJavaLangObjectNull) {
        navigationNextActionTitle = navigation.getNextActionTitle();
        navigationNextActionEnabled = navigation.isNextActionEnabled();
        navigationActionLayoutEnabled = navigation.isActionLayoutEnabled();
        navigationPreviousActionEnabled = navigation.isPreviousActionEnabled();
      }
      if((dirtyFlags & 0xcL) != 0) {
        dirtyFlags |= navigationNextActionEnabled ? 0x80L : 0x40L;
      }
      if((dirtyFlags & 0xcL) != 0) {
        dirtyFlags |= navigationActionLayoutEnabled ? 0x20L : 0x10L;
      }
      if((dirtyFlags & 0xcL) != 0) {
        dirtyFlags |= navigationPreviousActionEnabled ? 0x200L : 0x100L;
      }
      navigationNextActionVisibility = navigationNextActionEnabled ? View.VISIBLE : View.GONE;
      navigationActionLayoutVisibility = navigationActionLayoutEnabled ? View.VISIBLE : View.GONE;
      navigationPreviousActionVisibility = navigationPreviousActionEnabled ? View.VISIBLE : View.GONE;
    }
    // Listeners are attached only on a full refresh, since they do not change after construction.
    if ((dirtyFlags & 0x8L) != 0) {
      this.secondaryButton.setOnClickListener(previousListener);
      this.primaryButton.setOnClickListener(nextListener);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.secondaryButton.setVisibility(navigationPreviousActionVisibility);
      TextViewBindingAdapter.setText(this.primaryButton, navigationNextActionTitle);
      this.primaryButton.setVisibility(navigationNextActionVisibility);
      this.tabContainer.setVisibility(navigationActionLayoutVisibility);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    // Read on each click, so the latest setListener value is used; with a null listener the click
    // does nothing.
    DynamicFormViewModel listener = this.mData;

    switch(sourceId) {
      case 1: {
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.onNextClicked();
        }
        break;
      }
      case 2: {
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.notifyFormCancel();
        }
        break;
      }
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
