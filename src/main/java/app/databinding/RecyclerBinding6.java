/*
 * Declares a language list with one RecyclerView, plus a ChangeLanguageViewModel in data and a
 * LanguageListAdapter in handler, both protected and bindable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.languages.ChangeLanguageViewModel;
import app.languages.LanguageListAdapter;

public abstract class RecyclerBinding6 extends ViewDataBinding {
  @Bindable
  protected ChangeLanguageViewModel data;

  @Bindable
  protected LanguageListAdapter handler;

  @NonNull
  public final RecyclerView list;

  protected RecyclerBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Only the adapter has an abstract setter here; subclasses write data directly.
   */
  public abstract void setHandler(@Nullable LanguageListAdapter handler);
}
