/*
 * Declares access to asset configuration, namely tracker parameters, automatic status management
 * and status-update event params, and supplies static helpers that compute results from an
 * instance's own getters. Most helpers return null or false when a nested config object is missing
 * instead of throwing. nextStatusSlotAfter combines getAutoStatusMgmt, a sort of the time slots
 * and getstartSlotOfCurrentDate to find the next slot start, and getSlotStartDate turns a slot's
 * hour and minute text into a Date on the current day.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.coreAPI.configurations.assetConfig.AssetConfig;
import dataRepository.backend.coreAPI.configurations.assetConfig.AutoStatusMgmt;
import dataRepository.backend.coreAPI.configurations.assetConfig.TimeSlots;
import dataRepository.backend.coreAPI.configurations.assetConfig.TrackerParams;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateEventParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateParams;
import dataRepository.enums.DateWrapper;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import analytics.AnalyticsLogger;

public interface IAssetConfigPref {

    public static final String KEY_ASSET_CONFIGURATION = "KEY_ASSET_CONFIGURATION";
    /**
     * Fields declared without modifiers in an interface are still public static final constants.
     */
    public String IMMEDIATE_CALL_LOGGING="IMMEDIATE";
    public String PERIODIC_CALL_LOGGING="PERIODIC";

    public AssetConfig getAssetConfig();

    public TrackerParams getTrackerParams();

    public boolean isAutoStatusMgmtEnabled();

    public AutoStatusMgmt getAutoStatusMgmt();

    public boolean isBatteryOptimisationRequired();

    public boolean isAutoStatusMgmtContains(AssetStatus assetStatus);

    public List<StatusUpdateEventParams> getAssetStatusUpdateEventParams();

    public StatusUpdateParams getAssetStatusUpdateParams(EventParams eventParams);

    public StatusUpdateParams getAssetStatusUpdateParams(String eventName);

    public boolean isGpsOnly();

    public boolean isMockAllowed();

    boolean isCheckOutWhenOnJobEnabled();

    public Date nextAssetStatusMgmtStartSlot(Date currentDate);

    public Date getstartSlotOfCurrentDate(TimeSlots timeSlots);

    public String getTrackerProcesserName();

    /**
     * Returns a raw List; null when there is no AssetConfig, otherwise whatever AssetConfig holds.
     */
    static List getStatusUpdateEventParamsFromConfig(IAssetConfigPref iAssetConfigPref) {
        AssetConfig assetConfig = iAssetConfigPref.getAssetConfig();
        return assetConfig == null ? null : assetConfig.getStatusUpdateEventParams();
    }

    /**
     * Linear scan in list order: the first entry whose toState equals eventParams wins, and a null
     * list or no match yields null. eventParams must not be null, because equals is called on it.
     */
    static StatusUpdateParams getUpdateParamsByToState(
            IAssetConfigPref iAssetConfigPref, EventParams eventParams) {
        List<StatusUpdateEventParams> updateEventParamsList = iAssetConfigPref.getAssetStatusUpdateEventParams();
        if (updateEventParamsList != null) {
            for (StatusUpdateEventParams statusUpdateEventParams : updateEventParamsList) {
                EventParams toState = statusUpdateEventParams.getToState();
                if (toState != null && eventParams.equals(toState)) {
                    return statusUpdateEventParams.getUpdateParams();
                }
            }
        }

        return null;
    }

    /**
     * Wraps the name in a new EventParams and delegates to the instance overload, so the result
     * depends on how the implementer answers for that EventParams.
     */
    static StatusUpdateParams getAssetStatusUpdateParamsByEventName(
            IAssetConfigPref iAssetConfigPref, String eventName) {
        EventParams eventParams = new EventParams(eventName);
        return iAssetConfigPref.getAssetStatusUpdateParams(eventParams);
    }

    static AutoStatusMgmt getAutoStatusMgmtFromConfig(IAssetConfigPref iAssetConfigPref) {
        AssetConfig assetConfig = iAssetConfigPref.getAssetConfig();
        return assetConfig == null ? null : assetConfig.getAutoStatusMgmt();
    }

    /**
     * Null-safe: a missing AutoStatusMgmt counts as inactive; isBatteryOptimisationConfigured,
     * isGpsOnlyTracking and isMockAllowedConfigured follow the same pattern on TrackerParams.
     */
    static boolean isAutoStatusActive(IAssetConfigPref iAssetConfigPref) {
        AutoStatusMgmt autoStatusMgmt =
                iAssetConfigPref.getAutoStatusMgmt();
        return autoStatusMgmt != null
                ? autoStatusMgmt.isStatus()
                : false;
    }

    static boolean isBatteryOptimisationConfigured(IAssetConfigPref iAssetConfigPref) {
        TrackerParams trackerParams = iAssetConfigPref.getTrackerParams();
        return trackerParams != null
                ? trackerParams.isBatteryOptimisation()
                : false;
    }

    static boolean isGpsOnlyTracking(IAssetConfigPref iAssetConfigPref) {
        TrackerParams trackerParams = iAssetConfigPref.getTrackerParams();
        return trackerParams != null
                ? trackerParams.isGpsOnly()
                : false;
    }

    static TrackerParams getTrackerParamsFromConfig(IAssetConfigPref iAssetConfigPref) {
        AssetConfig assetConfig = iAssetConfigPref.getAssetConfig();
        return assetConfig == null ? null : assetConfig.getTrackerParams();
    }

    /**
     * The default class name string is used only when TrackerParams is null; if TrackerParams
     * exists, its processer name is returned even when that name is null.
     */
    static String getTrackerProcessorNameOrDefault(
            IAssetConfigPref iAssetConfigPref) {
        TrackerParams trackerParams = iAssetConfigPref.getTrackerParams();
        return trackerParams == null
                ? "processors.customProcessor.assetTracker.DistaAssetTracker"
                : trackerParams.getProcesserName();
    }

    /**
     * Splits the start time on ':' and uses only the first two parts as hour and minute; "09:30"
     * gives today at 09:30 in the default time zone, with seconds and milliseconds left at the
     * current time. Input without a colon throws ArrayIndexOutOfBoundsException, and non-numeric
     * parts throw NumberFormatException.
     */
    static Date getSlotStartDate(IAssetConfigPref iAssetConfigPref, TimeSlots timeSlot) {
        String startTime = timeSlot.getStartTime();
        String[] split = startTime.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        return calendar.getTime();
    }

    // Returns the first slot start after the given date; past the last slot, the first slot of the next day.
    static Date nextStatusSlotAfter(IAssetConfigPref iAssetConfigPref, Date currDate) {
        AutoStatusMgmt autoStatusMgmt =
                iAssetConfigPref.getAutoStatusMgmt();
        List<TimeSlots> timeSlots =
                autoStatusMgmt == null ? null : autoStatusMgmt.getTimeSlots();
        // A null or empty slot list is logged and yields null, so callers must handle a null Date.
        if (timeSlots == null || timeSlots.isEmpty()) {
            AnalyticsLogger.logVerboseWithTag(
                    IAssetConfigPref.class.getSimpleName(),
                    "TimeSlots is Null or Empty");
            return null;
        }
        // Sorts the list returned by AutoStatusMgmt in place by start time, so the stored list
        // stays sorted for later readers; first and last below rely on this order.
        Collections.sort(timeSlots, new Comparator<TimeSlots>() {
            @Override
            public int compare(TimeSlots slot1, TimeSlots slot2) {
                DateWrapper hhmmss = DateWrapper.HH_mm_ss;
                Date date1 =
                        DateWrapper.getDateFromInput(hhmmss, slot1.getStartTime());
                Date date2 =
                        DateWrapper.getDateFromInput(hhmmss, slot2.getStartTime());

                return date1.compareTo(date2);
            }
        });
        TimeSlots lastTimeSlot = timeSlots.get(timeSlots.size() - 1);
        Date startSlotOfCurrentDate = iAssetConfigPref.getstartSlotOfCurrentDate(
                lastTimeSlot);
        // Past the last slot, the result is the first slot's start moved forward one calendar day.
        // For example, with slots 09:00 and 18:00 placed on today and currDate at 19:00, the
        // result is 09:00 tomorrow.
        if (currDate.after(startSlotOfCurrentDate)) {
            TimeSlots firstTimeSlot = timeSlots.get(0);
            startSlotOfCurrentDate = iAssetConfigPref.getstartSlotOfCurrentDate(
                    firstTimeSlot);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startSlotOfCurrentDate);
            calendar.add(Calendar.DATE, 1);
            return calendar.getTime();
        }
        // Otherwise the first slot starting strictly after currDate is returned. If currDate
        // equals the last slot start exactly, it is neither after it nor before any slot, so the
        // method returns null.
        for (TimeSlots timeSlot : timeSlots) {
            startSlotOfCurrentDate = iAssetConfigPref.getstartSlotOfCurrentDate(
                    timeSlot);
            if (currDate.before(startSlotOfCurrentDate)) {
                return startSlotOfCurrentDate;
            }
        }
        return null;
    }

    static boolean isMockAllowedConfigured(IAssetConfigPref iAssetConfigPref) {
        TrackerParams trackerParams = iAssetConfigPref.getTrackerParams();
        return (trackerParams != null)
                ? trackerParams.isMockAllowed() : false;
    }

    /**
     * False when no AssetConfig exists.
     */
    static boolean isCheckOutWhenOnJobConfigured(IAssetConfigPref iAssetConfigPref) {
        AssetConfig assetConfig = iAssetConfigPref.getAssetConfig();
        if (assetConfig != null) {
            return assetConfig.isCheckOutWhenOnJobEnabled();
        }
        return false;
    }

    /**
     * Returns true on the first slot whose status matches by reference with ==, so a null
     * assetStatus matches a slot with a null status; a null list yields false.
     */
    static boolean hasTimeSlotWithStatus(
            IAssetConfigPref iAssetConfigPref, AssetStatus assetStatus) {
        AutoStatusMgmt autoStatusMgmt =
                iAssetConfigPref.getAutoStatusMgmt();
        List<TimeSlots> timeSlots =
                autoStatusMgmt == null ? null : autoStatusMgmt.getTimeSlots();
        if (timeSlots != null) {
            Iterator<TimeSlots> iterator = timeSlots.iterator();
            while (iterator.hasNext()) {
                TimeSlots next = iterator.next();
                if (next.getAssetStatus() == assetStatus) return true;
            }
        }
        return false;
    }


}
