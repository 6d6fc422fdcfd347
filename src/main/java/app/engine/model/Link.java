/*
 * Holds one row with a rowId, two numbers and two texts; EngineApi.insertAccessScheduleTimes takes
 * an array of them.
 */
package app.engine.model;

public class Link {
  public Link() {
  }
  /**
   * Arguments map in order to timestamp, label, detail and priority, and rowId is left at 0.
   */
  public Link(long actionType, String content, String targetId, long status) {
    this.timestamp = actionType;
    this.label = content;
    this.detail = targetId;
    this.priority = status;
  }
  public long rowId;
  public long timestamp;
  public String label;
  public String detail;
  public long priority;

  public long getTimestamp() {
    return timestamp;
  }

  public String getDetail() {
    return detail;
  }

  public long getRowId() {
    return rowId;
  }

  public long getPriority() {
    return priority;
  }

  public String getLabel() {
    return label;
  }
}
