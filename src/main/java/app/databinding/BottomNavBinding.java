/*
 * Abstract data-binding holder for a layout that pairs a bottom navigation bar with a frame
 * container, with no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {
  // views
  @NonNull
  public final BottomNavigationView navigationBar;
  @NonNull
  public final FrameLayout container;

  protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount
      , BottomNavigationView navigationBar
      , FrameLayout container
  ) {
    // Both views are supplied by the subclass and kept in final fields, never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.container = container;
  }
}
