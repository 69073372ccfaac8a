package dataRepository.enums;

import android.text.format.DateUtils;

import com.google.firebase.Timestamp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Pair;

/**
 * The date patterns the app reads and writes, with the helpers that parse and format them.
 * Server dates carry their zone offset, so a parsed server date is already the local instant.
 */
public enum DateWrapper {
    yyyy_MM_dd_T_HH_mm_ss_SSS_Z("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
    yyyy_MM_dd_T_HH_mm_ss("yyyy-MM-dd'T'HH:mm:ss"),
    yyyy_MM_dd_HH_mm_ss("yyyy-MM-dd HH:mm:ss"),
    yyyy_MM_dd("yyyy-MM-dd"),
    YYYYMMdd("yyyyMMdd"),
    dd_MMM_yyyy("dd MMM yyyy"),
    dd_MM_yyyy_HH_mm_ss("dd-MM-yyyy HH:mm:ss"),
    HH_mm_ss("HH:mm:ss"),
    HH_mm("HH:mm"),
    hh_mm_a("hh:mm a"),
    MMM_d_yyyy_hh_mm_a("MMM d, yyyy hh:mm a"),
    MMM_d_yyyy_HH_mm_a("MMM d, yyyy HH:mm a"),
    MMM_dd_HH_mm_ss("MMM dd HH:mm:ss"),
    EEE_MMM_dd_HH_mm_ss_zzz_yyyy("EEE MMM dd HH:mm:ss zzz yyyy");

    private final String value;

    DateWrapper(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    private static SimpleDateFormat formatter(String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH);
    }

    public static String getStringFromFormat(DateWrapper format, Date date) {
        return getStringFromFormat(format.value, date);
    }

    public static String getStringFromFormat(String format, Date date) {
        if (date == null || format == null) {
            return null;
        }
        return formatter(format).format(date);
    }

    public static String getStringFromMillis(DateWrapper format, Long millis) {
        return getStringFromMillis(format.value, millis);
    }

    public static String getStringFromMillis(String format, Long millis) {
        return millis == null ? null : getStringFromFormat(format, new Date(millis));
    }

    public static Date getDateFromMillis(Long millis) {
        return millis == null ? null : new Date(millis);
    }

    /** Parses input in the given format; null when the input is empty or does not match. */
    public static Date getDateFromInput(DateWrapper format, String input) {
        return getDateFromInput(format.value, input);
    }

    /** The date rendered in the given format and read back, so it keeps only what the format holds; null for null. */
    public static Date getDateFromInput(DateWrapper format, Date input) {
        return input == null ? null : getDateFromInput(format, getStringFromFormat(format, input));
    }

    public static Date getDateFromInput(String format, Date input) {
        return input == null ? null : getDateFromInput(format, getStringFromFormat(format, input));
    }

    public static Date getDateFromInput(String format, String input) {
        if (format == null || input == null || input.trim().isEmpty()) {
            return null;
        }
        try {
            return formatter(format).parse(input);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurrentDateInFormat(DateWrapper format) {
        return getStringFromFormat(format, new Date());
    }

    /** The current time cut to the precision of the given format. */
    public static Date getCurrentDateInFormat(String format) {
        return getDateFromInput(format, getStringFromFormat(format, new Date()));
    }

    public static String getServerInputDateFormat(Date date) {
        return getStringFromFormat(yyyy_MM_dd_T_HH_mm_ss_SSS_Z, date);
    }

    public static String getServerInputDateFormat(DateWrapper format, Date date) {
        return getStringFromFormat(format, date);
    }

    public static String getServerInputDateFormat(String format, Date date) {
        return getStringFromFormat(format, date);
    }

    public static String getServerInputDateFormatInUTC(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat utc = formatter(yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return utc.format(date);
    }

    public static Date getLocalDateFromServerInput(DateWrapper format, String serverInput) {
        return getDateFromInput(format, serverInput);
    }

    public static Date getLocalDateFromServerInput(Date serverDate) {
        return serverDate == null ? null : new Date(serverDate.getTime());
    }

    /** Re-renders a server date in the given local display format; the input itself when it cannot be read. */
    public static String getLocalDateStringFromServerInput(DateWrapper format, String serverInput) {
        return getLocalDateStringFromServerInput(format.value, serverInput);
    }

    public static String getLocalDateStringFromServerInput(String format, String serverInput) {
        Date date = getDateFromInput(yyyy_MM_dd_T_HH_mm_ss_SSS_Z, serverInput);
        if (date == null) {
            return serverInput;
        }
        return getStringFromFormat(format, date);
    }

    public static Date getDateFromTimeStamp(Timestamp timestamp) {
        return timestamp == null ? null : timestamp.toDate();
    }

    public static Timestamp getTimestampFromDate(Date date) {
        return date == null ? null : new Timestamp(date);
    }

    public static String getTimeAgo(Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The date that lies the given number of days from now, cut to the given format. */
    public static Date getDateFromDuration(int days, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return getDateFromInput(format, getStringFromFormat(format, calendar.getTime()));
    }

    /** Reads two dates (server format or plain yyyy-MM-dd) and returns both in the server format. */
    public static Pair<String, String> parseAndFormatDates(String from, String to) {
        return new Pair<>(toServerFormat(from), toServerFormat(to));
    }

    /**
     * A date given as yyyy-MM-dd'T'HH:mm:ss.SSSZ or yyyy-MM-dd text in the server input format; text
     * in neither form is returned as it is.
     */
    public static String getServerInputDateFormat(String input) {
        return toServerFormat(input);
    }

    private static String toServerFormat(String input) {
        Date date = getDateFromInput(yyyy_MM_dd_T_HH_mm_ss_SSS_Z, input);
        if (date == null) {
            date = getDateFromInput(yyyy_MM_dd, input);
        }
        return date == null ? input : getServerInputDateFormat(date);
    }

    /**
     * Resolves a range label to from/to millis ending now: "DTD"/"Today" from the start of today,
     * "WTD" from the start of the week, "MTD" from the start of the month, "YTD" from the start of
     * the year that begins in month {@code ytdStartMonth} (1-12). Any other label keeps the given
     * millis.
     */
    public static Pair<Long, Long> calculateToDateAndFromDateInLong(String range, Integer ytdStartMonth, Long from, Long to) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        String key = range == null ? "" : range.trim().toUpperCase(Locale.ENGLISH);
        switch (key) {
            case "DTD":
            case "TODAY":
                break;
            case "WTD":
                start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
                break;
            case "MTD":
                start.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case "YTD": {
                int startMonth = (ytdStartMonth == null || ytdStartMonth < 1 || ytdStartMonth > 12) ? 0 : ytdStartMonth - 1;
                if (start.get(Calendar.MONTH) < startMonth) {
                    start.add(Calendar.YEAR, -1);
                }
                start.set(Calendar.MONTH, startMonth);
                start.set(Calendar.DAY_OF_MONTH, 1);
                break;
            }
            default:
                return new Pair<>(from, to);
        }
        return new Pair<>(start.getTimeInMillis(), System.currentTimeMillis());
    }
}
