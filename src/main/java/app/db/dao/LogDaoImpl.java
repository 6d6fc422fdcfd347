/*
 * Stores LogEntry objects in ac_log, turning the log map into JSON text through MapJsonConverter
 * on write and back on read. One bindEntry method fills the five columns for both the insert
 * adapter and the update adapter, and the update adds the id again for its WHERE. Each write runs
 * in its own transaction, and reads go through a shared query method that rebuilds entries from
 * named columns.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.engine.MapJsonConverter;
import app.model.LogEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Room data access for ac_log; the log map is stored as JSON.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDaoImpl implements LogDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LogEntry> __insertionAdapterOfLogEntry;

  public final EntityDeletionOrUpdateAdapter<LogEntry> __updateAdapterOfLogEntry;

  public final MapJsonConverter __converter = new MapJsonConverter();

  public LogDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfLogEntry = new EntityInsertionAdapter<LogEntry>(database) {
      @Override
      public String createQuery() {
        // On a key conflict, OR REPLACE swaps the stored row for the new one rather than failing.
        return "INSERT OR REPLACE INTO `ac_log` (`id`,`log`,`added_at`,`uploaded`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        bindEntry(stmt, value);
      }
    };
    this.__updateAdapterOfLogEntry = new EntityDeletionOrUpdateAdapter<LogEntry>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ac_log` SET `id` = ?,`log` = ?,`added_at` = ?,`uploaded` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        bindEntry(stmt, value);
        // Parameter 6 repeats the start time, so WHERE targets the same id that SET writes and the
        // id never changes.
        stmt.bindLong(6, value.getStartTime());
      }
    };
  }

  public final void bindEntry(SupportSQLiteStatement stmt, LogEntry value) {
    stmt.bindLong(1, value.getStartTime());
    // A null map is stored as NULL instead of being passed to the converter.
    final String _tmp = value.getData() == null ? null : __converter.toJson3(value.getData());
    if (_tmp == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmp);
    }
    // Order follows the column list, so count goes to added_at, end time to uploaded and duration
    // to type.
    stmt.bindLong(3, value.getCount());
    stmt.bindLong(4, value.getEndTime());
    stmt.bindLong(5, value.getDuration());
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ac_log", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row; the 0 branch only covers a cursor that has none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogEntry findById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ac_log WHERE id = ?", 1);
    // The int id widens to long when bound.
    _statement.bindLong(1, id);
    final List<LogEntry> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public HashMap[] getAll() {
    // A NULL uploaded also leaves a row out, since a comparison with NULL is not true.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ac_log WHERE uploaded <> 1 ORDER BY id", 0);
    final List<LogEntry> _entries = query(_statement);
    final HashMap[] _result = new HashMap[_entries.size()];
    for (int i = 0; i < _result.length; i++) {
      // Only the maps are returned; a row whose log is NULL gives a null element.
      _result[i] = _entries.get(i).getData();
    }
    return _result;
  }

  public final List<LogEntry> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
      final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<LogEntry> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL log stays null instead of going through fromJson3.
        final HashMap _data = _cursor.isNull(_cursorIndexOfLog) ? null : __converter.fromJson3(_cursor.getString(_cursorIndexOfLog));
        _result.add(new LogEntry(_cursor.getLong(_cursorIndexOfId), _data, _cursor.getLong(_cursorIndexOfAddedAt),
            _cursor.getLong(_cursorIndexOfUploaded), _cursor.getLong(_cursorIndexOfType)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final LogEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failing insert ends the transaction without success, so nothing is written.
      __insertionAdapterOfLogEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LogEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row has the entry's id, nothing changes and no error is raised.
      __updateAdapterOfLogEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
