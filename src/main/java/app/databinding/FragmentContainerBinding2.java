/*
 * Binds a layout with a ConstraintLayout root and one FrameLayout container, and passes the
 * container to ButtonContainerBinding. It accepts only variable id 124, a DynamicFormViewModel
 * that is stored in mSectionHandler without marking anything dirty or requesting a rebind.
 * executeBindings sets no view state and only clears the dirty flags, so hasPendingBindings turns
 * false after the first pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.form.DynamicFormViewModel;
import ma.dista.R;

public class FragmentContainerBinding2 extends ButtonContainerBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 1);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentContainerBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The two-slot array from mapBindings holds the root at index 0 and the fragment_container
    // view at index 1, as sViewsWithIds assigns.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag value with 0x2 and schedules the first pass of
    // executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (124 == variableId) {
      setViewModel((DynamicFormViewModel) variable);
    }
    else {
      // Unknown ids return false and leave mSectionHandler unchanged.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable DynamicFormViewModel Model) {
    this.mSectionHandler = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
