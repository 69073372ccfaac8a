/*
 * Base binding that exposes a line chart and a text view for an empty state as public final
 * fields, set once by the constructor; it declares no variables of its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartBinding2 extends ViewDataBinding {

    public final LineChart chart;

    public final AppCompatTextView emptyText;

    protected ChartBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        LineChart chart, AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.emptyText = emptyText;
    }
}
