/*
 * Shows a title string in a single text view inside a linear layout. setTitle stores the value in
 * the base class field, marks bit 0x1, and requests a rebind. executeBindings copies and clears
 * the flags under the lock and writes the title to messageText whenever the title changed or a
 * full rebind is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;

public class SingleTextBinding extends TitleTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIds = null;

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  // 0x1: title changed, 0x2: full rebind
  private long dirtyFlags = -1;

  public SingleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
  }

  private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root layout and bindings[1] is the text view handed up as messageText;
    // both tags are cleared once mapped.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
    rootLayout = (android.widget.LinearLayout) bindings[0];
    rootLayout.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: 
          return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String title = this.title;

    // Mask 0x3 covers both bits, so the first bind after construction (0x2) writes the title even
    // if it was never set, giving null text; setTitle("Hi") sets 0x1 and writes "Hi" on the next
    // pass.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, title);
    }
  }
}
