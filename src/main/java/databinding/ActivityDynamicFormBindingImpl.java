package databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.beans.BottomNavigationBean;
import ma.dista.R;

/**
 * The binding of activity_dynamic_form the form screens cast to: the bottom bar follows the
 * navigation bean (next title, which buttons show), the divider takes the accent colour.
 */
public class ActivityDynamicFormBindingImpl extends ActivityDynamicFormBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.nested_scroll_view, 4);
    sViewsWithIds.put(R.id.lin_lay_form_container, 5);
    sViewsWithIds.put(R.id.rv_section_items, 6);
    sViewsWithIds.put(R.id.rv_custom_view, 7);
    sViewsWithIds.put(R.id.rv_section_buttons, 8);
    sViewsWithIds.put(R.id.divider, 9);
  }

  private long mDirtyFlags = -1;

  public ActivityDynamicFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ActivityDynamicFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (AppCompatButton) bindings[3],
        (AppCompatButton) bindings[2], (NestedScrollView) bindings[4], (LinearLayout) bindings[5],
        (RecyclerView) bindings[6], (RecyclerView) bindings[7], (RecyclerView) bindings[8], (View) bindings[9]);
    ((View) bindings[0]).setTag(null);
    bottomActionBar.setTag(null);
    btnNext.setTag(null);
    btnPrevious.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setBottomNavigationBean(@Nullable BottomNavigationBean bottomNavigationBean) {
    mBottomNavigationBean = bottomNavigationBean;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setColorAccent(@Nullable String colorAccent) {
    mColorAccent = colorAccent;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      BottomNavigationBean navigation = mBottomNavigationBean;
      boolean next = navigation != null && navigation.isNextActionEnabled();
      btnNext.setText(navigation == null ? null : navigation.getNextActionTitle());
      btnNext.setVisibility(next ? View.VISIBLE : View.GONE);
      btnPrevious.setVisibility(navigation != null && navigation.isPreviousActionEnabled() ? View.VISIBLE : View.GONE);
      bottomActionBar.setVisibility(navigation != null && navigation.isActionLayoutEnabled() ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x6L) != 0 && mColorAccent != null && mColorAccent.startsWith("#")) {
      bottomDivider.setBackgroundColor(Color.parseColor(mColorAccent));
    }
  }
}
