/*
 * Base binding for a barcode search layout: a constraint root, a search field with clear and
 * search icons, a result container holding a list, and text views for empty and count states. Its
 * only bindable variable is a BarcodeViewModel, stored by subclass setters. The constructor only
 * stores the views it is handed, so the caller must pass all eight in declared order.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import barcode.BarcodeViewModel;

public abstract class BarcodeScanBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout resultContainer;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countText;

  @Bindable
  protected BarcodeViewModel searchViewModel;

  protected BarcodeScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, EditText searchInput, ImageView clearButton, ImageView searchIcon,
      RelativeLayout resultContainer, RecyclerView resultList, TextView emptyText,
      TextView countText) {
    // The local field count tells the parent class how many observable fields a subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
    this.resultContainer = resultContainer;
    this.resultList = resultList;
    this.emptyText = emptyText;
    this.countText = countText;
  }
}
