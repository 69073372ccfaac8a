/*
 * Holds the frame layout and the bindable frame content that FrameBinding4 stores.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.jobstatus.FrameContent;

public abstract class FrameBindingBase extends ViewDataBinding {
  public final FrameLayout frame;

  /**
   * Only written by setFrameContent in the document; no binding step reads it.
   */
  @Bindable
  protected FrameContent frameContent;

  protected FrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }
}
