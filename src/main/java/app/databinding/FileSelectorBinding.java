/*
 * Base binding for the file selector: a root LinearLayout, a file list and a label, plus a
 * bindable CameraViewModel named selector. ActivityFileSelectorBinding maps the views and stores
 * the selector.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.filter.CameraViewModel;

public abstract class FileSelectorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView label;

  @Bindable
  protected CameraViewModel selector;

  /**
   * The parameter order root, list, label differs from the mapping indices 0, 2, 1 that
   * ActivityFileSelectorBinding passes them from.
   */
  protected FileSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, RecyclerView fileList, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.fileList = fileList;
    this.label = label;
  }
}
