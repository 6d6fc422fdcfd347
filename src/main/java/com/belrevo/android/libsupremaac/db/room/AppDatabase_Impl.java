/*
 * Implements the Room database for four tables keyed by site, card and type. Each DAO accessor
 * lazily creates and caches one implementation bound to this instance. createOpenHelper builds the
 * SQLite open helper, whose callback creates, drops and validates the tables at schema version 5.
 * clearAllTables wipes every row and then compacts the file. The invalidation tracker watches the
 * same four table names that the schema code creates, so observers hear about changes to any of
 * them.
 */
package com.belrevo.android.libsupremaac.db.room;

import app.db.dao.BugReportDao;
import app.db.dao.BugReportDaoImpl;
import app.db.dao.CardRecordDao;
import app.db.dao.CardTemplateDao;
import app.db.dao.CardTemplateDaoImpl;
import app.db.dao.ConverterProvider;
import app.db.dao.ConverterRegistry;
import app.db.dao.EncryptedDataDaoImpl;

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

/**
 * Concrete database over the tables ac_encrypted_datas, card_templates, ac_timestamp_data and
 * ac_bug_report.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled once under the instance lock; volatile makes a DAO
  // written by one thread visible to readers that return it without taking the lock.
  public volatile CardTemplateDao encryptedDataDao;
  
  public volatile CardRecordDao cardTemplateDao;
  
  public volatile BugReportDao timestampDao;

  // Double-checked locking: the unlocked read serves every call after the first, and the second
  // null test inside synchronized stops two threads that both saw null from building two
  // BugReportDaoImpl objects, so all callers share one instance per database.
  @Override
  public BugReportDao getTimestampDao() {
    if (timestampDao != null) {
      return timestampDao;
    } else {
      synchronized(this) {
        if(timestampDao == null) {
          timestampDao = new BugReportDaoImpl(this);
        }
        return timestampDao;
      }
    }
  }

  // Same lazy pattern as getTimestampDao, caching a CardTemplateDaoImpl in encryptedDataDao.
  @Override
  public CardTemplateDao getBugReportDao() {
    if (encryptedDataDao != null) {
      return encryptedDataDao;
    } else {
      synchronized(this) {
        if(encryptedDataDao == null) {
          encryptedDataDao = new CardTemplateDaoImpl(this);
        }
        return encryptedDataDao;
      }
    }
  }

  // Same lazy pattern, caching an EncryptedDataDaoImpl in cardTemplateDao; all three getters lock
  // on this, so creating one DAO briefly blocks creation of the others.
  @Override
  public CardRecordDao getSiteDao() {
    if (cardTemplateDao != null) {
      return cardTemplateDao;
    } else {
      synchronized(this) {
        if(cardTemplateDao == null) {
          cardTemplateDao = new EncryptedDataDaoImpl(this);
        }
        return cardTemplateDao;
      }
    }
  }

  // Removes every row from the four tables but keeps their schema.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, since the deletes, checkpoint and VACUUM
    // below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together or not at all; the schema below declares no foreign keys,
      // so their order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ac_encrypted_datas`");
      _db.execSQL("DELETE FROM `card_templates`");
      _db.execSQL("DELETE FROM `ac_timestamp_data`");
      _db.execSQL("DELETE FROM `ac_bug_report`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint sees the committed deletes and copies the
      // write-ahead log back into the main file; the cursor is closed at once because only the
      // side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had an outer
      // transaction open and endTransaction only closed the nested level; the freed pages then
      // stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables exist, so both maps are empty; the four names listed must match the
    // created tables, since a write to an unlisted table would not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ac_encrypted_datas","card_templates","ac_timestamp_data","ac_bug_report");
  }

  // Wraps the schema callbacks in a RoomOpenHelper and hands it to the configured factory, which
  // opens the file named in the configuration.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 5 is the schema version; RoomOpenHelper compares it with the stored version to
    // choose between create, migrate and plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite key: one row per pair of site_id and data_type, so a site may hold several
        // data types but each only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ac_encrypted_datas` (`site_id` TEXT NOT NULL, `data_type` INTEGER NOT NULL, `encryptedData` TEXT, PRIMARY KEY(`site_id`, `data_type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card_templates` (`card_id` TEXT NOT NULL, `template` TEXT, PRIMARY KEY(`card_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ac_timestamp_data` (`site_id` TEXT NOT NULL, `card_timestamp` INTEGER NOT NULL, `template_timestamp` INTEGER NOT NULL, `site_timestamp` INTEGER NOT NULL, `user_template_timestamp` INTEGER NOT NULL, `config_timestamp` INTEGER NOT NULL, PRIMARY KEY(`site_id`))");
        // Key order is type, then site_id, matching key positions 1 and 2 checked in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ac_bug_report` (`type` INTEGER NOT NULL, `site_id` TEXT NOT NULL, `log` TEXT, PRIMARY KEY(`type`, `site_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps a single row, id 42, holding the same hash passed as the first
        // hash to RoomOpenHelper below; INSERT OR REPLACE overwrites that row instead of adding a
        // second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa89781265ae648ab91ee829bcb3223b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: all four tables are dropped first, then every registered
        // callback receives onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `ac_encrypted_datas`");
        _db.execSQL("DROP TABLE IF EXISTS `card_templates`");
        _db.execSQL("DROP TABLE IF EXISTS `ac_timestamp_data`");
        _db.execSQL("DROP TABLE IF EXISTS `ac_bug_report`");
        // mCallbacks is null when no callbacks were registered, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before user callbacks run, so
        // those callbacks already see a usable, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one with TableInfo.read,
      // and returns a failed result carrying both descriptions at the first table that differs;
      // later tables are not checked. For example, a missing data_type column fails at
      // ac_encrypted_datas and says nothing about card_templates.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAcEncryptedDatas = new HashMap<String, TableInfo.Column>(3);
        // In each Column the boolean means NOT NULL and the number is the 1-based position in the
        // primary key, with 0 meaning not part of it; here site_id is 1 and data_type is 2.
        _columnsAcEncryptedDatas.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcEncryptedDatas.put("data_type", new TableInfo.Column("data_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcEncryptedDatas.put("encryptedData", new TableInfo.Column("encryptedData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcEncryptedDatas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcEncryptedDatas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcEncryptedDatas = new TableInfo("ac_encrypted_datas", _columnsAcEncryptedDatas, _foreignKeysAcEncryptedDatas, _indicesAcEncryptedDatas);
        final TableInfo _existingAcEncryptedDatas = TableInfo.read(_db, "ac_encrypted_datas");
        if (! _infoAcEncryptedDatas.equals(_existingAcEncryptedDatas)) {
          return new RoomOpenHelper.ValidationResult(false, "ac_encrypted_datas(com.belrevo.android.libsupremaac.db.room.models.AcEncryptedData).\n"
                  + " Expected:\n" + _infoAcEncryptedDatas + "\n"
                  + " Found:\n" + _existingAcEncryptedDatas);
        }
        final HashMap<String, TableInfo.Column> _columnsCardTemplates = new HashMap<String, TableInfo.Column>(2);
        _columnsCardTemplates.put("card_id", new TableInfo.Column("card_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplates.put("template", new TableInfo.Column("template", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTemplates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardTemplates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardTemplates = new TableInfo("card_templates", _columnsCardTemplates, _foreignKeysCardTemplates, _indicesCardTemplates);
        final TableInfo _existingCardTemplates = TableInfo.read(_db, "card_templates");
        if (! _infoCardTemplates.equals(_existingCardTemplates)) {
          return new RoomOpenHelper.ValidationResult(false, "card_templates(com.belrevo.android.libsupremaac.db.room.models.AcCardTemplate).\n"
                  + " Expected:\n" + _infoCardTemplates + "\n"
                  + " Found:\n" + _existingCardTemplates);
        }
        final HashMap<String, TableInfo.Column> _columnsAcTimestampData = new HashMap<String, TableInfo.Column>(6);
        _columnsAcTimestampData.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcTimestampData.put("card_timestamp", new TableInfo.Column("card_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcTimestampData.put("template_timestamp", new TableInfo.Column("template_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcTimestampData.put("site_timestamp", new TableInfo.Column("site_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcTimestampData.put("user_template_timestamp", new TableInfo.Column("user_template_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcTimestampData.put("config_timestamp", new TableInfo.Column("config_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcTimestampData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcTimestampData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcTimestampData = new TableInfo("ac_timestamp_data", _columnsAcTimestampData, _foreignKeysAcTimestampData, _indicesAcTimestampData);
        final TableInfo _existingAcTimestampData = TableInfo.read(_db, "ac_timestamp_data");
        if (! _infoAcTimestampData.equals(_existingAcTimestampData)) {
          return new RoomOpenHelper.ValidationResult(false, "ac_timestamp_data(com.belrevo.android.libsupremaac.db.room.models.AcTimeStampData).\n"
                  + " Expected:\n" + _infoAcTimestampData + "\n"
                  + " Found:\n" + _existingAcTimestampData);
        }
        final HashMap<String, TableInfo.Column> _columnsAcBugReport = new HashMap<String, TableInfo.Column>(3);
        _columnsAcBugReport.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcBugReport.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcBugReport.put("log", new TableInfo.Column("log", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcBugReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcBugReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAcBugReport = new TableInfo("ac_bug_report", _columnsAcBugReport, _foreignKeysAcBugReport, _indicesAcBugReport);
        final TableInfo _existingAcBugReport = TableInfo.read(_db, "ac_bug_report");
        if (! _infoAcBugReport.equals(_existingAcBugReport)) {
          return new RoomOpenHelper.ValidationResult(false, "ac_bug_report(com.belrevo.android.libsupremaac.db.room.models.AcBugReport).\n"
                  + " Expected:\n" + _infoAcBugReport + "\n"
                  + " Found:\n" + _existingAcBugReport);
        }
        // Reached only when all four tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aa89781265ae648ab91ee829bcb3223b", "f58c67068b7e4c8a1d5bd4c666671250");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides the concrete helper; the callbacks above
    // run when it opens the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the spec map is ignored and the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty for the same reason: no auto-migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface, plus ConverterProvider, to the converter classes its implementation
    // lists, so Room can check that every required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CardTemplateDao.class, CardTemplateDaoImpl.listDependencies());
    _typeConvertersMap.put(CardRecordDao.class, EncryptedDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConverterProvider.class, ConverterRegistry.getRequiredConverters());
    _typeConvertersMap.put(BugReportDao.class, BugReportDaoImpl.listDependencies());
    return _typeConvertersMap;
  }
}
