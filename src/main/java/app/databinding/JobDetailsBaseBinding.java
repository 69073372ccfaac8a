package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.jobs2.JobDetailViewModel;
import dataRepository.backend.jobsAPI.models.JobInfo;
import views.CustomMapView;

/**
 * Base for the job details header: customer map, wall list, job id and wall count, and the address
 * and customer-name lines, bound to the job and its details view model.
 */
public abstract class JobDetailsBaseBinding extends ViewDataBinding {
  @NonNull
  public final CustomMapView mvCutomerLoc;

  @NonNull
  public final RecyclerView rvWallInfos;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView tvJobId;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvWallCount;

  @Bindable
  protected JobDetailViewModel customer;

  @Bindable
  protected JobInfo jobInfo;

  protected JobDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomMapView mvCutomerLoc,
      RecyclerView rvWallInfos,
      AppCompatTextView dateText,
      AppCompatTextView tvJobId,
      AppCompatTextView titleText,
      AppCompatTextView tvWallCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mvCutomerLoc = mvCutomerLoc;
    this.rvWallInfos = rvWallInfos;
    this.dateText = dateText;
    this.tvJobId = tvJobId;
    this.titleText = titleText;
    this.tvWallCount = tvWallCount;
  }
}
