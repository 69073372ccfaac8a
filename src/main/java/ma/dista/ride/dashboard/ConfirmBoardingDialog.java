/*
 * Asks the user to confirm that a passenger is boarding or leaving on one trip. newInstance keeps
 * the operation type and trip only in fields; onCreateView inflates the layout, onActivityCreated
 * fills in the label, passenger name and amount with matching colours, and onStart sizes the
 * window and blocks cancelling. Both buttons hand the clicked view to the listener, which tells
 * them apart, and then the dialog closes.
 */
package ma.dista.ride.dashboard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;

import ma.dista.R;

import analytics.ScreenUtils;

public class ConfirmBoardingDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Gets both confirm and cancel clicks; when it is null, clicks do nothing and the dialog stays
     * open, since it cannot be cancelled any other way.
     */
    private ConfirmClickListener listener;
    private TripData trip;
    /**
     * Any value other than 1001 or 1003 is shown as boarding, in green.
     */
    private int operationType;

    public static ConfirmBoardingDialog newInstance(int operationType, TripData trip) {
        ConfirmBoardingDialog confirmBoardingDialog = new ConfirmBoardingDialog();
        confirmBoardingDialog.setOperationType(operationType);
        confirmBoardingDialog.setTrip(trip);
        return confirmBoardingDialog;
    }

    private void setTrip(TripData trip) {
        this.trip = trip;
    }

    private void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public ConfirmBoardingDialog setListener(ConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fields are not restored when the framework rebuilds the fragment, so trip is null then
        // and the dialog closes itself instead of showing empty data.
        if (trip == null) {
            dismiss();
            return;
        }
        TextView tvOperationType = getView().findViewById(R.id.tv_operation_type);
        TextView tvPassengerName = getView().findViewById(R.id.tv_passenger_name);
        TextView tvAmount = getView().findViewById(R.id.tv_amount);
        AppCompatButton btnConfirm = getView().findViewById(R.id.btn_confirm);
        AppCompatButton btnCancel = getView().findViewById(R.id.btn_cancel);
        // Operation types 1001 and 1003 mean the passenger leaves the vehicle
        tvOperationType.setText(operationType == 1001 ||
                operationType == 1003 ?
                "Customer Deboard" : "Customer Onboard");
        tvOperationType.setBackgroundColor(ContextCompat.getColor(getContext(),
                operationType == 1001 ||
                        operationType == 1003 ?
                        R.color.red_light : R.color.green_light));
        tvPassengerName.setText(trip.getName());
        tvAmount.setText("LKR " + trip.getCollectableAmount());
        // Cash trips show the cash icon above the amount, and all others show the credit icon.
        tvAmount.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(getContext(), trip.isPaymentCash() ?
                        R.drawable.ic_melrara_cash : R.drawable.ic_melrara_credit),
                null, null);
        // Colours the amount the same way as the label background.
        tvAmount.setTextColor(ContextCompat.getColor(getContext(), operationType ==
                1001 || operationType ==
                1003 ? R.color.red_light : R.color.green_light));
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens only after the listener has been called.
        if (listener != null) {
            listener.onButtonClick(v);
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_board_confirm, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        int padding = 100;
        // The window is the screen width less 100 pixels, for example 980 on a 1080-pixel-wide
        // screen, centred and as tall as its content.
        requireDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) - padding,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        requireDialog().getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside touches are ignored, so only the buttons can close it.
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
    }

    public interface ConfirmClickListener {
        void onButtonClick(View view);
    }
}
