/*
 * Binds the toolbar layout, which has no includes. It maps eight views from the inflated root,
 * tracks pending work in a bit mask, and on each rebind paints frameLayout with the theme's
 * primary colour and sets the header and footer texts through the locale adapter. Bit 0x1 marks a
 * theme change and bit 0x2 a full invalidation: setTheme and invalidateAll set bits and request a
 * rebind, and executeBindings consumes them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import app.adapter.BindingAdapters;
import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;
import theme.ThemeResolver;

public class ActivityNavBaseBarBinding extends ToolbarLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view IDs to slots in the bindings array. Slots 0 to 3 hold views found by their binding
   * tags, and slots 4 to 7 hold views looked up by ID.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.appbar, 4);
    sViewsWithIds.put(ViewIds.toolbar, 5);
    sViewsWithIds.put(ViewIds.tv_toolbar_title, 6);
    sViewsWithIds.put(ViewIds.tv_toolbar_sub_title, 7);
  }

  /**
   * Every bit starts set, but the constructor's invalidateAll replaces the mask with 0x2.
   */
  private long mDirtyFlags = -1;

  public ActivityNavBaseBarBinding(DataBindingComponent bindingComponent,
      View root) {
    // 8 is the total slot count, matching indices 0 through 7 used by the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityNavBaseBarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppBarLayout) bindings[4],
        (CoordinatorLayout) bindings[0],
        (FrameLayout) bindings[3],
        (Toolbar) bindings[5],
        (TextView) bindings[1],
        (TextView) bindings[2],
        (androidx.appcompat.widget.AppCompatTextView) bindings[7],
        (androidx.appcompat.widget.AppCompatTextView) bindings[6]);
    // Clears the tags that located these views, so no binding marker stays on them once they are
    // wired.
    this.coordinatorLayout.setTag(null);
    this.frameLayout.setTag(null);
    this.headerTextView.setTag(null);
    this.footerTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.theme == variableId) {
      setTheme((ThemeResolver) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTheme(ThemeResolver Theme) {
    this.mTheme = Theme;
    // OR-ing keeps any pending full invalidation; for example, a theme set right after
    // construction leaves 0x3.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.theme);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The mask is copied and reset under the lock, so a change made while the views update
      // queues a fresh rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemeResolver theme = mTheme;
    java.lang.Integer themeResolveColorTheme = null;

    if ((dirtyFlags & 0x3L) != 0) {



          // read Theme.resolve("colorPrimary", "int")
          themeResolveColorTheme = (theme != null) ? (java.lang.Integer) theme.resolve("colorPrimary", "int") : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // A null theme leaves the colour null, which safeUnbox turns into 0 before it is converted
      // to a drawable.
      ViewBindingAdapter.setBackground(this.frameLayout, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(themeResolveColorTheme)));
    }
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapters.setLocaleText(this.headerTextView, "noInternetConnection");
      BindingAdapters.setLocaleText(this.footerTextView, "noInternetConnection");
    }
  }
}
