package app.engine.model;

/**
 * A holiday calendar of a site (row of holiday).
 */
public class Checkpoint {
  public Checkpoint(String id, String name, String siteId) {
    this.id = id;
    this.name = name;
    this.siteId = siteId;
  }

  public String id;
  public String name;
  public String siteId;
}
