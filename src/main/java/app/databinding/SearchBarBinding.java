/*
 * Abstract data-binding base for a search bar. It holds final references to an EditText input, a
 * container, a clear button, a search icon and a results RecyclerView. It declares a bindable
 * GroupChatViewModel that a generated subclass assigns and reads.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.GroupChatViewModel;

public abstract class SearchBarBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * No setter is declared here; only subclasses or same-package code can assign it.
   */
  @Bindable
  protected GroupChatViewModel mSearchViewModel;

  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, FrameLayout searchContainer, AppCompatImageView clearButton,
      ImageView searchIcon, RecyclerView resultsList) {
    // Runs first, as Java requires; the view references are final and fixed from this point on.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.searchContainer = searchContainer;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
    this.resultsList = resultsList;
  }
}
