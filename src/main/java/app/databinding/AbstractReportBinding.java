/*
 * Base for a binding whose layout exposes one report view; a subclass passes that view in and the
 * public field keeps it for callers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ma.dista.activities.reports.view.ReportView;

public abstract class AbstractReportBinding extends ViewDataBinding {

    public final ReportView report;

    protected AbstractReportBinding(Object bindingComponent, View root, int localFieldCount, ReportView report) {
        super(bindingComponent, root, localFieldCount);
        this.report = report;
    }

}
