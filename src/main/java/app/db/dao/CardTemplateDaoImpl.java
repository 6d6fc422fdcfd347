/*
 * Backs template lookups with the card_templates table, whose rows pair a card_id with a template
 * text. findTemplate reads the row for one card id through a pooled Room query and a cursor, and
 * builds a StringPair from it. saveTemplate passes a StringPair to the adapter held in
 * __deletionAdapterOfStringPair inside its own transaction. On both paths a StringPair's key maps
 * to card_id and its value maps to template.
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

import app.model.StringPair;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardTemplateDaoImpl implements CardTemplateDao {
  public final RoomDatabase __db;

  public final EntityDeletionOrUpdateAdapter<StringPair> __deletionAdapterOfStringPair;

  public CardTemplateDaoImpl(RoomDatabase database) {
    this.__db = database;
    new EntityInsertionAdapter<StringPair>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `card_templates` (`card_id`,`template`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StringPair value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    // Binds only the pair's key, so the row is chosen by card_id alone and the value half of the
    // StringPair plays no part.
    this.__deletionAdapterOfStringPair = new EntityDeletionOrUpdateAdapter<StringPair>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `card_templates` WHERE `card_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StringPair value) {
        // A null key binds SQL NULL, which matches no row under SQL equality.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<StringPair>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `card_templates` SET `card_id` = ?,`template` = ? WHERE `card_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StringPair value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
      }
    };
  }

  @Override
  public StringPair findTemplate(final String rid) {
    final String _sql = "SELECT * FROM card_templates WHERE card_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null card id binds SQL NULL; since card_id = NULL is never true, the lookup then returns
    // null.
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * is read by column name, so a missing card_id or template column throws here
      // instead of reading a wrong index.
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
      final StringPair _result;
      // Only the first row is used; with no match the result is null, and NULL columns become null
      // halves of the pair.
      if(_cursor.moveToFirst()) {
        final String _tmpRid;
        if (_cursor.isNull(_cursorIndexOfCardId)) {
          _tmpRid = null;
        } else {
          _tmpRid = _cursor.getString(_cursorIndexOfCardId);
        }
        final String _tmpEngineSocketEvents;
        if (_cursor.isNull(_cursorIndexOfTemplate)) {
          _tmpEngineSocketEvents = null;
        } else {
          _tmpEngineSocketEvents = _cursor.getString(_cursorIndexOfTemplate);
        }
        _result = new StringPair(_tmpRid,_tmpEngineSocketEvents);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveTemplate(final StringPair psm) {
    __db.assertNotSuspendingTransaction();
    // An exception from the adapter skips setTransactionSuccessful, so endTransaction rolls the
    // change back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfStringPair.handle(psm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty list: no externally supplied type converters.
  public static List<Class<?>> listDependencies() {
    return Collections.emptyList();
  }
}
