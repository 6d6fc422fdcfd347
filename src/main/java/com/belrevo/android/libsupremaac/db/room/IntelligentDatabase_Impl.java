/*
 * Defines the concrete Room database behind a store of devices, access levels, weekly schedules
 * and time slots, holidays, daylight-saving rules, per-site card records, a log table and
 * per-device floor lists. Room calls createOpenHelper once while building the database. The
 * RoomOpenHelper built there compares the file's stored version and identity hash with the ones
 * given here, then runs createAllTables and onCreate for a new file, migrations or dropAllTables
 * for an older one, and onValidateSchema before onOpen. The same twelve table names are listed for
 * creation, dropping, validation, invalidation tracking and clearing, so a table added to one list
 * must be added to all of them. Both DAO objects are created lazily on first request and share
 * this database instance.
 */
package com.belrevo.android.libsupremaac.db.room;

import access.db.dao.AccessDaoImpl;
import access.db.dao.EngineApi;
import app.db.dao.LogDao;
import app.db.dao.LogDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IntelligentDatabase_Impl extends IntelligentDatabase {
  /**
   * Holds the EngineApi implementation returned by getIntelligentDao and stays null until its
   * first call. It is volatile so that an instance assigned inside the synchronized block is fully
   * visible to threads that read it on the lock-free fast path.
   */
  public volatile EngineApi accessDao;

  /**
   * Holds the LogDao implementation returned by getAccessDao and is filled lazily under the same
   * double-checked scheme as accessDao.
   */
  public volatile LogDao acLogDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The delegate is built with schema version 7. RoomOpenHelper compares it with the file's
    // user_version to choose between create, migrate and destructive paths, and after creating or
    // migrating it stores the identity hash passed at the end of this call.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // The composite key lets the same serial appear once per access level. Inserting a second
        // row with the same serial and access_level_id pair violates the key. Column order here
        // fixes the key positions that validation expects: serial 1, access_level_id 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_device` (`access_level_id` TEXT NOT NULL, `serial` TEXT NOT NULL, `model` TEXT, `name` TEXT, `time_zone` TEXT, `device_id` TEXT, `device_public_key` TEXT, PRIMARY KEY(`serial`, `access_level_id`), FOREIGN KEY(`access_level_id`) REFERENCES `access_level`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // AUTOINCREMENT makes SQLite record the highest id used in sqlite_sequence, so ids freed
        // by deletes are not handed out again in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `access_level_id` TEXT, `day_of_week` TEXT, `limitation` INTEGER NOT NULL, FOREIGN KEY(`access_level_id`) REFERENCES `access_level`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // access_schedule_id is NOT NULL, so every time slot must point at a schedule. With
        // foreign keys on, that schedule row must exist when the slot is written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_schedule_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `access_schedule_id` INTEGER NOT NULL, `st` TEXT, `et` TEXT, `limitation` INTEGER NOT NULL, FOREIGN KEY(`access_schedule_id`) REFERENCES `access_schedule`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // start_date and end_date default to -1, so an insert that omits them stores -1 instead of
        // failing the NOT NULL rule. Validation at 165–166 expects the same "-1" default text, so
        // changing one side alone makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_level` (`id` TEXT NOT NULL, `holiday_id` TEXT, `last_modified_at` INTEGER NOT NULL, `type` INTEGER NOT NULL, `limitation` INTEGER NOT NULL, `site_id` TEXT NOT NULL, `component` TEXT, `start_date` INTEGER NOT NULL DEFAULT -1, `end_date` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY(`id`), FOREIGN KEY(`holiday_id`) REFERENCES `holiday`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday` (`id` TEXT NOT NULL, `name` TEXT, `site_id` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dst` (`id` TEXT NOT NULL, `time_zone` TEXT, `site_id` TEXT, `dst_offset` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dst_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dst_id` TEXT, `type` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `week` INTEGER NOT NULL, `day_of_week` TEXT, `time` TEXT, FOREIGN KEY(`dst_id`) REFERENCES `dst`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // holiday_time stores its dates as TEXT, unlike the INTEGER dates of access_level. Code
        // that compares them must convert one form to the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_time` (`id` TEXT NOT NULL, `holiday_id` TEXT, `name` TEXT, `start_date` TEXT, `end_date` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`holiday_id`) REFERENCES `holiday`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // This table has two parents, holiday and holiday_time. With foreign keys on, each
        // non-null reference must match an existing row in its parent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_access_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `holiday_id` TEXT, `holiday_time_id` TEXT, `st` TEXT, `et` TEXT, FOREIGN KEY(`holiday_id`) REFERENCES `holiday`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`holiday_time_id`) REFERENCES `holiday_time`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // site_id alone is the key, so the table holds at most one card row per site. A second
        // insert for the same site conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card` (`site_id` TEXT NOT NULL, `card_id` TEXT, `last_modified_at` INTEGER NOT NULL, PRIMARY KEY(`site_id`))");
        // ac_log has no foreign keys. Its id is the key column, declared without AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ac_log` (`id` INTEGER NOT NULL, `log` TEXT, `added_at` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the access_level_id and device_id pair, so each device has at most one floors
        // value per access level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `access_floors` (`access_level_id` TEXT NOT NULL, `device_id` TEXT NOT NULL, `floors` TEXT, PRIMARY KEY(`access_level_id`, `device_id`), FOREIGN KEY(`access_level_id`) REFERENCES `access_level`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Room's own bookkeeping table. It is not an entity and appears in none of the drop, clear
        // or validation lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed row id 42. On later opens Room reads it back
        // and compares it with the hash passed to RoomOpenHelper, which catches a schema change
        // made without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74d3f7969eaa0d55eea457e87f4766b3')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `access_device`");
        _db.execSQL("DROP TABLE IF EXISTS `access_schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `access_schedule_time`");
        _db.execSQL("DROP TABLE IF EXISTS `access_level`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday`");
        _db.execSQL("DROP TABLE IF EXISTS `dst`");
        _db.execSQL("DROP TABLE IF EXISTS `dst_time`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_time`");
        _db.execSQL("DROP TABLE IF EXISTS `holiday_access_time`");
        _db.execSQL("DROP TABLE IF EXISTS `card`");
        _db.execSQL("DROP TABLE IF EXISTS `ac_log`");
        _db.execSQL("DROP TABLE IF EXISTS `access_floors`");
        // mCallbacks is null when the builder registered no callbacks, so this guard prevents a
        // NullPointerException. The indexed loop visits callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Keeps this connection as the base class's current database, which its transaction and
        // query helpers use.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection. It must run before callbacks or DAOs issue
        // queries, or early writes would not reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the table's column count, here 7.
        final HashMap<String, TableInfo.Column> _columnsAccessDevice = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are name, type affinity, NOT NULL, primary-key position, default
        // value and origin. Position 0 means the column is not in the key, and 1 or higher is its
        // 1-based place in a composite key.
        _columnsAccessDevice.put("access_level_id", new TableInfo.Column("access_level_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("serial", new TableInfo.Column("serial", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessDevice.put("device_public_key", new TableInfo.Column("device_public_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign key names the parent table, its on-delete and on-update actions,
        // the child columns and the parent columns. A set is used, so the order of several keys
        // does not matter.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessDevice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccessDevice.add(new TableInfo.ForeignKey("access_level", "NO ACTION", "NO ACTION", Arrays.asList("access_level_id"), Arrays.asList("id")));
        // No indexes are declared for this table, so the expected index set is empty.
        final HashSet<TableInfo.Index> _indicesAccessDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessDevice = new TableInfo("access_device", _columnsAccessDevice, _foreignKeysAccessDevice, _indicesAccessDevice);
        final TableInfo _existingAccessDevice = TableInfo.read(_db, "access_device");
        // TableInfo equality compares table name, columns, foreign keys and indices. One altered
        // column type, nullability or key position is enough to fail here.
        if (!_infoAccessDevice.equals(_existingAccessDevice)) {
          // The message names the table and its entity class, then prints both descriptions, so
          // the differing column or key can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "access_device(com.belrevo.android.libsupremaac.db.room.IntelligentModels.AccessDevice).\n"
                  + " Expected:\n" + _infoAccessDevice + "\n"
                  + " Found:\n" + _existingAccessDevice);
        }
        // Four columns. id is the single key column at position 1, matching the AUTOINCREMENT
        // primary key in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsAccessSchedule = new HashMap<String, TableInfo.Column>(4);
        _columnsAccessSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessSchedule.put("access_level_id", new TableInfo.Column("access_level_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessSchedule.put("day_of_week", new TableInfo.Column("day_of_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // limitation is marked NOT NULL to match the INTEGER NOT NULL column created for this
        // table.
        _columnsAccessSchedule.put("limitation", new TableInfo.Column("limitation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessSchedule = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccessSchedule.add(new TableInfo.ForeignKey("access_level", "NO ACTION", "NO ACTION", Arrays.asList("access_level_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccessSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessSchedule = new TableInfo("access_schedule", _columnsAccessSchedule, _foreignKeysAccessSchedule, _indicesAccessSchedule);
        final TableInfo _existingAccessSchedule = TableInfo.read(_db, "access_schedule");
        if (!_infoAccessSchedule.equals(_existingAccessSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "access_schedule(com.belrevo.android.libsupremaac.db.room.IntelligentModels.AccessSchedule).\n"
                  + " Expected:\n" + _infoAccessSchedule + "\n"
                  + " Found:\n" + _existingAccessSchedule);
        }
        // Five columns. Only access_schedule_id and limitation besides id are NOT NULL; st and et
        // may hold null.
        final HashMap<String, TableInfo.Column> _columnsAccessScheduleTime = new HashMap<String, TableInfo.Column>(5);
        _columnsAccessScheduleTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessScheduleTime.put("access_schedule_id", new TableInfo.Column("access_schedule_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessScheduleTime.put("st", new TableInfo.Column("st", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessScheduleTime.put("et", new TableInfo.Column("et", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessScheduleTime.put("limitation", new TableInfo.Column("limitation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessScheduleTime = new HashSet<TableInfo.ForeignKey>(1);
        // Expects the child column access_schedule_id to reference access_schedule.id, matching
        // the declaration in createAllTables.
        _foreignKeysAccessScheduleTime.add(new TableInfo.ForeignKey("access_schedule", "NO ACTION", "NO ACTION", Arrays.asList("access_schedule_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccessScheduleTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessScheduleTime = new TableInfo("access_schedule_time", _columnsAccessScheduleTime, _foreignKeysAccessScheduleTime, _indicesAccessScheduleTime);
        final TableInfo _existingAccessScheduleTime = TableInfo.read(_db, "access_schedule_time");
        if (!_infoAccessScheduleTime.equals(_existingAccessScheduleTime)) {
          return new RoomOpenHelper.ValidationResult(false, "access_schedule_time(com.belrevo.android.libsupremaac.db.room.IntelligentModels.AccessScheduleTime).\n"
                  + " Expected:\n" + _infoAccessScheduleTime + "\n"
                  + " Found:\n" + _existingAccessScheduleTime);
        }
        // Nine columns, which is the widest table checked here.
        final HashMap<String, TableInfo.Column> _columnsAccessLevel = new HashMap<String, TableInfo.Column>(9);
        _columnsAccessLevel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("holiday_id", new TableInfo.Column("holiday_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("last_modified_at", new TableInfo.Column("last_modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("limitation", new TableInfo.Column("limitation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("component", new TableInfo.Column("component", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the text "-1", which must equal the DEFAULT clause in
        // createAllTables, or an up-to-date file would fail validation.
        _columnsAccessLevel.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessLevel.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessLevel = new HashSet<TableInfo.ForeignKey>(1);
        // access_level is both a parent, of device, schedule and floor rows, and a child of
        // holiday through holiday_id.
        _foreignKeysAccessLevel.add(new TableInfo.ForeignKey("holiday", "NO ACTION", "NO ACTION", Arrays.asList("holiday_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccessLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessLevel = new TableInfo("access_level", _columnsAccessLevel, _foreignKeysAccessLevel, _indicesAccessLevel);
        final TableInfo _existingAccessLevel = TableInfo.read(_db, "access_level");
        if (!_infoAccessLevel.equals(_existingAccessLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "access_level(com.belrevo.android.libsupremaac.db.room.IntelligentModels.AccessLevel).\n"
                  + " Expected:\n" + _infoAccessLevel + "\n"
                  + " Found:\n" + _existingAccessLevel);
        }
        // holiday has no foreign keys, so its expected key set is empty.
        final HashMap<String, TableInfo.Column> _columnsHoliday = new HashMap<String, TableInfo.Column>(3);
        _columnsHoliday.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("site_id", new TableInfo.Column("site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHoliday = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHoliday = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHoliday = new TableInfo("holiday", _columnsHoliday, _foreignKeysHoliday, _indicesHoliday);
        final TableInfo _existingHoliday = TableInfo.read(_db, "holiday");
        if (!_infoHoliday.equals(_existingHoliday)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday(com.belrevo.android.libsupremaac.db.room.IntelligentModels.Holiday).\n"
                  + " Expected:\n" + _infoHoliday + "\n"
                  + " Found:\n" + _existingHoliday);
        }
        // dst_offset is the only NOT NULL column besides the key.
        final HashMap<String, TableInfo.Column> _columnsDst = new HashMap<String, TableInfo.Column>(4);
        _columnsDst.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDst.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDst.put("site_id", new TableInfo.Column("site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDst.put("dst_offset", new TableInfo.Column("dst_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDst = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDst = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDst = new TableInfo("dst", _columnsDst, _foreignKeysDst, _indicesDst);
        final TableInfo _existingDst = TableInfo.read(_db, "dst");
        if (!_infoDst.equals(_existingDst)) {
          return new RoomOpenHelper.ValidationResult(false, "dst(com.belrevo.android.libsupremaac.db.room.IntelligentModels.DST).\n"
                  + " Expected:\n" + _infoDst + "\n"
                  + " Found:\n" + _existingDst);
        }
        // Eight columns. type, year, month and week are NOT NULL integers, while day_of_week and
        // time are nullable text.
        final HashMap<String, TableInfo.Column> _columnsDstTime = new HashMap<String, TableInfo.Column>(8);
        _columnsDstTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("dst_id", new TableInfo.Column("dst_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("week", new TableInfo.Column("week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("day_of_week", new TableInfo.Column("day_of_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDstTime.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDstTime = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDstTime.add(new TableInfo.ForeignKey("dst", "NO ACTION", "NO ACTION", Arrays.asList("dst_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDstTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDstTime = new TableInfo("dst_time", _columnsDstTime, _foreignKeysDstTime, _indicesDstTime);
        final TableInfo _existingDstTime = TableInfo.read(_db, "dst_time");
        if (!_infoDstTime.equals(_existingDstTime)) {
          return new RoomOpenHelper.ValidationResult(false, "dst_time(com.belrevo.android.libsupremaac.db.room.IntelligentModels.DstTime).\n"
                  + " Expected:\n" + _infoDstTime + "\n"
                  + " Found:\n" + _existingDstTime);
        }
        // start_date and end_date are expected as nullable TEXT, matching the CREATE statement for
        // holiday_time.
        final HashMap<String, TableInfo.Column> _columnsHolidayTime = new HashMap<String, TableInfo.Column>(5);
        _columnsHolidayTime.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayTime.put("holiday_id", new TableInfo.Column("holiday_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayTime.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayTime.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayTime.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayTime = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysHolidayTime.add(new TableInfo.ForeignKey("holiday", "NO ACTION", "NO ACTION", Arrays.asList("holiday_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHolidayTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolidayTime = new TableInfo("holiday_time", _columnsHolidayTime, _foreignKeysHolidayTime, _indicesHolidayTime);
        final TableInfo _existingHolidayTime = TableInfo.read(_db, "holiday_time");
        if (!_infoHolidayTime.equals(_existingHolidayTime)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_time(com.belrevo.android.libsupremaac.db.room.IntelligentModels.HolidayTime).\n"
                  + " Expected:\n" + _infoHolidayTime + "\n"
                  + " Found:\n" + _existingHolidayTime);
        }
        final HashMap<String, TableInfo.Column> _columnsHolidayAccessTime = new HashMap<String, TableInfo.Column>(5);
        _columnsHolidayAccessTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayAccessTime.put("holiday_id", new TableInfo.Column("holiday_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayAccessTime.put("holiday_time_id", new TableInfo.Column("holiday_time_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayAccessTime.put("st", new TableInfo.Column("st", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHolidayAccessTime.put("et", new TableInfo.Column("et", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 2 for the two references this table declares. A set comparison accepts them in
        // either order.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayAccessTime = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysHolidayAccessTime.add(new TableInfo.ForeignKey("holiday", "NO ACTION", "NO ACTION", Arrays.asList("holiday_id"), Arrays.asList("id")));
        _foreignKeysHolidayAccessTime.add(new TableInfo.ForeignKey("holiday_time", "NO ACTION", "NO ACTION", Arrays.asList("holiday_time_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesHolidayAccessTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolidayAccessTime = new TableInfo("holiday_access_time", _columnsHolidayAccessTime, _foreignKeysHolidayAccessTime, _indicesHolidayAccessTime);
        final TableInfo _existingHolidayAccessTime = TableInfo.read(_db, "holiday_access_time");
        if (!_infoHolidayAccessTime.equals(_existingHolidayAccessTime)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_access_time(com.belrevo.android.libsupremaac.db.room.IntelligentModels.HolidayAccessTime).\n"
                  + " Expected:\n" + _infoHolidayAccessTime + "\n"
                  + " Found:\n" + _existingHolidayAccessTime);
        }
        // site_id is the sole key at position 1, so the table allows one row per site.
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(3);
        _columnsCard.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("card_id", new TableInfo.Column("card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("last_modified_at", new TableInfo.Column("last_modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCard = new TableInfo("card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _existingCard = TableInfo.read(_db, "card");
        if (!_infoCard.equals(_existingCard)) {
          return new RoomOpenHelper.ValidationResult(false, "card(com.belrevo.android.libsupremaac.db.room.IntelligentModels.Card).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        // The error text for this table names an entity class from a different package than the
        // other tables.
        final HashMap<String, TableInfo.Column> _columnsAcLog = new HashMap<String, TableInfo.Column>(5);
        _columnsAcLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcLog.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcLog.put("added_at", new TableInfo.Column("added_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcLog.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcLog.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcLog = new TableInfo("ac_log", _columnsAcLog, _foreignKeysAcLog, _indicesAcLog);
        final TableInfo _existingAcLog = TableInfo.read(_db, "ac_log");
        if (!_infoAcLog.equals(_existingAcLog)) {
          return new RoomOpenHelper.ValidationResult(false, "ac_log(com.belrevo.android.libsupremaac.db.room.models.AcLog).\n"
                  + " Expected:\n" + _infoAcLog + "\n"
                  + " Found:\n" + _existingAcLog);
        }
        // Key positions follow PRIMARY KEY(access_level_id, device_id): access_level_id is 1 and
        // device_id is 2.
        final HashMap<String, TableInfo.Column> _columnsAccessFloors = new HashMap<String, TableInfo.Column>(3);
        _columnsAccessFloors.put("access_level_id", new TableInfo.Column("access_level_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessFloors.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessFloors.put("floors", new TableInfo.Column("floors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessFloors = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccessFloors.add(new TableInfo.ForeignKey("access_level", "NO ACTION", "NO ACTION", Arrays.asList("access_level_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccessFloors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessFloors = new TableInfo("access_floors", _columnsAccessFloors, _foreignKeysAccessFloors, _indicesAccessFloors);
        final TableInfo _existingAccessFloors = TableInfo.read(_db, "access_floors");
        if (!_infoAccessFloors.equals(_existingAccessFloors)) {
          return new RoomOpenHelper.ValidationResult(false, "access_floors(com.belrevo.android.libsupremaac.db.room.IntelligentModels.AccessFloors).\n"
                  + " Expected:\n" + _infoAccessFloors + "\n"
                  + " Found:\n" + _existingAccessFloors);
        }
        // Reached only when all twelve tables matched. A null message accompanies success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "74d3f7969eaa0d55eea457e87f4766b3", "6f348d8f0edfa6386f951279c0869547");
    // Passes the configured context and database name together with the open callback built above.
    // A null name makes the standard helper open an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory in the configuration decides which helper implementation is used. This method
    // only hands it the settings.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "access_device","access_schedule","access_schedule_time","access_level","holiday","dst","dst_time","holiday_time","holiday_access_time","card","ac_log","access_floors");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call from the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Obtaining the writable database opens it if needed, which can run creation, migration and
    // validation first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table ends up empty or, on failure,
      // none is changed.
      super.beginTransaction();
      // Postpones foreign-key checks until commit. For example, access_level rows are deleted at
      // 324 while access_floors rows still point at them until 332. Checked immediately, that
      // first delete would fail, but by commit no child rows remain.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `access_device`");
      _db.execSQL("DELETE FROM `access_schedule_time`");
      _db.execSQL("DELETE FROM `access_schedule`");
      _db.execSQL("DELETE FROM `access_level`");
      _db.execSQL("DELETE FROM `holiday_access_time`");
      _db.execSQL("DELETE FROM `holiday`");
      _db.execSQL("DELETE FROM `dst_time`");
      _db.execSQL("DELETE FROM `dst`");
      _db.execSQL("DELETE FROM `holiday_time`");
      _db.execSQL("DELETE FROM `card`");
      _db.execSQL("DELETE FROM `ac_log`");
      _db.execSQL("DELETE FROM `access_floors`");
      // Without this mark, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back in the finally block, so the transaction never stays open if a
      // delete throws.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log contents into the main file. The cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller still holds an outer transaction,
      // the file is left uncompacted instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EngineApi.class, AccessDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LogDao.class, LogDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public LogDao getAccessDao() {
    if (acLogDao != null) {
      return acLogDao;
    } else {
      synchronized(this) {
        if(acLogDao == null) {
          acLogDao = new LogDaoImpl(this);
        }
        return acLogDao;
      }
    }
  }

  @Override
  public EngineApi getIntelligentDao() {
    if (accessDao != null) {
      return accessDao;
    } else {
      synchronized(this) {
        if(accessDao == null) {
          accessDao = new AccessDaoImpl(this);
        }
        return accessDao;
      }
    }
  }
}
