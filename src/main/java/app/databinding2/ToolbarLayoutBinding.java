/*
 * Abstract holder for the toolbar layout: app bar, coordinator root, frame, toolbar, header and
 * footer texts, and title and subtitle texts, plus a bindable ThemeResolver. The drawer binding
 * includes this layout as a nested binding and calls setTheme on it before running its pending
 * updates.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import theme.ThemeResolver;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout frameLayout;

  public final Toolbar toolbar;

  public final TextView headerTextView;

  public final TextView footerTextView;

  public final AppCompatTextView tvToolbarSubTitle;

  public final AppCompatTextView tvToolbarTitle;

  /**
   * Set through setTheme. The bar binding resolves the primary colour from it for frameLayout's
   * background, and the drawer binding passes its own theme in here.
   */
  @Bindable
  protected ThemeResolver mTheme;

  /**
   * Views arrive already looked up, with header and footer passed before subtitle and title.
   */
  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout,
      Toolbar toolbar, TextView headerTextView, TextView footerTextView,
      AppCompatTextView tvToolbarSubTitle, AppCompatTextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.headerTextView = headerTextView;
    this.footerTextView = footerTextView;
    this.tvToolbarSubTitle = tvToolbarSubTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  public abstract void setTheme(ThemeResolver theme);
}
