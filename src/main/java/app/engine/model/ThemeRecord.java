/*
 * Holds a key, a title and a count for EngineApi.insertCardData, built only through its
 * three-argument constructor, which fills them in that order.
 */
package app.engine.model;

public class ThemeRecord {
  public ThemeRecord(String name, String value, long version) {
    this.key = name;
    this.title = value;
    this.count = version;
  }

  public String key;
  public String title;
  public long count;

  public String getTitle() {
    return title;
  }
  public long getCount() {
    return count;
  }
  public String getKey() {
    return key;
  }
}
