/*
 * Asks the user to confirm ending the trip, with the message and button labels looked up by
 * language key. Cancel dismisses the dialog. End Now only calls onEndTripConfirmed on the listener
 * and leaves the dialog showing until it is dismissed elsewhere. onStart sizes the window and
 * blocks cancelling.
 */
package ma.dista.ride.endTrip;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ma.dista.R;

import utils.BaseApplication;

import analytics.ScreenUtils;

public class EndTripConfirmDialog extends DialogFragment implements View.OnClickListener {

    /**
     * When null, End Now does nothing and the dialog stays up, since it cannot be cancelled.
     */
    private EndTripListener listener;

    public static EndTripConfirmDialog newInstance() {
        return new EndTripConfirmDialog();
    }

    public EndTripConfirmDialog setListener(EndTripListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView tvMessage = getView().findViewById(R.id.tv_message);
        // Texts are set at runtime from language keys, replacing whatever the layout holds.
        tvMessage.setText(BaseApplication.getLanguageValueFromKey("areYouSureYouWantToEndTrip"));
        Button btnCancel = getView().findViewById(R.id.btn_cancel);
        Button btnEndNow = getView().findViewById(R.id.btn_endtrip);
        btnCancel.setText(BaseApplication.getLanguageValueFromKey("cancel"));
        btnCancel.setOnClickListener(this);
        btnEndNow.setText(BaseApplication.getLanguageValueFromKey("endNow"));
        btnEndNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_endtrip) {
            if (listener != null) {
                listener.onEndTripConfirmed();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_end_trip, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        int padding = 100;
        // Width is the screen width less 100 pixels, so 720 gives 620; height follows the content.
        requireDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) - padding,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        requireDialog().getWindow().setGravity(Gravity.CENTER);
        // From the user's side, only the cancel button can close the dialog.
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
    }

    public interface EndTripListener {
        void onEndTripConfirmed();
    }
}
