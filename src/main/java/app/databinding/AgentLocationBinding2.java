/*
 * Base binding for the agent-location layout: an image view, an included map layout binding
 * exposed as toolbar, and a bindable AgentLocationViewModel. Concrete subclasses pass the mapped
 * views to the constructor and drive rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.databinding2.MapBinding;
import ma.dista.activities.agentLocation.AgentLocationViewModel;

public abstract class AgentLocationBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MapBinding toolbar;

  @Bindable
  protected AgentLocationViewModel agentLocation;

  protected AgentLocationBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, MapBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.toolbar = toolbar;
  }
}
