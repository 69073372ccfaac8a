package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the toolbar layout that report lists include; the including binding holds it as a child
 * binding.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
