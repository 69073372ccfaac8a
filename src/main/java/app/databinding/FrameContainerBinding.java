package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a screen made of a root container holding one frame that the screen fills with its
 * fragment; no variables are bound.
 */
public abstract class FrameContainerBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final LinearLayout container;

  protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.container = container;
  }
}
