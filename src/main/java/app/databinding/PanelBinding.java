/*
 * Abstract base binding built from four included child bindings (toolbar, listView, tabs and
 * panel) instead of plain views. It holds three bindable values: a CameraOption page state, a
 * Languages value and a LanguagePresenter tab state. Subclasses receive the child bindings in the
 * constructor and must implement a setter for each of the three values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.databinding2.PoweredByBinding2;
import camera.CameraOption;
import dataRepository.backend.downloadAPI.models.Languages;
import settings.LanguagePresenter;

public abstract class PanelBinding extends ViewDataBinding {
  public final RouteBindingBase toolbar;

  public final DualTextBinding listView;

  public final LanguageItemBinding2 tabs;

  public final PoweredByBinding2 panel;

  @Bindable
  protected CameraOption pageState;

  @Bindable
  protected Languages language;

  @Bindable
  protected LanguagePresenter tabState;

  protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RouteBindingBase toolbar, DualTextBinding listView, LanguageItemBinding2 tabs,
      PoweredByBinding2 panel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.listView = listView;
    this.tabs = tabs;
    this.panel = panel;
  }

  public abstract void setPageState(CameraOption pageState);

  public abstract void setLanguage(Languages language);

  public abstract void setTabState(LanguagePresenter tabState);
}
