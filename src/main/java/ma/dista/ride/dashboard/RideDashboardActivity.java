/*
 * Runs the driver's ride screen for one ongoing job: a barcode scanner, a horizontal strip of
 * route points, a right-hand drawer of passengers and seat counters in two menus. Job rows from
 * the view model's live data start the Firestore snapshot listeners once, then refresh the route
 * points and sort the trips into buckets relative to the last arrived route point. Passengers are
 * boarded or deboarded either by scanning a reference number or from the drawer through a
 * confirmation dialog, and both paths end in the view model's boardCustomer call with an operation
 * code and the current route point. Location broadcasts refresh the current and next route point
 * and the progress between them, and route point arrival broadcasts show a dialog. The scanner is
 * switched off on pause, while loading and after about a minute without interaction, measured from
 * lastActivityTime, which the user-facing handlers keep resetting.
 */
package ma.dista.ride.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melrara.MelraRaListener;
import app.melrara.MelraRaViewModel;
import app.melrara.TripListAdapter;
import app.melrara.RoutePointAdapter;
import app.melrara.RoutePointNavAdapter;

import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.ListenerRegistration;

import dataRepository.backend.distanceAPI.enums.Mode;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.backend.firebaseAPI.firestore.IFirestoreAPI;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.JobOtherDetailsData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;
import dataRepository.backend.jobsAPI.enums.BookingStatus;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.beans.NavChildBean;
import dataRepository.beans.NavParentBean;
import dataRepository.database.IDatabaseDao;
import dataRepository.database.models.JobTable;
import dataRepository.preferences.ISharedPref;

import app.BR;
import app.databinding.DrawerBinding;
import app.databinding.RoutePointBinding3;

import app.helpers.AndroidHelpers;
import app.helpers.ContextHelper;

import app.json.AppConstants;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;

import com.google.zxing.Result;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ma.dista.R;
import ma.dista.dynamicViews.EventActivity;
import ma.dista.ride.endTrip.EndTripConfirmDialog;
import ma.dista.ride.tripCheckin.TripCheckinActivity;
import ma.scanner.utils.CustomViewFinderView;
import ma.scanner.view.ZXingScannerView;

import processors.coreProcessors.eventReceivers.AbstractEventObserver;

import services.WalkingIconService;

import me.dm7.barcodescanner.core.IViewFinder;

public class RideDashboardActivity extends EventActivity<DrawerBinding, MelraRaViewModel> implements MelraRaListener, ZXingScannerView.ResultHandler {


    /**
     * Prefix for the verbose log lines written when an action is refused; holds the fully
     * qualified class name.
     */
    private final static String logTag = RideDashboardActivity.class.getName();

    /**
     * Milliseconds of the last user interaction, read by timeoutRunnable; being static, it is
     * shared by every instance of this activity.
     */
    private static long lastActivityTime;
    /**
     * Set once in onCreate; the other methods call createViewModel instead, which returns the same
     * activity-scoped instance from ViewModelProvider.
     */
    private MelraRaViewModel viewModel;

    private DrawerBinding binding;

    /**
     * Created and added to the content container in onCreate; showScanner and hideScanner still
     * check it for null.
     */
    private ZXingScannerView scannerView;
    /**
     * Set by onJobChanged; boardCustomer, boardCustomerByScan and finishJob read its ids, so they
     * need a job row to have arrived first.
     */
    private FirebaseJob job;
    private RecyclerView routePointsList;
    private RecyclerView navigationList;

    /**
     * The three snapshot registrations are each created once by observeJobSnapshots and removed in
     * onDestroy.
     */
    private ListenerRegistration jobDetailsListener;
    private ListenerRegistration routePointsListener;
    private ListenerRegistration tripsListener;

    private RoutePointAdapter routePointAdapter;
    private TripListAdapter passengerAdapter;
    /**
     * Drawer mode last chosen in onTypeChanged, null until then; updateTripLists uses it to decide
     * which bucket the passenger adapter shows.
     */
    private Integer currentMode;
    private TextToSpeech textToSpeech;


    /**
     * A new dialog is built on every onTripUpdated call; a still visible earlier one is dismissed
     * first.
     */
    private ConfirmBoardingDialog confirmBoardingDialog;
    /**
     * Written only by onLocationUpdated, so boardCustomer and boardCustomerByScan refuse to act
     * until a location broadcast has found an arrived route point.
     */
    private RoutePointData currentRoutePoint, nextRoutePoint;
    /**
     * Origin for the directions opened in onRoutePointChanged; stays null until the first location
     * broadcast.
     */
    private Location currentLocation;
    private RoutePointArrivedDialog routePointArrivedDialog;
    private EndTripConfirmDialog endTripDialog;


    /**
     * Built during construction on the main thread, so timeoutRunnable runs on the UI thread and
     * may touch views.
     */
    private final android.os.Handler handler = new android.os.Handler();

    // hides the scanner after a minute without interaction, otherwise checks again later
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: with the last action 40 s before a check, the check re-posts itself and the
            // next one comes 100 s after that action, so the scanner hides between one and two
            // minutes after the last interaction; once it hides, nothing re-posts until
            // onNavigationRefresh does.
            if (System.currentTimeMillis() - lastActivityTime >= 60000) {
                hideScanner();
            } else {
                handler.postDelayed(this, 60000);
            }
        }
    };


    /**
     * Each bucket is cleared and refilled by updateTripLists; a trip can sit in several at once,
     * e.g. an ONGOING trip whose deboard point is the current point lands in allTrips,
     * deboardTrips and otherTrips.
     */
    private final ArrayList<TripData> allTrips = new ArrayList<>();
    private final ArrayList<TripData> boardTrips = new ArrayList<>();
    private final ArrayList<TripData> deboardTrips = new ArrayList<>();
    private final ArrayList<TripData> nonBoardedTrips = new ArrayList<>();
    private final ArrayList<TripData> extendedTrips = new ArrayList<>();
    private final ArrayList<TripData> otherTrips = new ArrayList<>();


    @Override
    protected String getScreenTag() {
        return "DashboardActivity";
    }

    private void speak(String message) {
        AndroidHelpers.speakText(textToSpeech, message);
    }

    /**
     * Swaps the placeholder image for the scanner container and starts the camera with this
     * activity as result handler, choosing the front or back camera from a preference.
     */
    private void showScanner() {
        binding.content.container.setVisibility(View.VISIBLE);
        binding.content.image.setVisibility(View.GONE);
        if (scannerView != null) {
            scannerView.setResultHandler(this).startCamera(sharedPref.scanBarcodeFromFrontCamera());
        }
    }

    /**
     * Reverse of showScanner, called from onPause, while loading, on timeout and before the
     * boarding dialog; it also works before the scanner view exists.
     */
    private void hideScanner() {
        if (scannerView != null) {
            scannerView.setResultHandler(null).stopCamera();
        }
        binding.content.container.setVisibility(View.GONE);
        binding.content.image.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the bottom panel when there is no pending route point, as after the last stop;
     * otherwise binds the current point as pickup and the next as drop-off and flushes the binding
     * at once.
     */
    private void updateBottomMenu(RoutePointData currentPoint, RoutePointData nextPoint) {
        AnalyticsLogger.logVerbose("**** DashboardActivity : updateBottomMenu : " + AppConstants.gson.toJson(nextPoint));
        RoutePointBinding3 bottomMenuLayout = binding.content.panel;
        bottomMenuLayout.rootLayout.setVisibility(nextPoint == null ? View.GONE : View.VISIBLE);
        if (nextPoint == null) {
            return;
        }
        bottomMenuLayout.setPickupPoint(currentPoint);
        bottomMenuLayout.setDropoffPoint(nextPoint);
        bottomMenuLayout.executePendingBindings();
    }


    /**
     * Turns a drawer mode and the trip's booking status into the view model's operation code,
     * announces it by voice and sends it with the current route point. Mapping: 1002 with BOOKED
     * or NOSHOW gives 1, 1002 with ONGOING gives 3, 1001 with ONGOING gives 2, 1001 with COMPLETED
     * gives 4, and 1003 always gives 2; codes 1 and 2 set the cash flag.
     */
    private void boardCustomer(int operationType, TripData trip) {
        // Without an arrived route point the request is dropped and the driver is told to wait for
        // a location fix.
        if (currentRoutePoint == null) {
            AnalyticsLogger.logVerbose(logTag + "**boardCustomer() mCurrentRoutePoint is NULL");
            Toast.makeText(this, getTranslation("pleaseWaitFetchingYourCurrentLocation"), Toast.LENGTH_SHORT).show();
            return;
        }
        String type;
        Long jobId = job.getStaticData().getJobId();
        Long jobStatusId = job.getDynamicData().getJobStatusId();
        Long tripId = trip.getTripId();
        boolean isCash = false;
        // Example: a BOOKED passenger confirmed in mode 1002 becomes operation 1 with isCash true
        // and is announced as onboarding.
        if (operationType == 1002 && (trip.getBookingStatus() == BookingStatus.BOOKED
                                      || trip.getBookingStatus() == BookingStatus.NOSHOW)) {
            type = "Onboarding Customer";
            operationType = 1;
            isCash = true;
        } else if (operationType == 1002 && trip.getBookingStatus() == BookingStatus.ONGOING) {
            type = "Cancelling Customer Onboard";
            operationType = 3;
        } else if (operationType == 1001 && trip.getBookingStatus() == BookingStatus.ONGOING) {
            type = "Deboarding Customer";
            operationType = 2;
            isCash = true;
        } else if (operationType == 1001 && trip.getBookingStatus() == BookingStatus.COMPLETED) {
            type = "Cancelling Customer Deboard";
            operationType = 4;
        } else if (operationType == 1003) {
            type = "Deboarding Customer";
            operationType = 2;
            isCash = true;
        } else {
            // Any other pair, such as 1002 on a COMPLETED trip, only speaks and shows the
            // passenger's current status; nothing is sent.
            type = getTranslation("passengerIsAlready") + " " + trip.getBookingStatus();
            speak(type);
            Toast.makeText(this, type, Toast.LENGTH_SHORT).show();
            return;
        }
        speak(type);
        createViewModel().boardCustomer(operationType, currentRoutePoint, jobId, jobStatusId, tripId, isCash, null);
    }

    /**
     * Scan path for a matched trip: cash trips are diverted to the confirmation dialog through
     * onTripUpdated, with 1002 for BOOKED or NOSHOW and 1001 for ONGOING, so they reach
     * boardCustomer only after confirmation. Other trips go straight to the view model with isCash
     * false and the scanned text.
     */
    private void boardCustomerByScan(TripData trip, String scanResult) {
        if (currentRoutePoint == null) {
            AnalyticsLogger.logVerbose(logTag + "**boardCustomerByScan() mCurrentRoutePoint is NULL");
            Toast.makeText(this, getTranslation("pleaseWaitFetchingYourCurrentLocation"), Toast.LENGTH_SHORT).show();
            return;
        }
        String type;
        Long jobId = job.getStaticData().getJobId();
        Long jobStatusId = job.getDynamicData().getJobStatusId();
        Long tripId = trip.getTripId();
        int operationType;
        switch (trip.getBookingStatus()) {
            case BOOKED:
            // A NOSHOW passenger can still be boarded by scan, though the drawer lists only
            // BOOKED trips.
            case NOSHOW:
                if (trip.isPaymentCash()) {
                    onTripUpdated(1002, trip);
                    return;
                }
                type = "Onboarding Customer";
                operationType = 1;
                break;
            case ONGOING:
                if (trip.isPaymentCash()) {
                    onTripUpdated(1001, trip);
                    return;
                }
                type = "Deboarding Customer";
                operationType = 2;
                break;
            default:
                type = getTranslation("passengerIsAlready") + trip.getBookingStatus();
                speak(type);
                Toast.makeText(this, type, Toast.LENGTH_SHORT).show();
                return;
        }

        speak(type);
        createViewModel().boardCustomer(operationType, currentRoutePoint, jobId, jobStatusId, tripId, false,
                                         scanResult);
    }

    /**
     * Sums booked seats and counts a null seat number as zero; e.g. trips with 2, null and 3 seats
     * give 5.
     */
    private int countSeats(List<TripData> list) {
        int sum = 0;
        for (TripData trip : list) {
            Integer seats = trip.getNumberOfSeatBooked();
            sum += AndroidHelpers.isNull(seats) ? 0 : seats;
        }
        return sum;
    }

    /**
     * onJobChanged calls this on every job row, so each of the three snapshot listeners is
     * registered at most once; a later call with another job id leaves existing registrations in
     * place.
     */
    private void observeJobSnapshots(IDatabaseDao dao, ISharedPref pref, Long jobId) {
        IFirestoreAPI firestoreAPI = FirebaseAPI.getInstance();
        if (jobDetailsListener == null) {
            jobDetailsListener = firestoreAPI.getJobOtherDetailSnapshotById(dao, pref, jobId);
        }
        if (routePointsListener == null) {
            routePointsListener = firestoreAPI.getRoutePointsCollection(dao, pref, jobId);
        }
        if (tripsListener == null) {
            tripsListener = firestoreAPI.getTripsCollection(dao, pref, jobId);
        }
    }

    /**
     * Runs when the speech engine finishes starting; on success the pitch is set slightly above
     * the normal 1.0.
     */
    private void onTtsInit(int status) {
        // On success the voice follows the device locale.
        if (status != TextToSpeech.ERROR) {
            textToSpeech.setLanguage(Locale.getDefault());
            textToSpeech.setPitch(1.1f);
        }
    }

    /**
     * Live-data observer: ignores a null row, otherwise stores the job, makes sure the listeners
     * run, then refreshes route points before trips. That order matters because updateTripLists
     * reads the last arrived and first pending points from routePointAdapter.
     */
    private void onJobChanged(JobTable jobTable) {
        if (jobTable == null) {
            return;
        }
        job = jobTable.getJobsObject();
        Long jobId = job.getStaticData().getJobId();
        observeJobSnapshots(appState, sharedPref, jobId);
        JobOtherDetailsData data = job.getJobOtherDetailsData();
        AnalyticsLogger.logVerbose("**** DashboardActivity : observe : " + AppConstants.gson.toJson(data));
        updateRoutePoints(data.getRoutePointData());
        updateTripLists(data.getTripData());
    }

    /**
     * One-shot callback of finishJob: stops location updates, then either reports the error and
     * clears the loading state, or asks the view model to mark the job FINISHED at the obtained
     * location.
     */
    private void onLocationFinished(ContextHelper locator, Location location, String error) throws IOException {
        locator.stopLocationUpdates();
        if (location == null) {
            onError(error);
            createViewModel().hideLoading();
            return;
        }
        createViewModel().updateJobStatus(job.getStaticData().getJobId(), JobState.FINISHED, location);
    }


    /**
     * Shows loading, stops any running location updates, then requests a single current location
     * whose result goes to onLocationFinished.
     */
    private void finishJob() {
        createViewModel().showLoading();
        ContextHelper locator = ContextHelper.getInstance(this);
        locator.stopLocationUpdates();
        locator.getCurrentLocation((location, error) -> onLocationFinished(locator, location, error));
    }

    /**
     * Starts this screen with CLEAR_TOP, so an instance already in the task is brought forward
     * with the activities above it closed, then finishes the caller after its transition.
     */
    public static void launch(AppCompatActivity activity) {
        Intent intent = new Intent(activity, RideDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.supportFinishAfterTransition();
    }

    /**
     * Rebuilds every trip bucket from the latest trip list relative to the last arrived route
     * point, then refreshes the drawer, the seat counters and the bottom panel. With no arrived
     * point it returns right after clearing, leaving all buckets empty and the views as they were.
     */
    private void updateTripLists(List<TripData> trips) {
        allTrips.clear();
        boardTrips.clear();
        deboardTrips.clear();
        nonBoardedTrips.clear();
        extendedTrips.clear();
        otherTrips.clear();

        // These locals shadow the fields of the same names; the fields are left to
        // onLocationUpdated.
        final RoutePointData nextRoutePoint = routePointAdapter.getFirstPendingPoint();
        final RoutePointData currentRoutePoint = routePointAdapter.getLastArrivedPoint();

        AnalyticsLogger.logVerbose("*** Current Route Point : " + AppConstants.gson.toJson(currentRoutePoint));
        AnalyticsLogger.logVerbose("*** Next Route Point : " + AppConstants.gson.toJson(nextRoutePoint));

        if (currentRoutePoint == null) {
            return;
        }

        if (trips != null) {
            allTrips.addAll(trips);
            for (TripData trip : trips) {
                // A trip joins boardTrips when it is BOOKED to board at the current point, and
                // deboardTrips when it is ONGOING and due off at the current point.
                if (trip.getBookedBoardPointId().equals(currentRoutePoint.getRoutePointId())
                    && trip.getBookingStatus() == BookingStatus.BOOKED) {
                    boardTrips.add(trip);
                }
                if (trip.getBookedDeboardPointId().equals(currentRoutePoint.getRoutePointId())
                    && trip.getBookingStatus() == BookingStatus.ONGOING) {
                    deboardTrips.add(trip);
                }

                switch (trip.getBookingStatus()) {
                    case BOOKED:
                        // A BOOKED trip whose board point is not among the adapter's route points
                        // is not counted as non-boarded.
                        Integer customerRoutePointSequence = routePointAdapter.getSequenceById(trip.getBookedBoardPointId());
                        AnalyticsLogger.logVerbose("***** customerRoutePointSequence " + customerRoutePointSequence + " **** " +
                                                    currentRoutePoint.getSequence() + " *** " + (customerRoutePointSequence != null &&
                                                           customerRoutePointSequence.intValue() <
                                                           currentRoutePoint.getSequence().intValue()));
                        // Example: a board point at sequence 2 with the current point at 4 means
                        // the stop was passed without boarding, so the trip goes to
                        // nonBoardedTrips; a board point at sequence 4 or later does not.
                        if (customerRoutePointSequence != null && customerRoutePointSequence.intValue() < currentRoutePoint.getSequence().intValue()) {
                            nonBoardedTrips.add(trip);
                        }
                        break;
                    case ONGOING:
                        Integer deboardPointSequence = routePointAdapter.getSequenceById(trip.getBookedDeboardPointId());
                        // Example: an ONGOING trip due off at sequence 3 while the current point
                        // is 5 has passed its stop and goes to extendedTrips; a deboard point at 5
                        // or later, or one the adapter doesn't know, puts it in otherTrips.
                        if (deboardPointSequence != null && currentRoutePoint.getSequence().intValue() > deboardPointSequence) {
                            extendedTrips.add(trip);
                        } else {
                            otherTrips.add(trip);
                        }
                        break;
                }
            }
        }

        // Mode 1001 shows the deboarding bucket and 1002 the boarding bucket; any other or null
        // mode hands null to the adapter.
        ArrayList<TripData> currentMenuTrips = null;
        if (currentMode != null) {
            if (currentMode.equals(1001)) {
                currentMenuTrips = deboardTrips;
            } else if (currentMode.equals(1002)) {
                currentMenuTrips = boardTrips;
            }
        }

        passengerAdapter.setTrips(currentMenuTrips, currentMode);
        // In mode 1003 the drawer is rebuilt from the fresh buckets, replacing the passenger
        // adapter.
        if (currentMode != null && currentMode.equals(1003)) {
            showNavigationLists();
        }

        updateSeatCounts();
        updateBottomMenu(currentRoutePoint, nextRoutePoint);
    }

    /**
     * Writes the same three seat counts into both menus, zero padded to two digits, so 3 becomes
     * 03 while 120 stays 120.
     */
    private void updateSeatCounts() {
        String firstSeat = String.format("%02d", countSeats(boardTrips));
        String secondSeat = String.format("%02d", countSeats(deboardTrips));
        binding.menuSecond.firstSlot.countText.setText(firstSeat);
        binding.menuFirst.firstSlot.countText.setText(firstSeat);

        binding.menuSecond.secondSlot.countText.setText(secondSeat);
        binding.menuFirst.secondSlot.countText.setText(secondSeat);


        // Every ONGOING trip lands in exactly one of extendedTrips and otherTrips, so this slot
        // counts the seats of all ongoing passengers.
        String thirdSeat = String.format("%02d", countSeats(extendedTrips) + countSeats(otherTrips));
        binding.menuSecond.thirdSlot.countText.setText(thirdSeat);
        binding.menuFirst.thirdSlot.countText.setText(thirdSeat);
    }

    private void updateRoutePoints(List<RoutePointData> data) {
        routePointAdapter.updateRoutePoints(data);
    }

    /**
     * Builds the grouped drawer list for mode 1003 from the extended, other and non-boarded
     * buckets, each group expanded, and installs a new RoutePointNavAdapter with this activity as
     * listener.
     */
    private void showNavigationLists() {
        List<NavParentBean> listDataHeader = new ArrayList<>();

        // Extended Travellers
        NavParentBean headerExtended = new NavParentBean("extendedTravellers", getTranslation("extendedTravellers"), null, "#D60000");
        headerExtended.setInitiallyExpanded(true);
        List<NavChildBean> childExtended = new ArrayList<>();
        for (TripData data : extendedTrips) {
            childExtended.add(new NavChildBean(data));
        }
        headerExtended.setChilds(childExtended);

        // Other Travellers
        NavParentBean headerOther = new NavParentBean("otherTravellers", getTranslation("otherTravellers"), null, "#4388EF");
        headerOther.setInitiallyExpanded(true);
        List<NavChildBean> childOther = new ArrayList<>();
        for (TripData data : otherTrips) {
            childOther.add(new NavChildBean(data));
        }
        headerOther.setChilds(childOther);

        // Non Boarded Travellers
        NavParentBean headerNonBoarded = new NavParentBean("nonBoardedTravellers", getTranslation("nonBoardedTravellers"), null, "#FF000000");
        headerNonBoarded.setInitiallyExpanded(true);
        List<NavChildBean> childNonBoarded = new ArrayList<>();
        for (TripData data : nonBoardedTrips) {
            childNonBoarded.add(new NavChildBean(data));
        }
        headerNonBoarded.setChilds(childNonBoarded);

        // Only non-empty groups are shown
        if (!extendedTrips.isEmpty()) {
            listDataHeader.add(headerExtended);
        }

        if (!otherTrips.isEmpty()) {
            listDataHeader.add(headerOther);
        }

        if (!nonBoardedTrips.isEmpty()) {
            listDataHeader.add(headerNonBoarded);
        }

        // With all three groups empty, the empty-state frame is shown in place of the list.
        binding.header.leftFrame.setVisibility(
                (extendedTrips.isEmpty() && otherTrips.isEmpty() && nonBoardedTrips.isEmpty()) ? View.VISIBLE : View.GONE);

        binding.header.listView.setVisibility(
                (extendedTrips.isEmpty() && otherTrips.isEmpty() && nonBoardedTrips.isEmpty()) ? View.GONE : View.VISIBLE);


        // The adapter also receives the route points excluding the end point.
        RoutePointNavAdapter adapter = new RoutePointNavAdapter(this, listDataHeader, routePointAdapter.getRoutePointsWithoutEnd());
        adapter.setListener(this);
        navigationList.setAdapter(adapter);
    }

    @Override
    public void handleResult(Result result) {
        lastActivityTime = System.currentTimeMillis();
        String resultStr = result.getText();
        scannerView.resumeCameraPreview(this);
        List<TripData> allTrips = new ArrayList<>();
        boolean scannedFound = false;
        // With boarding at any point allowed every trip is a candidate; otherwise only trips
        // boarding or deboarding at the current point. The local list shadows the field of the
        // same name.
        if (sharedPref.isAnyPointOnBoardAllowed()) {
            allTrips.addAll(this.allTrips);
        } else {
            allTrips.addAll(boardTrips);
            allTrips.addAll(deboardTrips);
        }

        for (TripData trip : allTrips) {
            if (trip.getReferenceNo().equals(resultStr)) {
                boardCustomerByScan(trip, resultStr);
                scannedFound = true;
                break;
            }
        }

        Toast.makeText(this, getTranslation(scannedFound ? "Scan Result : " + resultStr : "passengerNotFoundAtThisRoutePoint"),
                       Toast.LENGTH_SHORT).show();
    }


    /**
     * Restarts the scanner and arms the inactivity check again for one minute from now.
     */
    @Override
    public void onNavigationRefresh() {
        showScanner();
        lastActivityTime = System.currentTimeMillis();
        handler.postDelayed(timeoutRunnable, 60000);
    }

    /**
     * Opens driving directions from the current location to the chosen route point, with waypoints
     * the adapter derives from the last arrived point, then starts the floating icon service.
     */
    @Override
    public void onRoutePointChanged(RoutePointData data) {
        lastActivityTime = System.currentTimeMillis();
        // A location broadcast must have arrived first; a point without coordinates is then
        // ignored without a message.
        if (this.currentLocation == null) {
            AnalyticsLogger.logVerbose(logTag + "**onNavigate() mCurrentRoutePoint is NULL");
            Toast.makeText(this, getTranslation("pleaseWaitFetchingYourCurrentLocation"), Toast.LENGTH_SHORT).show();
            return;
        }

        GeoPoint geoPointLocation = data == null ? null : data.getLocation();
        if (geoPointLocation == null) {
            return;
        }

        RoutePointData currentRoutePoint = routePointAdapter.getLastArrivedPoint();
        String waypointsStr = routePointAdapter.buildWaypointCoordinates(currentRoutePoint);

        // Origin and destination are written as latitude,longitude pairs; the waypoints parameter
        // is left out when the adapter returns a null or blank string.
        String mapUrl = "https://www.google.com/maps/dir/?api=1&origin=" + currentLocation.getLatitude() +
                        "," + currentLocation.getLongitude() + "&destination=" + geoPointLocation.getLatitude() + "," +
                        geoPointLocation.getLongitude() + (AndroidHelpers.isNullOrBlankString(waypointsStr) ? "" :
                                                           "&waypoints=" + waypointsStr + "") + "&travelmode=" +
                        Mode.DRIVING.getMode();
        AnalyticsLogger.logVerbose("****** URL : " + mapUrl);
        AndroidHelpers.openInGoogleMaps(this, Uri.parse(mapUrl));

        // From Android M the floating icon needs the overlay permission; without it the user is
        // sent to its settings screen, and the result comes back under request code 1711.
        if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.M) && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1711);
        } else {
            WalkingIconService.start(RideDashboardActivity.this, RideDashboardActivity.class.getName());
        }
    }

    @Override
    public void onTypeChanged(Integer type) {
        lastActivityTime = System.currentTimeMillis();
        currentMode = type;
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.openDrawer(GravityCompat.END);
        }
        binding.header.rightFrame.setBackgroundColor(
                ContextCompat.getColor(this, type.equals(1001) ? R.color.red_light :
                                             (type.equals(1002) ? R.color.green_light
                                                                : R.color.blue_light)));

        switch (type) {
            case 1003: {
                showNavigationLists();
                break;
            }
            case 1001:
            case 1002: {
                // The passenger adapter is installed again because mode 1003 may have replaced it
                // with the navigation adapter.
                passengerAdapter.setTrips(type.equals(1001) ? deboardTrips : boardTrips, type);
                navigationList.setAdapter(passengerAdapter);
                binding.header.leftFrame.setVisibility((passengerAdapter.isEmpty()) ? View.VISIBLE : View.GONE);
                binding.header.listView.setVisibility((passengerAdapter.isEmpty()) ? View.GONE : View.VISIBLE);
                break;
            }
            // Mode 1004 closes the drawer that was just opened above.
            case 1004: {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.END);
                }
                break;
            }
        }
    }

    @Override
    protected int getScreenOrientation() {
        // Tablets are fixed to landscape, phones to portrait.
        return AndroidHelpers.isTablet(this) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ride_dashboard;
    }

    /**
     * Handles a trip change requested from the drawer or from a cash scan: stops the scanner,
     * replaces any visible confirmation dialog, and on confirm runs boardCustomer with the same
     * type; any other button restarts the scanner.
     */
    @Override
    public void onTripUpdated(int type, TripData data) {
        lastActivityTime = System.currentTimeMillis();

        hideScanner();
        AnalyticsLogger.logVerbose(logTag + "**onManualOperation() type: " + type + " customer: " + data.getName());

        if (confirmBoardingDialog != null && confirmBoardingDialog.isVisible()) {
            confirmBoardingDialog.dismiss();
        }

        confirmBoardingDialog = ConfirmBoardingDialog.newInstance(type, data);
        confirmBoardingDialog.setListener(new ConfirmBoardingDialog.ConfirmClickListener() {
            @Override
            public void onButtonClick(View view) {
                if (view.getId() == R.id.btn_confirm) {
                    boardCustomer(type, data);
                } else {
                    showScanner();
                }
            }
        }).show(getSupportFragmentManager(), ConfirmBoardingDialog.class.getName());
    }

    @Override
    public void onJobsUpdated() {
        endTripDialog.dismiss();
        TripCheckinActivity.start(RideDashboardActivity.this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AnalyticsLogger.logVerbose("***** requestCode : " + requestCode + " = resultCode : " + resultCode);
        if (requestCode == 1711) {
            if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
                if (Settings.canDrawOverlays(this)) {
                    WalkingIconService.start(RideDashboardActivity.this, RideDashboardActivity.class.getName());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END);
            lastActivityTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textToSpeech = new TextToSpeech(this, status -> onTtsInit(status));

        binding = getBinding();
        viewModel = createViewModel();
        viewModel.setNavigator(this);

        // Locked closed, the drawer cannot be swiped open, while openDrawer in onTypeChanged still
        // opens it; the transparent scrim leaves the content undimmed behind it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.drawerLayout.setScrimColor(ContextCompat.getColor(this, android.R.color.transparent));

        // An anonymous subclass supplies the custom viewfinder drawn over the camera preview.
        scannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new CustomViewFinderView(context);
            }
        };

        scannerView.setAutoFocus(true);
        scannerView.setBorderLineLength(150);
        scannerView.setBorderStrokeWidth(5);
        scannerView.setBorderCornerRadius(5);
        binding.content.container.addView(scannerView);

        // First inactivity check one minute after creation.
        handler.postDelayed(timeoutRunnable, 60000);

        routePointsList = binding.appBar.listView;
        routePointsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        routePointAdapter = new RoutePointAdapter();
        // The navigator was set to this activity just above, so route point taps come back to this
        // class.
        routePointAdapter.setListener(viewModel.getNavigator());
        routePointsList.setAdapter(routePointAdapter);

        navigationList = binding.header.listView;
        navigationList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        passengerAdapter = new TripListAdapter();
        passengerAdapter.setListener(this);
        navigationList.setAdapter(passengerAdapter);

        // Each emitted job row goes to onJobChanged; fetchOngoingJobs then asks the view model to
        // load the ongoing jobs.
        viewModel.getLiveJobs().observe(this, table -> onJobChanged(table));
        viewModel.fetchOngoingJobs();
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        if (jobDetailsListener != null) {
            jobDetailsListener.remove();
        }
        if (routePointsListener != null) {
            routePointsListener.remove();
        }
        if (tripsListener != null) {
            tripsListener.remove();
        }
        super.onDestroy();
    }

    @Override
    public void onEventReceived(String action, Object extras) {
        switch (action) {
            case "ma.dista.action.LOCATION_CHANGED": {
                if (extras == null) {
                    return;
                }
                Location location = (Location) extras;
                onLocationUpdated(location);
                break;
            }
            case "ma.dista.action.melrara.ROUTE_POINT_ARRIVED": {
                try {
                    RoutePointData point = (RoutePointData) extras;
                    if (routePointArrivedDialog != null && routePointArrivedDialog.isVisible()) {
                        routePointArrivedDialog.dismiss();
                    }
                    routePointArrivedDialog = RoutePointArrivedDialog.newInstance(point, boardTrips, deboardTrips);
                    routePointArrivedDialog.show(getSupportFragmentManager(), RoutePointArrivedDialog.class.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        // hide scanner when window not should be in focus
        hideScanner();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestCameraPermission();
        WalkingIconService.stop(this);
        lastActivityTime = System.currentTimeMillis();
    }

    @Override
    protected void onStart() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        AbstractEventObserver.registerLocationChangeObserver(this, this);
        AbstractEventObserver.registerRoutePointArrivedObserver(this, this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (scannerView != null) {
            scannerView.stopCamera();
        }
        AbstractEventObserver.unregisterLocationChangeObserver(this, this);
        AbstractEventObserver.unregisterRoutePointArrivedObserver(this, this);
        super.onStop();
    }


    @Override
    protected MelraRaViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(MelraRaViewModel.class);
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        // The scanner opens only after the camera permission is granted.
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            showScanner();
        }
    }

    @Override
    protected void onLoaderStatusChanged(Boolean isLoading) {
        super.onLoaderStatusChanged(isLoading);
        if (isLoading) {
            hideScanner();
        } else {
            showScanner();
        }
    }

    @Override
    public void onLoadingStarted() {
        lastActivityTime = System.currentTimeMillis();
        AnalyticsLogger.logVerbose("**** End Trip Clicked");
        endTripDialog = EndTripConfirmDialog.newInstance();
        endTripDialog.setListener(() -> finishJob())
                .show(getSupportFragmentManager(), EndTripConfirmDialog.class.getName());
    }

    /**
     * Refreshes the current (last arrived) and next (first pending) route points, the bottom panel
     * and the progress shown on the next point. Without an arrived point it stops early; with no
     * pending point left it unregisters the location observer, so later broadcasts are ignored
     * until onStart registers it again.
     */
    public void onLocationUpdated(Location location) {
        this.currentLocation = location;
        AnalyticsLogger.logVerbose("**** DashboardActivity : onLocationChanged : " + location);
        this.currentRoutePoint = this.routePointAdapter.getLastArrivedPoint();
        AnalyticsLogger.logVerbose(
                "**** DashboardActivity : onLocationChanged : currentRoutePoint : " + AppConstants.gson.toJson(currentRoutePoint));
        if (this.currentRoutePoint == null) {
            return;
        }
        this.nextRoutePoint = this.routePointAdapter.getFirstPendingPoint();
        updateBottomMenu(currentRoutePoint, nextRoutePoint);

        AnalyticsLogger.logVerbose(
                "**** DashboardActivity : onLocationChanged : nextRoutePoint : " + AppConstants.gson.toJson(nextRoutePoint));

        if (nextRoutePoint == null) {
            AbstractEventObserver.unregisterLocationChangeObserver(this, this);
            return;
        }

        Location nextRouteLocation = AndroidHelpers.geoPointToLocation(nextRoutePoint.getLocation());
        Location currentRouteLocation = AndroidHelpers.geoPointToLocation(currentRoutePoint.getLocation());
        // Straight-line distances in metres between the two route points and from the driver to
        // each.
        float distanceBetweenTwoRoutePoints = nextRouteLocation.distanceTo(currentRouteLocation);
        float distanceBetweenCurrentRoutePointAndLocation = location.distanceTo(currentRouteLocation);
        float distanceBetweenNextRoutePointAndLocation = location.distanceTo(nextRouteLocation);
        AnalyticsLogger.logVerbose(
                "**** DashboardActivity : onLocationChanged : distanceBetweenTwoRoutes : " + distanceBetweenTwoRoutePoints);
        AnalyticsLogger.logVerbose("**** DashboardActivity : onLocationChanged : distanceBetweenCurrentRouteAndCurrentLocation : " +
                                    distanceBetweenCurrentRoutePointAndLocation);
        AnalyticsLogger.logVerbose(
                "**** DashboardActivity : onLocationChanged : distanceBetweenNextPointAndCurrentLocation : " +
                 distanceBetweenNextRoutePointAndLocation);
        // share of the way between the current and the next route point already covered, in percent
        int progress = (int) ((distanceBetweenCurrentRoutePointAndLocation * 100) / distanceBetweenTwoRoutePoints);
        AnalyticsLogger.logVerbose("**** DashboardActivity : onLocationChanged : progress : " + progress);
        // Example: points 1000 m apart with the driver 250 m from the current point give 25; since
        // the distances are straight lines, the value can pass 100 once the driver is farther from
        // the current point than the next point is. The whole strip is then redrawn.
        nextRoutePoint.setProgress(progress);
        this.routePointAdapter.notifyDataSetChanged();
    }
}
