package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.jobsAPI.models.ReconciliationJobDetails;

/**
 * Base for a reconciliation job row: a check box and the amount, pickup date, status, remaining
 * currency, pickup label, customer name and remaining volume lines, bound to the job details.
 */
public abstract class ReconciliationDetailsBindingBase extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView pickupDateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvCurrencyRemaining;

  @NonNull
  public final TextView pickupDateLabel;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final TextView remainingVolumeText;

  @Bindable
  protected ReconciliationJobDetails jobDetails;

  protected ReconciliationDetailsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox,
      TextView amountText,
      TextView pickupDateText,
      TextView statusText,
      TextView tvCurrencyRemaining,
      TextView pickupDateLabel,
      TextView customerNameText,
      TextView remainingVolumeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.amountText = amountText;
    this.pickupDateText = pickupDateText;
    this.statusText = statusText;
    this.tvCurrencyRemaining = tvCurrencyRemaining;
    this.pickupDateLabel = pickupDateLabel;
    this.customerNameText = customerNameText;
    this.remainingVolumeText = remainingVolumeText;
  }

  public abstract void setJobDetails(@Nullable ReconciliationJobDetails jobDetails);
}
