/*
 * Pairs a title and a summary with a list of long ids; EngineApi.insertAccessFloors takes an array
 * of these.
 */
package app.engine.model;

import java.util.ArrayList;

public class TitledIds {
  public TitledIds() {
  }

  /**
   * Keeps the caller's list object itself, so later changes to that list show through getIds.
   */
  public TitledIds(String title, String summary, ArrayList<Long> ids) {
    this.title = title;
    this.summary = summary;
    this.ids = ids;
  }

  public String title;
  public String summary;
  public ArrayList<Long> ids;

  public String getTitle() {
    return title;
  }

  public String getSummary() {
    return summary;
  }

  public ArrayList<Long> getIds() {
    return ids;
  }
}
