/*
 * Base binding for a report list screen: two buttons, a floating action button, an icon,
 * pagination and loading layouts, a ReportView and a no-data text. It also holds a bindable
 * ReportsViewModel. The constructor stores the eight views in the order given, so subclasses must
 * pass them in that order; nothing here binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.filter2.ReportsViewModel;
import ma.dista.activities.reports.view.ReportView;

public abstract class ReportListBindingBase extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout paginationLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ReportView reportView;

  @NonNull
  public final AppCompatTextView noDataText;

  @Bindable
  protected ReportsViewModel reportsViewModel;

  protected ReportListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, FloatingActionButton fab,
      AppCompatImageView icon, LinearLayout paginationLayout, LinearLayout loadingLayout,
      ReportView reportView, AppCompatTextView noDataText) {
    // _localFieldCount sizes the parent's table of observed fields for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.fab = fab;
    this.icon = icon;
    this.paginationLayout = paginationLayout;
    this.loadingLayout = loadingLayout;
    this.reportView = reportView;
    this.noDataText = noDataText;
  }
}
