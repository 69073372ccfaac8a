/*
 * Binding base for a chart item that exposes a BarChart and a text view named emptyText, with no
 * bindable variables. A subclass supplies both views after mapping the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

public abstract class BarChartItemBinding extends ViewDataBinding {
  @NonNull
  public final BarChart chart;

  @NonNull
  public final AppCompatTextView emptyText;

  protected BarChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart chart, AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.emptyText = emptyText;
  }
}
