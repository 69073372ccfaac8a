/*
 * Tells the user a route point has been reached, with its name and how many passengers board and
 * leave there. newInstance passes the point and both trip lists to setData, which copies the name
 * and list sizes into the arguments. onActivityCreated reads only those arguments and hides any
 * count of zero, and onStart sizes the window and blocks cancelling, so the OK button is the only
 * way to close it.
 */
package ma.dista.ride.dashboard;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;

import java.util.ArrayList;

import ma.dista.R;

import analytics.AnalyticsLogger;
import analytics.ScreenUtils;

/**
 * Shows a route point's name with onboard and deboard counts; newInstance keeps them in the
 * arguments, so a dialog rebuilt after rotation or process death shows them again.
 */
public class RoutePointArrivedDialog extends DialogFragment implements View.OnClickListener {
    private RoutePointData routePointData;
    private ArrayList<TripData> deboardTrips;
    private ArrayList<TripData> onboardTrips;

    /**
     * Both lists must be non-null, since their sizes are read here.
     */
    public static RoutePointArrivedDialog newInstance(RoutePointData routePointData,
                                                      ArrayList<TripData> onboardTrips,
                                                      ArrayList<TripData> deboardTrips) {
        RoutePointArrivedDialog routePointArrivedDialog = new RoutePointArrivedDialog();
        routePointArrivedDialog.setData(routePointData, onboardTrips, deboardTrips);
        return routePointArrivedDialog;
    }

    /**
     * Builds a fresh Bundle on each call, replacing earlier arguments; it runs inside newInstance,
     * so the arguments are set before the dialog is shown.
     */
    private RoutePointArrivedDialog setData(RoutePointData routePointData,
                                            ArrayList<TripData> onboardTrips,
                                            ArrayList<TripData> deboardTrips) {
        this.routePointData = routePointData;
        this.onboardTrips = onboardTrips;
        this.deboardTrips = deboardTrips;
        Bundle arguments = new Bundle();
        // routePointData must be non-null; only the name and the two counts go into the arguments,
        // not the trips themselves.
        arguments.putString("routePointName", routePointData.getRoutePointName());
        arguments.putInt("onboardCount", onboardTrips.size());
        arguments.putInt("deboardCount", deboardTrips.size());
        setArguments(arguments);
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView tvName = getView().findViewById(R.id.tv_route_point_name);
        FrameLayout frameOnboard = getView().findViewById(R.id.frame_onboard);
        FrameLayout frameDeboard = getView().findViewById(R.id.frame_deboard);
        ImageView imageView = getView().findViewById(R.id.iv_icon);
        TextView tvOnboardCount = getView().findViewById(R.id.tv_onboard_count);
        TextView tvDeboardCount = getView().findViewById(R.id.tv_deboard_count);
        AppCompatButton btnOk = getView().findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        // requireArguments throws when no arguments were set, so this dialog has to be created
        // through newInstance.
        Bundle arguments = requireArguments();
        tvName.setText(arguments.getString("routePointName"));
        // GONE removes a frame from the layout; for example 3 boarding and 0 leaving shows only
        // the onboard frame, reading 3.
        frameOnboard.setVisibility(arguments.getInt("onboardCount") > 0 ? View.VISIBLE : View.GONE);
        frameDeboard.setVisibility(arguments.getInt("deboardCount") > 0 ? View.VISIBLE : View.GONE);
        // Counts are written even to hidden frames.
        tvOnboardCount.setText(String.valueOf(arguments.getInt("onboardCount")));
        tvDeboardCount.setText(String.valueOf(arguments.getInt("deboardCount")));
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is given this listener here; any other view that reaches it just logs
        // an error and leaves the dialog open.
        if (v.getId() == R.id.btn_ok) {
            dismiss();
        } else {
            AnalyticsLogger.logError("Click event not handled");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_stop_arrived, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        int padding = 100;
        // Screen width less 100 pixels, centred, with height wrapping the content.
        requireDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getActivity()) - padding,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        requireDialog().getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside touches are ignored.
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
    }
}
