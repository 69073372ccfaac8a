/*
 * Abstract binding exposing two image views and two text views, with three bound variables:
 * JobDetails, a SurveyFormTable and a JobDetailListener named viewModel. No setters are declared
 * here, so the variables are set through subclasses or ViewDataBinding's setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.jobs2.JobDetailListener;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.database.models.SurveyFormTable;

public abstract class JobHeaderBinding extends ViewDataBinding {

    public final AppCompatImageView logoView;

    @Bindable
    protected JobDetails jobDetails;

    public final AppCompatImageView photoView;

    public final AppCompatTextView titleView;

    @Bindable
    protected SurveyFormTable surveyForm;

    public final AppCompatTextView subtitleView;

    @Bindable
    protected JobDetailListener viewModel;

    protected JobHeaderBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatImageView logoView,
            AppCompatImageView photoView,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView
    ) {
        // ViewDataBinding is set up first with the root and observed-field count. The four views
        // are then stored once; the two image views and the two text views each share a type, so
        // argument order decides which field gets which view.
        super(bindingComponent, root, localFieldCount);
        this.logoView = logoView;
        this.photoView = photoView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    
}
