/*
 * Base binding for a map card with an icon, a container and a CustomMapView, bound to a
 * ChildJobItem place, a JobEventViewModel owner and a title. Subclasses implement the setters for
 * place and owner, while title has no setter declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.config.JobEventViewModel;
import jobitems.ChildJobItem;
import views.CustomMapView;

public abstract class MapBinding3 extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final LinearLayout container;

  public final CustomMapView map;

  @Bindable
  protected ChildJobItem place;

  @Bindable
  protected JobEventViewModel owner;

  @Bindable
  protected String title;

  protected MapBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, LinearLayout container, CustomMapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.map = map;
  }

  public abstract void setPlace(ChildJobItem place);

  public abstract void setOwner(JobEventViewModel owner);
}
