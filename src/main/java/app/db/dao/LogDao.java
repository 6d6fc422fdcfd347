package app.db.dao;

import app.model.LogEntry;

import java.util.HashMap;

/**
 * Access logs in ac_log: a LogEntry's start time is the log id, its count the time it was added,
 * its end time the upload status and its duration the owner type.
 */
public interface LogDao {
  int count();
  LogEntry findById(int id);
  void insert(LogEntry entry);
  void update(LogEntry entry);
  /**
   * The data of every log that the server has not accepted yet (uploaded is not 1), oldest first.
   */
  HashMap[] getAll();
}
