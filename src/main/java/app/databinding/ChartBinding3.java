/*
 * Base binding that exposes a line chart and a summary text view from its layout; the constructor
 * just stores the two views a subclass passes in.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartBinding3 extends androidx.databinding.ViewDataBinding {

    public final LineChart chart;
    public final AppCompatTextView summaryText;

    protected ChartBinding3(Object bindingComponent, View root, int localFieldCount, LineChart chart, AppCompatTextView summaryText) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
        this.summaryText = summaryText;
    }
}
