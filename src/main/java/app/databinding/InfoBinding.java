/*
 * Abstract base binding that exposes a RecyclerView and a count TextView, and holds two bindable
 * values: a subtitle string and an InfoModel. It declares no setters for either of them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.welnotor.InfoModel;

public abstract class InfoBinding extends ViewDataBinding {
  public final RecyclerView recycler;

  public final TextView countText;

  @Bindable
  protected String subtitle;

  @Bindable
  protected InfoModel info;

  protected InfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.countText = countText;
  }
}
