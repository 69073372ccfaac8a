/*
 * Base binding for a layout that pairs an MPAndroidChart bar chart with a summary text, exposing
 * both as final fields that callers fill in directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

public abstract class ChartBinding5 extends ViewDataBinding {
  @NonNull
  public final BarChart chart;
  @NonNull
  public final AppCompatTextView summary;
  /**
   * Constructor for data binding
   */
  protected ChartBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart chart, AppCompatTextView summary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.summary = summary;
  }
}
