/*
 * Static map and action helpers reached through ActionDispatcher; as written, each ignores its
 * arguments and answers null or false or does nothing.
 */
package app.config;

import androidx.appcompat.widget.AppCompatImageView;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;

import java.util.List;

import views.CustomMapView;

public final class MapActionHelper {

    /**
     * Returns null, not an empty list, so callers must check before iterating.
     */
    public static List getActionList(ReportingViewCallback callback) {
        return null;
    }

    public static boolean isMapEnabled(ReportingViewCallback callback) {
        return false;
    }

    public static void handleJobStatus(ReportingViewCallback callback, JobStatusInfo statusInfo) {
    }

    public static void showLocationOnMap(ReportingViewCallback callback, CustomMapView map1, AppCompatImageView image1,
                                          Coordinate coordinates) {
    }
}
