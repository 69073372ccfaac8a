/*
 * Declares the views of a floating action button block: a label, an icon, a counter, two linear
 * containers and a RecyclerView list. Title, visibility, enabled and selected state and a
 * ReportsViewModel are held in bindable fields that subclass setters fill before the views are
 * rebound.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter2.ReportsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  /**
   * These flags are boxed Boolean, so each can be null as well as true or false, and any subclass
   * that unboxes one must first check it for null.
   */
  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected ReportsViewModel mViewModel;

  @Bindable
  protected Boolean mSelected;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView counter;

  protected FabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView label, FloatingActionButton actionButton, AppCompatImageView icon,
      LinearLayout firstContainer, LinearLayout secondContainer, RecyclerView list,
      AppCompatTextView counter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.actionButton = actionButton;
    this.icon = icon;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.list = list;
    this.counter = counter;
  }

  /**
   * Only these three flags get abstract setters here; the title and view model are written by
   * subclasses through the protected fields.
   */
  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setSelected(@Nullable Boolean selected);
}
