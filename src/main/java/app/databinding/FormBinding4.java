/*
 * Base binding for a list screen with a toolbar, a header, a list and an empty-state text, driven
 * by three Boolean visibility flags and a title. Subclasses implement the setters, which decide
 * how these values reach the views; only the title has a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVRecyclerView;

public abstract class FormBinding4 extends ViewDataBinding {
  public final AppCompatTextView headerText;

  /**
   * The binding of an included toolbar layout, so the toolbar's own views are reached through it.
   */
  public final ToolbarBinding toolbar;

  public final LinearLayout container;

  public final DVRecyclerView list;

  public final AppCompatTextView emptyText;

  @Bindable
  protected Boolean headerVisible;

  @Bindable
  protected Boolean listVisible;

  @Bindable
  protected Boolean emptyVisible;

  @Bindable
  protected String title;

  protected FormBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText, ToolbarBinding toolbar, LinearLayout container,
      DVRecyclerView list, AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.container = container;
    this.list = list;
    this.emptyText = emptyText;
  }

  public abstract void setHeaderVisible(Boolean headerVisible);

  public abstract void setListVisible(Boolean listVisible);

  public abstract void setEmptyVisible(Boolean emptyVisible);

  public abstract void setTitle(String title);

  /**
   * Returns whatever a subclass's setTitle last stored, or null until one is set.
   */
  public String getTitle() {
    return title;
  }
}
