/*
 * Maps NamedValue objects onto ac_encrypted_datas rows through three Room adapters for insert,
 * delete and update, each call wrapped in its own transaction, and a shared query method that
 * turns cursor rows back into NamedValue. The adapters share the bindKey and bindText helpers, so
 * the site id and the data type always fill two neighbouring parameters. Reads either list every
 * row of one data type or look up one site and type pair.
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

import app.model.NamedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for ac_encrypted_datas, keyed by site_id and data_type: a NamedValue's name is
 * the site id, its rank the data type and its label the encrypted data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EncryptedDataDaoImpl implements CardRecordDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NamedValue> __insertionAdapterOfNamedValue;

  public final EntityDeletionOrUpdateAdapter<NamedValue> __deletionAdapterOfNamedValue;

  public final EntityDeletionOrUpdateAdapter<NamedValue> __updateAdapterOfNamedValue;

  public EncryptedDataDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfNamedValue = new EntityInsertionAdapter<NamedValue>(database) {
      @Override
      public String createQuery() {
        // Binds the key at 1 and 2 and the data at 3; OR ABORT makes a clash on a table key fail
        // the insert, which ends insertRecord's transaction without success.
        return "INSERT OR ABORT INTO `ac_encrypted_datas` (`site_id`,`data_type`,`encryptedData`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NamedValue value) {
        bindKey(stmt, 1, value);
        bindText(stmt, 3, value.getLabel());
      }
    };
    this.__deletionAdapterOfNamedValue = new EntityDeletionOrUpdateAdapter<NamedValue>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ac_encrypted_datas` WHERE `site_id` = ? AND `data_type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NamedValue value) {
        bindKey(stmt, 1, value);
      }
    };
    this.__updateAdapterOfNamedValue = new EntityDeletionOrUpdateAdapter<NamedValue>(database) {
      @Override
      public String createQuery() {
        // SET and WHERE get the same key, so an update only rewrites encryptedData of an existing
        // pair and cannot move a row to another key; for example name s1 and rank 2 give SET
        // site_id=s1, data_type=2 ... WHERE site_id=s1 AND data_type=2.
        return "UPDATE OR ABORT `ac_encrypted_datas` SET `site_id` = ?,`data_type` = ?,`encryptedData` = ? WHERE `site_id` = ? AND `data_type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NamedValue value) {
        bindKey(stmt, 1, value);
        bindText(stmt, 3, value.getLabel());
        bindKey(stmt, 4, value);
      }
    };
  }

  static void bindText(SupportSQLiteStatement stmt, int index, String text) {
    // A null text is bound as NULL, so bindString is never handed null.
    if (text == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, text);
    }
  }

  /** Binds site_id at index and data_type after it. */
  static void bindKey(SupportSQLiteStatement stmt, int index, NamedValue value) {
    bindText(stmt, index, value.getName());
    stmt.bindLong(index + 1, value.getRank());
  }

  @Override
  public NamedValue[] listRecords(final int flag) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ac_encrypted_datas WHERE data_type = ?", 1);
    _statement.bindLong(1, flag);
    final List<NamedValue> _result = query(_statement);
    return _result.toArray(new NamedValue[0]);
  }

  @Override
  public NamedValue findRecord(final String entryKey, final int flag) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ac_encrypted_datas WHERE site_id = ? AND data_type = ?", 2);
    // A null key binds NULL, and site_id = NULL matches no row in SQL, so findRecord then returns
    // null.
    if (entryKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, entryKey);
    }
    _statement.bindLong(2, flag);
    final List<NamedValue> _result = query(_statement);
    // If several rows share the pair, only the first in query order is returned.
    return _result.isEmpty() ? null : _result.get(0);
  }

  public final List<NamedValue> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter, but a missing
      // column throws.
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      final int _cursorIndexOfEncryptedData = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedData");
      final List<NamedValue> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new NamedValue(
            _cursor.isNull(_cursorIndexOfSiteId) ? null : _cursor.getString(_cursorIndexOfSiteId),
            _cursor.isNull(_cursorIndexOfEncryptedData) ? null : _cursor.getString(_cursorIndexOfEncryptedData),
            _cursor.getInt(_cursorIndexOfDataType)));
      }
      return _result;
    } finally {
      _cursor.close();
      // release hands the statement back to Room's pool, so it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public void insertRecord(final NamedValue entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNamedValue.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final NamedValue entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the entry's key only; when no row matches, nothing happens and no error is
      // raised.
      __deletionAdapterOfNamedValue.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(final NamedValue entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNamedValue.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
