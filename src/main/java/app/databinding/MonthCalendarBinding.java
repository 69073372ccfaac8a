/*
 * Binds a month calendar layout: a floating add button, a holder RelativeLayout and a
 * MonthViewWrapper under a ConstraintLayout root. It accepts three variables: a date string, a
 * month-name string and a MonthViewModel. Only the model feeds an expression, which resolves the
 * primary colour used to tint the add button. Clicks on that button go through one ClickListener
 * back into onClick, which passes the current date string to the model's triggerActionWithParam.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

import app.BR;
import app.dashboard2.MonthViewModel;
import ma.dista.R;

public class MonthCalendarBinding extends CalendarBinding implements callback.ClickListener.ClickHandler  {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.month_calendar_holder, 2);
    sViewsWithIds.put(R.id.month_view_wrapper, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final android.view.View.OnClickListener clickListener;

  public MonthCalendarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 1, the add button, is not in sViewsWithIds, so mapBindings finds it by its binding tag;
    // slots 2 and 3 come from the ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MonthCalendarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (ma.dista.calendarView.monthView.MonthViewWrapper) bindings[3]
        );
    this.addButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new callback.ClickListener(this, 1);
    // This runs only after clickListener exists, because the full-rebind bit 0x8 set here is what
    // attaches the listener in executeBindings. The per-variable bits are 0x1 for the date and 0x2
    // for the model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.fabCustomEvent == variableId) {
      setSelectedDate((java.lang.String) variable);
    }
    else     if (BR.fabButtonName == variableId) {
      setMonthName((java.lang.String) variable);
    }
    else     if (BR.viewModel == variableId) {
      setCalendarViewModel((MonthViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Unlike the other two setters, this one marks nothing dirty and requests no rebind, and nothing
   * in this binding reads mSelectedMonth.
   */
  public void setMonthName(@Nullable java.lang.String Month) {
    this.mSelectedMonth = Month;
  }
  public void setSelectedDate(@Nullable java.lang.String Date) {
    // Date changes set a bit but no binding reads it; onClick reads mTitle directly at click time.
    this.mTitle = Date;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fabCustomEvent);
    super.requestRebind();
  }
  /**
   * Sets bit 0x2, which falls inside the 0xa mask in executeBindings, so the button tint is
   * recomputed on the next pass.
   */
  public void setCalendarViewModel(@Nullable MonthViewModel CalendarViewModel) {
    this.mCalendarModel = CalendarViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MonthViewModel calendar = mCalendarModel;
    java.lang.Integer joinColorAttrsCalendarThemeAttrsColorPrimaryTypedValue = null;

    // The mask 0xa is 0x8 | 0x2, so the colour is resolved on a full rebind or when the model
    // changes. A null model leaves the colour null.
    if ((dirtyFlags & 0xaL) != 0) {
            if (calendar != null) {
                // read calendar.resolveAttribute(java.lang.String, java.lang.String)
                joinColorAttrsCalendarThemeAttrsColorPrimaryTypedValue = (java.lang.Integer)calendar.resolve("colorPrimary", "int");
            }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // setBackgroundTintList is available on View only from API 21, so builds below that keep the
      // button's default tint.
      if(getBuildSdkInt() >= 21) {

        // safeUnbox turns a null colour into 0, so a missing model or a null result from resolve
        // gives a zero-colour state list instead of throwing.
        this.addButton.setBackgroundTintList(Converters.convertColorToColorStateList(safeUnbox(joinColorAttrsCalendarThemeAttrsColorPrimaryTypedValue)));
      }
    }
    // The listener is attached only on a full rebind, since it never changes after construction.
    if ((dirtyFlags & 0x8L) != 0) {
      this.addButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // date
    java.lang.String date = mTitle;
    // date == null
    boolean dateJavaLangObjectNull = false;
    // calendar != null
    boolean calendarJavaLangObjectNull_1 = false;
    // calendar
    MonthViewModel calendar = mCalendarModel;

    dateJavaLangObjectNull = (date) == (null);

            // "204" stands in when no date is set
            if (dateJavaLangObjectNull) {
                date = "204";
            }

    // Without a model the click is dropped.
    calendarJavaLangObjectNull_1 = (calendar) != (null);
    if (calendarJavaLangObjectNull_1) {
      calendar.triggerActionWithParam(callbackArg_0, date, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
