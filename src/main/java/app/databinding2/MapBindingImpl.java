/*
 * Wraps a map layout whose root is a FrameLayout, finds the CustomMapView and the navigate button
 * by id and passes them to MapBinding with the button first. setVariable routes BindingIds.model
 * to setModel and refuses every other id. executeBindings only clears the dirty flag, which
 * invalidateAll sets to 2.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import views.CustomMapView;
import theme.ThemeResolver;
import app.resources.ids.BindingIds;
import app.resources.ids.ViewIds;

public class MapBindingImpl extends MapBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.map, 1);
    sViewsWithIds.put(ViewIds.iv_navigate, 2);
  }

  private final FrameLayout rootLayout;
  private long dirtyFlags = -1;

  public MapBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Uses three slots: the root at 0, the map at 1 and the navigate button at 2.
    this(bindingComponent, view,
        mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private MapBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (AppCompatImageView)bindings[2],
        (CustomMapView)bindings[1]);
    this.rootLayout = (FrameLayout)bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id other than BindingIds.model, so a caller can tell that the variable
    // does not belong to this layout.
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
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
