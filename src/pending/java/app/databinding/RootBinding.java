package app.databinding;

import android.view.View;

import viewbinding.ViewBindingContract;

/**
 * View binding that keeps only the root view.
 */
public final class RootBinding implements ViewBindingContract {
  private final View rootView;

  private RootBinding(View rootView) {
    this.rootView = rootView;
  }

  public static RootBinding bind(View rootView) {
    // Fails at once on null, with the parameter name as the message, instead of failing later on
    // use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootBinding(rootView);
  }
}
