/*
 * Holds a name, a value and two numbers, and is the argument that EngineApi.insertAccessSchedule
 * takes.
 */
package app.engine.model;

public class ProfileRecord {
  public ProfileRecord() {
  }

  /**
   * The first two arguments fill name and value, and the third is stored in position.
   */
  public ProfileRecord(String key, String value, long version) {
    this.name = key;
    this.value = value;
    this.position = version;
  }

  public String name;
  public String value;
  public long version;
  public long position;

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public long getVersion() {
    return version;
  }

  public long getPosition() {
    return position;
  }
}
