/*
 * Fills an update dialog's title, message, size text and two buttons with text looked up by key,
 * and routes button clicks to an UpdateActions presenter. The first rebind after invalidateAll,
 * flagged by bit 0x2, installs the click listeners and the texts. setPresenter only stores the
 * presenter and sets bit 0x1, which executeBindings ignores, because onClick reads the presenter
 * at click time. Both listeners call back into onClick with their own source id.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import update.UpdateActions;
import app.resources.ids.BindingIds;
import callback.ClickListener;

public class UpdateDialogBindingImpl extends UpdateDialogBinding
    implements ClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There is no id map: every view, including the three private text views, is found by its
    // layout tag, giving six slots, and all their tags are cleared once mapped.
    sViewsWithIds = null;
  }

  private final CoordinatorLayout rootLayout;
  private final TextView titleText;
  private final TextView messageText;
  private final TextView sizeText;
  private final android.view.View.OnClickListener skipClickListener;
  private final android.view.View.OnClickListener updateClickListener;
  private long dirtyFlags = -1;

  public UpdateDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
  }

  private UpdateDialogBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, 0, (AppCompatButton)bindings[4], (AppCompatButton)bindings[5]);
    this.skipButton.setTag(null);
    this.updateButton.setTag(null);
    this.rootLayout = (CoordinatorLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView)bindings[1];
    this.titleText.setTag(null);
    this.messageText = (TextView)bindings[2];
    this.messageText.setTag(null);
    this.sizeText = (TextView)bindings[3];
    this.sizeText.setTag(null);
    setRootTag(view);
    // Source ids 1 and 2 are the values onClick switches on, so 1 means skip and 2 means update.
    // The listeners are made once and reused on every rebind.
    this.skipClickListener = new ClickListener(this, 1);
    this.updateClickListener = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.presenter == variableId) {
      setPresenter((UpdateActions) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Unlike the texts, the presenter needs no rebind to take effect, since clicks read it directly.
   */
  public void setPresenter(UpdateActions Presenter) {
    this.presenter = Presenter;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.presenter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only a full invalidation reapplies the listeners and texts. For example, setPresenter leaves
    // the flags at 1, and 1 & 2 is 0, so the views are untouched.
    if ((dirtyFlags & 0x2L) != 0) {
      this.skipButton.setOnClickListener(skipClickListener);
      BindingAdapters.setLocaleText(this.skipButton, "skip");
      this.updateButton.setOnClickListener(updateClickListener);
      BindingAdapters.setLocaleText(this.updateButton, "update");
      BindingAdapters.setLocaleText(this.titleText, "aNewVersionOfYourApplicationIsAvailable");
      BindingAdapters.setLocaleText(this.messageText, "updateNowToContinueUsingTheApp");
      BindingAdapters.setLocaleText(this.sizeText, "approximateDownloadSize");
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        UpdateActions presenter = this.presenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onSkipClicked();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        UpdateActions presenter = this.presenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onUpdateClicked();
        }
        break;
      }
    }
  }
}
