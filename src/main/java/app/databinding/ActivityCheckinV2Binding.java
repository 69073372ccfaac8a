/*
 * Binds the check-in screen layout: a root frame, an inner frame, a branding image and an included
 * powered-by layout. It keeps the root's background color and the included layout's model in step
 * with a CheckInV2ViewModel. Setters and the included layout's change callback set bits in
 * mDirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and clears
 * those bits, updates only the views whose bits are set, then runs the included binding's own
 * pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.databinding2.PoweredByBinding2;
import checkin.CheckInV2ViewModel;
import ma.dista.R;

public class ActivityCheckinV2Binding extends CheckinBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Four views in all; the root at index 0 includes layout_powered_by, whose binding lands at
    // index 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
      new String[] {"layout_powered_by"}, 
      new int[] {1}, 
      new int[] {R.layout.layout_powered_by});
    sViewsWithIds = new SparseIntArray();
    // Views found by id rather than by tag take indices 2 and 3 in the bindings array.
    sViewsWithIds.put(R.id.iv_cust_branding_bg, 2);
    sViewsWithIds.put(R.id.checkin_fragment, 3);
  }

  /**
   * Bits: 0x1 powered-by changed, 0x2 view model set, 0x8 full rebind; the title has no bit.
   * Starting with every bit set keeps the binding pending until the constructor's invalidateAll
   * narrows it to 0x8.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityCheckinV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityCheckinV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves local field 0 for the included powered-by binding, which
    // onFieldChange matches.
    super(bindingComponent, root, 1
      , (FrameLayout) bindings[3]
      , (FrameLayout) bindings[0]
      , (AppCompatImageView) bindings[2]
      , (PoweredByBinding2) bindings[1]
      );
    this.checkinContainer.setTag(null);
    // Registering the included binding routes its change notifications back here as local field 0.
    setContainedBinding(this.poweredBy);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    // The included layout is invalidated too, so a full rebind also redraws it.
    poweredBy.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (poweredBy.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (20 == variableId) {
      setViewModel((CheckInV2ViewModel) variable);
    }
    else if (1 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable CheckInV2ViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  // The title is stored without triggering a rebind.
  public void setTitle(@Nullable String title) {
    this.title = title;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.poweredBy.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePoweredBy((PoweredByBinding2) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 means every property changed; it sets 0x1, which the 0xa mask in executeBindings
   * does not test.
   */
  private boolean onChangePoweredBy(PoweredByBinding2 ViewDataBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swapping under the lock means a setter racing with this pass sets fresh bits for the next
    // pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CheckInV2ViewModel viewModel = this.viewModel;
    Integer viewModelColorBackground = null;

    // 0xa covers the view-model bit 0x2 and the full-rebind bit 0x8; after setViewModel alone the
    // flags are 0x2, 0x2 & 0xa is nonzero, so the theme color is read and applied.
    if ((dirtyFlags & 0xaL) != 0) {
        if (viewModel != null) {
            viewModelColorBackground = (Integer) viewModel.getThemeValue("colorbackground", "int");
        }
    }

    if ((dirtyFlags & 0xaL) != 0) {
        // A null view model or theme value unboxes to 0, which as a color is fully transparent.
        ViewBindingAdapter.setBackground(this.checkinContainer, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(viewModelColorBackground)));
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.poweredBy.setModel(viewModel);
    }
    // Runs the included binding's pending work in this same pass, after its model was set above.
    executeBindingsOn(poweredBy);
  }
}
