/*
 * Time-zone helpers that read the month and year in a zone, format local time, and resolve an nth
 * weekday of a month plus a clock time into epoch millis. They also keep a server clock offset in
 * seconds: syncServerTime stores it through PreferenceStore, and getServerTimeMillis adds it to
 * the device clock. The Calendar field numbers used below are the java.util.Calendar constants.
 */
package app.card2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import app.storage.PreferenceStore;

public class DateTimeUtil {
    public static DateTimeUtil instance;
    public static String TAG = DateTimeUtil.class.getSimpleName();
    public HashMap<String, Integer> weekdayNumbers;
    /**
     * Cached copy of the stored server offset in seconds, refreshed by syncServerTime.
     */
    public static long serverTime = 0;

    public DateTimeUtil() {
        // The numbers match Calendar.SUNDAY through Calendar.SATURDAY, 1 to 7.
        weekdayNumbers = new HashMap<>();
        weekdayNumbers.put("SUNDAY", 1);
        weekdayNumbers.put("MONDAY", 2);
        weekdayNumbers.put("TUESDAY", 3);
        weekdayNumbers.put("WEDNESDAY", 4);
        weekdayNumbers.put("THURSDAY", 5);
        weekdayNumbers.put("FRIDAY", 6);
        weekdayNumbers.put("SATURDAY", 7);
    }

    public static synchronized DateTimeUtil getInstance() {
        DateTimeUtil dateTimeUtil;
        if (instance == null) {
            instance = new DateTimeUtil();
        }
        dateTimeUtil = instance;
        return dateTimeUtil;
    }

    public int getWeekdayNumber(String day) {
        // A name not in the map, including lower case, returns null, and unboxing it throws
        // NullPointerException.
        return this.weekdayNumbers.get(day);
    }

    public static int getMonth(long millis, String zone) {
        String zoneId = zone;
        if (!zone.startsWith("GMT")) {
            zone = toGmtOffset(zone);
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(zoneId));
        cal.setTimeInMillis(millis);
        // Field 2 is MONTH, which is zero-based, so January gives 1.
        return cal.get(2) + 1;
    }

    public String formatLocalTime(String timezone, long millisecond) {
        // Output is the date, 24-hour time, the full English weekday name and a numeric offset
        // such as +0900.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm EEEE Z", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        format.setCalendar(calendar);
        calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        format.setTimeZone(TimeZone.getTimeZone(timezone));
        Date date = new Date(millisecond);
        long millis = 0;
        if (TimeZone.getTimeZone(timezone).inDaylightTime(date)) {
            millis = TimeZone.getTimeZone(timezone).getDSTSavings();
        }
        return format.format(date);
    }

    public static long toMillis(int year, int month, int weekOfMonth, int dayOfWeek, String time, String zone) {
        String zoneId = zone;
        if (!zone.startsWith("GMT")) {
            zone = toGmtOffset(zone);
        }
        // Callers pass months 1 to 12; Calendar counts from 0.
        month--;
        TimeZone timezone = TimeZone.getTimeZone(zone);
        Calendar cal = Calendar.getInstance(timezone);
        cal.set(1, year);
        cal.set(2, month);
        // Field 8 is DAY_OF_WEEK_IN_MONTH and field 7 is DAY_OF_WEEK; asking for a fifth Friday in
        // a month with only four rolls into the next month.
        cal.set(8, weekOfMonth);
        cal.set(7, dayOfWeek);
        // the requested week ran past the month; fall back to the 4th occurrence
        if (cal.get(2) != month) {
            cal.set(1, year);
            cal.set(2, month);
            cal.set(8, weekOfMonth);
            cal.set(7, dayOfWeek);
            cal.set(8, 4);
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter.setTimeZone(timezone);
        // The day is rendered as yyyy-MM-dd in the offset zone, then parsed together with the
        // HH:mm time in zoneId.
        return parseMillis(formatter.format(cal.getTime()), time, zoneId);
    }

    public static long parseMillis(String millis, String time, String zone) {
        String zoneId = zone;
        if (!zone.startsWith("GMT")) {
            zone = toGmtOffset(zone);
        }
        Date parsedDate = null;
        // The first argument holds yyyy-MM-dd text and time holds HH:mm.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        df.setTimeZone(TimeZone.getTimeZone(zoneId));
        try {
            parsedDate = df.parse(millis + " " + time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, the trace is printed and parsedDate stays null, so this line throws
        // NullPointerException.
        return parsedDate.getTime();
    }

    public static String toGmtOffset(String zone) {
        TimeZone tz = TimeZone.getTimeZone(zone);
        // The raw offset ignores daylight saving. For -12600000 ms, hours is abs(-3) = 3 and
        // minutes is abs(-210 % 60) = 30, giving "GMT-0330".
        int hours = Math.abs(tz.getRawOffset() / 1000 / 60 / 60);
        int minute = Math.abs(tz.getRawOffset() / 1000 / 60 % 60);
        String symbol = "+";
        if (tz.getRawOffset() < 0) {
            symbol = "-";
        }
        return "GMT" + symbol + String.format("%02d", hours) + String.format("%02d", minute);
    }

    public static int getYear(long millis, String zone) {
        String zoneId = zone;
        if (!zone.startsWith("GMT")) {
            zone = toGmtOffset(zone);
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(zoneId));
        cal.setTimeInMillis(millis);
        // Field 1 is YEAR.
        return cal.get(1);
    }

    public long syncServerTime(long serverTimestamp) {
        // Both sides are in seconds: server 1000 and local 990 store an offset of 10.
        long androidTimestamp = System.currentTimeMillis() / 1000;
        long timeOffset = serverTimestamp - androidTimestamp;

        PreferenceStore.getInstance().setServerTimestamp(timeOffset);
        FileLogger.logQuiet(TAG, "SyncServer Time, server : " + serverTimestamp + ", local : " + androidTimestamp + ", diff : " + timeOffset);
        serverTime = PreferenceStore.getInstance().getServerTimestamp();
        return serverTime;
    }

    public long getServerTimeMillis() {
        // The stored offset in seconds is scaled to milliseconds, so an offset of 10 adds 10000
        // ms; it is read from the store, not from serverTime.
        return (System.currentTimeMillis() + (PreferenceStore.getInstance().getServerTimestamp() * 1000L));
    }
}
