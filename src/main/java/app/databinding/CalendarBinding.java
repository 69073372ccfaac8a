/*
 * Abstract data-binding base for a calendar layout. It keeps final references to an add button, a
 * header layout and a MonthViewWrapper, plus three bindable variables: the month model, the
 * selected month text and a title.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.dashboard2.MonthViewModel;
import ma.dista.calendarView.monthView.MonthViewWrapper;

public abstract class CalendarBinding extends ViewDataBinding {
  public final FloatingActionButton addButton;

  public final RelativeLayout headerLayout;

  public final MonthViewWrapper monthView;

  @Bindable
  protected MonthViewModel mCalendarModel;

  @Bindable
  protected String mSelectedMonth;

  @Bindable
  protected String mTitle;

  /**
   * The three views arrive already resolved from the inflated root, and the constructor only
   * stores them after the base setup.
   */
  protected CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, RelativeLayout headerLayout, MonthViewWrapper monthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.headerLayout = headerLayout;
    this.monthView = monthView;
  }
}
