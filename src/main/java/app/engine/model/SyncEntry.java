/*
 * Plain record of one daylight saving rule: which period it belongs to, the date as year, month,
 * week of month and day of week, and a time of day. The getters return the public fields
 * unchanged, and those fields stay writable.
 */
package app.engine.model;

/**
 * The start (type 1) or end (type 0) rule of a daylight saving period (row of dst_time).
 */
public class SyncEntry {
  public SyncEntry(String dstId, long type, long year, long month, long weekOfMonth, String dayOfWeek, String time) {
    this.dstId = dstId;
    this.type = type;
    this.year = year;
    this.month = month;
    this.weekOfMonth = weekOfMonth;
    this.dayOfWeek = dayOfWeek;
    this.time = time;
  }

  public String dstId;
  public long type;
  public long year;
  public long month;
  public long weekOfMonth;
  public String dayOfWeek;
  public String time;

  public long getYear() {
    return year;
  }

  public long getMonth() {
    return month;
  }

  public long getWeekOfMonth() {
    return weekOfMonth;
  }

  public String getDayOfWeek() {
    return dayOfWeek;
  }

  public String getTime() {
    return time;
  }
}
