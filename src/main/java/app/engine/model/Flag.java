package app.engine.model;

/**
 * One holiday of a holiday calendar, from its start date to its end date (row of holiday_time).
 */
public class Flag {
  public Flag(String id, String holidayId, String name, String startDate, String endDate) {
    this.id = id;
    this.holidayId = holidayId;
    this.name = name;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  public String id;
  public String holidayId;
  public String name;
  public String startDate;
  public String endDate;
}
