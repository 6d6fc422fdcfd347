/*
 * Implements report storage on the Room table ac_bug_report, whose rows hold a numeric type, a
 * site id and a log column of JSON text. Each write runs through a Room adapter or a shared
 * statement inside its own transaction. Reads use a pooled query and a cursor, and both are
 * released in finally blocks. The map kept in log is turned into JSON by the single
 * MapJsonConverter on insert and update, and the same instance parses it back in loadReport.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.engine.MapJsonConverter;
import app.model.DeviceRecord;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BugReportDaoImpl implements BugReportDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DeviceRecord> __insertionAdapterOfDeviceRecord;

  public final EntityDeletionOrUpdateAdapter<DeviceRecord> __updateAdapterOfDeviceRecord;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  // One converter per DAO: the anonymous adapters reach it through getConverter and loadReport
  // uses it directly, so both directions share the same JSON mapping.
  public final MapJsonConverter __converter3 = new MapJsonConverter();;

  public BugReportDaoImpl(RoomDatabase database) {
    this.__db = database;
    // With INSERT OR ABORT, a row that breaks a table constraint makes the insert throw, which
    // skips setTransactionSuccessful in insertReport so the transaction is rolled back.
    this.__insertionAdapterOfDeviceRecord = new EntityInsertionAdapter<DeviceRecord>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ac_bug_report` (`type`,`site_id`,`log`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceRecord value) {
        // The record's getTimestamp() value fills the type column and getDeviceId() fills site_id;
        // a null device id is bound as SQL NULL.
        stmt.bindLong(1, value.getTimestamp());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        final String _tmp = getConverter(BugReportDaoImpl.this).toJson3(value.getInfo());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DeviceRecord>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ac_bug_report` WHERE `type` = ? AND `site_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceRecord value) {
        stmt.bindLong(1, value.getTimestamp());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
      }
    };
    // Parameters 1 to 3 carry the new values and 4 to 5 pick the row, all taken from the same
    // record. For a record with timestamp 2 and device id s1, the row where type = 2 and site_id =
    // s1 gets those same two key values again plus the new log.
    this.__updateAdapterOfDeviceRecord = new EntityDeletionOrUpdateAdapter<DeviceRecord>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ac_bug_report` SET `type` = ?,`site_id` = ?,`log` = ? WHERE `type` = ? AND `site_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceRecord value) {
        stmt.bindLong(1, value.getTimestamp());
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        final String _tmp = getConverter(BugReportDaoImpl.this).toJson3(value.getInfo());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getTimestamp());
        if (value.getDeviceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceId());
        }
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from ac_bug_report where type = ? and site_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from ac_bug_report";
        return _query;
      }
    };
  }

  @Override
  public void deleteByKey(final int type, final String rid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 2;
    // A null site id binds SQL NULL, and because site_id = NULL is never true in SQL, the delete
    // then removes no rows.
    if (rid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rid);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back, while the finally still returns the statement to the shared pool.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public void updateReport(final DeviceRecord bi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is not used, so updating a key with no row changes
      // nothing and raises no error.
      __updateAdapterOfDeviceRecord.handle(bi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReport(final DeviceRecord bi) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceRecord.insert(bi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean hasReport(final int type, final String rid) {
    // EXISTS yields one row holding 1 or 0, so the cursor normally has a row; the empty-cursor
    // branch still answers false, as does a null site id, which matches nothing.
    final String _sql = "select exists (select * from ac_bug_report where type = ? and site_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HashMap loadReport(final int type, final String rid) {
    final String _sql = "select log from ac_bug_report where type = ? and site_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final HashMap _result;
      // Only the first matching row is read. No row gives null, and a NULL log is passed to
      // fromJson3 as null, which Gson also turns into null, so callers cannot tell these two cases
      // apart.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = __converter3.fromJson3(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Static accessor the constructor's adapters use to reach this instance's converter.
  public static MapJsonConverter getConverter(BugReportDaoImpl bugReportDaoImpl){
    return bugReportDaoImpl.__converter3;
  }

  // Empty list: this DAO needs no type converter classes supplied to Room from outside.
  public static List<Class<?>> listDependencies() {
    return Collections.emptyList();
  }
}
