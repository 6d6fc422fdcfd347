/*
 * Stores and evaluates access-control data for sites and devices: access levels with their weekly
 * schedules, devices, floors, holidays and daylight-saving rules, plus card records, all kept
 * through the DAO of a shared database. The write paths take nested maps, check the fields, build
 * row objects and insert them. The removal paths read child ids first and delete child rows before
 * parent rows. The check path, checkAccessible, sends each access level of a device through
 * checkAccessTime, which applies the period, always-accessible, DST, holiday and weekly-schedule
 * tests in that order and yields a numeric result code. Every database call runs on a new
 * single-thread executor and the caller blocks on its Future, so each method finishes its database
 * work before it returns; getInstance or ensureInstance has to run first so that the static
 * database is set.
 */
package app.access.manager;

import app.engine.model.Attachment;
import app.engine.model.Link;
import app.engine.model.ThemeRecord;
import app.engine.model.Checkpoint;
import app.engine.model.Flag;
import app.engine.model.Label;
import app.engine.model.ProfileRecord;
import app.engine.model.SessionInfo2;
import app.engine.model.SyncEntry;
import app.engine.model.TitledIds;
import app.engine.model.TokenRecord;
import app.engine.model.UsageStats;
import app.log.EventLogger;
import app.card2.DataUtil;
import app.card2.DateTimeUtil;
import app.card2.FileLogger;

import android.content.Context;

import com.belrevo.android.libsupremaac.db.room.IntelligentDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AccessManager {
    /**
     * Single shared instance, created lazily by ensureInstance and kept once set.
     */
    public static AccessManager instance = null;
    /**
     * Refreshed from the stored context on every ensureInstance call; methods that test it for
     * null return a fallback value while it is unset.
     */
    public static IntelligentDatabase database = null;
    /**
     * Also acts as a logging switch: most log calls here run only when it is non-null.
     */
    public static Context context = null;
    /**
     * Tag for most log calls in this class; the access-check trace also logs under a separate
     * fixed tag.
     */
    public String logTag = "a";

    /**
     * Replaces the stored context on every call, even when the instance already exists, and then
     * refreshes the database reference from it.
     */
    public static synchronized AccessManager getInstance(Context context) {
        AccessManager.context = context;
        return ensureInstance();
    }

    /**
     * Read by every DAO task below; returns whatever ensureInstance last stored.
     */
    public static IntelligentDatabase getDatabase() {
        return database;
    }

    /**
     * Static synchronized together with getInstance, so two threads cannot both create an
     * instance; the database is fetched again on every call, not only the first.
     */
    public static synchronized AccessManager ensureInstance() {
        if (instance == null) {
            instance = new AccessManager();
        }
        database = IntelligentDatabase.getInstance(context);
        return instance;
    }

    /**
     * Returns 1 as soon as any access level reports always accessible (2); otherwise every level's
     * code is gathered and resolveAccessResults picks one. Example: codes [816, 1] give 1, and
     * [819, 816] give 819. When the device has no access level ids, 814 comes back before any time
     * test runs.
     */
    public int checkAccessible(final String siteId, final String deviceId, final long time) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "Check Accesible : " + deviceId);
        }

        String [] alIds = getDeviceAccessLevelIds(siteId, deviceId);
        if (alIds == null || alIds.length == 0) {
            if (context != null) {
                FileLogger.logTimed(logTag, "invalid DB data AccessLevelId");
            }
            return 814;
        }

        final ArrayList<Integer> resultList = new ArrayList<>();
        FileLogger.logQuiet("MB-643", "AccessLevel Id count : " + alIds.length);

        // Levels are checked in the order the query returns them, which matters because
        // resolveAccessResults falls back to the first code collected.
        for (final String accessLevelId : alIds) {
            final int checkResult = checkAccessTime(accessLevelId, siteId, deviceId, time);
            // 2 = always accessible, reported to the caller as allowed (1)
            if (checkResult == 2) {
                return 1;
            } else {
                resultList.add(checkResult);
            }
        }
        return resolveAccessResults(resultList);
    }

    /**
     * Looks up the access level ids linked to a site and device. A failed query yields an empty
     * array, while a null from the DAO is passed through; checkAccessible treats both the same
     * way.
     */
    public final String[] getDeviceAccessLevelIds(final String siteId, final String deviceId) {
        Callable<String[]> callable = new Callable<String[]>() {
            @Override
            public String[] call() {
                return AccessManager.getDatabase().getIntelligentDao().getDeviceAccessLevelIds(siteId, deviceId);
            }
        };

        // Each lookup gets its own executor, and get() blocks this thread until the query
        // finishes.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String[]> future = executorService.submit(callable);

        String[] result = new String[0];

        try {
            result = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Picks one code from several: 817 for a null or empty list, otherwise 815 if any level hit a
     * holiday, else 1 if any level allowed access, else the first code in the list. Example: [816,
     * 815, 1] gives 815 and [819, 816] gives 819.
     */
    public int resolveAccessResults(ArrayList<Integer> resultList) {
        if (resultList == null || resultList.size() == 0) {
            return 817;
        }
        FileLogger.logQuiet("MB-643", "results : " + resultList.toString());
        // a holiday result (815) wins over an allowed one (1)
        if (resultList.contains(815)) {
            FileLogger.logQuiet("MB-643", "return Holiday");
            return 815;
        }

        if (resultList.contains(1)) {
            FileLogger.logQuiet("MB-643", "return Connectable");
            return 1;
        }

        FileLogger.logQuiet("MB-643", "return " + resultList.get(0));
        return resultList.get(0);
    }

    /**
     * Evaluates one access level at one time, where time is in milliseconds (applyDst adds 60,000
     * per minute of offset). Order: device time zone (814 if missing), access period (819),
     * site-wide always-accessible flag (2), DST shift, holiday (815), then the weekly schedule (1
     * or 816). Because the period test comes first, a level outside its period returns 819 even
     * for an always-accessible site.
     */
    public final int checkAccessTime(String accessLevelId, String siteId, String deviceId, long time) {
        String timeZone = getTimeZoneOfDevice(deviceId);
        if (timeZone == null || timeZone.isEmpty()) {
            return 814;
        }

        // Attaches the device time zone to the event logger's parameters.
        EventLogger.getInstance().putParam("deviceTimezone", timeZone);
        FileLogger.logQuiet("MB-643", "check aclvId " + accessLevelId);

        // The GMT offset string derived from the zone name is what formatLocalTime uses to produce
        // the local date, time and weekday split below.
        String gmtOffset = DateTimeUtil.getInstance().toGmtOffset(timeZone);
        if (context != null) {
            FileLogger.logQuiet(logTag, "TIMEZONE name to GMT string : " + gmtOffset);
        }

        if (!isWithinAccessPeriod(accessLevelId, time)) {
            return 819;
        }

        if (isAlwaysAccessible(siteId)) {
            if (context != null) {
                FileLogger.logQuiet(logTag, "Always Accessible");
                FileLogger.logQuiet("MB-643", "return Always Accessible");
            }
            return 2;
        }

        // Shifts time forward by the DST offset when the site's DST rule covers it, so that the
        // date, time and weekday below reflect daylight time.
        time = applyDst(timeZone, siteId, time);

        // formatted as "<date> <time> <day of week>"
        String s = DateTimeUtil.getInstance().formatLocalTime(gmtOffset, time);
        // arr[0] is the date, arr[1] the time and arr[2] the weekday name, which is upper-cased
        // before it goes to the schedule query.
        String[] arr = s.split(" ");
        String onlyDate = arr[0];
        String onlyTime = arr[1];
        String dayOfWeek = arr[2].toUpperCase();

        // A blank date part ends the check with 814 before any holiday or schedule query runs.
        if (onlyDate.length() == 0) {
            if (context != null) {
                FileLogger.logTimed(logTag, "invalid get Data");
            }
            return 814;
        }

        // The holiday test comes before the weekly schedule, so a blocking holiday returns 815
        // even when the schedule would allow access.
        if (isHoliday(accessLevelId, onlyDate, onlyTime)) {
            if (context != null) {
                FileLogger.logTimed(logTag, "Today is Holiday");
            }
            return 815;
        }

        // isAccessibleTime only ever returns 1 or 816, so the narrowing cast below keeps the
        // value.
        long res = isAccessibleTime(dayOfWeek, onlyTime, siteId, deviceId);
        if (context != null) {
            FileLogger.logQuiet("MB-643", dayOfWeek + "," + onlyTime + "," + siteId + "," + deviceId + ", res " + res);
        }

        return (int) res;
    }

    /**
     * Returns the stored time-zone name of a device; a failed query gives an empty string, which
     * checkAccessTime turns into 814 just as it does a null.
     */
    public final String getTimeZoneOfDevice(final String deviceId) {
        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() {
                return AccessManager.getDatabase().getIntelligentDao().getTimeZoneOfDevice(deviceId);
            }
        };
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> future = executorService.submit(callable);

        String result = "";
        try {
            result = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // just for always access
    public final boolean isAlwaysAccessible(final String siteId) {
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                return AccessManager.getDatabase().getIntelligentDao().isAlwaysAccessible(siteId, 0);
            }
        };
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Long> future = executorService.submit(callable);

        boolean result = false;
        long isAccessible = 0;
        try {
            isAccessible = future.get();
            if ( isAccessible == 1) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Uses the level's stored period. A time before used is rejected, and a time after total is
     * rejected only when total is zero or more, so a negative total leaves the period open-ended.
     * Example: used 1000 with total -1 accepts any time from 1000 on. A missing period makes the
     * check fail.
     */
    public final boolean isWithinAccessPeriod(String accessLevelId, long time) {
        UsageStats usageStats = getAccessLevelPeriod(accessLevelId);
        if (usageStats == null) {
            return false;
        }
        if (time < usageStats.used) {
            return false;
        } else if (time > usageStats.total && usageStats.total >= 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when the database is unset or the query fails; isWithinAccessPeriod then
     * returns false, which leads to 819.
     */
    public final UsageStats getAccessLevelPeriod(String accessLevelId) {
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "getAccessLevelPeriod : db not init");
            }
            return null;
        }
        Callable<UsageStats> callable = new Callable<UsageStats>() {
            @Override
            public UsageStats call() {
                return AccessManager.getDatabase().getIntelligentDao().getAccessLevelPeriod(accessLevelId);
            }
        };

        Future<UsageStats> future = Executors.newSingleThreadExecutor().submit(callable);
        try {
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A date that is not a holiday date ends the check at once. For a holiday date, the
     * holiday-time query decides: exactly 1 keeps access open and any other result blocks it. A
     * failed query leaves result false, so a query error never blocks access.
     */
    public final boolean isHoliday(String accessLevelId, String onlyDate, String onlyTime) {
        if (!isHolidayOnDate(accessLevelId, onlyDate)) {
            return false;
        }
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                return AccessManager.getDatabase().getIntelligentDao().isInHolidayTime(accessLevelId, onlyDate, onlyTime);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Long> future = executorService.submit(callable);
        boolean result = false;
        long isHoliday = 1;
        try {
            isHoliday = future.get();
            FileLogger.logQuiet(logTag, "isHoliday alId: " + accessLevelId + ", date : " + onlyDate + ", time : " + onlyTime
                    + ", res : " + isHoliday);
            // 1 means the time falls into a holiday access time, so access is not blocked
            if (isHoliday != 1) {
                result = true;
            }
        } catch (Exception e) {
            FileLogger.logTimed(logTag, "Exception isHoliday : " + e.toString());
        }

        return result;
    }

    /**
     * True only when the date query returns exactly 1; any other value or a failed query gives
     * false.
     */
    public final boolean isHolidayOnDate(String accessLevelId, String date) {
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                return AccessManager.getDatabase().getIntelligentDao().isHolidayDate(accessLevelId, date);
            }
        };
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Long> future = executorService.submit(callable);
        boolean result = false;
        long isHoliday = 1;
        try {
            isHoliday = future.get();
            FileLogger.logQuiet(logTag, "isHoliday alId: " + accessLevelId + ", date : " + date
                    + ", res : " + isHoliday);
            if (isHoliday == 1) {
                result = true;
            }
        } catch (Exception e) {
            FileLogger.logTimed(logTag, "Exception isHoliday : " + e.toString());
        }
        return result;
    }

    /**
     * Maps the schedule query to a result code: 1 when the DAO returns exactly 1, otherwise 816. A
     * failed query leaves result at 0 and therefore also gives 816.
     */
    public final long isAccessibleTime(final String dayOfWeek, final String time, final String siteId, final String deviceId) {
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                return AccessManager.getDatabase().getIntelligentDao().isAccessibleTime(dayOfWeek, time, siteId, deviceId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Long> future = executorService.submit(callable);

        long result = 0;
        try {
            result = future.get();
        } catch (Exception e) {
            FileLogger.logTimed(logTag, e.toString());
        }

        FileLogger.logQuiet(logTag, result == 1 ? "Accessible Time and DayOfWeek" : "Not Accessible Time and DayOfWeek");

        if (result == 1) {
            result = 1;
        } else {
            result = 816;
        }

        return result;
    }

    /**
     * Returns -1 when the value cannot be read as a long. The first try parses value.toString(),
     * so "42" and Long 42 both give 42. A Double such as 3.7 fails that parse and is then cast and
     * truncated to 3. A null value fails both steps and yields -1, which the save methods treat as
     * a missing field.
     */
    public final long toLong(Object value) {
        long result = -1;
        try {
            result = Long.parseLong(value.toString());
        } catch (Exception e) {
        }

        // The cast is tried only after a -1 result, so a value that really parses as -1 also goes
        // through it; the cast fails for non-Double input and the result stays -1.
        try {
            if (result == -1) {
                result = ((Double) value).longValue();
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Same parsing as toLong(Object), but returns defaultValue instead of -1 when both conversions
     * fail, including when value is null.
     */
    public final long toLong(Object value, long defaultValue) {
        // The first exception is printed only when the Double cast fails as well.
        try {
            return Long.parseLong(value.toString());
        } catch (Exception e1) {
            try {
                return ((Double) value).longValue();
            } catch (Exception e2) {
                e1.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * Reads a level's stored access times for a device. The DAO supplies them as Doubles and each
     * is truncated with longValue, so 1.5 becomes 1. A failed query returns null.
     */
    public final ArrayList<Long> getAccessTimes(final String accessLevelId, final String deviceId) {
        Callable<ArrayList<Long>> callable = new Callable<ArrayList<Long>>() {
            @Override
            public ArrayList<Long> call() {
                ArrayList<Double> res = AccessManager.getDatabase().getIntelligentDao().getAccessTimes(accessLevelId, deviceId);
                ArrayList<Long> list = new ArrayList<>();
                for (Double time : res) {
                    list.add(time.longValue());
                }
                return list;
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<ArrayList<Long>> future = executorService.submit(callable);

        try {
            return future.get();
        } catch (Exception e) {
            FileLogger.logTimed(logTag, e.toString());
        }

        return null;
    }

    /**
     * Collects access times from every level of the device whose checkAccessTime result is 1 or 2;
     * levels returning any other code add nothing. getAccessLevelIds returns null when the
     * database is unset, and the result is then an empty list rather than null. Times from several
     * levels are appended without removing duplicates.
     */
    public ArrayList<Long> getAccessibleTimes(String deviceId, String siteId, long time) {
        ArrayList<Long> accessibleTimeList = new ArrayList<>();
        String[] alIds = getAccessLevelIds(siteId, deviceId);
        if (alIds == null || alIds.length == 0) {
            return accessibleTimeList;
        }
        for (final String alId : alIds) {
            int checkResult = checkAccessTime(alId, siteId, deviceId, time);
            if (checkResult != 2 &&
                    checkResult != 1) {
                continue;
            }
            ArrayList<Long> accessTimeList = getAccessTimes(alId, deviceId);
            if (accessTimeList != null) {
                accessibleTimeList.addAll(accessTimeList);
            }
        }

        return accessibleTimeList;
    }

    /**
     * Throws when the list is empty; otherwise each map is saved on its own, and saveAccessLevel
     * only logs and skips invalid entries.
     */
    public void saveAccessLevels(ArrayList<HashMap<String, Object>> maps) throws Exception {
        if (context != null) {
            FileLogger.logQuiet(logTag, "setAccessLevels");
        }
        int maps_size = maps.size();
        if (maps_size <= 0) {
            throw new Exception("setAccessLevels , Wrong data length");
        }
        for (int i = 0; i < maps_size; i++) {
            HashMap<String, Object> data = maps.get(i);
            saveAccessLevel(data);
        }
    }

    /**
     * Required fields are id, siteId and the numeric lastModifiedAt, weekLimitation and type; if
     * any of them is missing or unparsable (toLong gives -1), the whole level is dropped. Save
     * order is holiday, level row, week schedules, devices, time zones, then floors. Schedules,
     * devices and time zones each run inside their own try, and saveAccessFloors catches its own
     * errors, so one failing child save does not stop the others.
     */
    public void saveAccessLevel(HashMap<String, Object> data) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "setAccessLevel : " + data.toString());
        }
        String id = (String) data.get("id");
        Long lastModifiedAt = toLong(data.get("lastModifiedAt"));
        String siteId = (String) data.get("siteId");
        Long weekLimitation = toLong(data.get("weekLimitation"));
        ArrayList<HashMap<String, Object>> devices = (ArrayList<HashMap<String, Object>>) data.get("devices");
        ArrayList<HashMap<String, Object>> weekSchedules = (ArrayList<HashMap<String, Object>>) data.get("weekSchedules");
        HashMap<String, Object> holiday = (HashMap<String, Object>) data.get("holiday");
        ArrayList<HashMap<String, Object>> timeZones = (ArrayList<HashMap<String, Object>>) data.get("timeZones");
        ArrayList<HashMap<String, Object>> floors = (ArrayList<HashMap<String, Object>>) data.get("floors");
        // The holiday id stored in the level row comes from the nested holiday map when one is
        // present.
        String holidayId = null;
        if (holiday != null) {
            holidayId = (String) holiday.get("id");
        }
        long type = toLong(data.get("type"));
        // startDate and endDate default to -1 when absent or unparsable, and unlike the required
        // fields this does not reject the level.
        Long startDate = toLong(data.get("startDate"), -1);
        Long endDate = toLong(data.get("endDate"), -1);
        String component = DataUtil.toStr(data.get("component"));
        // An empty component is inferred from the keys: a "floors" key, even with a null value,
        // makes the level ELEVATOR, otherwise DOOR.
        if (component.isEmpty()) {
            if (data.containsKey("floors")) {
                component = "ELEVATOR";
            } else {
                component = "DOOR";
            }
        }

        if (id == null || lastModifiedAt == -1 || siteId == null
                || weekLimitation == -1 || type == -1) {
            if (context != null) {
                FileLogger.logTimed(logTag, "setAccessLevel is invalidation");
            }
            return;
        }

        if (context != null) {
            FileLogger.logQuiet(logTag, "success check validation > insert ACLevel, id : " + id
                    + " , last modified time :" + lastModifiedAt + " , site id:" + siteId);
        }

        // The holiday is stored before the level row, and its failure is caught so the level is
        // still saved.
        if (holiday != null) {
            try {
                saveHolidays(holiday);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final SessionInfo2 level = new SessionInfo2(id, holidayId, lastModifiedAt, type, weekLimitation, siteId, component, startDate, endDate);

        // runOnDbThread waits for the insert to finish, so the level row exists before its
        // schedules and devices are written.
        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().insertAccessLevel(level);
                return null;
            }
        });

        if (weekSchedules != null) {
            try {
                saveSchedules(weekSchedules, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (devices != null) {
            try {
                saveDevices(devices, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (timeZones != null) {
            try {
                saveTimeZones(timeZones, siteId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (floors != null) {
            saveAccessFloors(floors, id);
        }
    }

    /**
     * Throws on an empty list, which saveAccessLevel catches; otherwise each schedule is saved one
     * by one.
     */
    public final void saveSchedules(ArrayList<HashMap<String, Object>> maps, String accessLevelId) throws Exception {
        if (context != null) {
            FileLogger.logQuiet(logTag, "setSchedules");
        }
        int dataLen = maps.size();
        if (dataLen <= 0) {
            throw new Exception("setSchedules, Wrong data length");
        }

        for (int i = 0; i < dataLen; i++) {
            HashMap<String, Object> data = maps.get(i);
            saveSchedule(data, accessLevelId);
        }
    }

    /**
     * A schedule needs dayOfWeek and a times list; limitation may be missing and is then stored as
     * -1. The schedule row is inserted first, its id is read back with getAccessScheduleId for the
     * level, and the times are stored under that id.
     */
    public final void saveSchedule(HashMap<String, Object> data, String accessLevelId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "setSchedule");
        }
        String dayOfWeek = (String) data.get("dayOfWeek");
        Long limitation = toLong(data.get("limitation"));
        ArrayList<HashMap<String, Object>> times = (ArrayList<HashMap<String, Object>>) data.get("times");

        if (dayOfWeek == null || times == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "invalid schedule data");
            }
            return;
        }

        final ProfileRecord accessSchedule = new ProfileRecord(accessLevelId, dayOfWeek, limitation);
        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().insertAccessSchedule(accessSchedule);
                return null;
            }
        });

        // This query runs only after runOnDbThread has finished the insert above, so the new
        // schedule row is already written. A failed query leaves asId at 0, and the times are then
        // stored under 0.
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                return AccessManager.getDatabase().getIntelligentDao().getAccessScheduleId(accessLevelId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Long> future = executorService.submit(callable);
        executorService.shutdown();

        long asId = 0;
        try {
            asId = future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (context != null) {
            FileLogger.logQuiet(logTag, "get asId : " + asId);
        }

        saveScheduleTimes(times, asId);
    }

    /**
     * Entries need st, et and a parseable limitation; each et is first moved one minute earlier by
     * convertEndTime, so "18:00" becomes "17:59". Valid entries are packed to the front of the
     * array and copyOf trims it: three entries with one invalid insert two rows. If every entry is
     * invalid, an empty array is still passed to the DAO.
     */
    public final void saveScheduleTimes(ArrayList<HashMap<String, Object>> times, long accessScheduleId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "setScheduleTimes");
        }

        int timesSize = times.size();
        if (timesSize <= 0) {
            if (context != null) {
                FileLogger.logTimed(logTag, "setScheduleTimes, Wrong data length");
            }
            return;
        }
        final Link[] accessScheduleTimes = new Link[timesSize];

        int indx = 0;
        for (HashMap<String, Object> map : times) {
            String st = (String) map.get("st");
            String et = (String) map.get("et");
            if (et != null) {
                et = convertEndTime(et);
            }
            Long limitation = toLong(map.get("limitation"));
            if (st == null || et == null || limitation == -1) {
                if (context != null) {
                    FileLogger.logTimed(logTag, "invalid schedule data");
                }
                continue;
            }

            accessScheduleTimes[indx] = new Link(accessScheduleId, st, et, limitation);
            indx++;
        }

        final Link[] validTimes = Arrays.copyOf(accessScheduleTimes, indx);
        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().insertAccessScheduleTimes(validTimes);
                return null;
            }
        });
    }

    /**
     * Each device needs id, serial, model, name and timeZone; devicePublicKey is optional and may
     * be stored as null. Invalid devices are skipped and the array is trimmed to the valid count,
     * as in saveScheduleTimes.
     */
    public final void saveDevices(ArrayList<HashMap<String, Object>> devices, String accessLevelId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "setDevices");
        }
        int devicesSize = devices.size();
        if (devicesSize <= 0) {
            if (context != null) {
                FileLogger.logTimed(logTag, "invalid devices count");
            }
            return;
        }


        final Attachment[] accAttachments = new Attachment[devicesSize];

        int indx = 0;
        for (HashMap<String, Object> map : devices) {
            String deviceId = (String) map.get("id");
            String serialNo = (String) map.get("serial");
            String model = (String) map.get("model");
            String deviceName = (String) map.get("name");
            String timezone = (String) map.get("timeZone");
            String publicKey = (String) map.get("devicePublicKey");

            if (deviceId == null || serialNo == null || model == null || deviceName == null || timezone == null) {
                if (context != null) {
                    FileLogger.logTimed(logTag, "invalid device data");
                }
                continue;
            }

            accAttachments[indx] = new Attachment(accessLevelId, serialNo, model, deviceName, timezone, deviceId, publicKey);
            indx++;
        }

        final Attachment[] validAttachments = Arrays.copyOf(accAttachments, indx);
        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().insertAccessDevices(validAttachments);
                return null;
            }
        });
    }

    /**
     * Both the start and end maps are required, as is a dayOfWeek in each. A missing year is
     * stored as -1 through toLong. isInDstPeriod derives the year itself when the stored year
     * is 0 or less.
     */
    public void saveDst(HashMap<String, Object> dst, String timeZone, String siteId) {
        String id = (String) dst.get("id");
        // A missing offset becomes -1 through toLong and is stored as is; only the id is checked
        // here.
        long timeOffsetMinutes = toLong(dst.get("timeOffsetMinute"));

        if (id == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "invalid dst data");
            }
            return;
        }

        HashMap<String, Object> mapStart = (HashMap<String, Object>) dst.get("start");
        HashMap<String, Object> mapEnd = (HashMap<String, Object>) dst.get("end");

        if (mapStart == null || mapEnd == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "empty start/end dst infomation");
            }
            return;
        }

        // These start at 0 but toLong overwrites them, giving -1 for a missing year.
        Long yearStart = 0L;
        Long yearEnd = 0L;

        try {
            yearStart = toLong(mapStart.get("year"));
            yearEnd = toLong(mapEnd.get("year"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Long monthStart = toLong(mapStart.get("month"));
        Long weekOfMonthStart = toLong(mapStart.get("week"));
        String dayOfWeekStart = (String) mapStart.get("dayOfWeek");
        String timeStart = (String) mapStart.get("time");
        Long monthEnd = toLong(mapEnd.get("month"));
        Long weekOfMonthEnd = toLong(mapEnd.get("week"));
        String dayOfWeekEnd = (String) mapEnd.get("dayOfWeek");
        String timeEnd = (String) mapEnd.get("time");

        if (dayOfWeekStart == null || dayOfWeekEnd == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "can not parsed DST elements");
            }
            return;
        }
        // The single task below inserts the DST row and both rules, so all three writes finish
        // before this method returns.
        final TokenRecord tokenRecord = new TokenRecord(id, timeZone, siteId, timeOffsetMinutes);
        // type 1 marks the DST start rule, 0 the end rule
        final SyncEntry dstStartTime = new SyncEntry(id, 1L, yearStart, monthStart,
                weekOfMonthStart, dayOfWeekStart, timeStart);
        final SyncEntry dstEndTime = new SyncEntry(id, 0L, yearEnd, monthEnd,
                weekOfMonthEnd, dayOfWeekEnd, timeEnd);

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().insertDst(tokenRecord);
                AccessManager.getDatabase().getIntelligentDao().insertDstTime(dstStartTime);
                AccessManager.getDatabase().getIntelligentDao().insertDstTime(dstEndTime);
                return null;
            }
        });
    }

    /**
     * Needs id, siteId, name and a holidays list. If a holiday with this id already exists, every
     * holiday of its site is removed first, not only this one. The holiday row is inserted even
     * when the date list is empty. Each date needs id, name and startDate, and a missing endDate
     * takes the startDate. Dates and their times are inserted together at the end.
     */
    public final void saveHolidays(HashMap<String, Object> holiday) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "setHolidays");
        }
        String id = (String) holiday.get("id");
        String siteId = (String) holiday.get("siteId");
        String name = (String) holiday.get("name");
        ArrayList<HashMap<String, Object>> dates = (ArrayList<HashMap<String, Object>>) holiday.get("holidays");

        if (id == null || siteId == null || name == null || dates == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "invalid holiday data");
            }
            return;
        }
        int dates_size = dates.size();

        Callable<Long> checkIsExisted = new Callable<Long>() {
            @Override
            public Long call() {
                return AccessManager.getDatabase().getIntelligentDao().holidayExists(id);
            }
        };

        // get() below blocks; a failed check leaves isExisted at 0, so nothing is removed.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Long> future = executorService.submit(checkIsExisted);
        executorService.shutdown();
        long isExisted = 0;

        try {
            isExisted = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isExisted == 1) {
            removeHolidays(siteId);
        }
        final Checkpoint checkpoint = new Checkpoint(id, name, siteId);
        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().insertHoliday(checkpoint);
                return null;
            }
        });


        if (dates_size <= 0) {
            return;
        }

        final Flag dateStartTimes[] = new Flag[dates_size];
        ArrayList<Label> hlTimes = new ArrayList<>();
        int indx = 0;
        for (HashMap<String, Object> map : dates) {
            String checkdateId = (String) map.get("id");
            String name1 = (String) map.get("name");
            String startTime = (String) map.get("startDate");
            String endTime = (String) map.get("endDate");

            if (checkdateId == null || name1 == null || startTime == null) {
                if (context != null) {
                    FileLogger.logTimed(logTag, "invalid holiday data");
                }
                continue;
            }

            if (endTime == null) {
                endTime = startTime;
            }

            dateStartTimes[indx] = new Flag(checkdateId, id, name1, startTime, endTime);
            indx++;

            // These times belong to the date just added. An entry without et is skipped, and a
            // malformed times list only drops this date's times, because the date row has already
            // been counted.
            try {
                ArrayList<HashMap<String, Object>> timeList = (ArrayList<HashMap<String, Object>>) map.get("times");
                if (timeList == null || timeList.isEmpty())
                    continue;
                for (HashMap<String, Object> timeMap : timeList) {
                    String st = (String) timeMap.get("st");
                    String et = (String) timeMap.get("et");
                    if (et == null)
                        continue;
                    et = convertEndTime(et);
                    hlTimes.add(new Label(id, checkdateId, st, et));
                }
            } catch (Exception e) {
                FileLogger.logTimed(logTag, "Failed to get holiday access time " + e.getLocalizedMessage());
            }
        }

        // Both arrays are inserted in one task, dates first.
        final Label dateTimes[] = hlTimes.toArray(new Label[hlTimes.size()]);
        final Flag validDates[] = Arrays.copyOf(dateStartTimes, indx);

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().insertHolidayDates(validDates);
                AccessManager.getDatabase().getIntelligentDao().insertHolidayTimes(dateTimes);
                return null;
            }
        });
    }

    /**
     * Returns time shifted by the site's DST offset when isInDstPeriod holds, and unchanged
     * otherwise. Example: an offset of 60 minutes adds 60 * 60 * 1000 = 3,600,000 ms. The offset,
     * or 0, is also recorded as the deviceDst event parameter.
     */
    public final long applyDst(String timeZone, String siteId, long time) {
        boolean inDstPeriod = isInDstPeriod(timeZone, siteId, time);
        long dstMin = inDstPeriod ? getDstOffset(timeZone, siteId, time) : 0;
        EventLogger.getInstance().putParam("deviceDst", dstMin);

        return time + dstMin * 60 * 1000;
    }

    /**
     * Rebuilds the start and end instants from the stored rules (type 1 start, type 0 end) and
     * tests time against the half-open range from start up to, but not including, end. A missing
     * DST id or rule gives false.
     */
    public boolean isInDstPeriod(String timeZone, String siteId, long time) {
        String dstId = getDstId(timeZone, siteId);
        if (dstId == null) {
            FileLogger.logTimed(logTag, "dstId NULL");
            return false;
        }
        SyncEntry start = getDstRule(dstId, 1);
        SyncEntry end = getDstRule(dstId, 0);
        if (start == null || end == null) {
            FileLogger.logTimed(logTag, "dst start/end time is NULL");
            return false;
        }

        // The offset read here is subtracted from the end instant below.
        long dstOffset = getDstOffset(timeZone, siteId, time);
        String zoneOffset = DateTimeUtil.toGmtOffset(timeZone);

        int startYear = (int) start.getYear();
        int startMonth = (int) start.getMonth();
        int startWeek = (int) start.getWeekOfMonth();
        String startDayOfWeek = start.getDayOfWeek();
        String startTime = start.getTime();

        int endYear = (int) end.getYear();
        int endMonth = (int) end.getMonth();
        int endWeek = (int) end.getWeekOfMonth();
        String endDayOfWeek = end.getDayOfWeek();
        String endTime = end.getTime();

        int nowYear = DateTimeUtil.getYear(time, zoneOffset);
        int nowMonth = DateTimeUtil.getMonth(time, zoneOffset);

        // without explicit years the period is placed around the current year
        if (startYear <= 0 || endYear <= 0) {
            // A start month after the end month means the period crosses a year end. Example: with
            // start 10 and end 3, in month 11 it runs from this year's October to next year's
            // March, and in month 2 from last October to this March. In-order months, such as 3 to
            // 10, use the current year for both. Either year being 0 or less replaces both.
            if (startMonth > endMonth) {
                if (endMonth < nowMonth) {
                    startYear = nowYear;
                    endYear = nowYear + 1;
                } else {
                    startYear = nowYear - 1;
                    endYear = nowYear;
                }
            } else {
                startYear = nowYear;
                endYear = nowYear;
            }
        }

        // Weekday names are turned into numbers for toMillis, which takes year, month, week of
        // month, weekday number, time and zone offset.
        int startDayOfWeekNum = DateTimeUtil.getInstance().getWeekdayNumber(startDayOfWeek);
        int endDayOfWeekNum = DateTimeUtil.getInstance().getWeekdayNumber(endDayOfWeek);

        long startTimeMillis = DateTimeUtil.toMillis(
                startYear, startMonth, startWeek,
                startDayOfWeekNum, startTime, zoneOffset);

        // The end instant is moved earlier by the DST offset; with an offset of 60 it ends
        // 3,600,000 ms before the computed end.
        long endTimeMillis = DateTimeUtil.toMillis(
                endYear, endMonth, endWeek,
                endDayOfWeekNum, endTime, zoneOffset) - dstOffset * 60 * 1000;

        FileLogger.logQuiet(logTag, "isInDstDate?:" + startTimeMillis + "<" + time + "<" + endTimeMillis);
        if (startTimeMillis <= time && time < endTimeMillis) {
            return true;
        }
        return false;
    }

    /**
     * Returns the DST id stored for a time zone and site, or null when the database is unset or
     * the query fails.
     */
    public String getDstId(final String timeZone, final String siteId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoGetDstOffset: " + siteId);
        }
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoGetDstOffset : db not init");
            }
            return null;
        }

        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() {
                return AccessManager.getDatabase().getIntelligentDao().getDstId(timeZone, siteId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> future = executorService.submit(callable);

        try {
            return future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the DST offset for the zone and site in minutes, as applyDst multiplies it by
     * 60,000; gives 0 when the database is unset or the query fails.
     */
    public long getDstOffset(final String timeZone, final String siteId, long time) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoGetDstOffset: " + siteId);
        }
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoGetDstOffset : db not init");
            }
            return 0;
        }

        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                return AccessManager.getDatabase().getIntelligentDao().getDstOffset(timeZone, siteId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Long> future = executorService.submit(callable);
        long dstOffset = 0;

        try {
            dstOffset = future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return dstOffset;
    }

    /**
     * startEndType 1 reads the start rule and 0 the end rule, matching how saveDst stores them;
     * gives null for an unset database or a failed query.
     */
    public SyncEntry getDstRule(final String dstId, final int startEndType) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoGetDstOffset: " + dstId);
        }
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoGetDstOffset : db not init");
            }
            return null;
        }

        Callable<SyncEntry> callable = new Callable<SyncEntry>() {
            @Override
            public SyncEntry call() {
                return AccessManager.getDatabase().getIntelligentDao().getDstTime(dstId, (long) startEndType);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<SyncEntry> future = executorService.submit(callable);
        SyncEntry dstTime = null;

        try {
            dstTime = future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return dstTime;
    }

    /**
     * Each map gives a deviceId, which is stored in the serial field, and a floors list that is
     * cast without checking its element type. An unset database is only logged and does not return
     * early; any error is printed rather than thrown.
     */
    public void saveAccessFloors(ArrayList<HashMap<String, Object>> maps, String accessLevelId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "setAccessFloors");
        }
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "setAccessFloors: db not init");
            }
        }
        try {
            final TitledIds[] accessFloors = new TitledIds[maps.size()];
            int indx = 0;
            for (HashMap<String, Object> map : maps) {
                String serialNo = DataUtil.toStr(map.get("deviceId"));
                ArrayList<Long> floors = (ArrayList<Long>) map.get("floors");
                accessFloors[indx] = new TitledIds(accessLevelId, serialNo, floors);
                indx++;
            }

            runOnDbThread(new Callable<Void>() {
                @Override
                public Void call() {
                    AccessManager.getDatabase().getIntelligentDao().insertAccessFloors(accessFloors);
                    return null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every access level of the site together with the site's holidays and DST data.
     * Returns false and deletes nothing when the database is unset, the id query fails or the site
     * has no levels; holidays and DST rows are then left in place.
     */
    public boolean removeAccessLevels(final String siteId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "removeAccessLevels");
        }

        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "removeAccessLevels: db not init");
            }
            return false;
        }
        Callable<String[]> callable = new Callable<String[]>() {
            @Override
            public String[] call() {
                return AccessManager.getDatabase().getIntelligentDao().getAccessLevelIdsBySite(siteId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String[]> future = executorService.submit(callable);
        executorService.shutdown();
        String[] alIds;
        try {
            alIds = future.get();
            // A null array from the DAO throws here inside the try and is handled like a failed
            // query.
            if (alIds.length <= 0) {
                if (context != null) {
                    FileLogger.logTimed(logTag, "Have not any ALs Ids");
                }
                return false;
            }
        } catch (Exception e) {
            if (context != null) {
                FileLogger.logTimed(logTag, "removeAccessLevels : " + e.toString());
            }
            return false;
        }

        for (String alId : alIds) {
            removeAccessLevelData(alId);
        }
        removeHolidays(siteId);
        removeDsts(siteId);
        return true;
    }

    /**
     * Reads the level's schedule ids before deleting anything, because the schedule-time rows are
     * found by those ids and the lookup needs the schedules to still exist. Child rows go first:
     * schedule times, schedules, devices, floors, then the level row. A failed id query returns
     * before any delete.
     */
    public void removeAccessLevelData(String levelId) {
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "removeAccessLevel : db not init");
            }
            return;
        }

        Callable<long[]> callable = new Callable<long[]>() {
            @Override
            public long[] call() {
                return AccessManager.getDatabase().getIntelligentDao().getAccessScheduleIds(levelId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<long[]> future = executorService.submit(callable);
        executorService.shutdown();
        final long[] asIds;
        try {
            asIds = future.get();
        } catch (Exception e) {
            if (context != null) {
                FileLogger.logTimed(logTag, "removeAccessLevels : " + e.toString());
                return;
            }
            return;
        }

        try {
            for (long asId : asIds) {
                removeAccessScheduleTimes(asId);
            }
            removeAccessSchedules(levelId);
            removeAccessDevice(levelId);
            removeAccessFloors(levelId);
            removeAccessLevel(levelId);

        } catch (Exception e) {
            FileLogger.logTimed(logTag, e.toString());
        }
        if (context != null) {
            FileLogger.logQuiet(logTag, "remove accessLevel [id:" + levelId + "] Done");
        }
    }

    /**
     * This and the other single-purpose remove methods return false only for an unset database;
     * runOnDbThread catches DAO errors, so true means the delete was submitted, not that it
     * succeeded.
     */
    public boolean removeAccessLevel(final String levelId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveAccessLevel : " + levelId);
        }

        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveAccessLevel : db not init");
            }
            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteAccessLevel(levelId);
                return null;
            }
        });
        return true;
    }

    /**
     * removeAccessLevelData calls this only after the schedule times under these schedules have
     * been deleted.
     */
    public boolean removeAccessSchedules(final String levelId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveAccessSchedules : " + levelId);
        }

        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveAccessSchedules : db not init");
            }
            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteAccessSchedules(levelId);
                return null;
            }
        });
        return true;
    }

    /**
     * Deletes every device row linked to the level.
     */
    public boolean removeAccessDevice(final String levelId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveAccessDevice : " + levelId);
        }

        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveAccessDevice : db not init");
            }
            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteAccessDevices(levelId);
                return null;
            }
        });
        return true;
    }

    /**
     * Deletes every floor row linked to the level.
     */
    public boolean removeAccessFloors(final String levelId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveAccessFloors: " + levelId);
        }

        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveAccessFloors: db not init");
            }
            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteAccessFloors(levelId);
                return null;
            }
        });
        return true;
    }

    /**
     * Keyed by a schedule id, not a level id; the ids come from getAccessScheduleIds.
     */
    public boolean removeAccessScheduleTimes(final long accessScheduleId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveAccessScheduleTimes : " + accessScheduleId);
        }
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveAccessScheduleTimes : db not init");
            }

            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteAccessScheduleTimes(accessScheduleId);
                return null;
            }
        });
        return true;
    }

    /**
     * For each entry, the existing DST data of that time zone and site is deleted first, rules
     * before the DST row, and then new data is saved from the dst map. An entry without a dst map
     * still clears the old data, so a zone sent without DST loses its previous rules.
     */
    public void saveTimeZones(ArrayList<HashMap<String, Object>> maps, String siteId) {
        for (HashMap<String, Object> map : maps) {
            final String timeZone = (String) map.get("timeZone");
            HashMap<String, Object> dst = (HashMap<String, Object>) map.get("dst");
            final String _siteId = siteId;

            Callable<String> callable = new Callable<String>() {
                @Override
                public String call() {
                    return AccessManager.getDatabase().getIntelligentDao().getDstId(timeZone, _siteId);
                }
            };

            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Future<String> future = executorService.submit(callable);
            executorService.shutdown();

            // Starts as an empty string so that a failed lookup skips the delete; a null from the
            // DAO is skipped too.
            String dstId = "";
            try {
                dstId = future.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                if (dstId != null && dstId.length() > 0) {
                    removeDstTime(dstId);
                    removeDst(dstId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (timeZone == null || dst == null) {
                continue;
            }
            saveDst(dst, timeZone, siteId);
        }
    }

    /**
     * Deletes the start and end rule rows stored under the given id; callers pass a DST id.
     */
    public boolean removeDstTime(final String tzId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveDstTime: " + tzId);
        }
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveDstTime: db not init");
            }
            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteDstTimes(tzId);
                return null;
            }
        });
        return true;
    }

    /**
     * Deletes the DST row itself; the callers shown here remove its rules first.
     */
    public boolean removeDst(final String tzId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveDst: " + tzId);
        }
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveDst : db not init");
            }
            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteDst(tzId);
                return null;
            }
        });
        return true;
    }

    /**
     * Looks up every DST id of the site and deletes its rules and then its row. No database check
     * is made here; a failed query leaves the empty array, so nothing is deleted.
     */
    public void removeDsts(String siteId) {

        Callable<String[]> callable = new Callable<String[]>() {
            @Override
            public String[] call() {
                return AccessManager.getDatabase().getIntelligentDao().getDstIds(siteId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String[]> future = executorService.submit(callable);
        executorService.shutdown();
        String[] tzs = new String[0];

        try {
            tzs = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (String tz : tzs) {
            removeDstTime(tz);
            removeDst(tz);
        }
    }

    /**
     * For each holiday of the site, deletes rows through removeHolidayAccessTime and
     * removeHolidayTime before removing the holiday row itself. A failed id query returns without
     * deleting anything.
     */
    public void removeHolidays(final String siteId) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "removeHoliday");
        }
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "removeAccessLevel : db not init");
            }
            return;
        }

        Callable<String[]> callable = new Callable<String[]>() {
            @Override
            public String[] call() {
                return AccessManager.getDatabase().getIntelligentDao().getHolidayIds(siteId);
            }
        };
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String[]> future = executorService.submit(callable);
        executorService.shutdown();

        String[] ids;
        try {
            ids = future.get();
        } catch (Exception e) {
            FileLogger.logTimed(logTag, e.toString());
            return;
        }

        if (ids.length > 0) {
            for (String id : ids) {
                removeHolidayAccessTime(id);
                removeHolidayTime(id);
                removeHoliday(id);
            }
        }
        if (context != null) {
            FileLogger.logQuiet(logTag, "remove Holidays [id:" + siteId + "] Done");
        }
    }

    public boolean removeHoliday(final String id) {

        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveHoliday : " + id);
        }
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveHoliday : db not init");
            }
            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteHoliday(id);
                return null;
            }
        });
        return true;
    }

    public final boolean removeHolidayAccessTime(final String id) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveHolidayAccessTime : " + id);
        }

        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveHolidayAccessTime : db not init");
            }
            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteHolidayAccessTimes(id);
                return null;
            }
        });

        return true;
    }

    public boolean removeHolidayTime(final String id) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveHolidayTime : " + id);
        }

        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveHolidayTime : db not init");
            }
            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteHolidayTimes(id);
                return null;
            }
        });
        return true;
    }

    /**
     * Shared runner for writes: runs the task on a new single-thread executor, blocks until it
     * ends and shuts the executor down in finally. Exceptions from the task are printed and null
     * is returned, so callers never see them, and the next statement runs only after the write has
     * finished or failed.
     */
    public final Void runOnDbThread(Callable<Void> callable) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Void> future = executorService.submit(callable);
        try {
            return future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            executorService.shutdown();
        }
        return null;
    }

    /**
     * Requires cdId, qr_key and a set database; lastModifiedAt is stored as given without a check.
     * Invalid input is only logged.
     */
    public void saveCardData(String cdId, String qr_key, long lastModifiedAt) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "setCardData : " + cdId + ", cardId : " + qr_key + ", lastModifiedAt : " + lastModifiedAt);
        }
        if (cdId == null || qr_key == null || database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "card data is invalidation");
            }
            return;
        }

        final ThemeRecord cardData = new ThemeRecord(cdId, qr_key, lastModifiedAt);

        try {
            runOnDbThread(new Callable<Void>() {
                @Override
                public Void call() {
                    AccessManager.getDatabase().getIntelligentDao().insertCardData(cardData);
                    return null;
                }
            });
        } catch (Exception e) {
            if (context != null)
                FileLogger.logTimed(logTag, "card data is invalidation : " + e.toString());
        }
    }

    /**
     * Deletes by the given id; as with the other remove methods, true only means the database was
     * set.
     */
    public boolean removeCardData(final String cid) {
        if (context != null) {
            FileLogger.logQuiet(logTag, "daoRemoveCardData : " + cid);
        }

        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "daoRemoveCardData : db not init");
            }
            return false;
        }

        runOnDbThread(new Callable<Void>() {
            @Override
            public Void call() {
                AccessManager.getDatabase().getIntelligentDao().deleteCardData(cid);
                return null;
            }
        });
        return true;
    }

    /**
     * Moves an "HH:mm" end time one minute earlier, wrapping 00:00 to 23:59.
     */
    public String convertEndTime(String endTime) {
        // An input without a colon fails on parts[1] before the try, so that exception reaches the
        // caller; non-numeric parts are caught and the input is returned unchanged. Example:
        // "07:30" gives "07:29".
        String[] parts = endTime.split(":");
        String hourStr = parts[0];
        String minuteStr = parts[1];
        try {
            int hour = Integer.parseInt(hourStr);
            int minute = Integer.parseInt(minuteStr);
            if (minute == 0) {
                if (hour == 0) {
                    hour = 23;
                } else {
                    hour--;
                }
                minute = 59;
            } else {
                minute--;
            }
            // %02d pads single digits, so hour 9 and minute 5 become "09:05".
            return String.format("%02d", hour) + ":" + String.format("%02d", minute);
        } catch (Exception e) {
            if (context != null) {
                FileLogger.logTimed(logTag, "endTime Replase Failed : " + e.toString());
            }
            return endTime;
        }
    }

    /**
     * Unlike getDeviceAccessLevelIds, this returns null when the database is unset, and an empty
     * array when the query fails.
     */
    public final String[] getAccessLevelIds(final String siteId, final String deviceId) {
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "getAccessLevelIds : db not init");
            }
            return null;
        }

        String alids[] = new String[0];

        Callable<String[]> callable = new Callable<String[]>() {
            @Override
            public String[] call() {
                return AccessManager.getDatabase().getIntelligentDao().getAccessLevelIds(siteId, deviceId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String[]> future = executorService.submit(callable);

        try {
            alids = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return alids;
    }

    /**
     * Same fallbacks as getAccessLevelIds, but covers all levels of a site.
     */
    public String[] getAccessLevelIdsBySite(final String siteId) {
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "getAccessLevelIds : db not init");
            }
            return null;
        }

        String alids[] = new String[0];

        Callable<String[]> callable = new Callable<String[]>() {
            @Override
            public String[] call() {
                return AccessManager.getDatabase().getIntelligentDao().getAccessLevelIdsBySite(siteId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String[]> future = executorService.submit(callable);

        try {
            alids = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return alids;
    }

    /**
     * True only when the DAO returns exactly 1; a failed query is logged and gives false.
     */
    public boolean hasDeviceAccess(final String cid, final String al) {
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                return AccessManager.getDatabase().getIntelligentDao().hasDeviceAccess(cid, al);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Long> future = executorService.submit(callable);

        boolean result = false;
        long resultLong = 0;

        try {
            resultLong = future.get();
        } catch (Exception e) {
            FileLogger.logTimed(logTag, e.toString());
            return result;
        }

        if (resultLong == 1) {
            result = true;
        }

        return result;
    }

    /**
     * Returns the DAO's time zone for the given pair, or an empty string when the query fails.
     */
    public String getDeviceTimeZone(final String cid, final String deviceId) {
        Callable<String> callable = new Callable<String>() {
            @Override
            public String call() {
                return AccessManager.getDatabase().getIntelligentDao().getDeviceTimeZone(cid, deviceId);
            }
        };
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> future = executorService.submit(callable);

        String res = "";

        try {
            res = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Returns the DAO's result for the level, or -1 when the database is unset or the query fails.
     */
    public long deleteAccessLevelRows(final String accessLevelId) {
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "removeAccessLevel : db not init");
            }
            return -1;
        }

        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                return AccessManager.getDatabase().getIntelligentDao().deleteAccessLevelRows(accessLevelId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Long> future = executorService.submit(callable);

        try {
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Same contract as deleteAccessLevelRows, applied to the DST rule rows of one id.
     */
    public long deleteDstTimeRows(final String timeZoneId) {
        if (database == null) {
            if (context != null) {
                FileLogger.logTimed(logTag, "removeAccessLevel : db not init");
            }
            return -1;
        }

        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                return AccessManager.getDatabase().getIntelligentDao().deleteDstTimeRows(timeZoneId);
            }
        };

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<Long> future = executorService.submit(callable);

        try {
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }
}
