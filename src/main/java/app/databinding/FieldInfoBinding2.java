package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.jobs2.JobDetailListener;
import dataRepository.backend.templateAPI.models.FieldInfo;

/**
 * Binding of item_dynamic_job: holds the field info and the job detail listener it is shown for.
 */
public class FieldInfoBinding2 extends FieldInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * One bit per variable and 0x4 for a full rebind; all bits set until invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FieldInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FieldInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    if (app.BR.fieldInfo == variableId) {
      setFieldInfo((FieldInfo) variable);
      return true;
    }
    if (app.BR.model == variableId) {
      setModel((JobDetailListener) variable);
      return true;
    }
    return false;
  }

  public void setFieldInfo(@Nullable FieldInfo fieldInfo) {
    this.fieldInfo = fieldInfo;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(app.BR.fieldInfo);
    super.requestRebind();
  }

  public void setModel(@Nullable JobDetailListener model) {
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(app.BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The layout binds no expression to its views, so a pass only clears the pending flags.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
