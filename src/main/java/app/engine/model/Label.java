/*
 * Holds one row of four text fields plus a numeric id, and is the element type that
 * EngineApi.insertHolidayTimes takes.
 */
package app.engine.model;

public class Label {
  public Label() {
  }

  /**
   * Arguments fill code, host, tag and note in that order; id stays 0.
   */
  public Label(String bubbleKey, String displayText, String versionStr, String editedTs) {
    this.code = bubbleKey;
    this.host = displayText;
    this.tag = versionStr;
    this.note = editedTs;
  }

  public long id;
  public String code;
  public String host;
  public String tag;
  public String note;

  public String getNote() {
    return note;
  }

  public String getCode() {
    return code;
  }

  public String getHost() {
    return host;
  }

  public long getId() {
    return id;
  }

  public String getTag() {
    return tag;
  }
}
