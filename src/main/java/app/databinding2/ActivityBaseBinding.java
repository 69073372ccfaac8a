/*
 * Abstract holder for a navigation-drawer screen. It keeps final references to the drawer, the
 * navigation view, the menu list, an image, a check-in switch and a nested toolbar binding, plus
 * two bindable values, an AssetInfo and a ThemeResolver, that a subclass reads when it rebinds.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import dataRepository.backend.assetAPI.models.AssetInfo;
import theme.ThemeResolver;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  public final ToolbarLayoutBinding toolbarLayout;

  public final DrawerLayout drawerLayout;

  public final ImageView imageView;

  public final NavigationView navView;

  public final RecyclerView rvNavMenus;

  public final SwitchCompat checkInSwitch;

  /**
   * Written by the subclass setter and read in its executeBindings, so code that holds only this
   * type can still supply the asset.
   */
  @Bindable
  protected dataRepository.backend.assetAPI.models.AssetInfo mAssetInfo;

  @Bindable
  protected ThemeResolver mTheme;

  /**
   * The subclass passes views it has already looked up from the inflated layout; _localFieldCount
   * goes to the base binding, which sizes its observed-field tracking from it.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLayoutBinding toolbarLayout, DrawerLayout drawerLayout, ImageView imageView,
      NavigationView navView, RecyclerView rvNavMenus, SwitchCompat checkInSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.drawerLayout = drawerLayout;
    this.imageView = imageView;
    this.navView = navView;
    this.rvNavMenus = rvNavMenus;
    this.checkInSwitch = checkInSwitch;
  }

  public abstract void setAssetInfo(AssetInfo assetInfo);
}
