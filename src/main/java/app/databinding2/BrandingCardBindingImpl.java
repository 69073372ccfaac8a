/*
 * Binds the branding card to a ThemeResolver. setModel stores the resolver and marks the card
 * dirty; executeBindings then looks up three theme values, applies them to the card, container and
 * image, forwards the same resolver to the included powered-by binding and runs that binding's
 * pending work. The dirty bits are guarded by this object's lock: 0x1 means the nested binding
 * changed, 0x2 means the model changed and 0x4 means a full invalidation. The nested binding is
 * invalidated, checked for pending work and given the lifecycle owner together with this one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import theme.ThemeResolver;

import app.resources.ids.BindingIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import app.adapter.BindingAdapters;

public class BrandingCardBindingImpl extends BrandingCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the container, holds one included layout whose binding lands in slot 3. The
    // background image, found by id, takes slot 4, giving five slots in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] { "layout_powered_by" },
        new int[] { 3 }, new int[] { LayoutIds.layout_powered_by });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.iv_cust_branding_bg, 4);
  }

  private long dirtyFlags = -1;

  public BrandingCardBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }

  private BrandingCardBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, 1, (CardView)bindings[1], (FrameLayout)bindings[0],
        (AppCompatImageView)bindings[2], (AppCompatImageView)bindings[4],
        (PoweredByBinding2) bindings[3]);
    this.cardView.setTag(null);
    this.container.setTag(null);
    this.brandingImage.setTag(null);
    // Makes this binding the container of the nested one, so the nested binding's rebind requests
    // are passed up through this binding.
    setContainedBinding(this.poweredBy);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4;
    }
    poweredBy.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (poweredBy.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.model == variableId) {
      setModel((ThemeResolver) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(ThemeResolver Model) {
    this.model = Model;
    synchronized (this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(BindingIds.model);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    poweredBy.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onPoweredByChange((PoweredByBinding2) object, fieldId);
    }
    return false;
  }

  private boolean onPoweredByChange(PoweredByBinding2 PoweredBy, int fieldId) {
    switch (fieldId) {
      case BindingIds.all: {
        synchronized (this) {
          dirtyFlags |= 1;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Object accentColorRaw = null;
    Object primaryDarkRaw = null;
    Object backgroundRaw = null;
    ThemeResolver model = this.model;
    String accentColor = null;
    Integer primaryDarkColor = null;
    Integer backgroundColor = null;

    // Bits 0x2 and 0x4 both need the theme lookup. After setModel the flags are 2, and 2 & 6 is
    // non-zero. A change reported only by the nested binding leaves the flags at 1, and 1 & 6 is
    // 0, so the card's views are left as they are.
    if ((dirtyFlags & 0x6L) != 0) {
      // With no model every value stays null: the accent colour is passed on as null and both
      // backgrounds unbox to 0.
      if (model != null) {
        accentColorRaw = model.resolve("#fafafa", "string");
        primaryDarkRaw = model.resolve("colorPrimaryDark", "int");
        backgroundRaw = model.resolve("colorbackground", "int");
      }
      // The casts expect resolve to return a String for the first key and Integers for the other
      // two.
      accentColor = (String) accentColorRaw;
      primaryDarkColor = (Integer) primaryDarkRaw;
      backgroundColor = (Integer) backgroundRaw;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.setAccentColor(this.cardView, accentColor);
      // safeUnbox turns a null Integer into 0, so without a model the container and image each get
      // a ColorDrawable of colour 0.
      ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(backgroundColor)));
      ViewBindingAdapter.setBackground(this.brandingImage, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(primaryDarkColor)));

      this.poweredBy.setModel(model);
    }
    // Runs the nested binding's pending work on every pass, even when this card's own views were
    // skipped.
    executeBindingsOn(poweredBy);
  }
}
