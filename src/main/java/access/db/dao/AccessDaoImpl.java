/*
 * Reads and writes the access-control tables through raw SQL. Three read helpers turn a query into
 * a long, a string or a string array, and one write helper binds rows of plain values to a
 * compiled statement inside a transaction. The checks wrap an EXISTS subquery, so they always get
 * a row back even when nothing matches, while lookups fall back to 0, -1 or null when no row or a
 * NULL comes back. Inserts map the fields of shared model types onto columns by position, so each
 * column list and its array must stay aligned. Floor lists are stored as JSON text and parsed back
 * on read.
 */
package access.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.engine.ListJsonConverter;
import app.engine.model.Attachment;
import app.engine.model.Checkpoint;
import app.engine.model.Flag;
import app.engine.model.Label;
import app.engine.model.Link;
import app.engine.model.ProfileRecord;
import app.engine.model.SessionInfo2;
import app.engine.model.SyncEntry;
import app.engine.model.ThemeRecord;
import app.engine.model.TitledIds;
import app.engine.model.TokenRecord;
import app.engine.model.UsageStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the access rules of IntelligentDatabase: access levels with their devices,
 * week schedules, floors, holidays and daylight saving rules. Devices are matched by serial.
 * Checks answer 1 for yes and 0 for no.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessDaoImpl implements EngineApi {
  // The Room database that every query and write goes through; write opens and closes its
  // transactions.
  public final RoomDatabase __db;

  // Converts the floor lists of access_floors, with toJson2 on insert and fromJson2 on read, so
  // the two directions must agree on one format.
  public final ListJsonConverter __converter = new ListJsonConverter();

  public AccessDaoImpl(RoomDatabase database) {
    this.__db = database;
  }

  // ---- queries

  public final Cursor query(String sql, Object... args) {
    // Runs Room's guard before the raw query; SimpleSQLiteQuery binds the args in order, one per
    // question mark.
    __db.assertNotSuspendingTransaction();
    return __db.query(new SimpleSQLiteQuery(sql, args));
  }

  public final long queryLong(long fallback, String sql, Object... args) {
    try (Cursor _cursor = query(sql, args)) {
      // Falls back both when there is no row and when the first column is NULL; for example
      // MAX(id) over a level with no schedules yields one NULL row, so getAccessScheduleId returns
      // 0.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : fallback;
    }
  }

  public final String queryString(String sql, Object... args) {
    try (Cursor _cursor = query(sql, args)) {
      // Null stands both for no row and for a stored NULL, so callers cannot tell the two apart.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    }
  }

  public final String[] queryStrings(String sql, Object... args) {
    try (Cursor _cursor = query(sql, args)) {
      final List<String> _result = new ArrayList<>();
      // Collects the first column of every row in query order; NULL values come through as null
      // elements, which getAccessTimes skips, and no rows give an empty array rather than null.
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result.toArray(new String[0]);
    }
  }

  @Override
  public long isAlwaysAccessible(String siteId, int type) {
    // Answers 1 as soon as any level of the site has the given type; no device or time is
    // considered.
    return queryLong(0, "SELECT EXISTS(SELECT 1 FROM access_level WHERE site_id = ? AND type = ?)", siteId, type);
  }

  @Override
  public long isHolidayDate(String accessLevelId, String date) {
    // BETWEEN includes both ends, so a date equal to the start or end date of a holiday period of
    // the level counts.
    return queryLong(0, "SELECT EXISTS(SELECT 1 FROM access_level l JOIN holiday_time t ON t.holiday_id = l.holiday_id"
        + " WHERE l.id = ? AND ? BETWEEN t.start_date AND t.end_date)", accessLevelId, date);
  }

  @Override
  public long isInHolidayTime(String accessLevelId, String date, String time) {
    // The date range and the time window must belong to the same holiday_time row, so a time
    // window of another period of the same holiday does not count.
    return queryLong(0, "SELECT EXISTS(SELECT 1 FROM access_level l JOIN holiday_time t ON t.holiday_id = l.holiday_id"
        + " JOIN holiday_access_time a ON a.holiday_time_id = t.id"
        + " WHERE l.id = ? AND ? BETWEEN t.start_date AND t.end_date AND ? BETWEEN a.st AND a.et)",
        accessLevelId, date, time);
  }

  @Override
  public long isAccessibleTime(String dayOfWeek, String time, String siteId, String deviceId) {
    // Answers 1 if any level of the site both lists the device serial and has a schedule for this
    // day whose window contains the time; the device and the schedule must sit on the same level.
    return queryLong(0, "SELECT EXISTS(SELECT 1 FROM access_level l"
        + " JOIN access_device d ON d.access_level_id = l.id"
        + " JOIN access_schedule s ON s.access_level_id = l.id"
        + " JOIN access_schedule_time t ON t.access_schedule_id = s.id"
        + " WHERE s.day_of_week = ? AND ? BETWEEN t.st AND t.et AND l.site_id = ? AND d.serial = ?)",
        dayOfWeek, time, siteId, deviceId);
  }

  @Override
  public SyncEntry getDstTime(String dstId, long type) {
    // ORDER BY id DESC LIMIT 1 picks the row inserted last for this rule and type, since
    // insertDstTime only appends; null when there is none.
    try (Cursor _cursor = query("SELECT dst_id, type, year, month, week, day_of_week, time FROM dst_time"
        + " WHERE dst_id = ? AND type = ? ORDER BY id DESC LIMIT 1", dstId, type)) {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // The SELECT's column order must match the constructor's parameter order: dst id, type,
      // year, month, week, day of week, time.
      return new SyncEntry(_cursor.getString(0), _cursor.getLong(1), _cursor.getLong(2), _cursor.getLong(3),
          _cursor.getLong(4), _cursor.getString(5), _cursor.getString(6));
    }
  }

  @Override
  public String getTimeZoneOfDevice(String deviceId) {
    // If the serial is listed under several levels, LIMIT 1 returns the time zone of just one of
    // those rows, with no order given.
    return queryString("SELECT time_zone FROM access_device WHERE serial = ? LIMIT 1", deviceId);
  }

  @Override
  public String getDstId(String timeZone, String siteId) {
    return queryString("SELECT id FROM dst WHERE time_zone = ? AND site_id = ? LIMIT 1", timeZone, siteId);
  }

  @Override
  public long getDstOffset(String timeZone, String siteId) {
    // Gives 0 both when the zone and site have no dst row and when the offset is NULL, the same as
    // a stored offset of 0.
    return queryLong(0, "SELECT dst_offset FROM dst WHERE time_zone = ? AND site_id = ? LIMIT 1", timeZone, siteId);
  }

  @Override
  public long hasDeviceAccess(String deviceId, String accessLevelId) {
    return queryLong(0, "SELECT EXISTS(SELECT 1 FROM access_device WHERE serial = ? AND access_level_id = ?)",
        deviceId, accessLevelId);
  }

  @Override
  public String[] getAccessLevelIdsBySite(String siteId) {
    return queryStrings("SELECT id FROM access_level WHERE site_id = ?", siteId);
  }

  @Override
  public String[] getDeviceAccessLevelIds(String siteId, String deviceId) {
    // Returns one id per access_device row of the serial, limited to levels of the given site.
    return queryStrings("SELECT d.access_level_id FROM access_device d JOIN access_level l ON l.id = d.access_level_id"
        + " WHERE l.site_id = ? AND d.serial = ?", siteId, deviceId);
  }

  @Override
  public String[] getDstIds(String siteId) {
    return queryStrings("SELECT id FROM dst WHERE site_id = ?", siteId);
  }

  @Override
  public String[] getAccessLevelIds(String siteId, String deviceId) {
    // access_floors is matched on its device_id column, not on a serial as the access_device
    // lookups are.
    return queryStrings("SELECT f.access_level_id FROM access_floors f JOIN access_level l ON l.id = f.access_level_id"
        + " WHERE l.site_id = ? AND f.device_id = ?", siteId, deviceId);
  }

  /** The floors of a level on a device, numbers as JSON gives them back. */
  @Override
  public ArrayList getAccessTimes(String accessLevelId, String deviceId) {
    final ArrayList _result = new ArrayList();
    for (String floors : queryStrings("SELECT floors FROM access_floors WHERE access_level_id = ? AND device_id = ?",
        accessLevelId, deviceId)) {
      if (floors != null) {
        // Concatenates the parsed lists of all matching rows into one list; a NULL floors column
        // adds nothing.
        _result.addAll(__converter.fromJson2(floors));
      }
    }
    return _result;
  }

  @Override
  public String getDeviceTimeZone(String siteId, String deviceId) {
    // Unlike getTimeZoneOfDevice, the device row must belong to a level of the given site.
    return queryString("SELECT d.time_zone FROM access_device d JOIN access_level l ON l.id = d.access_level_id"
        + " WHERE l.site_id = ? AND d.serial = ? LIMIT 1", siteId, deviceId);
  }

  /** The schedule inserted last for the level. */
  @Override
  public long getAccessScheduleId(String accessLevelId) {
    return queryLong(0, "SELECT MAX(id) FROM access_schedule WHERE access_level_id = ?", accessLevelId);
  }

  @Override
  public long holidayExists(String id) {
    return queryLong(0, "SELECT EXISTS(SELECT 1 FROM holiday WHERE id = ?)", id);
  }

  @Override
  public long[] getAccessScheduleIds(String accessLevelId) {
    try (Cursor _cursor = query("SELECT id FROM access_schedule WHERE access_level_id = ?", accessLevelId)) {
      // The array is sized from the row count before the loop, so each row fills the next slot in
      // query order.
      final long[] _result = new long[_cursor.getCount()];
      for (int i = 0; _cursor.moveToNext(); i++) {
        _result[i] = _cursor.getLong(0);
      }
      return _result;
    }
  }

  /** When the access level was last modified on the server, -1 when it is not stored. */
  @Override
  public long deleteAccessLevelRows(String accessLevelId) {
    // Only reads the column; no row is removed.
    return queryLong(-1, "SELECT last_modified_at FROM access_level WHERE id = ?", accessLevelId);
  }

  /** When the site's access levels were last modified on the server, -1 when not stored. */
  @Override
  public long deleteDstTimeRows(String siteId) {
    // Reads the card table, not access_level; if the site has several card rows, the value comes
    // from whichever row SQLite returns first.
    return queryLong(-1, "SELECT last_modified_at FROM card WHERE site_id = ?", siteId);
  }

  @Override
  public String[] getHolidayIds(String siteId) {
    return queryStrings("SELECT id FROM holiday WHERE site_id = ?", siteId);
  }

  @Override
  public UsageStats getAccessLevelPeriod(String accessLevelId) {
    // start_date goes into used and end_date into total.
    try (Cursor _cursor = query("SELECT start_date, end_date FROM access_level WHERE id = ?", accessLevelId)) {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final UsageStats _result = new UsageStats();
      _result.used = _cursor.getLong(0);
      _result.total = _cursor.getLong(1);
      return _result;
    }
  }

  // ---- writes, each in one transaction; null rows of a batch are skipped

  public final void write(String sql, Object[]... rows) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every earlier row of the same call is rolled back too.
    __db.beginTransaction();
    try {
      // One compiled statement is reused for every row of the batch and re-bound each time; with
      // no rows the transaction commits with nothing done.
      final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
      for (Object[] row : rows) {
        if (row == null) {
          continue;
        }
        // Clears the previous row's values so that a shorter row leaves no stale parameters
        // behind.
        _stmt.clearBindings();
        for (int i = 0; i < row.length; i++) {
          final Object value = row[i];
          if (value == null) {
            _stmt.bindNull(i + 1);
          } else if (value instanceof Number) {
            _stmt.bindLong(i + 1, ((Number) value).longValue());
          } else {
            _stmt.bindString(i + 1, value.toString());
          }
        }
        // Used for inserts and deletes alike; the affected row count is not used.
        _stmt.executeUpdateDelete();
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAccessLevel(SessionInfo2 l) {
    // Fields fill the columns by position: key is id, label holiday_id, startTime
    // last_modified_at, endTime type, count limitation, hint site_id, path component, size
    // start_date and offset end_date. OR REPLACE replaces a row that clashes on a unique key
    // instead of failing.
    write("INSERT OR REPLACE INTO `access_level` (`id`,`holiday_id`,`last_modified_at`,`type`,`limitation`,`site_id`,"
        + "`component`,`start_date`,`end_date`) VALUES (?,?,?,?,?,?,?,?,?)",
        new Object[] {l.key, l.label, l.startTime, l.endTime, l.count, l.hint, l.path, l.size, l.offset});
  }

  @Override
  public void insertAccessSchedule(ProfileRecord s) {
    // A plain INSERT, so each call appends a new schedule; name is the level id, value the day of
    // week and position the limitation.
    write("INSERT INTO `access_schedule` (`access_level_id`,`day_of_week`,`limitation`) VALUES (?,?,?)",
        new Object[] {s.name, s.value, s.position});
  }

  @Override
  public void insertCardData(ThemeRecord c) {
    // key is site_id, title card_id and count last_modified_at, the value that deleteDstTimeRows
    // reads back.
    write("INSERT OR REPLACE INTO `card` (`site_id`,`card_id`,`last_modified_at`) VALUES (?,?,?)",
        new Object[] {c.key, c.title, c.count});
  }

  @Override
  public void insertDst(TokenRecord d) {
    // key is id, title time_zone, scope site_id and createdAt dst_offset, the value that
    // getDstOffset reads back.
    write("INSERT OR REPLACE INTO `dst` (`id`,`time_zone`,`site_id`,`dst_offset`) VALUES (?,?,?,?)",
        new Object[] {d.key, d.title, d.scope, d.createdAt});
  }

  @Override
  public void insertDstTime(SyncEntry t) {
    // Appends, so earlier rows for the same rule and type stay until deleteDstTimes clears them;
    // getDstTime reads only the newest.
    write("INSERT INTO `dst_time` (`dst_id`,`type`,`year`,`month`,`week`,`day_of_week`,`time`) VALUES (?,?,?,?,?,?,?)",
        new Object[] {t.dstId, t.type, t.year, t.month, t.weekOfMonth, t.dayOfWeek, t.time});
  }

  @Override
  public void insertHoliday(Checkpoint h) {
    write("INSERT OR REPLACE INTO `holiday` (`id`,`name`,`site_id`) VALUES (?,?,?)", new Object[] {h.id, h.name, h.siteId});
  }

  @Override
  public void insertAccessDevices(Attachment[] devices) {
    // One row slot per device; a null device leaves a null slot, which write skips. The array
    // itself must not be null.
    final Object[][] _rows = new Object[devices.length][];
    for (int i = 0; i < devices.length; i++) {
      final Attachment d = devices[i];
      _rows[i] = d == null ? null
          : new Object[] {d.accessLevelId, d.serial, d.model, d.name, d.timeZone, d.deviceId, d.devicePublicKey};
    }
    write("INSERT OR REPLACE INTO `access_device` (`access_level_id`,`serial`,`model`,`name`,`time_zone`,`device_id`,"
        + "`device_public_key`) VALUES (?,?,?,?,?,?,?)", _rows);
  }

  @Override
  public void insertAccessFloors(TitledIds[] floors) {
    final Object[][] _rows = new Object[floors.length][];
    for (int i = 0; i < floors.length; i++) {
      final TitledIds f = floors[i];
      _rows[i] = f == null ? null
          : new Object[] {f.title, f.summary, f.ids == null ? null : __converter.toJson2(f.ids)};
    }
    write("INSERT OR REPLACE INTO `access_floors` (`access_level_id`,`device_id`,`floors`) VALUES (?,?,?)", _rows);
  }

  @Override
  public void insertAccessScheduleTimes(Link[] times) {
    final Object[][] _rows = new Object[times.length][];
    for (int i = 0; i < times.length; i++) {
      final Link t = times[i];
      // timestamp is the schedule id, label and detail the start and end of the window, and
      // priority the limitation.
      _rows[i] = t == null ? null : new Object[] {t.timestamp, t.label, t.detail, t.priority};
    }
    write("INSERT INTO `access_schedule_time` (`access_schedule_id`,`st`,`et`,`limitation`) VALUES (?,?,?,?)", _rows);
  }

  @Override
  public void insertHolidayTimes(Label[] times) {
    final Object[][] _rows = new Object[times.length][];
    for (int i = 0; i < times.length; i++) {
      final Label t = times[i];
      // code is the holiday id, host the holiday_time id, and tag and note the start and end of
      // the window that isInHolidayTime tests.
      _rows[i] = t == null ? null : new Object[] {t.code, t.host, t.tag, t.note};
    }
    write("INSERT INTO `holiday_access_time` (`holiday_id`,`holiday_time_id`,`st`,`et`) VALUES (?,?,?,?)", _rows);
  }

  @Override
  public void insertHolidayDates(Flag[] dates) {
    final Object[][] _rows = new Object[dates.length][];
    for (int i = 0; i < dates.length; i++) {
      final Flag d = dates[i];
      _rows[i] = d == null ? null : new Object[] {d.id, d.holidayId, d.name, d.startDate, d.endDate};
    }
    write("INSERT OR REPLACE INTO `holiday_time` (`id`,`holiday_id`,`name`,`start_date`,`end_date`) VALUES (?,?,?,?,?)",
        _rows);
  }

  @Override
  public void deleteAccessScheduleTimes(long accessScheduleId) {
    // Each delete passes a single-row batch to write, so it runs in its own transaction.
    write("DELETE FROM access_schedule_time WHERE access_schedule_id = ?", new Object[] {accessScheduleId});
  }

  @Override
  public void deleteAccessLevel(String accessLevelId) {
    // Touches access_level only; the devices, schedules and floors of the level have their own
    // delete methods here.
    write("DELETE FROM access_level WHERE id = ?", new Object[] {accessLevelId});
  }

  @Override
  public void deleteAccessSchedules(String accessLevelId) {
    write("DELETE FROM access_schedule WHERE access_level_id = ?", new Object[] {accessLevelId});
  }

  @Override
  public void deleteAccessDevices(String accessLevelId) {
    write("DELETE FROM access_device WHERE access_level_id = ?", new Object[] {accessLevelId});
  }

  @Override
  public void deleteAccessFloors(String accessLevelId) {
    write("DELETE FROM access_floors WHERE access_level_id = ?", new Object[] {accessLevelId});
  }

  @Override
  public void deleteDstTimes(String dstId) {
    write("DELETE FROM dst_time WHERE dst_id = ?", new Object[] {dstId});
  }

  @Override
  public void deleteDst(String dstId) {
    write("DELETE FROM dst WHERE id = ?", new Object[] {dstId});
  }

  @Override
  public void deleteHoliday(String holidayId) {
    write("DELETE FROM holiday WHERE id = ?", new Object[] {holidayId});
  }

  @Override
  public void deleteHolidayAccessTimes(String holidayId) {
    write("DELETE FROM holiday_access_time WHERE holiday_id = ?", new Object[] {holidayId});
  }

  @Override
  public void deleteHolidayTimes(String holidayId) {
    write("DELETE FROM holiday_time WHERE holiday_id = ?", new Object[] {holidayId});
  }

  @Override
  public void deleteCardData(String siteId) {
    write("DELETE FROM card WHERE site_id = ?", new Object[] {siteId});
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are declared to Room; the JSON converter is held as a field instead.
    return Collections.emptyList();
  }
}
