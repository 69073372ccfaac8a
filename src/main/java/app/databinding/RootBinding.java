/*
 * Wraps a root View in a ViewBinding that has no child views; bind throws a NullPointerException
 * naming the argument when given null, and otherwise returns a new wrapper.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {
  private final View rootView;

  private RootBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RootBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootBinding(rootView);
  }
}
