/*
 * Base binding for a day-calendar layout that exposes its add button and timeline as final fields,
 * and holds bindable view model, title and subtitle values for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.dayview.DayViewModel;
import ma.dista.calendarView.TimeLineLayout;

public abstract class CalendarLayoutBinding extends ViewDataBinding {


    @Bindable
    protected DayViewModel viewModel;

    @Bindable
    protected String title;

    @Bindable
    protected String subtitle;

    public final FloatingActionButton addButton;

    public final TimeLineLayout timeline;


    protected CalendarLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                    FloatingActionButton addButton, TimeLineLayout timeline) {
        // Only stores the two views; no value reaches them until a subclass binds it.
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.timeline = timeline;
    }
}
