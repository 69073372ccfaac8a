/*
 * Abstract data-binding holder that keeps final references to a pie chart and a text view, with no
 * bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;

public abstract class PieChartBinding extends ViewDataBinding {
  // views
  @NonNull
  public final PieChart chart;
  @NonNull
  public final AppCompatTextView centerText;

  protected PieChartBinding(Object _bindingComponent, View _root, int _localFieldCount
      , PieChart chart
      , AppCompatTextView centerText
  ) {
    // Both views are stored only after the base constructor has run.
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.centerText = centerText;
  }
}
