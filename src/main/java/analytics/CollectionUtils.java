/*
 * Static helpers for forms and maps: null-safe string and collection checks, JSON parsing through
 * AppConstants.JSON_PARSER, conversions between Location, LatLng and "lat,lng" text, calendar
 * arithmetic, and builders that turn SelectFieldInfo lists into OptionBean lists. The option
 * builders share one pattern: each entry is selected by id match, and SELECT or SELECTIONGROUP
 * lists may get one placeholder with id "-1" at index 0. roundLatLng reads the shared
 * NumberFormats.DECIMAL_FORMAT; the other methods use no shared state.
 */
package analytics;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import app.helpers.AndroidHelpers;
import app.json.AppConstants;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.templateAPI.models.SelectFieldInfo;
import dataRepository.beans.MediaBean;
import dataRepository.beans.OptionBean;
import dataRepository.enums.ElementType;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class CollectionUtils {

    static {
        DecimalFormat decimalFormat = NumberFormats.DECIMAL_FORMAT;
    }


    /**
     * Returns true at the first bean whose sequence number AndroidHelpers.isNull flags, and false
     * for an empty collection. A null collection throws NullPointerException.
     */
    public static boolean hasSequenceNumber(Collection<OptionBean> optionBeans) {
        for (OptionBean optionBean : optionBeans) {
            if (AndroidHelpers.isNull(optionBean.getSequenceNumber())) {
                return true;
            }
        }
        return false;
    }


    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNonEmptyString(String str) {
        return str != null && !str.isEmpty();
    }


    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }


    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }


    /**
     * Returns null, not an empty list, for null or empty input. Parsed input gives a fixed-size
     * list backed by the array, so add and remove throw UnsupportedOperationException.
     */
    public static List<String> parseStringList(String toParse) {
        List<String> list = null;
        if (isNonEmptyString(toParse)) {
            list = Arrays.asList(AppConstants.JSON_PARSER.fromJson(toParse, String[].class));
        }
        return list;
    }


    /**
     * Rounds by formatting to at most five decimals and parsing the text back. For example,
     * 12.3456789 becomes "12.34568" and then 12.34568, while 10.5 stays 10.5 because trailing
     * digits are optional.
     */
    public static LatLng roundLatLng(LatLng toRound) {
        if (toRound == null)
            return null;
        NumberFormat numberFormat = NumberFormats.DECIMAL_FORMAT;
        String latAsString = numberFormat.format(toRound.latitude);
        String lngAsString = numberFormat.format(toRound.longitude);
        return new LatLng(Double.parseDouble(latAsString), Double.parseDouble(lngAsString));
    }


    public static LatLng toLatLng(Location location) {
        if (location == null)
            return null;
        return new LatLng(location.getLatitude(), location.getLongitude());
    }


    /**
     * Uses Double's default text, so (12.5, 77.25) gives "12.5,77.25", the comma form that
     * parseLocation reads back.
     */
    public static String formatCoordinates(double latitude, double longitude) {
        return latitude + "," + longitude;
    }


    public static String formatLocation(Location location) {
        if (location == null)
            return "";
        return formatCoordinates(location.getLatitude(), location.getLongitude());
    }


    /**
     * Accepts either a JSON Coordinate object or "lat,lng" text. It returns null for null or empty
     * input, or for text with fewer than two comma parts.
     */
    public static Location parseLocation(String locationAsString) {
        Location location = null;
        if (isNonEmptyString(locationAsString)) {
            // A brace marks JSON. If that converts to a Location it is returned; otherwise the
            // comma form is tried next.
            if (locationAsString.contains("{") || locationAsString.contains("}")) {
                Coordinate coordinate = AppConstants.JSON_PARSER.fromJson(locationAsString, Coordinate.class);
                location = AndroidHelpers.coordinateToLocation(coordinate);
            }
            if (location != null) {
                return location;
            }
            // Only the first two parts are read. Location.convert takes decimal degrees or
            // colon-separated forms and throws IllegalArgumentException on other text; for
            // example, "12.5,77.25" gives latitude 12.5 and longitude 77.25.
            String[] coordinates = locationAsString.split(",");
            if (coordinates != null && coordinates.length >= 2) {
                location = new Location("");
                location.setLatitude(Location.convert(coordinates[0]));
                location.setLongitude(Location.convert(coordinates[1]));
            }
        }
        return location;
    }


    /**
     * latLng must be non-null. The result has provider "fused" and only latitude and longitude
     * set.
     */
    public static Location toLocation(LatLng latLng) {
        Location location = new Location("fused");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }


    /**
     * Unlike parseStringList, empty input gives an empty mutable ArrayList, while parsed input
     * gives a fixed-size list.
     */
    public static List<MediaBean> parseMediaList(String toParse) {
        List<MediaBean> list = new ArrayList<>();
        if (isNonEmptyString(toParse)) {
            MediaBean[] mediaBeans = AppConstants.JSON_PARSER.fromJson(toParse, MediaBean[].class);
            list = Arrays.asList(mediaBeans);
        }
        return list;
    }


    /**
     * Setting HOUR_OF_DAY to daysAhead * 24 relies on the lenient calendar rolling extra hours
     * into days. So 0 gives today's local midnight, 2 gives midnight two days ahead, and -1 gives
     * yesterday's midnight.
     */
    public static Date getDayStart(int daysAhead) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, daysAhead * 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }


    /**
     * Sets the month field directly, so the lenient calendar rolls overflowing days forward. From
     * January 31 in a non-leap year, monthAhead 1 yields March 3 at the current time of day.
     * Months past December roll into later years.
     */
    public static Date addMonths(int monthAhead) {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + monthAhead);
        date = cal.getTime();
        return date;
    }


    /**
     * Builds one OptionBean per entry, then may add a placeholder: "Select All" for
     * SELECTIONGROUP, "Select" for SELECT, with the type compared ignoring case. Other or null
     * types get none. Every entry id must be non-null. For example, one entry A with no selectedId
     * and type SELECT gives [Select (-1), A selected].
     */
    public static List<OptionBean> buildOptionList(String elementTypeEnum,
                                                   List<SelectFieldInfo> selectFieldInfoList,
                                                   String selectedId) {
        List<OptionBean> selectFields = new ArrayList<>();
        if (isNotEmpty(selectFieldInfoList)) {
            for (SelectFieldInfo selectFieldInfo : selectFieldInfoList) {
                selectFields.add(new OptionBean(selectFieldInfo.getId().equals(selectedId),
                        selectFieldInfo.getId(), selectFieldInfo.getValue(),
                        selectFieldInfo.getSequenceNumber()));
                // A list with a single entry marks it selected even when its id does not match,
                // overriding the flag passed to the constructor.
                boolean isSelected = selectFieldInfo.getId().equals(selectedId) || selectFieldInfoList.size() == 1;
                selectFields.get(selectFields.size() - 1).setSelected(isSelected);
            }
        }
        if (elementTypeEnum != null &&
                elementTypeEnum.equalsIgnoreCase(ElementType.SELECTIONGROUP.toString())) {
            // An empty list gets the placeholder here. The next check then sees id "-1" at index 0
            // and adds nothing, so there is at most one placeholder. If the first real entry
            // already has id "-1", no placeholder is added.
            if (!isNotEmpty(selectFields)) {
                selectFields.add(0, new OptionBean(false, "-1", "Select All", -1));
            }
            if (isNotEmpty(selectFields) && !selectFields.get(0).getId().equals("-1")) {
                selectFields.add(0, new OptionBean(false, "-1", "Select All", -1));
            }
        } else if (elementTypeEnum != null &&
                elementTypeEnum.equalsIgnoreCase(ElementType.SELECT.toString())) {
            if (isEmpty(selectFields)) {
                selectFields.add(0, new OptionBean(false, "-1", "Select", -1));
            }
            if (isNotEmpty(selectFields) && !selectFields.get(0).getId().equals("-1")) {
                selectFields.add(0, new OptionBean(false, "-1", "Select", -1));
            }
        }
        return selectFields;
    }

    /**
     * Same as buildOptionList except for SELECTIONGROUP: when allowAll is true, no "Select All"
     * entry is added. SELECT lists ignore allowAll.
     */
    public static List<OptionBean> buildOptionListAllowAll(String elementTypeEnum,
                                                           List<SelectFieldInfo> selectFieldInfoList,
                                                           String selectedId,
                                                           boolean allowAll) {
        List<OptionBean> selectFields = new ArrayList<>();
        if (isNotEmpty(selectFieldInfoList)) {
            for (SelectFieldInfo selectFieldInfo : selectFieldInfoList) {
                selectFields.add(new OptionBean(selectFieldInfo.getId().equals(selectedId),
                        selectFieldInfo.getId(), selectFieldInfo.getValue(),
                        selectFieldInfo.getSequenceNumber()));
                boolean isSelected = selectFieldInfo.getId().equals(selectedId) || selectFieldInfoList.size() == 1;
                selectFields.get(selectFields.size() - 1).setSelected(isSelected);
            }
        }
        if (elementTypeEnum != null &&
                elementTypeEnum.equalsIgnoreCase(ElementType.SELECTIONGROUP.toString())) {
            if (!isNotEmpty(selectFields)) {
                if (!allowAll) {
                    selectFields.add(0, new OptionBean(false, "-1", "Select All", -1));
                }
            }
            if (isNotEmpty(selectFields) && !selectFields.get(0).getId().equals("-1")) {
                if (!allowAll) {
                    selectFields.add(0, new OptionBean(false, "-1", "Select All", -1));
                }
            }
        } else if (elementTypeEnum != null &&
                elementTypeEnum.equalsIgnoreCase(ElementType.SELECT.toString())) {
            if (!isNotEmpty(selectFields)) {
                selectFields.add(0, new OptionBean(false, "-1", "Select", -1));
            }
            if (isNotEmpty(selectFields) && !selectFields.get(0).getId().equals("-1")) {
                selectFields.add(0, new OptionBean(false, "-1", "Select", -1));
            }
        }
        return selectFields;
    }


    /**
     * Selection is by exact id match only, with no single-entry rule and no placeholder.
     */
    public static List<OptionBean> toOptionBeans(List<SelectFieldInfo> selectFieldInfoList,
                                                 String selectedId) {
        List<OptionBean> selectFields = new ArrayList<>();
        if (isNotEmpty(selectFieldInfoList)) {
            for (SelectFieldInfo selectFieldInfo : selectFieldInfoList) {
                selectFields.add(new OptionBean(selectFieldInfo.getId().equals(selectedId),
                        selectFieldInfo.getId(), selectFieldInfo.getValue(),
                        selectFieldInfo.getSequenceNumber()));
            }
        }
        return selectFields;
    }


    /**
     * Marks each entry whose id is in selectedIds; a null selectedIds leaves all entries
     * unselected.
     */
    public static List<OptionBean> toOptionBeansSelected(List<SelectFieldInfo> selectFieldInfoList,
                                                         List<String> selectedIds) {
        List<OptionBean> selectFields = new ArrayList<>();
        if (isNotEmpty(selectFieldInfoList)) {
            for (SelectFieldInfo selectFieldInfo : selectFieldInfoList) {
                selectFields.add(new OptionBean(selectedIds != null &&
                        selectedIds.contains(selectFieldInfo.getId()),
                        selectFieldInfo.getId(), selectFieldInfo.getValue(),
                        selectFieldInfo.getSequenceNumber()));
            }
        }
        return selectFields;
    }

}
