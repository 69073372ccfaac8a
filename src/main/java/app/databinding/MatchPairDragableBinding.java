package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the draggable match-the-pair card: the drag handle, the card root and the title text.
 */
public abstract class MatchPairDragableBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  protected MatchPairDragableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dragHandle, ConstraintLayout rootLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragHandle = dragHandle;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }
}
