/*
 * Base binding for a layout with one action button, holding a job id, a JobStatusInfo and a
 * JobEventViewModel as bindable inputs. Subclasses implement the three setters and decide how
 * those inputs shape the button.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import app.config.JobEventViewModel;

public abstract class JobStatusBinding2 extends ViewDataBinding {
    @Bindable
    protected String mJobId;

    @Bindable
    protected JobStatusInfo mJobStatus;

    @Bindable
    protected JobEventViewModel mJobDetails;

    @NonNull
    public final AppCompatButton actionButton;

    protected JobStatusBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        // The button is the only view this type exposes; it is stored once and never replaced.
        this.actionButton = actionButton;
    }

    public abstract void setJobId(@Nullable String jobId);

    public abstract void setJobStatus(@Nullable JobStatusInfo jobStatus);

    public abstract void setJobDetails(@Nullable JobEventViewModel jobDetails);
}
