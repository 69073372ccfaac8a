/*
 * Base binding for a job-info card: a card, a frame container, a title, a recycler view and a
 * nested JobInfoBinding used as the header. It has two bindable inputs, a job-event view model and
 * a JobInfo, and each has an abstract setter for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.JobEventViewModel;
import dataRepository.backend.jobsAPI.models.JobInfo;

public abstract class JobInfoBinding3 extends ViewDataBinding {

    @Bindable
    protected JobEventViewModel viewModel;
    @Bindable
    protected JobInfo jobInfo;
    public final CardView card;
    public final FrameLayout container;
    /**
     * The header is a binding object rather than a plain view.
     */
    public final JobInfoBinding header;
    public final RecyclerView recyclerView;
    public final AppCompatTextView title;

    protected JobInfoBinding3(Object bindingComponent, View root, int localFieldCount, CardView card, FrameLayout container, JobInfoBinding header, RecyclerView recyclerView, AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.container = container;
        this.header = header;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    public abstract void setViewModel(JobEventViewModel ViewModel);

    public abstract void setJobInfo(JobInfo JobInfo);

}
