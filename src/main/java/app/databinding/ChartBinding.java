/*
 * Exposes the horizontal bar chart and its caption text view, and declares no bindable variables.
 * A subclass hands both views in through the constructor, chart first.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;

public abstract class ChartBinding extends ViewDataBinding {

    public final AppCompatTextView caption;

    public final HorizontalBarChart chart;

    protected ChartBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalBarChart chart, AppCompatTextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.caption = caption;
    }
}
