/*
 * Abstract binding exposing two LinearLayouts, a FrameLayout, a RecyclerView named stopsList and a
 * nested JobInfoBinding, plus two bound variables: a JobEventViewModel and a JobInfo. The subclass
 * implements both setters. This class keeps the references and returns the stored JobInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.JobEventViewModel;
import dataRepository.backend.jobsAPI.models.JobInfo;

public abstract class JobDetailsBinding2 extends ViewDataBinding {

    public final LinearLayout detailsLayout;

    public final FrameLayout mapContainer;

    @Bindable
    protected JobEventViewModel viewModel;

    /**
     * This is the binding of a nested layout, so its views and variables are reached through this
     * field rather than from this binding directly.
     */
    public final JobInfoBinding mapView;

    @Bindable
    protected JobInfo jobInfo;

    public final LinearLayout footerLayout;

    public final RecyclerView stopsList;

    protected JobDetailsBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout detailsLayout,
            FrameLayout mapContainer,
            JobInfoBinding mapView,
            LinearLayout footerLayout,
            RecyclerView stopsList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.detailsLayout = detailsLayout;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.footerLayout = footerLayout;
        this.stopsList = stopsList;
    }

    public abstract void setJobInfo(JobInfo jobInfo);

    public JobInfo getJobInfo() {
        // Returns the field as stored, which is null until a value is assigned.
        return jobInfo;
    }

    public abstract void setViewModel(JobEventViewModel viewModel);

    
}
