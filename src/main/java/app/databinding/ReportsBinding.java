/*
 * Binds a reports screen. A ReportsViewModel's isLoading observable controls whether the search
 * container shows, and on a full refresh two labels get localized text. setViewModel sets bit 0x20
 * and requests a rebind, changes to the observed isLoading field arrive through onFieldChange and
 * set bit 0x1, and invalidateAll sets 0x40. executeBindings takes these bits, re-registers the
 * isLoading field in local slot 0 and applies the result, so the container follows the field
 * without the view model being set again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.adapter.BindingAdapters;

import app.filter2.ReportsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ma.dista.R;

public class ReportsBinding extends ReportsBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linear_action, 4);
    sViewsWithIds.put(R.id.rv_data, 5);
    sViewsWithIds.put(R.id.iv_no_reports, 6);
    sViewsWithIds.put(R.id.filter, 7);
  }

  private final RelativeLayout rootLayout;

  public ReportsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ReportsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves slot 0 for observing the view model's isLoading field.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[1]
        , (FloatingActionButton) bindings[7]
        , (AppCompatImageView) bindings[6]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[5]
        , (AppCompatTextView) bindings[3]
    );
    this.showOnMapLabel.setTag(null);
    this.searchContainer.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.noDataLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is the full-refresh bit. On its own it triggers the locale labels and, through the
      // 0x61 mask, the visibility update.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Each id from BR is routed to a setter. An unknown id returns false, and a value of the wrong
    // type fails its cast.
    if (BR.showOnMap == variableId) {
      setSearchActive((Boolean) variable);
    } else if (BR.showFilterButton == variableId) {
      setLoading((Boolean) variable);
    } else if (BR.title == variableId) {
      setTitle((String) variable);
    } else if (BR.headerEnabled == variableId) {
      setHasItems((Boolean) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((ReportsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSearchActive(Boolean SearchActive) {
    // Like setLoading, setTitle and setHasItems, this stores the value without setting a dirty
    // bit, and executeBindings reads none of these values.
    this.searchActive = SearchActive;
  }

  @Override
  public void setLoading(Boolean Loading) {
    this.loading = Loading;
  }

  public void setTitle(String Title) {
    this.title = Title;
  }

  @Override
  public void setHasItems(Boolean HasItems) {
    this.hasItems = HasItems;
  }

  public void setViewModel(ReportsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered field, so it is routed to the Boolean handler; any other slot
    // reports no change.
    switch (localFieldId) {
      case 0 :
        return onBooleanFieldChange((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onBooleanFieldChange(ObservableField<Boolean> Field, int fieldId) {
    // BR._all means the whole observable changed, so the loading bit is set and a rebind
    // requested.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReportsViewModel viewModel = this.viewModel;
    // viewModel.isLoading
    ObservableField<Boolean> viewModelIsLoading = null;
    int searchContainerVisibility = View.VISIBLE;

    // Runs when the loading field changed (0x1), the view model changed (0x20) or on a full
    // refresh (0x40).
    if ((dirtyFlags & 0x61L) != 0) {
      if (viewModel != null) {
        viewModelIsLoading = viewModel.getIsLoading();
      }
      // Re-registering slot 0 moves the observer to the current field, so the field of a replaced
      // view model no longer triggers passes; a null field leaves the slot unobserved.
      updateRegistration(0, viewModelIsLoading);
      // safeUnbox turns a missing field or a null value into false. For example, a null viewModel
      // gives isLoading false, so the container is GONE, while a field holding true keeps it
      // VISIBLE.
      boolean isLoading = ViewDataBinding.safeUnbox(
          viewModelIsLoading != null ? viewModelIsLoading.get() : null);
      if ((dirtyFlags & 0x61L) != 0) {
        dirtyFlags |= isLoading ? 0x100L : 0x80L;
      }
      if (!isLoading) {
        searchContainerVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // The second argument is the key passed to setLocaleText, and both labels are set only on a
      // full refresh.
      BindingAdapters.setLocaleText(this.showOnMapLabel, "showOnMap");
      BindingAdapters.setLocaleText(this.noDataLabel, "No Data Found");
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.searchContainer.setVisibility(searchContainerVisibility);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
