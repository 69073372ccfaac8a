/*
 * Callbacks the check-in ViewModel calls on its view: a trip action request, the pickup location,
 * a short message, and a job status result.
 */
package app.checkin;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.models.melraRa.JobStatusDetails_MelraRa;

import mvp.base.BaseJobListener;

/**
 * UI callbacks for the trip check-in screen.
 */
public interface TripCheckInView extends BaseJobListener {
    void onTripActionRequested();

    void showPickupLocation(Coordinate pickupLocation);

    void showMessage(String message);

    void showJobStatusUpdated(JobStatusDetails_MelraRa jobStatusDetails_melraRa);
}
