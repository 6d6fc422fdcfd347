/*
 * Declares listing records by an int flag, finding one by key and flag, and inserting, updating
 * and deleting single NamedValue records.
 */
package app.db.dao;

import app.model.NamedValue;

public interface CardRecordDao {
  NamedValue[] listRecords(int flag);
  void insertRecord(NamedValue entry);
  void deleteRecord(NamedValue entry);
  void updateRecord(NamedValue entry);
  NamedValue findRecord(String entryKey, int flag);
}
