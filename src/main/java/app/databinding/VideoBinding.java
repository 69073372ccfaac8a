/*
 * Base binding for a video screen holding a LinearLayout container, a VideoView and a
 * ConstraintLayout, plus a bindable VideoViewModel for subclasses to read when binding; the
 * constructor only stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.viewmodels.VideoViewModel;

public abstract class VideoBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final VideoView video;

  public final ConstraintLayout layout;

  @Bindable
  protected VideoViewModel model;

  protected VideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, VideoView video, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.video = video;
    this.layout = layout;
  }
}
